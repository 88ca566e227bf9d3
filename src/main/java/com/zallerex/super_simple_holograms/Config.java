package com.zallerex.super_simple_holograms;

import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import oshi.util.FileUtil;

/**
 * Holograms are keyed by name, and this map is what Gson writes to and reads from the file.
 */
public class Config {
	public Map<String, Hologram> Holograms = new HashMap<>();

	public static File ConfigFile = new File("./config/ZalleRex.SuperSimpleHolograms.json");
	public static File ConfigFolder = new File(ConfigFile.getParent());
	public static Gson Json = new Gson();

	/**
	 * Attempt to load the config file.
	 * @return Loaded config file.
	 */
	public static Optional<Config> Load() {
		if (!ConfigFolder.exists()) {
			if (!ConfigFolder.mkdirs()) {
				MainClass.LOGGER.error("Couldn't Make Config Folder!");
				return Optional.absent();
			}
		}

		Config Result = new Config();

		// A missing file is first written with an empty config, so the read below always has a
		// file; if that write fails, loading fails.
		if (!ConfigFile.exists())
			if (!Result.Save())
				return Optional.absent();

		String RawJson = FileUtil.getStringFromFile(ConfigFile.getPath());
		// The parsed instance replaces the fresh one, so file contents win; an empty or malformed
		// file fails loading.
		try {
			Result = Json.fromJson(RawJson, Config.class);
		}
		catch(JsonSyntaxException Ex) {
			return Optional.absent();
		}

		return Optional.fromNullable(Result);
	}

	/**
	 * Attempt to save the config file.
	 * @return If saving was successful.
	 */
	public boolean Save() {
		String RawJson = Json.toJson(this);

		try {
			FileWriter Writer = new FileWriter(ConfigFile.getPath());

			ConfigFile.createNewFile();
			Writer.write(RawJson);
			Writer.close();

			return true;
		}
		catch(IOException Ex) {
			return false;
		}
	}
}
