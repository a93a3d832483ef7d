/*
 * Client-only renderer for the relic trader: the constructor builds its model from the context's
 * model layer, keeps the context's resource manager and adds one feature layer. Each texture
 * lookup asks that resource manager whether the mod's own texture exists and uses it if so,
 * otherwise the class_1068 fallback.
 */
package com.syrozo.relicnpc.client.render;

import com.syrozo.relicnpc.entity.RelicTraderEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1068;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_909;
import net.minecraft.class_989;

@Environment(EnvType.CLIENT)
public final class RelicTraderEntityRenderer
		extends class_909<RelicTraderEntity, class_591<RelicTraderEntity>> {
	/**
	 * The texture is looked up in the "relicnpc" namespace; it is only used when some loaded
	 * resource actually provides it.
	 */
	private static final class_2960 CUSTOM_TEXTURE =
			class_2960.method_60655("relicnpc", "textures/entity/relic_trader.png");
	private static final class_2960 FALLBACK_TEXTURE = class_1068.method_4649();

	/**
	 * Kept from the construction context so the texture check can query the loaded resources
	 * later.
	 */
	private final class_3300 resourceManager;

	public RelicTraderEntityRenderer(class_5617.class_5618 context) {
		super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.47F);
		this.resourceManager = context.method_32169();
		// Adds one extra feature layer, built from this renderer and an object supplied by the
		// context.
		this.method_4046(
				new class_989<>(this, context.method_43338()));
	}

	@Override
	public class_2960 method_3931(RelicTraderEntity entity) {
		// The presence check runs on every call and is not cached.
		return this.hasCustomTexture() ? CUSTOM_TEXTURE : FALLBACK_TEXTURE;
	}

	private boolean hasCustomTexture() {
		// method_14486 returns an Optional, so a present value means a resource exists at that
		// path.
		return this.resourceManager.method_14486(CUSTOM_TEXTURE).isPresent();
	}
}
