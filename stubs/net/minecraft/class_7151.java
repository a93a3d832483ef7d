// Stand-in for Minecraft 1.21.1's StructureType: the codec for structures of one type.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public interface class_7151<S extends class_3195> {
	MapCodec<S> codec();
}
