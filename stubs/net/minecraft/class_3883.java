// Stand-in for Minecraft 1.21.1's FeatureRendererContext.
package net.minecraft;

public interface class_3883<T extends class_1297, M> {
}
