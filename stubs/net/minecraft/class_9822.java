// Stand-in for Minecraft 1.21.1's StructureLiquidSettings.
package net.minecraft;

public enum class_9822 {
	field_52237,
	field_52238
}
