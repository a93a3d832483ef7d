// Stand-in for Minecraft 1.21.1's Direction.
package net.minecraft;

public enum class_2350 {
	field_11033(0, -1, 0),
	field_11036(0, 1, 0),
	field_11043(0, 0, -1),
	field_11035(0, 0, 1),
	field_11039(-1, 0, 0),
	field_11034(1, 0, 0);

	final int offsetX;
	final int offsetY;
	final int offsetZ;

	class_2350(int offsetX, int offsetY, int offsetZ) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.offsetZ = offsetZ;
	}

	public class_2350 method_10153() {
		for (class_2350 direction : values()) {
			if (direction.offsetX == -offsetX && direction.offsetY == -offsetY && direction.offsetZ == -offsetZ) {
				return direction;
			}
		}
		throw new IllegalStateException();
	}

	/**
	 * A quarter turn clockwise seen from above: north, east, south, west.
	 */
	public class_2350 method_10170() {
		// Up and down map to themselves here; the game throws for them.
		for (class_2350 direction : values()) {
			if (direction.offsetX == -offsetZ && direction.offsetY == offsetY && direction.offsetZ == offsetX) {
				return direction;
			}
		}
		throw new IllegalStateException();
	}

	public String method_15434() {
		return switch (this) {
			case field_11033 -> "down";
			case field_11036 -> "up";
			case field_11043 -> "north";
			case field_11035 -> "south";
			case field_11039 -> "west";
			case field_11034 -> "east";
		};
	}
}
