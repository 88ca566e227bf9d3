// Stand-in for Minecraft's DimensionArgumentType: a world named by its identifier.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2181 {
	public static ArgumentType<class_2960> method_9288() {
		// Takes the word up to a space without checking it is a valid identifier, unlike
		// Minecraft.
		return Reader -> new class_2960(Reader.readUnquotedString());
	}

	public static class_3218 method_9289(CommandContext<class_2168> Context, String Name) throws CommandSyntaxException {
		class_2960 Id = Context.getArgument(Name, class_2960.class);

		for (class_3218 World : Context.getSource().method_9211().method_3738()) {
			if (World.method_27983().method_29177().equals(Id))
				return World;
		}

		throw new CommandSyntaxException("No dimension named " + Id);
	}
}
