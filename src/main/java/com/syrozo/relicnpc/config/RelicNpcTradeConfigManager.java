/*
 * Builds the trade table from the trade.* keys of the shared config file, validates it and writes
 * it back on a first run. loadTrades reads entries through readTradeFile, which falls back to
 * defaultTrades when the file is absent or yields nothing usable. It then passes them through
 * sanitizeTrades. Writing goes through applyTradeProperties, which replaces the trade keys but
 * leaves the other keys of the same Properties object alone, so the non-trade settings kept in
 * that file survive a rewrite.
 */
package com.syrozo.relicnpc.config;

import com.syrozo.relicnpc.RelicNpcMod;
import com.syrozo.relicnpc.trade.RelicTrade;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class RelicNpcTradeConfigManager {

	/**
	 * Captures N from trade.N.id keys; resolveTradeCount uses it to infer the table size when
	 * trade.count is missing or not positive.
	 */
	private static final Pattern TRADE_ID_KEY_PATTERN = Pattern.compile("^trade\\.(\\d+)\\.id$");
	/**
	 * Matches the keys this class owns (trade.count plus id, cost, item, count and name of each
	 * index), so applyTradeProperties can strip them before rewriting; a key such as trade.3.extra
	 * does not match and stays.
	 */
	private static final Pattern TRADE_KEY_PATTERN = Pattern.compile("^trade\\.(count|\\d+\\.(id|cost|item|count|name))$");
	private static final Path CONFIG_PATH = RelicNpcConfigManager.configPath();
	private static final String KEY_TRADE_COUNT = "trade.count";

	private RelicNpcTradeConfigManager() {
	}

	public static List<RelicTrade> loadTrades() {
		// Existence is checked before reading so that only a missing file is written back; an
		// existing file is not rewritten here, even when some of its entries were skipped.
		boolean configExists = Files.exists(CONFIG_PATH);
		List<RelicTrade> loadedTrades = readTradeFile();
		List<RelicTrade> sanitizedTrades = sanitizeTrades(loadedTrades);
		if (!configExists) {
			writeTradeFile(CONFIG_PATH, sanitizedTrades);
		}

		RelicNpcMod.LOGGER.info("Loaded trade config from {} with {} configured trade(s)", CONFIG_PATH, sanitizedTrades.size());
		return sanitizedTrades;
	}

	public static List<RelicTrade> defaultTrades() {
		return List.of(
				new RelicTrade("trail_bread", 3, itemId("minecraft", "bread"), 4, null),
				new RelicTrade("camp_torches", 4, itemId("minecraft", "torch"), 8, null),
				new RelicTrade("golden_carrots", 5, itemId("minecraft", "golden_carrot"), 3, null),
				new RelicTrade("poke_ball", 6, itemId("cobblemon", "poke_ball"), 1, null),
				new RelicTrade("great_ball", 8, itemId("cobblemon", "great_ball"), 1, null),
				new RelicTrade("potion", 10, itemId("cobblemon", "potion"), 1, null),
				new RelicTrade("name_tag", 12, itemId("minecraft", "name_tag"), 1, null),
				new RelicTrade("oran_berry", 12, itemId("cobblemon", "oran_berry"), 2, null),
				new RelicTrade("sitrus_berry", 14, itemId("cobblemon", "sitrus_berry"), 2, null),
				new RelicTrade("super_potion", 15, itemId("cobblemon", "super_potion"), 1, null),
				new RelicTrade("lead_pair", 16, itemId("minecraft", "lead"), 2, null),
				new RelicTrade("ultra_ball", 18, itemId("cobblemon", "ultra_ball"), 1, null),
				new RelicTrade("revive", 20, itemId("cobblemon", "revive"), 1, null),
				new RelicTrade("full_heal", 22, itemId("cobblemon", "full_heal"), 1, null),
				new RelicTrade("saddle", 24, itemId("minecraft", "saddle"), 1, null),
				new RelicTrade("exp_candy_xs", 25, itemId("cobblemon", "exp_candy_xs"), 1, null),
				new RelicTrade("exp_candy_s", 30, itemId("cobblemon", "exp_candy_s"), 1, null),
				new RelicTrade("rare_candy", 35, itemId("cobblemon", "rare_candy"), 1, null),
				new RelicTrade("ability_capsule", 40, itemId("cobblemon", "ability_capsule"), 1, null),
				new RelicTrade("link_cable", 50, itemId("cobblemon", "link_cable"), 1, null));
	}

	/**
	 * Fills in the defaults only when resolveTradeCount finds no trades, so existing entries are
	 * never overwritten; the Properties object is changed in place and is not saved here.
	 */
	static void ensureTradeEntries(Properties properties) {
		if (resolveTradeCount(properties) > 0) {
			return;
		}

		applyTradeProperties(properties, defaultTrades());
	}

	/**
	 * Reads 1-based indexes from 1 to the resolved count and keeps an entry only if id and item
	 * are non-blank, cost and count parse to at least 1, and the item id parses and is registered.
	 * Gaps are tolerated: with trade.count=4 and no trade.2.* keys, index 2 is logged and skipped
	 * while 1, 3 and 4 still load. Indexes above the count are never read.
	 */
	private static List<RelicTrade> readTradeFile() {
		if (!Files.exists(CONFIG_PATH)) {
			return defaultTrades();
		}

		Properties properties = RelicNpcConfigManager.readAllProperties();
		int tradeCount = resolveTradeCount(properties);
		if (tradeCount <= 0) {
			RelicNpcMod.LOGGER.warn("Trade config {} did not contain any configured trades, using defaults", CONFIG_PATH);
			return defaultTrades();
		}

		List<RelicTrade> trades = new ArrayList<>();
		for (int index = 1; index <= tradeCount; index++) {
			String keyPrefix = "trade." + index + ".";
			String id = readRequired(properties, keyPrefix + "id");
			String itemId = readRequired(properties, keyPrefix + "item");
			int cost = parseInt(properties, keyPrefix + "cost", -1);
			int count = parseInt(properties, keyPrefix + "count", -1);
			String customName = trimToNull(properties.getProperty(keyPrefix + "name"));

			if (id == null || itemId == null || cost < 1 || count < 1) {
				RelicNpcMod.LOGGER.warn("Skipping trade {} from {} because one or more required fields were invalid", index, CONFIG_PATH);
				continue;
			}

			class_2960 rewardItemId = parseItemId(itemId);
			if (rewardItemId == null) {
				RelicNpcMod.LOGGER.warn("Skipping trade {} from {} because item id {} was invalid", id, CONFIG_PATH, itemId);
				continue;
			}

			if (!isRegisteredItem(rewardItemId)) {
				RelicNpcMod.LOGGER.warn("Skipping trade {} from {} because item {} was not found", id, CONFIG_PATH, rewardItemId);
				continue;
			}

			trades.add(new RelicTrade(id, cost, rewardItemId, count, customName));
		}

		// If every entry was skipped, the defaults are used instead of an empty table.
		return trades.isEmpty() ? defaultTrades() : trades;
	}

	/**
	 * Keeps the first trade for each trimmed id and drops later duplicates, null trades, blank ids
	 * and trades whose item is not registered. Cost and reward count are raised to at least 1 (a
	 * cost of 0 becomes 1). If nothing survives, the default list is returned; otherwise the
	 * result is an immutable copy.
	 */
	private static List<RelicTrade> sanitizeTrades(List<RelicTrade> loadedTrades) {
		List<RelicTrade> sourceTrades = loadedTrades.isEmpty() ? defaultTrades() : loadedTrades;
		List<RelicTrade> sanitizedTrades = new ArrayList<>();
		Set<String> seenIds = new LinkedHashSet<>();

		for (RelicTrade trade : sourceTrades) {
			if (trade == null) {
				continue;
			}

			String sanitizedId = trade.id().trim();
			if (sanitizedId.isEmpty()) {
				continue;
			}

			if (!seenIds.add(sanitizedId)) {
				RelicNpcMod.LOGGER.warn("Skipping duplicate trade id {} in {}", sanitizedId, CONFIG_PATH);
				continue;
			}

			if (!isRegisteredItem(trade.rewardItemId())) {
				RelicNpcMod.LOGGER.warn("Skipping trade {} because item {} is not registered", sanitizedId, trade.rewardItemId());
				continue;
			}

			sanitizedTrades.add(new RelicTrade(
					sanitizedId,
					Math.max(1, trade.cost()),
					trade.rewardItemId(),
					Math.max(1, trade.rewardCount()),
					trimToNull(trade.customDisplayName())));
		}

		if (sanitizedTrades.isEmpty()) {
			return defaultTrades();
		}

		return List.copyOf(sanitizedTrades);
	}

	/**
	 * Loads the existing file first so its non-trade settings are kept and only trade keys change.
	 * An IOException is logged rather than thrown, so loading continues with the in-memory trades.
	 */
	private static void writeTradeFile(Path targetPath, List<RelicTrade> trades) {
		try {
			Files.createDirectories(targetPath.getParent());
			Properties properties = readProperties(targetPath);
			applyTradeProperties(properties, trades);
			try (OutputStream output = Files.newOutputStream(targetPath)) {
				properties.store(
						output,
						"Cobblemon Relic NPC configuration\n"
								+ "Waystation settings, trader settings, and trade entries all live in this file.\n"
								+ "trade.count controls the size of the shared trade table.\n"
								+ "trader.offerCount controls how many random trade offers each NPC carries at a time.\n"
								+ "trader.damageEnabled controls whether Relic Traders can take damage.\n"
								+ "Item ids can be any registered item, for example minecraft:bread or cobblemon:relic_coin.\n"
								+ "Optional: trade.<index>.name for a custom GUI label.\n"
								+ "Changes apply after restarting Minecraft or the dedicated server.\n");
			}
		} catch (IOException exception) {
			RelicNpcMod.LOGGER.warn("Failed to write trade config {}", targetPath, exception);
		}
	}

	private static void applyTradeProperties(Properties properties, List<RelicTrade> trades) {
		// Stale keys are removed first so a shrinking table leaves no orphaned entries; going from
		// 5 trades to 3 would otherwise keep trade.4.* and trade.5.* in the file. The matching
		// keys are collected into a list before removal.
		properties.stringPropertyNames().stream()
				.filter(key -> TRADE_KEY_PATTERN.matcher(key).matches())
				.toList()
				.forEach(properties::remove);
		properties.setProperty(KEY_TRADE_COUNT, Integer.toString(trades.size()));

		for (int index = 0; index < trades.size(); index++) {
			RelicTrade trade = trades.get(index);
			// Written keys are 1-based to match the loop in readTradeFile.
			int fileIndex = index + 1;
			String keyPrefix = "trade." + fileIndex + ".";
			properties.setProperty(keyPrefix + "id", trade.id());
			properties.setProperty(keyPrefix + "cost", Integer.toString(trade.cost()));
			properties.setProperty(keyPrefix + "item", trade.rewardItemId().toString());
			properties.setProperty(keyPrefix + "count", Integer.toString(trade.rewardCount()));
			// name is written only when non-blank, so a trade without a custom label reads back as
			// null.
			if (trade.customDisplayName() != null && !trade.customDisplayName().isBlank()) {
				properties.setProperty(keyPrefix + "name", escapeValue(trade.customDisplayName()));
			}
		}
	}

	/**
	 * A positive trade.count wins; otherwise the highest N among trade.N.id keys is used. With no
	 * trade.count and keys trade.2.id and trade.7.id, the result is 7. It returns 0 when neither
	 * exists, which callers treat as no trades.
	 */
	private static int resolveTradeCount(Properties properties) {
		int configuredCount = parseInt(properties, KEY_TRADE_COUNT, -1);
		if (configuredCount > 0) {
			return configuredCount;
		}

		int highestIndex = 0;
		for (String key : properties.stringPropertyNames()) {
			Matcher matcher = TRADE_ID_KEY_PATTERN.matcher(key);
			if (matcher.matches()) {
				highestIndex = Math.max(highestIndex, Integer.parseInt(matcher.group(1)));
			}
		}

		return highestIndex;
	}

	private static String readRequired(Properties properties, String key) {
		return trimToNull(properties.getProperty(key));
	}

	/**
	 * A missing key returns the default silently, while a value that fails to parse after trimming
	 * logs a warning first. Callers pass -1 so a bad cost or count fails their at-least-1 check.
	 */
	private static int parseInt(Properties properties, String key, int defaultValue) {
		String raw = properties.getProperty(key);
		if (raw == null) {
			return defaultValue;
		}

		try {
			return Integer.parseInt(raw.trim());
		} catch (NumberFormatException exception) {
			RelicNpcMod.LOGGER.warn("Invalid integer for {} in {}, using default {}", key, CONFIG_PATH, defaultValue);
			return defaultValue;
		}
	}

	private static String trimToNull(String raw) {
		if (raw == null) {
			return null;
		}

		String trimmed = raw.trim();
		return trimmed.isEmpty() ? null : trimmed;
	}

	/**
	 * Keeps a custom name on one line: carriage returns are removed and newlines become spaces, so
	 * "Rare", CR, LF, "Candy" becomes "Rare Candy".
	 */
	private static String escapeValue(String raw) {
		return raw.replace("\r", "").replace("\n", " ");
	}

	/**
	 * Values containing a colon go through method_12829 and others through method_60656. Any
	 * RuntimeException from either becomes null, which the caller logs and skips.
	 */
	private static class_2960 parseItemId(String raw) {
		String normalized = trimToNull(raw);
		if (normalized == null) {
			return null;
		}

		try {
			return normalized.contains(":") ? class_2960.method_12829(normalized) : class_2960.method_60656(normalized);
		} catch (RuntimeException exception) {
			return null;
		}
	}

	/**
	 * Looks the id up in class_7923.field_41178 and rejects both a missing result and
	 * class_1802.field_8162.
	 */
	private static boolean isRegisteredItem(class_2960 itemId) {
		class_1792 item = class_7923.field_41178.method_17966(itemId).orElse(null);
		return item != null && item != class_1802.field_8162;
	}

	private static class_2960 itemId(String namespace, String path) {
		return class_2960.method_60655(namespace, path);
	}

	/**
	 * Returns an empty Properties for a missing file; on a read error it logs and returns whatever
	 * was loaded, so writeTradeFile still proceeds.
	 */
	private static Properties readProperties(Path path) {
		Properties properties = new Properties();
		if (!Files.exists(path)) {
			return properties;
		}

		try (InputStream input = Files.newInputStream(path)) {
			properties.load(input);
		} catch (IOException exception) {
			RelicNpcMod.LOGGER.warn("Failed to read config {}", path, exception);
		}
		return properties;
	}
}
