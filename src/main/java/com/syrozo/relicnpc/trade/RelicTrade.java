/*
 * Describes one configured trade: a coin cost plus a reward given by item id and count, resolved
 * into an item and a stack only when asked, with a display name that prefers custom text.
 */
package com.syrozo.relicnpc.trade;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public record RelicTrade(
        String id,
        int cost,
        class_2960 rewardItemId,
        int rewardCount,
        String customDisplayName
) {
    /**
     * An unknown id falls back to the class_1802.field_8162 item, so this never returns null.
     */
    public class_1792 rewardItem() {
        return class_7923.field_41178.method_17966(this.rewardItemId).orElse(class_1802.field_8162);
    }

    public class_1799 createRewardStack() {
        return new class_1799(this.rewardItem(), this.rewardCount);
    }

    public class_2561 rewardItemName() {
        return this.rewardItem().method_7848();
    }

    public class_2561 displayName() {
        if (this.customDisplayName != null && !this.customDisplayName.isBlank()) {
            return class_2561.method_43470(this.customDisplayName);
        }

        // Without custom text, a count of 3 gives "3 " followed by the item's name.
        return class_2561.method_43470(this.rewardCount + " ").method_10852(this.rewardItemName());
    }
}
