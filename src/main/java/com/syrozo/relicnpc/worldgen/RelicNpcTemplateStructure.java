/*
 * Decides where a single-template waystation starts within a chunk and supplies the piece that
 * places it. The codec reads the common structure settings plus template id, heightmap type and
 * rotation flag, the last three optional with defaults. On each attempt, method_38676 picks a
 * rotation and centres the rotated footprint in the chunk. It sets the start height from the
 * lowest of four corner samples and returns a start whose builder adds one
 * RelicNpcWaystationPiece. It returns empty when the config disables generation or the height is
 * not above comp_562().method_16398().
 */
package com.syrozo.relicnpc.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2470;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3499;
import net.minecraft.class_7151;

public final class RelicNpcTemplateStructure extends class_3195 {
    public static final MapCodec<RelicNpcTemplateStructure> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
        method_42697(instance),
        class_2960.field_25139.optionalFieldOf("template", RelicNpcWaystationConfig.WAYSTATION_TEMPLATE_ID)
            .forGetter(structure -> structure.templateId),
        class_2902.class_2903.field_24772.optionalFieldOf("heightmap", class_2902.class_2903.field_13194)
            .forGetter(structure -> structure.heightmap),
        Codec.BOOL.optionalFieldOf("allow_rotations", true)
            .forGetter(structure -> structure.allowRotations)
    ).apply(instance, RelicNpcTemplateStructure::new));

    private final class_2960 templateId;
    private final class_2902.class_2903 heightmap;
    private final boolean allowRotations;

    public RelicNpcTemplateStructure(class_3195.class_7302 settings, class_2960 templateId, class_2902.class_2903 heightmap, boolean allowRotations) {
        super(settings);
        this.templateId = templateId;
        this.heightmap = heightmap;
        this.allowRotations = allowRotations;
    }

    @Override
    protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 generationContext) {
        // Checked on every attempt, so turning generation off in the config stops new starts.
        if (!RelicNpcWaystationConfig.structureGenerationEnabled()) {
            return Optional.empty();
        }

        // The rotation is drawn from comp_566() only when rotations are allowed; otherwise
        // field_11467 is used.
        class_2470 rotation = this.allowRotations
            ? class_2470.method_16548(generationContext.comp_566())
            : class_2470.field_11467;

        class_3499 template = generationContext.comp_565().method_15091(this.templateId);
        class_2382 size = template.method_15166(rotation);
        // Width and depth are floored at 1 for the centring and corner sampling below.
        int width = Math.max(1, size.method_10263());
        int depth = Math.max(1, size.method_10260());

        class_1923 chunkPos = generationContext.comp_568();
        // Centres the footprint when it fits: a 9-wide template gives (16 - 9) / 2 = 3, spanning
        // chunk offsets 3..11; templates 16 or wider start at offset 0.
        int startX = chunkPos.method_8326() + Math.max(0, (16 - width) / 2);
        int startZ = chunkPos.method_8328() + Math.max(0, (16 - depth) / 2);
        int startY = resolvePlacementHeight(generationContext, startX, startZ, width, depth);

        if (startY <= generationContext.comp_562().method_16398()) {
            return Optional.empty();
        }

        class_2338 startPos = new class_2338(startX, startY, startZ);
        // The piece gets the same start and rotation that were used to size the footprint.
        return Optional.of(new class_3195.class_7150(startPos, structurePiecesBuilder ->
            structurePiecesBuilder.method_35462(new RelicNpcWaystationPiece(
                generationContext.comp_565(),
                this.templateId,
                startPos,
                rotation))));
    }

    @Override
    public class_7151<?> method_41618() {
        return RelicNpcStructures.WAYSTATION_JIGSAW;
    }

    /**
     * Takes the lowest of the four footprint corners and subtracts one more. Example: heightmap
     * values 71, 69, 72, 70 give samples 70, 68, 71, 69 and a start y of 67.
     */
    private int resolvePlacementHeight(class_3195.class_7149 generationContext, int startX, int startZ, int width, int depth) {
        int maxX = startX + Math.max(0, width - 1);
        int maxZ = startZ + Math.max(0, depth - 1);
        int cornerA = sampleHeight(generationContext, startX, startZ);
        int cornerB = sampleHeight(generationContext, startX, maxZ);
        int cornerC = sampleHeight(generationContext, maxX, startZ);
        int cornerD = sampleHeight(generationContext, maxX, maxZ);
        return Math.min(Math.min(cornerA, cornerB), Math.min(cornerC, cornerD)) - 1;
    }

    /**
     * One below the heightmap value, but never below comp_562().method_33730().
     */
    private int sampleHeight(class_3195.class_7149 generationContext, int x, int z) {
        int surfaceY = generationContext.comp_562().method_18028(x, z, this.heightmap, generationContext.comp_569(), generationContext.comp_564());
        return Math.max(generationContext.comp_562().method_33730(), surfaceY - 1);
    }
}
