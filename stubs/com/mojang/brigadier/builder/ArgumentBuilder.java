// Stand-in for Brigadier's literal and argument builders: one node of a command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
	public final String Name;
	/**
	 * The argument's type, or null for a literal.
	 */
	public final ArgumentType<?> Type;
	public final List<ArgumentBuilder<S>> Children = new ArrayList<>();
	public Predicate<S> Requirement = Source -> true;
	public Command<S> Action;

	public ArgumentBuilder(String Name, ArgumentType<?> Type) {
		this.Name = Name;
		this.Type = Type;
	}

	public ArgumentBuilder<S> requires(Predicate<S> Requirement) {
		this.Requirement = Requirement;

		return this;
	}

	public ArgumentBuilder<S> then(ArgumentBuilder<S> Child) {
		Children.add(Child);

		return this;
	}

	public ArgumentBuilder<S> executes(Command<S> Action) {
		this.Action = Action;

		return this;
	}
}
