/*
 * Counts and removes coin items in a player's inventory, looking the coin up by a fixed id on each
 * call. A failed lookup logs a warning once per run but messages the player on every call. In that
 * case countCoins returns 0 and removeCoins returns false.
 */
package com.syrozo.relicnpc.util;

import com.syrozo.relicnpc.RelicNpcMod;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class RelicCoinHelper {
    private static final class_2960 RELIC_COIN_ID = class_2960.method_60655("cobblemon", "relic_coin");
    /**
     * Set after the first failed lookup so the log warning is not repeated.
     */
    private static boolean warnedMissingRelicCoin;

    private RelicCoinHelper() {
    }

    public static class_1792 resolveRelicCoin(class_1657 player) {
        class_1792 relicCoin = class_7923.field_41178.method_17966(RELIC_COIN_ID).orElse(null);
        if (relicCoin != null) {
            return relicCoin;
        }

        if (!warnedMissingRelicCoin) {
            RelicNpcMod.LOGGER.warn("Cobblemon Relic Coin item lookup failed for id {}", RELIC_COIN_ID);
            warnedMissingRelicCoin = true;
        }

        if (player != null) {
            player.method_7353(class_2561.method_43471("message.relicnpc.coin_missing"), false);
        }

        return null;
    }

    public static int countCoins(class_1657 player) {
        class_1792 relicCoin = resolveRelicCoin(player);
        if (relicCoin == null) {
            return 0;
        }

        int total = 0;
        class_1661 inventory = player.method_31548();
        // Sums the stack counts of every slot whose stack matches the coin item.
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_31574(relicCoin)) {
                total += stack.method_7947();
            }
        }

        return total;
    }

    /**
     * Takes coins slot by slot starting at slot 0. The total is checked first, so a shortfall
     * removes nothing. For example, taking 10 coins when one slot holds 4 and a later slot holds
     * 64 empties the first and leaves 58 in the second.
     */
    public static boolean removeCoins(class_1657 player, int amount) {
        // Players for whom method_7337 holds are charged nothing and always succeed.
        if (player.method_7337()) {
            return true;
        }

        class_1792 relicCoin = resolveRelicCoin(player);
        if (relicCoin == null || countCoins(player) < amount) {
            return false;
        }

        int remaining = amount;
        class_1661 inventory = player.method_31548();
        for (int slot = 0; slot < inventory.method_5439() && remaining > 0; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_31574(relicCoin)) {
                continue;
            }

            int removed = Math.min(remaining, stack.method_7947());
            stack.method_7934(removed);
            remaining -= removed;
        }

        inventory.method_5431();
        player.field_7512.method_7623();
        return true;
    }
}
