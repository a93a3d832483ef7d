// Stand-in for Minecraft 1.21.1's StructurePlacementCalculator.
package net.minecraft;

public record class_7869(long method_46714) {
}
