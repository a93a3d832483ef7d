// Stand-in for Minecraft 1.21.1's StructurePieceType: loads a saved piece.
package net.minecraft;

public interface class_3773 {
	class_3443 load(class_6625 context, class_2487 nbt);

	interface class_6616 extends class_3773 {
		class_3443 load(class_3485 structureTemplateManager, class_2487 nbt);

		@Override
		default class_3443 load(class_6625 context, class_2487 nbt) {
			return load(context.structureTemplateManager(), nbt);
		}
	}
}
