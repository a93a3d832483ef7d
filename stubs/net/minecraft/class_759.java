// Stand-in for Minecraft 1.21.1's HeldItemRenderer.
package net.minecraft;

public class class_759 {
}
