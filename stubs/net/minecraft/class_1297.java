// Stand-in for Minecraft 1.21.1's Entity: position, world, saving to NBT.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public abstract class class_1297 {
	private final class_1299<?> type;
	private final class_1937 world;
	private final class_5819 random = new class_5820(ThreadLocalRandom.current().nextLong());
	private UUID uuid = UUID.randomUUID();
	private double x;
	private double y;
	private double z;
	private float yaw;
	private float pitch;
	private boolean removed;

	protected class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
	}

	public class_1299<?> method_5864() {
		return type;
	}

	public class_1937 method_37908() {
		return world;
	}

	public UUID method_5667() {
		return uuid;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public float method_36454() {
		return yaw;
	}

	public float method_36455() {
		return pitch;
	}

	public class_5819 method_59922() {
		return random;
	}

	public void method_5808(double x, double y, double z, float yaw, float pitch) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public class_2338 method_24515() {
		return class_2338.method_49638(new class_243(x, y, z));
	}

	public class_238 method_5829() {
		// A null type falls back to 0.6 by 1.8 here; in the game every entity has a type.
		class_4048 dimensions = type != null ? type.method_18386() : class_4048.method_18385(0.6F, 1.8F);
		double halfWidth = dimensions.width() / 2.0D;
		return new class_238(x - halfWidth, y, z - halfWidth, x + halfWidth, y + dimensions.height(), z + halfWidth);
	}

	public double method_5858(class_1297 other) {
		double dx = x - other.x;
		double dy = y - other.y;
		double dz = z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public boolean method_5805() {
		return !removed;
	}

	public void method_31472() {
		removed = true;
		world.removeEntity(this);
	}

	public boolean method_5643(class_1282 source, float amount) {
		return false;
	}

	public class_2487 method_5647(class_2487 nbt) {
		// Writes X, Y, Z, Yaw, Pitch and a UUID string as single keys; the game writes Pos and
		// Rotation lists and the UUID as an int array.
		nbt.method_10549("X", x);
		nbt.method_10549("Y", y);
		nbt.method_10549("Z", z);
		nbt.method_10548("Yaw", yaw);
		nbt.method_10548("Pitch", pitch);
		nbt.method_10582("UUID", uuid.toString());
		method_5652(nbt);
		return nbt;
	}

	public void method_5651(class_2487 nbt) {
		method_5808(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"), nbt.method_10583("Yaw"), nbt.method_10583("Pitch"));
		uuid = UUID.fromString(nbt.method_10558("UUID"));
		method_5749(nbt);
	}

	protected abstract void method_5652(class_2487 nbt);

	protected abstract void method_5749(class_2487 nbt);
}
