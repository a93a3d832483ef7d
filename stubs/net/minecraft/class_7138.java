// Stand-in for Minecraft 1.21.1's NoiseConfig; the stand-in generator needs no noise settings.
package net.minecraft;

public final class class_7138 {
}
