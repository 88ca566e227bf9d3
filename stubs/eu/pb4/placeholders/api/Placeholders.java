// Stand-in for Text Placeholder API's Placeholders: fills %server:online%, leaves any other %...% as typed.
package eu.pb4.placeholders.api;

import net.minecraft.class_2561;

public class Placeholders {
	public static class_2561 parseText(class_2561 Text, PlaceholderContext Context) {
		return class_2561.method_30163(Text.getString().replace("%server:online%", String.valueOf(Context.server().method_3788())));
	}
}
