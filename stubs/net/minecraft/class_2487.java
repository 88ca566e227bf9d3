// Stand-in for Minecraft's NbtCompound: boolean values by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
	private final Map<String, Boolean> Values = new HashMap<>();

	public void method_10556(String Key, boolean Value) {
		Values.put(Key, Value);
	}

	/**
	 * A key never put reads as false.
	 */
	public boolean GetBoolean(String Key) {
		return Values.getOrDefault(Key, false);
	}
}
