/*
 * Defines the trader NPC and the list of trade ids each one offers. The ids point into
 * RelicTradeRegistry and are reconciled by ensureTradeOffers before the interaction handler,
 * method_5652 and each accessor use them. That check is against the registry and the configured
 * offer count. The list is saved as strings under RelicTradeOffers and restored in method_5749.
 */
package com.syrozo.relicnpc.entity;

import com.syrozo.relicnpc.config.RelicNpcConfigManager;
import com.syrozo.relicnpc.trade.RelicTrade;
import com.syrozo.relicnpc.trade.RelicTradeRegistry;
import com.syrozo.relicnpc.trade.RelicTradeService;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class RelicTraderEntity extends class_1314 {

	private static final String TRADE_OFFERS_TAG = "RelicTradeOffers";

	/**
	 * Ordered and duplicate-free; holds ids only, which are resolved through RelicTradeRegistry on
	 * each lookup.
	 */
	private final List<String> tradeOfferIds = new ArrayList<>();

	public RelicTraderEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
		super(entityType, world);
		this.method_5971();
		this.method_5952(false);
	}

	public static class_5132.class_5133 createRelicTraderAttributes() {
		return class_1308.method_26828()
				.method_26868(class_5134.field_23716, 20.0D)
				.method_26868(class_5134.field_23719, 0.22D)
				.method_26868(class_5134.field_23717, 16.0D)
				.method_26868(class_5134.field_23718, 0.15D);
	}

	@Override
	protected void method_5959() {
		this.field_6201.method_6277(0, new class_1347(this));
		this.field_6201.method_6277(1, new class_1361(this, class_1657.class, 8.0F));
		this.field_6201.method_6277(2, new class_1379(this, 0.6D, 120));
		this.field_6201.method_6277(3, new class_1376(this));
	}

	@Override
	public boolean method_5974(double distanceSquared) {
		return false;
	}

	@Override
	public boolean method_17326() {
		return true;
	}

	@Override
	public boolean method_18397(class_1799 stack) {
		return false;
	}

	@Override
	public boolean method_5643(class_1282 damageSource, float amount) {
		// With traderDamageEnabled off the call returns false without reaching super.
		if (!RelicNpcConfigManager.getConfig().traderDamageEnabled()) {
			return false;
		}

		return super.method_5643(damageSource, amount);
	}

	@Override
	protected class_1269 method_5992(class_1657 player, class_1268 hand) {
		// Only field_5808 is handled; any other hand gets field_5811.
		if (hand != class_1268.field_5808) {
			return class_1269.field_5811;
		}

		if (this.method_37908().field_9236) {
			return class_1269.field_5812;
		}

		if (player instanceof class_3222 serverPlayer) {
			// Reconciled before the menu opens so it reflects the current registry and config.
			this.ensureTradeOffers();
			RelicTradeService.openTradeMenu(serverPlayer, this);
		}

		return class_1269.field_21466;
	}

	@Override
	public void method_5652(class_2487 nbt) {
		super.method_5652(nbt);
		// Reconciled before saving, so ids no longer registered or beyond the offer count are not
		// persisted.
		this.ensureTradeOffers();
		class_2499 offerTags = new class_2499();
		for (String tradeOfferId : this.tradeOfferIds) {
			offerTags.add(class_2519.method_23256(tradeOfferId));
		}
		nbt.method_10566(TRADE_OFFERS_TAG, offerTags);
	}

	@Override
	public void method_5749(class_2487 nbt) {
		super.method_5749(nbt);
		// Cleared first so a reload does not append to ids already held; blank and repeated
		// entries are dropped here, and registry membership is checked later by ensureTradeOffers.
		this.tradeOfferIds.clear();
		if (nbt.method_10573(TRADE_OFFERS_TAG, 9)) {
			class_2499 offerTags = nbt.method_10554(TRADE_OFFERS_TAG, 8);
			for (int index = 0; index < offerTags.size(); index++) {
				String tradeOfferId = offerTags.method_10608(index);
				if (!tradeOfferId.isBlank() && !this.tradeOfferIds.contains(tradeOfferId)) {
					this.tradeOfferIds.add(tradeOfferId);
				}
			}
		}

		this.method_5971();
	}

	/**
	 * Keeps stored ids that the registry still contains, in order, up to min(traderOfferCount,
	 * registry size), then fills the rest with ids sampled via method_59922 and excluding the kept
	 * ones. With a count of 3 and stored a, x, b where x is no longer registered, a and b stay and
	 * one id is sampled; if the count drops to 1, only a stays. It does nothing where field_9236
	 * is true.
	 */
	public void ensureTradeOffers() {
		if (this.method_37908().field_9236) {
			return;
		}

		int desiredOfferCount = Math.min(
				RelicNpcConfigManager.getConfig().traderOfferCount(),
				RelicTradeRegistry.size());
		Set<String> validOfferIds = new LinkedHashSet<>();
		for (String tradeOfferId : this.tradeOfferIds) {
			if (validOfferIds.size() >= desiredOfferCount) {
				break;
			}

			if (RelicTradeRegistry.contains(tradeOfferId)) {
				validOfferIds.add(tradeOfferId);
			}
		}

		validOfferIds.addAll(RelicTradeRegistry.sampleTradeIds(
				desiredOfferCount - validOfferIds.size(),
				this.method_59922(),
				validOfferIds));

		this.tradeOfferIds.clear();
		this.tradeOfferIds.addAll(validOfferIds);
	}

	public List<RelicTrade> getTradeOffers() {
		this.ensureTradeOffers();
		List<RelicTrade> offers = new ArrayList<>();
		for (String tradeOfferId : this.tradeOfferIds) {
			RelicTrade trade = RelicTradeRegistry.get(tradeOfferId);
			if (trade != null) {
				offers.add(trade);
			}
		}

		return List.copyOf(offers);
	}

	public RelicTrade getTradeOffer(int slot) {
		this.ensureTradeOffers();
		// slot indexes the reconciled list; an out-of-range slot gives null.
		if (slot < 0 || slot >= this.tradeOfferIds.size()) {
			return null;
		}

		return RelicTradeRegistry.get(this.tradeOfferIds.get(slot));
	}

	public RelicTrade getTradeOffer(String tradeId) {
		this.ensureTradeOffers();
		// Returns null for an id this entity does not currently offer, even if the registry holds
		// it.
		if (!this.tradeOfferIds.contains(tradeId)) {
			return null;
		}

		return RelicTradeRegistry.get(tradeId);
	}
}
