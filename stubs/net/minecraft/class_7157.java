// Stand-in for Minecraft 1.21.1's CommandRegistryAccess; handed to command callbacks only.
package net.minecraft;

public final class class_7157 {
}
