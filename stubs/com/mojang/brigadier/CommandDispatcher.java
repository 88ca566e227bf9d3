// Stand-in for Brigadier's CommandDispatcher: holds the command trees and runs a typed line against a source.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
	private final ArgumentBuilder<S> Root = new ArgumentBuilder<>("", null);

	public void register(ArgumentBuilder<S> Command) {
		Root.then(Command);
	}

	/**
	 * Run a typed line: the literal, then each argument in order. A node whose requirement fails
	 * the source is unknown to it.
	 */
	public int execute(String Input, S Source) throws CommandSyntaxException {
		StringReader Reader = new StringReader(Input);
		CommandContext<S> Context = new CommandContext<>(Source);
		ArgumentBuilder<S> Node = Root;

		do {
			if (Node != Root && Reader.read() != ' ')
				throw new CommandSyntaxException("Expected whitespace at position " + Reader.getCursor());

			ArgumentBuilder<S> Next = Find(Node, Reader, Context);

			if (Next == null)
				throw new CommandSyntaxException((Node == Root ? "Unknown command" : "Incorrect argument for command") + " at position " + Reader.getCursor());

			Node = Next;
		} while (Reader.canRead());

		if (Node.Action == null)
			throw new CommandSyntaxException("Unknown or incomplete command");

		return Node.Action.run(Context);
	}

	private ArgumentBuilder<S> Find(ArgumentBuilder<S> Node, StringReader Reader, CommandContext<S> Context) throws CommandSyntaxException {
		int Start = Reader.getCursor();

		for (ArgumentBuilder<S> Child : Node.Children) {
			if (!Child.Requirement.test(Context.getSource()))
				continue;

			if (Child.Type != null) {
				Context.Arguments.put(Child.Name, Child.Type.parse(Reader));

				return Child;
			}

			if (Reader.readUnquotedString().equals(Child.Name))
				return Child;

			Reader.setCursor(Start);
		}

		return null;
	}
}
