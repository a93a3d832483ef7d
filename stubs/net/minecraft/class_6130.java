// Stand-in for Minecraft 1.21.1's StructurePiecesHolder.
package net.minecraft;

public interface class_6130 {
	void method_35462(class_3443 piece);
}
