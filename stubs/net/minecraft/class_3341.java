// Stand-in for Minecraft 1.21.1's BlockBox.
package net.minecraft;

public class class_3341 {
	private final int minX;
	private final int minY;
	private final int minZ;
	private final int maxX;
	private final int maxY;
	private final int maxZ;

	public class_3341(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		this.minX = Math.min(minX, maxX);
		this.minY = Math.min(minY, maxY);
		this.minZ = Math.min(minZ, maxZ);
		this.maxX = Math.max(minX, maxX);
		this.maxY = Math.max(minY, maxY);
		this.maxZ = Math.max(minZ, maxZ);
	}

	public boolean method_14662(class_2382 pos) {
		return pos.method_10263() >= minX && pos.method_10263() <= maxX && pos.method_10264() >= minY && pos.method_10264() <= maxY
				&& pos.method_10260() >= minZ && pos.method_10260() <= maxZ;
	}

	@Override
	public String toString() {
		// Prints the box as [min -> max] here, where the game's box prints its fields by name.
		return "[" + minX + " " + minY + " " + minZ + " -> " + maxX + " " + maxY + " " + maxZ + "]";
	}
}
