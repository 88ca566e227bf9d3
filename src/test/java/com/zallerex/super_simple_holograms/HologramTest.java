/*
 * Drives the hologram mod end to end through the stub server classes. Each test types command
 * lines as an op player. It then checks the chat messages and sounds that player got, the armor
 * stands in the three worlds and the JSON config saved in a temporary folder. The mod is
 * initialized once. Before each test a new server is built, whose constructor runs the registered
 * command callbacks, and the mod's static config and tick count are reset. Start instead runs the
 * stub server's main in a separate JVM to check startup and its exit code.
 */
package com.zallerex.super_simple_holograms;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1531;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HologramTest {
	MinecraftServer Server;
	/**
	 * JUnit makes a new test instance per test, so each test's Op starts with no messages or
	 * sounds, which checks such as Messages.get(0) rely on.
	 */
	class_3222 Op = new class_3222();

	/** The mod is loaded once, as Main loads it; its tick handler stays registered. */
	@BeforeAll
	static void LoadMod(@TempDir Path Folder) throws Exception {
		// Set before loading so anything the mod touches while loading lands in the temporary
		// folder.
		PointConfigAt(Folder);
		Main.LoadMod();
	}

	@BeforeEach
	void StartServer(@TempDir Path Folder) {
		PointConfigAt(Folder);
		// Config and tick count are static, so they are reset before every test; TickCount at 0
		// lets the twenty-tick refresh count from this test's first tick.
		MainClass.LoadedConfig = new Config();
		MainClass.TickCount = 0;
		Server = new MinecraftServer();
		// With only Op online the player count is 1, which %server:online% shows as 1 online.
		Server.Players.add(Op);
	}

	static void PointConfigAt(Path Folder) {
		Config.ConfigFolder = Folder.toFile();
		Config.ConfigFile = Folder.resolve("ZalleRex.SuperSimpleHolograms.json").toFile();
	}

	/** Types a line as the op player and returns the last message the player got. */
	String Type(String Line) {
		// Failures are caught by Execute and sent to Op in red, so they are returned here too.
		Server.Execute(new class_2168(Server, Op, 4, false), Line);

		return Op.Messages.get(Op.Messages.size() - 1).getString();
	}

	static String SavedConfig() throws IOException {
		return Files.readString(Config.ConfigFile.toPath());
	}

	void CreateSpawn(String... Lines) {
		Type("hologram.create Spawn overworld 0 70 0");

		for (String Line : Lines)
			Type("hologram.add_line Spawn \"" + Line + "\"");
	}

	class_3218 World(int Index) {
		return Server.Worlds.get(Index);
	}

	/** The armor stand of Spawn's line, looked up in the given world. */
	class_1531 Stand(int WorldIndex, int Line) {
		// Looks up the UUID kept as the b half of the config line; null means no entity with that
		// UUID is in that world.
		return (class_1531) World(WorldIndex).method_14190(MainClass.LoadedConfig.Holograms.get("Spawn").Lines.get(Line).getB());
	}

	void Tick(int Count) {
		for (int Index = 0; Index < Count; Index++)
			Server.Tick();
	}

	/** Runs the start in Folder with Input typed, checks its exit code and returns what it printed. */
	static String Start(Path Folder, String Input, int ExitCode) throws Exception {
		// Same JVM and class path, run from Folder, so the relative config folder is made under
		// Folder.
		Process Started = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", System.getProperty("java.class.path"), "net.minecraft.server.Main")
			.directory(Folder.toFile()).redirectErrorStream(true).start();

		Started.getOutputStream().write(Input.getBytes());
		// Closing stdin ends Main's reader thread, so its loop stops once the typed lines have
		// run; otherwise the child would never exit.
		Started.getOutputStream().close();

		// Read to the end before waitFor so a full output pipe cannot stall the child.
		String Output = new String(Started.getInputStream().readAllBytes());

		assertEquals(ExitCode, Started.waitFor());

		return Output;
	}

	@Test
	void StartWritesAnEmptyConfigOrExitsWhenItCannot(@TempDir Path Folder) throws Exception {
		String Output = Start(Folder, "hologram.list\n", 0);

		assertTrue(Output.contains("ZalleRex.SuperSimpleHolograms v1.1.5 (For 1.21.1) Loaded."));
		assertTrue(Output.contains("No Holograms Available To List."));
		assertEquals("{\"Holograms\":{}}", Files.readString(Folder.resolve("config/ZalleRex.SuperSimpleHolograms.json")));

		Path Broken = Files.createDirectory(Folder.resolve("Broken"));

		// A plain file named config blocks creating the config folder, so startup fails with exit
		// code 1.
		Files.writeString(Broken.resolve("config"), "");
		assertTrue(Start(Broken, "", 1).contains("Failed To Load Config File."));
	}

	@Test
	void CreateAndAddLineSpawnMarkerArmorStandsAndSave() throws IOException {
		assertEquals("Created Hologram Spawn.", Type("hologram.create Spawn minecraft:overworld 1 70 -2"));
		assertEquals(class_124.field_1060, Op.Messages.get(0).Formatting);
		assertEquals(List.of(class_3417.field_14709), Op.Sounds);
		assertEquals("Added Line Hello there To Hologram Spawn.", Type("hologram.add_line Spawn \"Hello there\""));
		Type("hologram.add_line Spawn World");

		class_1531 First = Stand(0, 0), Second = Stand(0, 1);

		assertEquals(2, World(0).Entities.size());
		assertEquals(List.of(1.0, 70.0, -2.0, 1.0, 69.75, -2.0), List.of(First.X, First.Y, First.Z, Second.X, Second.Y, Second.Z));
		assertEquals("Hello there", First.CustomName.getString());
		assertTrue(SavedConfig().contains("\"Spawn\":{\"Dimension\":\"minecraft:overworld\",\"X\":1.0,\"Y\":70.0,\"Z\":-2.0,\"Lines\":[{\"a\":\"Hello there\",\"b\":\"" + First.method_5667() + "\"}"));

		for (class_1531 Stand : List.of(First, Second))
			assertTrue(Stand.Marker && Stand.Invisible && Stand.NoGravity && Stand.Invulnerable && Stand.CustomNameVisible);
	}

	@Test
	void ReplaceLineRenamesTheSameArmorStand() throws IOException {
		CreateSpawn("Old");

		UUID Id = Stand(0, 0).method_5667();

		assertEquals("Replaced Line 0 Of Hologram Spawn With New.", Type("hologram.replace_line Spawn 0 New"));
		assertEquals(Id, Stand(0, 0).method_5667());
		assertEquals("New", Stand(0, 0).CustomName.getString());
		assertTrue(SavedConfig().contains("{\"a\":\"New\",\"b\":\"" + Id + "\"}"));

		// A single space leaves the name hidden.
		Type("hologram.replace_line Spawn 0 \" \"");
		assertFalse(Stand(0, 0).CustomNameVisible);
	}

	@Test
	void RemoveLineKillsItsArmorStandAndMovesTheRestUp() throws IOException {
		CreateSpawn("A", "B");

		class_1531 B = Stand(0, 1);

		assertEquals("Removed Line 0 From Hologram Spawn.", Type("hologram.remove_line Spawn 0"));
		assertEquals(List.of(B), List.copyOf(World(0).Entities.values()));
		assertEquals(70.0, B.Y);
		assertFalse(SavedConfig().contains("\"a\":\"A\""));
	}

	@Test
	void MoveKeepsArmorStandsInTheirWorldOrMakesThemInAnother() throws IOException {
		CreateSpawn("A", "B");

		class_1531 A = Stand(0, 0);

		assertEquals("Moved Hologram Spawn.", Type("hologram.move Spawn overworld 5 60 5"));
		// In the same world the existing stands are moved, not replaced.
		assertSame(A, Stand(0, 0));
		assertEquals(List.of(5.0, 60.0, 5.0), List.of(A.X, A.Y, A.Z));

		// Another dimension removes the overworld stands and spawns new ones in the nether, world
		// 1, at Y 2 and 1.75.
		Type("hologram.move Spawn the_nether 1 2 3");
		assertTrue(World(0).Entities.isEmpty());
		assertEquals(List.of(1.0, 2.0, 3.0, 1.75), List.of(Stand(1, 0).X, Stand(1, 0).Y, Stand(1, 0).Z, Stand(1, 1).Y));
		assertTrue(SavedConfig().contains("\"Dimension\":\"minecraft:the_nether\",\"X\":1.0,\"Y\":2.0,\"Z\":3.0"));
	}

	@Test
	void DeleteKillsTheArmorStandsForGood() {
		CreateSpawn("A");

		assertEquals("Deleted Hologram Spawn.", Type("hologram.delete Spawn"));
		assertTrue(World(0).Entities.isEmpty());

		Type("hologram.reload-config");
		assertEquals("No Holograms Available To List.", Type("hologram.list"));
	}

	@Test
	void ListGivesALinePerHologram() {
		CreateSpawn("A");
		Type("hologram.create Other the_end 1.5 2 3");
		Type("hologram.list");

		// Order is not asserted, so the last two messages are compared as a set; coordinates print
		// with six decimals.
		assertEquals(Set.of("Spawn - 1 Lines, In [ minecraft:overworld ] At ( 0.000000, 70.000000, 0.000000 )", "Other - 0 Lines, In [ minecraft:the_end ] At ( 1.500000, 2.000000, 3.000000 )"),
			Set.of(Op.Messages.get(Op.Messages.size() - 1).getString(), Op.Messages.get(Op.Messages.size() - 2).getString()));
	}

	@Test
	void ReloadReadsTheEditedFileAndKeepsTheHologramsWhenItIsEmptyOrBroken() throws IOException {
		CreateSpawn();
		// The saved file is edited directly: X 0.0 becomes 9.0.
		Files.writeString(Config.ConfigFile.toPath(), SavedConfig().replace("\"X\":0.0", "\"X\":9.0"));

		assertTrue(Type("hologram.reload-config").matches("Reloaded Config! \\(Took \\d+ms\\)"));

		for (String Broken : List.of("", "{\"Holograms\":")) {
			Files.writeString(Config.ConfigFile.toPath(), Broken);
			assertEquals("Failed To Reload Config.", Type("hologram.reload-config"));
		}

		// Failed reloads kept the holograms from the last good reload, with X 9.
		assertTrue(Type("hologram.list").contains("At ( 9.000000,"));
	}

	@Test
	void EveryTwentiethTickWithSomeoneOnlineRecreatesAndRefreshes() throws IOException {
		CreateSpawn("%server:online% online", "B");

		class_1531 B = Stand(0, 1);

		assertEquals("1 online", Stand(0, 0).CustomName.getString());
		// Kills B directly, leaving its UUID in the config.
		B.method_5768(World(0));
		Server.Players.clear();
		Tick(30);
		assertNull(Stand(0, 1));

		Server.Players.addAll(List.of(Op, new class_3222()));
		Tick(19);
		assertNull(Stand(0, 1));
		// The twentieth tick with players online recreates B and refreshes the placeholder; the
		// thirty empty ticks did not count toward it.
		Tick(1);

		class_1531 NewB = Stand(0, 1);

		// B comes back as a new entity with a new UUID, and that UUID is saved.
		assertNotEquals(B.method_5667(), NewB.method_5667());
		assertEquals(List.of(0.0, 69.75, 0.0, "B"), List.of(NewB.X, NewB.Y, NewB.Z, NewB.CustomName.getString()));
		assertTrue(SavedConfig().contains(NewB.method_5667().toString()));
		assertEquals("2 online", Stand(0, 0).CustomName.getString());
	}

	@Test
	void MistakesAreAnsweredInRedWithTheErrorSound() {
		CreateSpawn();

		assertEquals("Hologram: Nope Doesn't Exist!", Type("hologram.add_line Nope A"));
		assertEquals(class_124.field_1061, Op.Messages.get(Op.Messages.size() - 1).Formatting);
		assertEquals(class_3417.field_14797, Op.Sounds.get(Op.Sounds.size() - 1));
		assertEquals("Hologram Already Exists!", Type("hologram.create Spawn the_end 0 0 0"));
		assertTrue(Type("hologram.create Other nowhere 0 0 0").contains("minecraft:nowhere"));

		// Twenty-five lines reach the limit, so valid indexes are 0 to 24.
		for (int Line = 0; Line < 25; Line++)
			Type("hologram.add_line Spawn L" + Line);

		assertEquals("Holograms Have A Maximum Of 25 Lines Each.", Type("hologram.add_line Spawn L25"));
		assertEquals("Line Index Out OF Bounds!", Type("hologram.remove_line Spawn 25"));
		assertEquals(25, World(0).Entities.size());
	}

	@Test
	void BelowLevelThreeTheCommandsAreUnknownAndASilentSourceGetsNoMessage() {
		class_3222 Player = new class_3222();

		// At level 2 the hologram node fails its requirement and is skipped, so the command is
		// unknown.
		Server.Execute(new class_2168(Server, Player, 2, false), "hologram.list");
		assertTrue(Player.Messages.get(0).getString().startsWith("Unknown command"));

		// Level 3 can run it, and a silent source gets no reply: only the earlier Unknown command
		// message is there.
		Server.Execute(new class_2168(Server, Player, 3, true), "hologram.create Spawn overworld 0 0 0");
		assertEquals(1, Player.Messages.size());
		assertTrue(MainClass.LoadedConfig.Holograms.containsKey("Spawn"));
	}
}
