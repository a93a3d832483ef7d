// Stand-in for Minecraft 1.21.1's Biome; only named as a tag's type.
package net.minecraft;

public final class class_1959 {
}
