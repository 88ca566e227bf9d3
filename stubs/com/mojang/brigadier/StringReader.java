// Stand-in for Brigadier's StringReader: reads a typed command line word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Function;

public class StringReader {
	private final String Input;
	private int Cursor;

	public StringReader(String Input) {
		this.Input = Input;
	}

	public int getCursor() {
		return Cursor;
	}

	public void setCursor(int Cursor) {
		this.Cursor = Cursor;
	}

	public boolean canRead() {
		return Cursor < Input.length();
	}

	public char read() {
		return Input.charAt(Cursor++);
	}

	/**
	 * Read one word, up to the next space.
	 */
	public String readUnquotedString() {
		int Start = Cursor;

		// Brigadier stops at any character not allowed unquoted, not only at a space.
		while (canRead() && Input.charAt(Cursor) != ' ')
			Cursor++;

		return Input.substring(Start, Cursor);
	}

	/**
	 * Read a "quoted phrase", with \" and \\ escaped, or else one word.
	 */
	public String readString() throws CommandSyntaxException {
		// Brigadier also opens a quoted string with a single quote.
		if (!canRead() || Input.charAt(Cursor) != '"')
			return readUnquotedString();

		StringBuilder Result = new StringBuilder();

		for (Cursor++; canRead(); ) {
			char Next = read();

			if (Next == '"')
				return Result.toString();

			Result.append(Next == '\\' && canRead() ? read() : Next);
		}

		throw new CommandSyntaxException("Unclosed quoted string");
	}

	public int readInt() throws CommandSyntaxException {
		return ReadNumber(Integer::valueOf, "integer");
	}

	public double readDouble() throws CommandSyntaxException {
		return ReadNumber(Double::valueOf, "double");
	}

	private <T> T ReadNumber(Function<String, T> Parser, String Kind) throws CommandSyntaxException {
		String Number = readUnquotedString();

		try {
			return Parser.apply(Number);
		}
		catch (NumberFormatException Ex) {
			throw new CommandSyntaxException(String.format("Invalid %s '%s'", Kind, Number));
		}
	}
}
