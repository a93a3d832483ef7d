/*
 * A thin alias: every method forwards to RelicTradeRegistry, so it shares the same lazily loaded
 * data.
 */
package com.syrozo.relicnpc.trade;

import java.util.Collection;
import java.util.List;

@Deprecated(forRemoval = false)
public final class RelicTrades {
    private RelicTrades() {
    }

    /**
     * Returns the registry's unmodifiable list, typed as a Collection.
     */
    public static Collection<RelicTrade> all() {
        return RelicTradeRegistry.all();
    }

    public static RelicTrade get(String id) {
        return RelicTradeRegistry.get(id);
    }

    public static List<String> ids() {
        return RelicTradeRegistry.ids();
    }

    public static void logRegisteredTrades() {
        RelicTradeRegistry.logRegisteredTrades();
    }
}
