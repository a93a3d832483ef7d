// Stand-in for Minecraft 1.21.1's DamageSource.
package net.minecraft;

public record class_1282(String name) {
}
