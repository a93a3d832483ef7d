/*
 * Opens the relic trader screen for one trader entity. On the server it builds a
 * RelicTraderScreenHandler bound to that trader. It also supplies opening data carrying the
 * trader's current offer names to the client, where a handler is built without an entity.
 */
package com.syrozo.relicnpc.menu;

import com.syrozo.relicnpc.entity.RelicTraderEntity;
import com.syrozo.relicnpc.trade.RelicTrade;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3908;

public final class RelicTraderScreenFactory implements class_3908, ExtendedScreenHandlerFactory<RelicTraderOpeningData> {
    private final RelicTraderEntity trader;

    public RelicTraderScreenFactory(RelicTraderEntity trader) {
        this.trader = trader;
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("screen.relicnpc.relic_trader.title");
    }

    @Override
    public class_1703 createMenu(int containerId, class_1661 playerInventory, class_1657 player) {
        return new RelicTraderScreenHandler(containerId, playerInventory, trader);
    }

    @Override
    public RelicTraderOpeningData getScreenOpeningData(class_3222 player) {
        List<String> offeredTradeNames = new ArrayList<>();
        for (RelicTrade trade : trader.getTradeOffers()) {
            // Null names become empty strings because RelicTraderOpeningData's List.copyOf rejects
            // nulls, and the client handler turns blank names back into null. Entries follow
            // getTradeOffers order, which matches the slots filled by updateTradeOffers.
            offeredTradeNames.add(trade.customDisplayName() != null ? trade.customDisplayName() : "");
        }

        return new RelicTraderOpeningData(offeredTradeNames);
    }
}
