// Stand-in for Brigadier's DoubleArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;

public class DoubleArgumentType {
	public static ArgumentType<Double> doubleArg() {
		// Accepts NaN, which Brigadier rejects.
		return StringReader::readDouble;
	}

	public static double getDouble(CommandContext<?> Context, String Name) {
		return Context.getArgument(Name, Double.class);
	}
}
