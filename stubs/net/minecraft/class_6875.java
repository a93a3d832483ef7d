// Stand-in for Minecraft 1.21.1's StructurePlacementType: the codec for placements of one type.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public interface class_6875<P extends class_6874> {
	MapCodec<P> codec();
}
