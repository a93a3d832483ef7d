/*
 * Handles the player side of trading: finding the nearest trader entity within range, opening its
 * menu and running a purchase. executeTrade checks range, then the trade, the coin item, the
 * balance and finally coin removal, returning the first failure as a RelicTradeResult. It plays a
 * sound for every outcome, while only completeTrade also sends a chat message. Coins are taken
 * before the reward stack is handed out.
 */
package com.syrozo.relicnpc.trade;

import com.syrozo.relicnpc.entity.RelicTraderEntity;
import com.syrozo.relicnpc.menu.RelicTraderScreenFactory;
import com.syrozo.relicnpc.util.RelicCoinHelper;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class RelicTradeService {
    /**
     * Checks compare squared distance against 36 (6 × 6), so a trader 5 away passes (25) and one 7
     * away fails (49).
     */
    public static final double TRADER_RANGE = 6.0D;

    private RelicTradeService() {
    }

    /**
     * Finds the nearest trader itself and reports not_near_trader when none is in range.
     */
    public static boolean openTradeMenu(class_3222 player) {
        RelicTraderEntity trader = findNearbyTrader(player);
        if (trader == null) {
            player.method_7353(class_2561.method_43471("message.relicnpc.not_near_trader"), false);
            return false;
        }

        return openTradeMenu(player, trader);
    }

    public static boolean openTradeMenu(class_3222 player, RelicTraderEntity trader) {
        if (!canUseTrader(player, trader)) {
            player.method_7353(class_2561.method_43471("message.relicnpc.not_near_trader"), false);
            return false;
        }

        // Offers are prepared before the screen is built from this trader.
        trader.ensureTradeOffers();
        player.method_17355(new RelicTraderScreenFactory(trader));
        return true;
    }

    public static boolean completeTrade(class_3222 player, String tradeId) {
        RelicTradeResult result = executeTrade(player, tradeId);
        sendCommandFeedback(player, result);
        return result.successful();
    }

    /**
     * The trade is looked up in the nearest trader's own offers, not in the global registry. With
     * no trader nearby, the null trader makes the full overload report NOT_NEAR_TRADER.
     */
    public static RelicTradeResult executeTrade(class_3222 player, String tradeId) {
        RelicTraderEntity trader = findNearbyTrader(player);
        if (trader == null) {
            return executeTrade(player, null, null);
        }

        return executeTrade(player, trader, trader.getTradeOffer(tradeId));
    }

    /**
     * Range is rechecked even when a trader is passed in, so a stale trader reference fails with
     * NOT_NEAR_TRADER.
     */
    public static RelicTradeResult executeTrade(class_3222 player, RelicTraderEntity trader, RelicTrade trade) {
        if (!canUseTrader(player, trader)) {
            playFeedbackSound(player, RelicTradeResult.Status.NOT_NEAR_TRADER);
            return new RelicTradeResult(RelicTradeResult.Status.NOT_NEAR_TRADER, trade);
        }

        if (trade == null) {
            playFeedbackSound(player, RelicTradeResult.Status.INVALID_TRADE);
            return new RelicTradeResult(RelicTradeResult.Status.INVALID_TRADE, null);
        }

        if (RelicCoinHelper.resolveRelicCoin(player) == null) {
            playFeedbackSound(player, RelicTradeResult.Status.COIN_ITEM_MISSING);
            return new RelicTradeResult(RelicTradeResult.Status.COIN_ITEM_MISSING, trade);
        }

        // Players for whom method_7337 holds skip the balance check, and removeCoins also charges
        // them nothing.
        if (!player.method_7337() && RelicCoinHelper.countCoins(player) < trade.cost()) {
            playFeedbackSound(player, RelicTradeResult.Status.INSUFFICIENT_COINS);
            return new RelicTradeResult(RelicTradeResult.Status.INSUFFICIENT_COINS, trade);
        }

        // Second guard: removeCoins recounts and can still refuse, and when it does, no coins have
        // been taken.
        if (!RelicCoinHelper.removeCoins(player, trade.cost())) {
            playFeedbackSound(player, RelicTradeResult.Status.INSUFFICIENT_COINS);
            return new RelicTradeResult(RelicTradeResult.Status.INSUFFICIENT_COINS, trade);
        }

        class_1799 reward = trade.createRewardStack();
        // Whatever part of the reward does not fit in the inventory is dropped near the player; an
        // empty remainder is not dropped.
        player.method_31548().method_7394(reward);
        if (!reward.method_7960()) {
            player.method_7328(reward, false);
        }

        player.field_7512.method_7623();
        playFeedbackSound(player, RelicTradeResult.Status.SUCCESS);
        return new RelicTradeResult(RelicTradeResult.Status.SUCCESS, trade);
    }

    public static int countCoins(class_1657 player) {
        return RelicCoinHelper.countCoins(player);
    }

    /**
     * Besides being in range, the trader must pass method_5805 and share the player's world.
     */
    public static boolean canUseTrader(class_3222 player, RelicTraderEntity trader) {
        return trader != null
                && trader.method_5805()
                && trader.method_37908() == player.method_37908()
                && player.method_5858(trader) <= TRADER_RANGE * TRADER_RANGE;
    }

    /**
     * Searches a box grown by TRADER_RANGE around the player, keeps only traders inside the
     * squared-distance limit and picks the closest; returns null when none qualify.
     */
    public static RelicTraderEntity findNearbyTrader(class_3222 player) {
        List<RelicTraderEntity> traders = player.method_51469().method_8390(
                RelicTraderEntity.class,
                player.method_5829().method_1014(TRADER_RANGE),
                trader -> trader.method_5805() && player.method_5858(trader) <= TRADER_RANGE * TRADER_RANGE
        );

        return traders.stream()
                .min(Comparator.comparingDouble(player::method_5858))
                .orElse(null);
    }

    /**
     * Handles every status. INSUFFICIENT_COINS shows the trade's cost, or 0 if no trade is
     * attached.
     */
    private static void sendCommandFeedback(class_3222 player, RelicTradeResult result) {
        switch (result.status()) {
            case SUCCESS -> player.method_7353(
                    class_2561.method_43469("message.relicnpc.trade_complete", result.trade().displayName()),
                    false
            );
            case NOT_NEAR_TRADER -> player.method_7353(class_2561.method_43471("message.relicnpc.not_near_trader"), false);
            case INVALID_TRADE -> player.method_7353(class_2561.method_43471("message.relicnpc.invalid_trade"), false);
            case COIN_ITEM_MISSING -> player.method_7353(class_2561.method_43471("message.relicnpc.coin_missing"), false);
            case INSUFFICIENT_COINS -> player.method_7353(
                    class_2561.method_43469("message.relicnpc.need_coins", result.trade() != null ? result.trade().cost() : 0),
                    false
            );
        }
    }

    /**
     * Success uses one sound at pitch 1.15. Every failure shares another sound at pitch 0.9. Both
     * play at volume 0.7.
     */
    private static void playFeedbackSound(class_3222 player, RelicTradeResult.Status status) {
        if (status == RelicTradeResult.Status.SUCCESS) {
            player.method_17356(class_3417.field_14627, class_3419.field_15248, 0.7F, 1.15F);
            return;
        }

        player.method_17356(class_3417.field_15008, class_3419.field_15254, 0.7F, 0.9F);
    }

}
