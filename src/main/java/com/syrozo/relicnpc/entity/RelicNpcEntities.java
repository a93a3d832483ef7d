/*
 * Registers the trader entity type in class_7923.field_41177 under relicnpc:relic_trader inside
 * the static RELIC_TRADER initializer, so it happens when the class is initialized. register()
 * reads RELIC_TRADER, which forces that initialization first. It then attaches the attribute set
 * from RelicTraderEntity.createRelicTraderAttributes, so the type exists before its attributes are
 * registered.
 */
package com.syrozo.relicnpc.entity;

import com.syrozo.relicnpc.RelicNpcMod;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public final class RelicNpcEntities {

	public static final class_2960 RELIC_TRADER_ID = class_2960.method_60655("relicnpc", "relic_trader");
	public static final class_1299<RelicTraderEntity> RELIC_TRADER = class_2378.method_10230(
			class_7923.field_41177,
			RELIC_TRADER_ID,
			FabricEntityTypeBuilder.create(class_1311.field_6294, RelicTraderEntity::new)
					.dimensions(class_4048.method_18385(0.6F, 1.95F))
					.trackRangeBlocks(80)
					.trackedUpdateRate(3)
					.build()
	);

	private RelicNpcEntities() {
	}

	public static void register() {
		FabricDefaultAttributeRegistry.register(RELIC_TRADER, RelicTraderEntity.createRelicTraderAttributes());
		RelicNpcMod.LOGGER.info("Registered entity type {}", RELIC_TRADER_ID);
	}
}
