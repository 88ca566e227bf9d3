// Stand-in for Fabric API's Event: listeners registered on it, all called through its invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
	private final List<T> Listeners = new ArrayList<>();
	private final Function<List<T>, T> Invoker;

	public Event(Function<List<T>, T> Invoker) {
		this.Invoker = Invoker;
	}

	public void register(T Listener) {
		Listeners.add(Listener);
	}

	public T invoker() {
		return Invoker.apply(Listeners);
	}
}
