/*
 * Places the waystation template as one structure piece and adds an entrance: three landing
 * blocks, support under them down to solid ground, and up to three stair rows leading away from
 * the front. Both constructors build settings through makeSettings, giving the rotation, a fixed
 * mirror and the shared pivot. The rotation is saved under "Rot" and read back by the tag
 * constructor, so a reloaded piece rebuilds the same settings. toWorldPos turns template-local
 * coordinates into world positions using those settings and the piece's stored origin.
 */
package com.syrozo.relicnpc.worldgen;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3341;
import net.minecraft.class_3470;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3793;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_6625;
import net.minecraft.class_9822;

public final class RelicNpcWaystationPiece extends class_3470 {
    /**
     * The three-block entrance row at local z 8 and y 1; the middle entry decides which chunk
     * builds the entrance.
     */
    private static final class_2338[] ENTRANCE_PATH_LOCALS = new class_2338[] {
        new class_2338(3, 1, 8),
        new class_2338(4, 1, 8),
        new class_2338(5, 1, 8)
    };
    /**
     * The same row one level lower, forming the foundation under the path.
     */
    private static final class_2338[] ENTRANCE_FOUNDATION_LOCALS = new class_2338[] {
        new class_2338(3, 0, 8),
        new class_2338(4, 0, 8),
        new class_2338(5, 0, 8)
    };
    private static final class_2680 ENTRANCE_STAIR = class_2246.field_10569.method_9564();
    private static final class_2680 ENTRANCE_LANDING = class_2246.field_9975.method_9564();
    private static final class_2680 ENTRANCE_SUPPORT = class_2246.field_10445.method_9564();

    public RelicNpcWaystationPiece(class_3485 structureTemplateManager, class_2960 templateId, class_2338 blockPos, class_2470 rotation) {
        // The rotation goes only into the settings, which is why method_14943 stores it
        // separately.
        super(RelicNpcStructurePieces.RELIC_TRADER_WAYSTATION, 0, structureTemplateManager, templateId, templateId.toString(), makeSettings(rotation), blockPos);
    }

    public RelicNpcWaystationPiece(class_3485 structureTemplateManager, class_2487 compoundTag) {
        // valueOf throws if the stored name is not a constant of class_2470.
        super(RelicNpcStructurePieces.RELIC_TRADER_WAYSTATION, compoundTag, structureTemplateManager, templateId -> makeSettings(class_2470.valueOf(compoundTag.method_10558("Rot"))));
    }

    private static class_3492 makeSettings(class_2470 rotation) {
        return new class_3492()
            .method_15123(rotation)
            .method_15125(class_2415.field_11302)
            .method_15119(RelicNpcWaystationConfig.TEMPLATE_ROTATION_PIVOT)
            .method_15133(false)
            .method_61020(class_9822.field_52237)
            .method_27264(true)
            .method_16184(class_3793.field_16718);
    }

    @Override
    protected void method_14943(class_6625 structurePieceSerializationContext, class_2487 compoundTag) {
        super.method_14943(structurePieceSerializationContext, compoundTag);
        // Stored by enum name so the tag constructor can rebuild identical settings.
        compoundTag.method_10582("Rot", this.field_15434.method_15113().name());
    }

    @Override
    protected void method_15026(String name, class_2338 blockPos, class_5425 serverLevelAccessor, class_5819 randomSource, class_3341 boundingBox) {
    }

    /**
     * Each chunk places only the part of the template in its own box, and the entrance is added
     * once, by the chunk that holds the middle path block.
     */
    @Override
    public void method_14931(class_5281 worldGenLevel, class_5138 structureManager, class_2794 chunkGenerator, class_5819 randomSource, class_3341 boundingBox, class_1923 chunkPos, class_2338 blockPos) {
        // The template is placed first, so the entrance blocks then overwrite whatever the
        // template put at those spots.
        super.method_14931(worldGenLevel, structureManager, chunkGenerator, randomSource, boundingBox, chunkPos, blockPos);
        if (boundingBox.method_14662(toWorldPos(ENTRANCE_PATH_LOCALS[1]))) {
            addEntranceApproach(worldGenLevel);
        }
    }

    private void addEntranceApproach(class_5281 worldGenLevel) {
        // field_11035, turned by the piece's rotation, gives the outward direction in which the
        // stair rows step.
        class_2350 front = this.field_15434.method_15113().method_10503(class_2350.field_11035);
        class_2338[] pathBlocks = toWorldPositions(ENTRANCE_PATH_LOCALS);
        class_2338[] foundationBlocks = toWorldPositions(ENTRANCE_FOUNDATION_LOCALS);

        for (class_2338 pathBlock : pathBlocks) {
            worldGenLevel.method_8652(pathBlock, ENTRANCE_LANDING, 2);
        }

        for (class_2338 foundationBlock : foundationBlocks) {
            worldGenLevel.method_8652(foundationBlock, ENTRANCE_SUPPORT, 2);
            // Each foundation block is backed by a support column reaching down to the first solid
            // block.
            fillSupportColumn(worldGenLevel, foundationBlock.method_10074(), ENTRANCE_SUPPORT);
        }

        int pathY = pathBlocks[1].method_10264();
        class_2338 approachProbe = pathBlocks[1].method_10093(front);
        // Ground is probed one block in front of the middle path block, as the heightmap value
        // minus one. Example: path y 65 and heightmap 63 give ground 62, a drop of 3, and three
        // stair rows; any drop is capped at 3, and ground at or above the path gives none.
        int groundY = worldGenLevel.method_8624(class_2902.class_2903.field_13194, approachProbe.method_10263(), approachProbe.method_10260()) - 1;
        int stairsNeeded = Math.min(3, Math.max(0, pathY - groundY));

        for (int step = 1; step <= stairsNeeded; step++) {
            for (class_2338 pathBlock : pathBlocks) {
                // Row step sits step blocks out and step - 1 blocks lower, so row 1 is level with
                // the path. Each stair faces back toward the path.
                class_2338 stairPos = pathBlock.method_10079(front, step).method_10087(step - 1);
                worldGenLevel.method_8652(stairPos, ENTRANCE_STAIR.method_11657(class_2510.field_11571, front.method_10153()), 2);
                fillSupportColumn(worldGenLevel, stairPos.method_10074(), ENTRANCE_SUPPORT);
            }
        }
    }

    /**
     * Applies the piece's rotation, mirror and pivot to the local position, then adds the origin
     * field_15432.
     */
    private class_2338 toWorldPos(class_2338 localPos) {
        return class_3499.method_15171(this.field_15434, localPos).method_10081(this.field_15432);
    }

    private class_2338[] toWorldPositions(class_2338[] localPositions) {
        class_2338[] worldPositions = new class_2338[localPositions.length];

        for (int index = 0; index < localPositions.length; index++) {
            worldPositions[index] = toWorldPos(localPositions[index]);
        }

        return worldPositions;
    }

    /**
     * Fills downward with supportState until it reaches a block that is neither method_26215 nor
     * method_45474, or passes the level's minimum y. A solid block at start stops it at once, so
     * nothing is added on firm ground.
     */
    private void fillSupportColumn(class_5281 worldGenLevel, class_2338 start, class_2680 supportState) {
        class_2338.class_2339 cursor = start.method_25503();
        int minY = worldGenLevel.method_31607();

        while (cursor.method_10264() >= minY) {
            class_2680 existing = worldGenLevel.method_8320(cursor);
            if (!existing.method_26215() && !existing.method_45474()) {
                return;
            }

            worldGenLevel.method_8652(cursor, supportState, 2);
            cursor.method_10098(class_2350.field_11033);
        }
    }
}
