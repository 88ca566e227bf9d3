// Stand-in for Minecraft's ServerCommandSource: who runs a command, at which permission level.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
	private final MinecraftServer Server;
	private final class_3222 Player;
	private final int Level;
	private final boolean Silent;

	/**
	 * Minecraft's source also holds position, rotation, world and entity, absent here.
	 */
	public class_2168(MinecraftServer Server, class_3222 Player, int Level, boolean Silent) {
		this.Server = Server;
		this.Player = Player;
		this.Level = Level;
		this.Silent = Silent;
	}

	public MinecraftServer method_9211() {
		return Server;
	}

	public class_3222 method_44023() {
		return Player;
	}

	public boolean method_43737() {
		return Player != null;
	}

	public boolean method_54882() {
		return Silent;
	}

	public boolean method_9259(int Level) {
		return this.Level >= Level;
	}
}
