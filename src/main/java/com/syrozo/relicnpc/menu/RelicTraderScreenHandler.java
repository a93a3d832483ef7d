/*
 * Drives the relic trader menu on both sides. The server handler keeps the trader's UUID and
 * copies its offers into fixed int arrays, which are synced to the client handler as integer
 * properties, while offer names arrive once through RelicTraderOpeningData. The client rebuilds
 * displayable RelicTrade values from those arrays, and a purchase arrives as a button click whose
 * id is the slot index. On the server each click runs the trade, recounts coins, refreshes the
 * offers and bumps the feedback state so the client can react to the result.
 */
package com.syrozo.relicnpc.menu;

import com.syrozo.relicnpc.entity.RelicTraderEntity;
import com.syrozo.relicnpc.trade.RelicTrade;
import com.syrozo.relicnpc.trade.RelicTradeRegistry;
import com.syrozo.relicnpc.trade.RelicTradeResult;
import com.syrozo.relicnpc.trade.RelicTradeService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3915;
import net.minecraft.class_7923;

public class RelicTraderScreenHandler extends class_1703 {
    private static final int MAX_SYNCED_TRADE_COUNT = RelicTraderOpeningData.MAX_SYNCED_TRADE_COUNT;
    private final class_1657 player;
    private final UUID traderUuid;
    /**
     * Per-slot offer data, where slot i of each array describes the same offer. A value of -1 in
     * offeredTradeIndices or offeredTradeItemIds marks an empty slot.
     */
    private final int[] offeredTradeIndices = new int[MAX_SYNCED_TRADE_COUNT];
    private final int[] offeredTradeItemIds = new int[MAX_SYNCED_TRADE_COUNT];
    private final int[] offeredTradeCounts = new int[MAX_SYNCED_TRADE_COUNT];
    private final int[] offeredTradeCosts = new int[MAX_SYNCED_TRADE_COUNT];
    /**
     * Filled only from opening data on the client and never synced afterwards, so these names are
     * not refreshed when the offers change.
     */
    private final String[] offeredTradeNames = new String[MAX_SYNCED_TRADE_COUNT];
    private int coinCount;
    /**
     * Feedback for the last click: a FeedbackType id, the clicked slot (or -1 when no slot
     * applies), and a counter that grows on every click so the client can tell two identical
     * results apart.
     */
    private int feedbackTypeId;
    private int feedbackTradeIndex = -1;
    private int feedbackRevision;

    /**
     * Builds a handler without a trader, so traderUuid stays null and the offer arrays keep their
     * empty defaults until property sync fills them. The names come from the opening data.
     */
    public RelicTraderScreenHandler(int syncId, class_1661 playerInventory, RelicTraderOpeningData openingData) {
        this(syncId, playerInventory, (RelicTraderEntity) null);
        applyOpeningData(openingData);
    }

    public RelicTraderScreenHandler(int syncId, class_1661 playerInventory, RelicTraderEntity trader) {
        super(RelicNpcMenus.RELIC_TRADER, syncId);
        this.player = playerInventory.field_7546;
        // Only the UUID is kept. The entity is looked up again on each use through resolveTrader,
        // which yields null once the entity is gone.
        this.traderUuid = trader != null ? trader.method_5667() : null;
        this.coinCount = RelicTradeService.countCoins(player);
        Arrays.fill(offeredTradeIndices, -1);
        Arrays.fill(offeredTradeItemIds, -1);
        Arrays.fill(offeredTradeCounts, 0);
        Arrays.fill(offeredTradeCosts, 0);
        Arrays.fill(offeredTradeNames, "");
        if (trader != null) {
            updateTradeOffers(trader);
        }

        // Both constructors run this code, so client and server register the same properties in
        // the same order: four status values, then four per slot, 260 in all. Names are not among
        // them.
        this.method_17362(new class_3915() {
            @Override
            public int method_17407() {
                return coinCount;
            }

            @Override
            public void method_17404(int value) {
                coinCount = value;
            }
        });

        this.method_17362(new class_3915() {
            @Override
            public int method_17407() {
                return feedbackTypeId;
            }

            @Override
            public void method_17404(int value) {
                feedbackTypeId = value;
            }
        });

        this.method_17362(new class_3915() {
            @Override
            public int method_17407() {
                return feedbackTradeIndex;
            }

            @Override
            public void method_17404(int value) {
                feedbackTradeIndex = value;
            }
        });

        this.method_17362(new class_3915() {
            @Override
            public int method_17407() {
                return feedbackRevision;
            }

            @Override
            public void method_17404(int value) {
                feedbackRevision = value;
            }
        });

        for (int slot = 0; slot < MAX_SYNCED_TRADE_COUNT; slot++) {
            // Each iteration gets its own effectively final copy, so every anonymous property
            // reads and writes only its own slot.
            int offerSlot = slot;
            this.method_17362(new class_3915() {
                @Override
                public int method_17407() {
                    return offeredTradeIndices[offerSlot];
                }

                @Override
                public void method_17404(int value) {
                    offeredTradeIndices[offerSlot] = value;
                }
            });

            this.method_17362(new class_3915() {
                @Override
                public int method_17407() {
                    return offeredTradeItemIds[offerSlot];
                }

                @Override
                public void method_17404(int value) {
                    offeredTradeItemIds[offerSlot] = value;
                }
            });

            this.method_17362(new class_3915() {
                @Override
                public int method_17407() {
                    return offeredTradeCounts[offerSlot];
                }

                @Override
                public void method_17404(int value) {
                    offeredTradeCounts[offerSlot] = value;
                }
            });

            this.method_17362(new class_3915() {
                @Override
                public int method_17407() {
                    return offeredTradeCosts[offerSlot];
                }

                @Override
                public void method_17404(int value) {
                    offeredTradeCosts[offerSlot] = value;
                }
            });
        }
    }

    public int getCoinCount() {
        return coinCount;
    }

    public FeedbackType getFeedbackType() {
        return FeedbackType.fromId(feedbackTypeId);
    }

    public int getFeedbackTradeIndex() {
        return feedbackTradeIndex;
    }

    public int getFeedbackRevision() {
        return feedbackRevision;
    }

    public boolean isCreativePlayer() {
        return player.method_31549().field_7477;
    }

    /**
     * Creative players can afford any trade. Otherwise the synced coin count must reach the cost;
     * for example, 5 coins cover a cost of 5 but not a cost of 6.
     */
    public boolean canAfford(RelicTrade trade) {
        return isCreativePlayer() || coinCount >= trade.cost();
    }

    /**
     * Empty or invalid slots are skipped, so a trade's position in this list equals its slot only
     * while no earlier slot is empty.
     */
    public List<RelicTrade> getDisplayedTrades() {
        List<RelicTrade> trades = new ArrayList<>();
        for (int displayedIndex = 0; displayedIndex < offeredTradeIndices.length; displayedIndex++) {
            RelicTrade trade = displayTradeAt(displayedIndex);
            if (trade != null) {
                trades.add(trade);
            }
        }

        return List.copyOf(trades);
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Acts only for a server player. The id is the clicked slot and is checked against the
        // slot count before its registry index is used. Each rejection records feedback with trade
        // index -1.
        if (player instanceof class_3222 serverPlayer) {
            RelicTraderEntity trader = resolveTrader(serverPlayer);
            if (trader == null) {
                setFeedback(FeedbackType.TRADER_UNAVAILABLE, -1);
                return false;
            }

            if (id < 0 || id >= offeredTradeIndices.length) {
                setFeedback(FeedbackType.INVALID_TRADE, -1);
                return false;
            }

            RelicTrade trade = RelicTradeRegistry.byIndex(offeredTradeIndices[id]);
            if (trade == null) {
                setFeedback(FeedbackType.INVALID_TRADE, -1);
                return false;
            }

            // After the trade, coins and offers are recomputed so the synced values reflect the
            // new inventory, feedback points at the clicked slot, and the sync call pushes
            // everything to the client.
            RelicTradeResult result = RelicTradeService.executeTrade(serverPlayer, trader, trade);
            coinCount = RelicTradeService.countCoins(player);
            updateTradeOffers(trader);
            setFeedback(FeedbackType.fromTradeResult(result), id);
            method_7623();
            return result.successful();
        }

        return false;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // The menu has no slots, so a quick move never transfers anything.
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        if (player instanceof class_3222 serverPlayer) {
            // A handler built without a trader, as on the client, stays usable. With a trader, the
            // menu stays usable only while the entity can be found and canUseTrader accepts the
            // player.
            if (traderUuid == null) {
                return true;
            }

            RelicTraderEntity trader = resolveTrader(serverPlayer);
            return trader != null && RelicTradeService.canUseTrader(serverPlayer, trader);
        }

        return true;
    }

    @Override
    public void method_7623() {
        // On the server every sync first recounts coins and re-reads the offers. If the trader
        // cannot be found, updateTradeOffers clears all slots.
        if (!player.method_37908().field_9236) {
            coinCount = RelicTradeService.countCoins(player);

            if (player instanceof class_3222 serverPlayer) {
                updateTradeOffers(resolveTrader(serverPlayer));
            }
        }

        super.method_7623();
    }

    /**
     * Searches the player's server world by UUID and returns null when there is no UUID, no
     * matching entity, or an entity of another type.
     */
    private RelicTraderEntity resolveTrader(class_3222 player) {
        if (traderUuid == null) {
            return null;
        }

        class_1297 entity = player.method_51469().method_14190(traderUuid);
        return entity instanceof RelicTraderEntity trader ? trader : null;
    }

    private void setFeedback(FeedbackType feedbackType, int tradeIndex) {
        this.feedbackTypeId = feedbackType.id();
        this.feedbackTradeIndex = tradeIndex;
        // Incremented even when the type and slot repeat. For example, two INSUFFICIENT_COINS
        // results on slot 2 move the revision from 4 to 5, so the client still sees a new event.
        this.feedbackRevision++;
    }

    private void updateTradeOffers(RelicTraderEntity trader) {
        // Every slot is cleared first, so offers that have disappeared leave empty slots. The
        // names array is left untouched.
        Arrays.fill(offeredTradeIndices, -1);
        Arrays.fill(offeredTradeItemIds, -1);
        Arrays.fill(offeredTradeCounts, 0);
        Arrays.fill(offeredTradeCosts, 0);
        if (trader == null) {
            return;
        }

        // Lets the trader produce its offers before they are read. Offers beyond the slot count
        // are not synced; for example, 70 offers fill only slots 0 to 63.
        trader.ensureTradeOffers();
        List<RelicTrade> tradeOffers = trader.getTradeOffers();
        int syncedTradeCount = Math.min(tradeOffers.size(), MAX_SYNCED_TRADE_COUNT);
        for (int slot = 0; slot < syncedTradeCount; slot++) {
            RelicTrade trade = tradeOffers.get(slot);
            // Each trade is stored as its registry index and numeric item id, because every synced
            // property carries a single int.
            offeredTradeIndices[slot] = RelicTradeRegistry.indexOf(trade.id());
            offeredTradeItemIds[slot] = class_7923.field_41178.method_10206(trade.rewardItem());
            offeredTradeCounts[slot] = trade.rewardCount();
            offeredTradeCosts[slot] = trade.cost();
        }
    }

    /**
     * Rebuilds a trade from one slot for display. It returns null for a slot that is out of range
     * or empty, a count or cost below 1, or an item id that does not resolve.
     */
    private RelicTrade displayTradeAt(int displayedIndex) {
        if (displayedIndex < 0 || displayedIndex >= offeredTradeIndices.length) {
            return null;
        }

        if (offeredTradeIndices[displayedIndex] < 0) {
            return null;
        }

        int itemId = offeredTradeItemIds[displayedIndex];
        int rewardCount = offeredTradeCounts[displayedIndex];
        int cost = offeredTradeCosts[displayedIndex];
        if (itemId < 0 || rewardCount < 1 || cost < 1) {
            return null;
        }

        class_1792 item = class_7923.field_41178.method_10200(itemId);
        if (item == null) {
            return null;
        }

        class_2960 rewardItemId = class_7923.field_41178.method_10221(item);
        String customName = offeredTradeNames[displayedIndex];
        // Blank names, including the empty-string placeholder, become null, so the trade carries
        // no custom name.
        if (customName != null && customName.isBlank()) {
            customName = null;
        }

        // The id is synthetic and only labels this display copy. Purchases find the real trade
        // through offeredTradeIndices.
        return new RelicTrade("display_" + displayedIndex, cost, rewardItemId, rewardCount, customName);
    }

    /**
     * Copies at most the slot count of names, turning null entries into empty strings. A null
     * argument leaves every name empty.
     */
    private void applyOpeningData(RelicTraderOpeningData openingData) {
        if (openingData == null) {
            return;
        }

        List<String> offeredNames = openingData.offeredTradeNames();
        int syncedTradeCount = Math.min(offeredNames.size(), MAX_SYNCED_TRADE_COUNT);
        for (int slot = 0; slot < syncedTradeCount; slot++) {
            String offeredName = offeredNames.get(slot);
            offeredTradeNames[slot] = offeredName != null ? offeredName : "";
        }
    }

    /**
     * Ids travel as plain ints through feedbackTypeId, so each must stay unique and identical on
     * both sides.
     */
    public enum FeedbackType {
        NONE(0),
        SUCCESS(1),
        INSUFFICIENT_COINS(2),
        TRADER_UNAVAILABLE(3),
        COIN_ITEM_MISSING(4),
        INVALID_TRADE(5);

        private final int id;

        FeedbackType(int id) {
            this.id = id;
        }

        public int id() {
            return id;
        }

        /**
         * Unknown ids map to NONE, which is also the initial state because feedbackTypeId starts
         * at 0.
         */
        public static FeedbackType fromId(int id) {
            for (FeedbackType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }

            return NONE;
        }

        /**
         * Maps a trade status to feedback. NOT_NEAR_TRADER is reported as TRADER_UNAVAILABLE.
         */
        public static FeedbackType fromTradeResult(RelicTradeResult result) {
            return switch (result.status()) {
                case SUCCESS -> SUCCESS;
                case INSUFFICIENT_COINS -> INSUFFICIENT_COINS;
                case NOT_NEAR_TRADER -> TRADER_UNAVAILABLE;
                case COIN_ITEM_MISSING -> COIN_ITEM_MISSING;
                case INVALID_TRADE -> INVALID_TRADE;
            };
        }
    }
}
