// Stand-in for Minecraft 1.21.1's ServerChunkManager.
package net.minecraft;

public record class_3215(class_2794 method_12129) {
}
