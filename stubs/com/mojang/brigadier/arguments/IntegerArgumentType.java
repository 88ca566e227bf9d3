// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;

public class IntegerArgumentType {
	public static ArgumentType<Integer> integer() {
		// Accepts +5, which Brigadier rejects.
		return StringReader::readInt;
	}

	public static int getInteger(CommandContext<?> Context, String Name) {
		return Context.getArgument(Name, Integer.class);
	}
}
