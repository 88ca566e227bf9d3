// Stand-in for Brigadier's CommandSyntaxException: a typed line that cannot be run.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	public CommandSyntaxException(String Message) {
		super(Message);
	}
}
