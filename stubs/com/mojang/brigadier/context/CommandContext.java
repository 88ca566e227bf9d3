// Stand-in for Brigadier's CommandContext: the source and the parsed arguments of a command.
package com.mojang.brigadier.context;

import java.util.HashMap;
import java.util.Map;

public class CommandContext<S> {
	private final S Source;
	public final Map<String, Object> Arguments = new HashMap<>();

	public CommandContext(S Source) {
		this.Source = Source;
	}

	public S getSource() {
		return Source;
	}

	public <V> V getArgument(String Name, Class<V> Type) {
		return Type.cast(Arguments.get(Name));
	}
}
