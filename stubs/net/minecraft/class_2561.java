// Stand-in for Minecraft's Text: a string with its formatting.
package net.minecraft;

public class class_2561 {
	private final String Value;
	public class_124 Formatting;

	private class_2561(String Value) {
		this.Value = Value;
	}

	public static class_2561 method_43470(String Value) {
		return new class_2561(Value);
	}

	public static class_2561 method_30163(String Value) {
		return new class_2561(Value);
	}

	public class_2561 method_27692(class_124 Formatting) {
		// Replaces earlier formatting; Minecraft's formatted combines it into the style.
		this.Formatting = Formatting;

		return this;
	}

	public String getString() {
		return Value;
	}
}
