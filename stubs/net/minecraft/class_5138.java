// Stand-in for Minecraft 1.21.1's StructureAccessor; passed through to pieces only.
package net.minecraft;

public final class class_5138 {
}
