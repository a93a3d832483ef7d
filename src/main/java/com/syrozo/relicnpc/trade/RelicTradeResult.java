/*
 * Pairs a trade outcome status with the trade involved, which is null for INVALID_TRADE.
 */
package com.syrozo.relicnpc.trade;

public record RelicTradeResult(Status status, RelicTrade trade) {
    public boolean successful() {
        return this.status == Status.SUCCESS;
    }

    public enum Status {
        SUCCESS,
        NOT_NEAR_TRADER,
        INVALID_TRADE,
        INSUFFICIENT_COINS,
        COIN_ITEM_MISSING
    }
}
