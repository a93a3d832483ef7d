/*
 * Carries the offered trades' display names from server to client when the trader screen opens,
 * one string per synced slot, in offer order.
 */
package com.syrozo.relicnpc.menu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record RelicTraderOpeningData(List<String> offeredTradeNames) {
    /**
     * Also the handler's slot count, so names line up with the synced slots.
     */
    public static final int MAX_SYNCED_TRADE_COUNT = 64;

    /**
     * Encodes the names as a string list whose length is bounded by MAX_SYNCED_TRADE_COUNT.
     */
    public static final class_9139<class_9129, RelicTraderOpeningData> STREAM_CODEC = class_9139.method_56434(
            class_9135.method_57991(ArrayList::new, class_9135.field_48554, MAX_SYNCED_TRADE_COUNT),
            RelicTraderOpeningData::offeredTradeNames,
            RelicTraderOpeningData::new
    );

    /**
     * List.copyOf makes the list immutable and rejects null entries, so callers must substitute
     * missing names, for example with an empty string.
     */
    public RelicTraderOpeningData {
        offeredTradeNames = List.copyOf(offeredTradeNames);
    }
}
