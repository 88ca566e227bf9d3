// Stand-in for Brigadier's StringArgumentType: one word or a "quoted phrase".
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
	public static ArgumentType<String> string() {
		return StringReader::readString;
	}

	public static String getString(CommandContext<?> Context, String Name) {
		return Context.getArgument(Name, String.class);
	}
}
