/*
 * Mod entry point. onInitialize loads the config, exits the process if loading fails, registers
 * the hologram commands and adds a tick handler that runs Update on every hologram every 20th
 * counted tick. The static helpers send command feedback: Error and Success play a sound to a
 * player source and send colored text through SendClientMessage. GetWorld turns the dimension
 * strings stored by Hologram back into loaded worlds.
 */
package com.zallerex.super_simple_holograms;

import com.google.common.base.Optional;

import java.util.Objects;
import java.util.Random;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MainClass implements ModInitializer {
	public static final String ModID = "ZalleRex.SuperSimpleHolograms";

	public static final Logger LOGGER = LoggerFactory.getLogger(ModID);
	public static final Random RandomInstance = new Random();

	/**
	 * Shared by all Hologram handlers; Reload replaces it with a whole new object.
	 */
	public static Config LoadedConfig;
	/**
	 * Counts only ticks that pass the method_3788 check.
	 */
	public static int TickCount = 0;

	@Override
	public void onInitialize() {
		LOGGER.info("ZalleRex.SuperSimpleHolograms v1.1.5 (For 1.21.1) Loaded.");

		//Load data
		Optional<Config> ConfigRaw = Config.Load();

		if (!ConfigRaw.isPresent()) {
			LOGGER.error("Failed To Load Config File.");
			// Ends the JVM, so the line below runs only when a config is present.
			System.exit(1);
		}

		LoadedConfig = ConfigRaw.get();

		CommandRegistrationCallback.EVENT.register((Dispatcher, RegistryAccess, Environment) -> {
			Hologram.RegisterCommands(Dispatcher);
		});

		ServerTickEvents.END_SERVER_TICK.register((Server) -> {
			// Ticks where method_3788() returns 0 are skipped before counting, so they never
			// advance TickCount.
			if (Server.method_3788() == 0)
				return;

			TickCount++;
			// Runs on counts 20, 40, 60 and so on.
			if (TickCount % 20 != 0)
				return;

			// Each Update saves the whole config, so the file is written once per hologram on
			// every run.
			for (var Target : LoadedConfig.Holograms.entrySet())
				Target.getValue().Update(Server);
		});
	}


	/* Utility Methods */

	public static void PlaySound(class_2168 Source, class_3414 Sound) {
		class_3222 Player = Source.method_44023();

		// Non-player sources get no sound.
		if (Player != null)
			Player.method_17356(Sound, class_3419.field_15250, 1.0F, 1.0F);
	}

	public static void Error(class_2168 Source, String Message) {
		PlaySound(Source, class_3417.field_14797);

		SendClientMessage(Source, class_2561.method_43470(Message).method_27692(class_124.field_1061));
	}

	public static void Success(class_2168 Source, String Message) {
		PlaySound(Source, class_3417.field_14709);

		SendClientMessage(Source, class_2561.method_43470(Message).method_27692(class_124.field_1060));
	}

	public static void SendClientMessage(class_2168 Source, class_2561 MessageFormatted) {
		// When method_54882 is true, the message is dropped entirely and not even logged.
		if (Source.method_54882())
			return;

		if (Source.method_43737())
			Objects.requireNonNull(Source.method_44023()).method_43502(MessageFormatted, false);
		else
			LOGGER.info(MessageFormatted.getString());
	}

	/**
	 * Get a world by the given dimension identifier.
	 * @param Dimension The dimension to get.
	 * @return Resolved dimension, or null if none matches.
	 */
	public static class_3218 GetWorld(MinecraftServer Server, String Dimension) {
		// Linear scan comparing each world's key string; returns the first match, or null when
		// none matches.
		for (class_3218 World : Server.method_3738()) {
			if (Objects.equals(World.method_27983().method_29177().toString(), Dimension))
				return World;
		}

		return null;
	}
}
