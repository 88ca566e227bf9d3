// Stand-in for Minecraft's dedicated server: its three worlds, players online, commands and tick.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MinecraftServer {
	public final List<class_3218> Worlds = List.of(new class_3218("minecraft:overworld"), new class_3218("minecraft:the_nether"), new class_3218("minecraft:the_end"));
	public final List<class_3222> Players = new ArrayList<>();
	public final CommandDispatcher<class_2168> Dispatcher = new CommandDispatcher<>();

	/**
	 * A new server, whose commands are registered by the loaded mods.
	 */
	public MinecraftServer() {
		CommandRegistrationCallback.EVENT.invoker().register(Dispatcher, null, null);
	}

	public Iterable<class_3218> method_3738() {
		return Worlds;
	}

	public int method_3788() {
		return Players.size();
	}

	public void Tick() {
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}

	/**
	 * Run a typed command as the source; a failure is sent to its player in red.
	 */
	public void Execute(class_2168 Source, String Line) {
		String Failure;

		try {
			Dispatcher.execute(Line, Source);

			return;
		}
		catch (CommandSyntaxException Ex) {
			Failure = Ex.getMessage();
		}
		catch (Exception Ex) {
			Failure = "An unexpected error occurred trying to execute that command";
		}

		if (Source.method_44023() != null)
			Source.method_44023().method_43502(class_2561.method_43470(Failure).method_27692(class_124.field_1061), false);
	}
}
