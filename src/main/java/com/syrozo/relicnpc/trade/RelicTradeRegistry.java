/*
 * Keeps the configured trades in memory as an ordered list plus lookups by id and by position.
 * Every public read calls ensureLoaded first, so the first access loads them lazily and later
 * reads reuse the cached immutable collections. Calling loadConfiguredTrades again swaps in a
 * fresh set. The config's list order decides the indexes, the order of ids() and the logging
 * order.
 */
package com.syrozo.relicnpc.trade;

import com.syrozo.relicnpc.RelicNpcMod;
import com.syrozo.relicnpc.config.RelicNpcTradeConfigManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_5819;

public final class RelicTradeRegistry {
    /**
     * Replaced as a whole on each load and never mutated; empty until the first load.
     */
    private static List<RelicTrade> trades = List.of();
    private static Map<String, RelicTrade> tradesById = Map.of();
    private static Map<String, Integer> tradeIndexById = Map.of();
    private static boolean loaded;

    private RelicTradeRegistry() {
    }

    public static synchronized void loadConfiguredTrades() {
        setTrades(RelicNpcTradeConfigManager.loadTrades());
        // Set before logging, because logRegisteredTrades calls ensureLoaded and would otherwise
        // start another load.
        loaded = true;
        logRegisteredTrades();
    }

    public static List<RelicTrade> all() {
        ensureLoaded();
        return trades;
    }

    public static RelicTrade get(String id) {
        ensureLoaded();
        return tradesById.get(id);
    }

    public static boolean contains(String id) {
        ensureLoaded();
        return tradesById.containsKey(id);
    }

    /**
     * Returns null for any index outside 0..size()-1 instead of throwing.
     */
    public static RelicTrade byIndex(int index) {
        ensureLoaded();
        if (index < 0 || index >= trades.size()) {
            return null;
        }

        return trades.get(index);
    }

    /**
     * Gives -1 for unknown ids; known ids map to the position byIndex accepts.
     */
    public static int indexOf(String id) {
        ensureLoaded();
        return tradeIndexById.getOrDefault(id, -1);
    }

    public static List<String> ids() {
        ensureLoaded();
        return List.copyOf(tradesById.keySet());
    }

    public static int size() {
        ensureLoaded();
        return trades.size();
    }

    /**
     * Shuffles the ids not in excludedIds and returns up to count of them. With 5 trades, 1
     * excluded and count 3, the result is 3 of the 4 remaining; with count 6 it is all 4.
     * excludedIds must not be null.
     */
    public static List<String> sampleTradeIds(int count, class_5819 random, Set<String> excludedIds) {
        ensureLoaded();
        if (count <= 0 || trades.isEmpty()) {
            return List.of();
        }

        List<String> availableIds = new ArrayList<>();
        for (RelicTrade trade : trades) {
            if (excludedIds.contains(trade.id())) {
                continue;
            }

            availableIds.add(trade.id());
        }

        // Fisher–Yates pass from the end: each position swaps with one drawn from the bound index
        // + 1 by the supplied random source.
        for (int index = availableIds.size() - 1; index > 0; index--) {
            int swapIndex = random.method_43048(index + 1);
            String current = availableIds.get(index);
            availableIds.set(index, availableIds.get(swapIndex));
            availableIds.set(swapIndex, current);
        }

        return List.copyOf(availableIds.subList(0, Math.min(count, availableIds.size())));
    }

    public static void logRegisteredTrades() {
        ensureLoaded();
        for (RelicTrade trade : trades) {
            RelicNpcMod.LOGGER.info(
                    "Registered trade {}: {} Relic Coins -> {} x {}",
                    trade.id(),
                    trade.cost(),
                    trade.rewardCount(),
                    trade.rewardItemId()
            );
        }
    }

    private static void ensureLoaded() {
        if (!loaded) {
            loadConfiguredTrades();
        }
    }

    /**
     * With duplicate ids, the later trade replaces the earlier one in both maps, so indexOf points
     * at the later position while the list keeps both entries.
     */
    private static void setTrades(List<RelicTrade> loadedTrades) {
        Map<String, RelicTrade> loadedTradesById = new LinkedHashMap<>();
        Map<String, Integer> loadedTradeIndexById = new LinkedHashMap<>();
        for (int index = 0; index < loadedTrades.size(); index++) {
            RelicTrade trade = loadedTrades.get(index);
            loadedTradesById.put(trade.id(), trade);
            loadedTradeIndexById.put(trade.id(), index);
        }

        trades = List.copyOf(loadedTrades);
        tradesById = Collections.unmodifiableMap(loadedTradesById);
        tradeIndexById = Collections.unmodifiableMap(loadedTradeIndexById);
    }
}
