/*
 * Immutable set of mod settings: waystation generation toggle, spacing, separation, locate radius,
 * trader offer count and trader damage toggle. defaults() builds the set from the constants, and
 * sanitized() returns a copy with the numbers forced into usable ranges.
 */
package com.syrozo.relicnpc.config;

public record RelicNpcConfig(
		boolean waystationGenerationEnabled,
		int waystationSpacing,
		int waystationSeparation,
		int locateSearchRadiusChunks,
		int traderOfferCount,
		boolean traderDamageEnabled) {

	public static final boolean DEFAULT_WAYSTATION_GENERATION_ENABLED = true;
	public static final int DEFAULT_WAYSTATION_SPACING = 24;
	public static final int DEFAULT_WAYSTATION_SEPARATION = 8;
	public static final int DEFAULT_LOCATE_SEARCH_RADIUS_CHUNKS = 100;
	public static final int DEFAULT_TRADER_OFFER_COUNT = 6;
	/**
	 * Upper bound used only by sanitized() when clamping the offer count.
	 */
	public static final int MAX_TRADER_OFFER_COUNT = 64;
	public static final boolean DEFAULT_TRADER_DAMAGE_ENABLED = true;

	public static RelicNpcConfig defaults() {
		return new RelicNpcConfig(
				DEFAULT_WAYSTATION_GENERATION_ENABLED,
				DEFAULT_WAYSTATION_SPACING,
				DEFAULT_WAYSTATION_SEPARATION,
				DEFAULT_LOCATE_SEARCH_RADIUS_CHUNKS,
				DEFAULT_TRADER_OFFER_COUNT,
				DEFAULT_TRADER_DAMAGE_ENABLED);
	}

	public RelicNpcConfig sanitized() {
		// A spacing of at least 2 always leaves room for a separation of at least 1 below it.
		int spacing = Math.max(2, this.waystationSpacing);
		int separation = Math.max(1, this.waystationSeparation);
		// Separation must stay below spacing. For example spacing 8 with separation 10 becomes 7,
		// and spacing 1 is first raised to 2, which leaves separation 1.
		if (separation >= spacing) {
			separation = spacing - 1;
		}

		int locateRadius = Math.max(1, this.locateSearchRadiusChunks);
		// Clamped to the range 1 to 64: 0 becomes 1 and 100 becomes 64.
		int offerCount = Math.max(1, Math.min(MAX_TRADER_OFFER_COUNT, this.traderOfferCount));
		return new RelicNpcConfig(
				this.waystationGenerationEnabled,
				spacing,
				separation,
				locateRadius,
				offerCount,
				this.traderDamageEnabled);
	}
}
