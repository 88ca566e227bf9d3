package com.zallerex.super_simple_holograms;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HologramTest {
	MinecraftServer Server;
	class_3222 Op = new class_3222();

	/** The mod is loaded once, as Main loads it; its tick handler stays registered. */
	@BeforeAll
	static void LoadMod(@TempDir Path Folder) throws Exception {
		PointConfigAt(Folder);
		Main.LoadMod();
	}

	@BeforeEach
	void StartServer(@TempDir Path Folder) {
		PointConfigAt(Folder);
		MainClass.LoadedConfig = new Config();
		MainClass.TickCount = 0;
		Server = new MinecraftServer();
		Server.Players.add(Op);
	}

	static void PointConfigAt(Path Folder) {
		Config.ConfigFolder = Folder.toFile();
		Config.ConfigFile = Folder.resolve("ZalleRex.SuperSimpleHolograms.json").toFile();
	}

	/** Types a line as the op player and returns the last message the player got. */
	String Type(String Line) {
		Server.Execute(new class_2168(Server, Op, 4, false), Line);

		return Op.Messages.get(Op.Messages.size() - 1).getString();
	}

	static String SavedConfig() throws IOException {
		return Files.readString(Config.ConfigFile.toPath());
	}

	@Test
	void CreateAndAddLineSpawnANamedArmorStandAndSave() throws IOException {
		assertEquals("Created Hologram Spawn.", Type("hologram.create Spawn minecraft:overworld 1 70 -2"));
		assertEquals("Added Line Hello there To Hologram Spawn.", Type("hologram.add_line Spawn \"Hello there\""));

		List<class_1297> Stands = List.copyOf(Server.Worlds.get(0).Entities.values());
		class_1297 Stand = Stands.get(0);

		assertEquals(1, Stands.size());
		assertEquals(List.of(1.0, 70.0, -2.0), List.of(Stand.X, Stand.Y, Stand.Z));
		assertEquals("Hello there", Stand.CustomName.getString());
		assertTrue(SavedConfig().contains("\"Spawn\":{\"Dimension\":\"minecraft:overworld\",\"X\":1.0,\"Y\":70.0,\"Z\":-2.0,\"Lines\":[{\"a\":\"Hello there\",\"b\":\"" + Stand.method_5667() + "\"}]}"));
	}
}
