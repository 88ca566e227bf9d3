// Stand-in for Minecraft's dedicated server start: loads the mod, then runs typed lines as an op player's commands between ticks.
package net.minecraft.server;

import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2168;
import net.minecraft.class_3222;

public class Main {
	/**
	 * Read fabric.mod.json from the class path, create its main entrypoint and initialize it.
	 */
	public static void LoadMod() throws Exception {
		try (Reader Json = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"))) {
			String Entrypoint = JsonParser.parseReader(Json).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();

			((ModInitializer) Class.forName(Entrypoint).getDeclaredConstructor().newInstance()).onInitialize();
		}
	}

	public static void main(String[] Args) throws Exception {
		LoadMod();

		MinecraftServer Server = new MinecraftServer();
		class_3222 Player = new class_3222();

		Server.Players.add(Player);

		class_2168 Source = new class_2168(Server, Player, 4, false);
		BlockingQueue<String> Typed = new LinkedBlockingQueue<>();
		Thread Input = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(Typed::add));

		Input.start();

		// 20 ticks a second; the lines typed meanwhile run on this thread between ticks.
		while (Input.isAlive() || !Typed.isEmpty()) {
			Server.Tick();

			for (String Line; (Line = Typed.poll()) != null; )
				Server.Execute(Source, Line.startsWith("/") ? Line.substring(1) : Line);

			Thread.sleep(50);
		}
	}
}
