// Stand-in for Minecraft 1.21.1's StructureProcessor.
package net.minecraft;

public abstract class class_3491 {
}
