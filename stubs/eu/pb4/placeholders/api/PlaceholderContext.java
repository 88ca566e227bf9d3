// Stand-in for Text Placeholder API's PlaceholderContext: the server a text is parsed for.
package eu.pb4.placeholders.api;

import net.minecraft.server.MinecraftServer;

public record PlaceholderContext(MinecraftServer server) {
	public static PlaceholderContext of(MinecraftServer Server) {
		return new PlaceholderContext(Server);
	}
}
