// Stand-in for Minecraft 1.21.1's SpreadType.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Arrays;

public enum class_6873 {
	field_36421("linear"),
	field_36422("triangular");

	public static final Codec<class_6873> field_36423 = Codec.stringResolver(type -> type.name,
			name -> Arrays.stream(values()).filter(type -> type.name.equals(name)).findFirst().orElse(null));
	private final String name;

	class_6873(String name) {
		this.name = name;
	}

	public int method_40173(class_5819 random, int bound) {
		return this == field_36421 ? random.method_43048(bound) : (random.method_43048(bound) + random.method_43048(bound)) / 2;
	}
}
