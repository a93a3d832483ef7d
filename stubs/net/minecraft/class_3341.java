// Stand-in for Minecraft 1.21.1's BlockBox.
package net.minecraft;

public class class_3341 {
	private int minX;
	private int minY;
	private int minZ;
	private int maxX;
	private int maxY;
	private int maxZ;

	public class_3341(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		this.minX = Math.min(minX, maxX);
		this.minY = Math.min(minY, maxY);
		this.minZ = Math.min(minZ, maxZ);
		this.maxX = Math.max(minX, maxX);
		this.maxY = Math.max(minY, maxY);
		this.maxZ = Math.max(minZ, maxZ);
	}

	public class_3341 method_35412(class_3341 box) {
		minX = Math.min(minX, box.minX);
		minY = Math.min(minY, box.minY);
		minZ = Math.min(minZ, box.minZ);
		maxX = Math.max(maxX, box.maxX);
		maxY = Math.max(maxY, box.maxY);
		maxZ = Math.max(maxZ, box.maxZ);
		return this;
	}

	@Override
	public String toString() {
		return "[" + minX + " " + minY + " " + minZ + " -> " + maxX + " " + maxY + " " + maxZ + "]";
	}
}
