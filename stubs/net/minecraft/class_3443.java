// Stand-in for Minecraft 1.21.1's StructurePiece.
package net.minecraft;

public abstract class class_3443 {
	protected final class_3773 type;

	protected class_3443(class_3773 type) {
		this.type = type;
	}

	public final class_2487 method_14946(class_6625 context) {
		// Only the id is written here; Minecraft's piece also saves its bounding box, orientation
		// and chain depth.
		class_2487 nbt = new class_2487();
		nbt.method_10582("id", class_7923.field_41146.method_10221(type).toString());
		method_14943(context, nbt);
		return nbt;
	}

	protected abstract void method_14943(class_6625 context, class_2487 nbt);

	public abstract void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator, class_5819 random,
			class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot);
}
