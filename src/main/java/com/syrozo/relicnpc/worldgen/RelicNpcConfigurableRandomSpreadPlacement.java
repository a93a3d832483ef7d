/*
 * Picks, for each square region of chunks, one candidate chunk where the structure may start. The
 * region size and margin come either from the mod's config or from the values read by the codec.
 * The codec rejects data whose spacing is not above its separation, then builds the placement
 * through the constructor, which also hands the data values to the superclass. method_40169
 * derives the candidate from the world seed, region indices and salt, and method_40168 accepts a
 * chunk only when it is that candidate. The config manager is asked on every call, so config
 * values are not cached here.
 */
package com.syrozo.relicnpc.worldgen;

import com.syrozo.relicnpc.config.RelicNpcConfig;
import com.syrozo.relicnpc.config.RelicNpcConfigManager;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2382;
import net.minecraft.class_2919;
import net.minecraft.class_5820;
import net.minecraft.class_6872;
import net.minecraft.class_6873;
import net.minecraft.class_6874;
import net.minecraft.class_6875;
import net.minecraft.class_7869;

public final class RelicNpcConfigurableRandomSpreadPlacement extends class_6872 {
    /**
     * salt, spacing and separation are required, and the other fields fall back to defaults.
     * use_config_values defaults to true, so data that omits it follows the config. Spacing and
     * separation are each limited to 0..4096 before validate runs.
     */
    public static final MapCodec<RelicNpcConfigurableRandomSpreadPlacement> CODEC = RecordCodecBuilder.<RelicNpcConfigurableRandomSpreadPlacement>mapCodec(
        instance -> instance.group(
                class_2382.method_39677(16).optionalFieldOf("locate_offset", class_2382.field_11176)
                    .forGetter(RelicNpcConfigurableRandomSpreadPlacement::method_41642),
                class_6874.class_7154.field_37786.optionalFieldOf("frequency_reduction_method", class_6874.class_7154.field_37782)
                    .forGetter(RelicNpcConfigurableRandomSpreadPlacement::method_41643),
                Codec.floatRange(0.0F, 1.0F).optionalFieldOf("frequency", 1.0F)
                    .forGetter(RelicNpcConfigurableRandomSpreadPlacement::method_41644),
                Codec.INT.fieldOf("salt").forGetter(RelicNpcConfigurableRandomSpreadPlacement::method_41645),
                class_6874.class_7152.field_37781.optionalFieldOf("exclusion_zone")
                    .forGetter(RelicNpcConfigurableRandomSpreadPlacement::method_41646),
                Codec.intRange(0, 4096).fieldOf("spacing").forGetter(RelicNpcConfigurableRandomSpreadPlacement::fallbackSpacing),
                Codec.intRange(0, 4096).fieldOf("separation").forGetter(RelicNpcConfigurableRandomSpreadPlacement::fallbackSeparation),
                class_6873.field_36423.optionalFieldOf("spread_type", class_6873.field_36421)
                    .forGetter(RelicNpcConfigurableRandomSpreadPlacement::fallbackSpreadType),
                Codec.BOOL.optionalFieldOf("use_config_values", true)
                    .forGetter(RelicNpcConfigurableRandomSpreadPlacement::useConfigValues)
        ).apply(instance, RelicNpcConfigurableRandomSpreadPlacement::new)
    ).validate(RelicNpcConfigurableRandomSpreadPlacement::validate);

    /**
     * Data values, returned by the spacing and separation overrides only when useConfigValues is
     * false.
     */
    private final int fallbackSpacing;
    private final int fallbackSeparation;

    private final class_6873 spreadType;
    private final boolean useConfigValues;

    public RelicNpcConfigurableRandomSpreadPlacement(
        class_2382 locateOffset,
        class_6874.class_7154 frequencyReductionMethod,
        float frequency,
        int salt,

        Optional<class_6874.class_7152> exclusionZone,
        int fallbackSpacing,
        int fallbackSeparation,
        class_6873 spreadType,
        boolean useConfigValues
    ) {
        // The superclass receives the data values even when the config drives placement; the
        // overrides below decide what the placement logic reads.
        super(locateOffset, frequencyReductionMethod, frequency, salt, exclusionZone, fallbackSpacing, fallbackSeparation, spreadType);
        this.fallbackSpacing = fallbackSpacing;
        this.fallbackSeparation = fallbackSeparation;
        this.spreadType = spreadType;
        this.useConfigValues = useConfigValues;
    }

    /**
     * Checks only the data values, not the config: spacing 8 with separation 8 fails, while 8 with
     * 7 passes. Config values are clamped in the overrides instead.
     */
    private static DataResult<RelicNpcConfigurableRandomSpreadPlacement> validate(RelicNpcConfigurableRandomSpreadPlacement placement) {
        return placement.fallbackSpacing <= placement.fallbackSeparation
            ? DataResult.error(() -> "Spacing has to be larger than separation")
            : DataResult.success(placement);
    }

    public int fallbackSpacing() {
        return this.fallbackSpacing;
    }

    public int fallbackSeparation() {
        return this.fallbackSeparation;
    }

    public class_6873 fallbackSpreadType() {
        return this.spreadType;
    }

    public boolean useConfigValues() {
        return this.useConfigValues;
    }

    /**
     * Plain pass-throughs to the superclass, used as the codec getters for the shared fields.
     */
    @Override
    public class_2382 method_41642() {
        return super.method_41642();
    }

    @Override
    public class_6874.class_7154 method_41643() {
        return super.method_41643();
    }

    @Override
    public float method_41644() {
        return super.method_41644();
    }

    @Override
    public int method_41645() {
        return super.method_41645();
    }

    @Override
    public Optional<class_6874.class_7152> method_41646() {
        return super.method_41646();
    }

    /**
     * Spacing in chunks; with the config on it is at least 2, so that the separation clamp below
     * always leaves a spread of at least 1.
     */
    @Override
    public int method_41632() {
        if (!this.useConfigValues) {
            return this.fallbackSpacing;
        }
        RelicNpcConfig config = RelicNpcConfigManager.getConfig();
        return Math.max(2, config.waystationSpacing());
    }

    /**
     * With the config on, separation is forced into 1..spacing-1. Example: spacing 10 and
     * separation 12 give min(12, 9) = 9, a spread of 1; separation 0 becomes 1.
     */
    @Override
    public int method_41633() {
        if (!this.useConfigValues) {
            return this.fallbackSeparation;
        }
        RelicNpcConfig config = RelicNpcConfigManager.getConfig();
        return Math.min(Math.max(1, config.waystationSeparation()), this.method_41632() - 1);
    }

    @Override
    public class_6873 method_41634() {
        return this.spreadType;
    }

    /**
     * floorDiv keeps negative chunks in the right region: with spacing 10, chunk -1 falls in
     * region -1, not 0. The source is re-seeded from seed, region and salt, so every chunk of one
     * region gets the same candidate. Example: spacing 10, separation 4, chunk 23 gives region 2,
     * base chunk 20, and offsets drawn with bound 6.
     */
    @Override
    public class_1923 method_40169(long seed, int chunkX, int chunkZ) {
        int spacing = this.method_41632();
        int separation = this.method_41633();
        int regionX = Math.floorDiv(chunkX, spacing);
        int regionZ = Math.floorDiv(chunkZ, spacing);
        class_6873 spreadType = this.method_41634();
        // A fresh source per call; the X offset is drawn before the Z offset after seeding, so
        // repeated calls agree.
        class_2919 random = new class_2919(new class_5820(0L));
        random.method_12665(seed, regionX, regionZ, this.method_41645());
        int spread = spacing - separation;
        int offsetX = spreadType.method_40173(random, spread);
        int offsetZ = spreadType.method_40173(random, spread);
        return new class_1923(regionX * spacing + offsetX, regionZ * spacing + offsetZ);
    }

    /**
     * A chunk starts the structure only if it is its own region's candidate, so each region has at
     * most one start.
     */
    @Override
    protected boolean method_40168(class_7869 state, int chunkX, int chunkZ) {
        class_1923 potentialChunk = this.method_40169(state.method_46714(), chunkX, chunkZ);
        return potentialChunk.field_9181 == chunkX && potentialChunk.field_9180 == chunkZ;
    }

    /**
     * Returns the registered type whose codec is CODEC above.
     */
    @Override
    public class_6875<?> method_40166() {
        return RelicNpcStructurePlacements.CONFIGURABLE_RANDOM_SPREAD;
    }
}
