// Stand-in for Minecraft 1.21.1's StructureContext.
package net.minecraft;

public record class_6625(class_3485 structureTemplateManager) {
}
