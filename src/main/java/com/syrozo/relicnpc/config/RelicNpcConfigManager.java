/*
 * Loads relicnpc.properties from the Fabric config directory into one shared static config. load()
 * reads each key with its own default, sanitizes the result and stores it. It writes the file only
 * when none existed before, adding the trade entries from RelicNpcTradeConfigManager along with
 * the six settings. Until load() runs, getConfig() returns the defaults.
 */
package com.syrozo.relicnpc.config;

import com.syrozo.relicnpc.RelicNpcMod;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public final class RelicNpcConfigManager {
	private static final String KEY_WAYSTATION_GENERATION_ENABLED = "waystation.generationEnabled";
	private static final String KEY_WAYSTATION_SPACING = "waystation.spacing";
	private static final String KEY_WAYSTATION_SEPARATION = "waystation.separation";
	private static final String KEY_LOCATE_SEARCH_RADIUS = "waystation.locateSearchRadiusChunks";
	private static final String KEY_TRADER_OFFER_COUNT = "trader.offerCount";
	private static final String KEY_TRADER_DAMAGE_ENABLED = "trader.damageEnabled";

	/**
	 * Resolved once, when the class is initialized.
	 */
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("relicnpc.properties");

	/**
	 * Shared state that is replaced as a whole on each load(), never changed field by field.
	 */
	private static RelicNpcConfig config = RelicNpcConfig.defaults();

	private RelicNpcConfigManager() {
	}

	public static void load() {
		// Checked before reading, so the write decision depends on whether the file existed before
		// this load.
		boolean configExists = Files.exists(CONFIG_PATH);
		RelicNpcConfig loaded = readConfigFile();
		RelicNpcConfig sanitized = loaded.sanitized();
		// Only sanitized values are stored, so callers never see spacing below 2 or an offer count
		// outside 1 to 64.
		config = sanitized;

		// An existing file is never rewritten, so a value such as spacing=1 stays in the file
		// while getConfig() reports 2.
		if (!configExists) {
			writeConfigFile(sanitized);
		}

		RelicNpcMod.LOGGER.info(
				"Loaded config {} (waystation enabled={}, spacing={}, separation={}, locateRadius={}, traderOfferCount={}, traderDamageEnabled={})",
				CONFIG_PATH,
				sanitized.waystationGenerationEnabled(),
				sanitized.waystationSpacing(),
				sanitized.waystationSeparation(),
				sanitized.locateSearchRadiusChunks(),
				sanitized.traderOfferCount(),
				sanitized.traderDamageEnabled());
	}

	public static RelicNpcConfig getConfig() {
		return config;
	}

	/**
	 * Package-private, like readAllProperties, so only classes in this package can reach the file
	 * this way.
	 */
	static Path configPath() {
		return CONFIG_PATH;
	}

	static Properties readAllProperties() {
		Properties properties = new Properties();
		// A missing file gives an empty Properties object and no warning.
		if (!Files.exists(CONFIG_PATH)) {
			return properties;
		}

		try (InputStream input = Files.newInputStream(CONFIG_PATH)) {
			properties.load(input);
		} catch (IOException exception) {
			RelicNpcMod.LOGGER.warn("Failed to read config {}, using defaults", CONFIG_PATH, exception);
		}

		return properties;
	}

	private static RelicNpcConfig readConfigFile() {
		Properties properties = readAllProperties();
		// The early return happens only when the file is absent; an existing empty file still goes
		// through parsing, and every key takes its default.
		if (properties.isEmpty() && !Files.exists(CONFIG_PATH)) {
			return RelicNpcConfig.defaults();
		}

		RelicNpcConfig defaults = RelicNpcConfig.defaults();
		boolean generationEnabled = parseBoolean(
				properties,
				KEY_WAYSTATION_GENERATION_ENABLED,
				defaults.waystationGenerationEnabled());
		int spacing = parseInt(properties, KEY_WAYSTATION_SPACING, defaults.waystationSpacing());
		int separation = parseInt(properties, KEY_WAYSTATION_SEPARATION, defaults.waystationSeparation());
		int locateRadius = parseInt(properties, KEY_LOCATE_SEARCH_RADIUS, defaults.locateSearchRadiusChunks());
		int traderOfferCount = parseInt(properties, KEY_TRADER_OFFER_COUNT, defaults.traderOfferCount());
		boolean traderDamageEnabled = parseBoolean(
				properties,
				KEY_TRADER_DAMAGE_ENABLED,
				defaults.traderDamageEnabled());

		return new RelicNpcConfig(
				generationEnabled,
				spacing,
				separation,
				locateRadius,
				traderOfferCount,
				traderDamageEnabled);
	}

	private static void writeConfigFile(RelicNpcConfig config) {
		try {
			Files.createDirectories(CONFIG_PATH.getParent());
			// Existing keys are read again and trade entries are added before the six settings are
			// overwritten; when called from load() the file did not exist, so the read starts
			// empty.
			Properties properties = readAllProperties();
			RelicNpcTradeConfigManager.ensureTradeEntries(properties);
			properties.setProperty(KEY_WAYSTATION_GENERATION_ENABLED, Boolean.toString(config.waystationGenerationEnabled()));
			properties.setProperty(KEY_WAYSTATION_SPACING, Integer.toString(config.waystationSpacing()));
			properties.setProperty(KEY_WAYSTATION_SEPARATION, Integer.toString(config.waystationSeparation()));
			properties.setProperty(KEY_LOCATE_SEARCH_RADIUS, Integer.toString(config.locateSearchRadiusChunks()));
			properties.setProperty(KEY_TRADER_OFFER_COUNT, Integer.toString(config.traderOfferCount()));
			properties.setProperty(KEY_TRADER_DAMAGE_ENABLED, Boolean.toString(config.traderDamageEnabled()));
			// newOutputStream creates the file or truncates it, so the stored properties replace
			// the whole file.
			try (OutputStream output = Files.newOutputStream(CONFIG_PATH)) {
				properties.store(
						output,
						"""
								Cobblemon Relic NPC configuration
								Waystation settings, trader settings, and trade entries all live in this file.
								trade.count controls the size of the shared trade table.
								trader.offerCount controls how many random trade offers each NPC carries at a time.
								trader.damageEnabled controls whether Relic Traders can take damage.
								Smaller spacing makes Relic Trader waystations more common.
								Optional: trade.<index>.name for a custom GUI label.
								Changes apply after restarting Minecraft or the dedicated server.
								""");
			}
		} catch (IOException exception) {
			RelicNpcMod.LOGGER.warn("Failed to write config {}", CONFIG_PATH, exception);
		}
	}

	private static boolean parseBoolean(Properties properties, String key, boolean defaultValue) {
		// A missing key uses the default, and any value other than a case-insensitive "true" is
		// false, so "yes" reads as false.
		return Boolean.parseBoolean(properties.getProperty(key, Boolean.toString(defaultValue)));
	}

	private static int parseInt(Properties properties, String key, int defaultValue) {
		String raw = properties.getProperty(key);
		if (raw == null) {
			return defaultValue;
		}

		try {
			// Whitespace is trimmed, so " 12 " parses as 12, while "abc" logs a warning and
			// returns the default.
			return Integer.parseInt(raw.trim());
		} catch (NumberFormatException exception) {
			RelicNpcMod.LOGGER.warn("Invalid integer for {} in {}, using default {}", key, CONFIG_PATH, defaultValue);
			return defaultValue;
		}
	}
}
