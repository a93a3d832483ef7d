// Stand-in for Minecraft 1.21.1's Structure.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.function.Consumer;

public abstract class class_3195 {
	protected final class_7302 config;

	protected class_3195(class_7302 config) {
		this.config = config;
	}

	public static <S extends class_3195> RecordCodecBuilder<S, class_7302> method_42697(RecordCodecBuilder.Instance<S> instance) {
		return class_7302.CODEC.forGetter(structure -> structure.config);
	}

	protected abstract Optional<class_7150> method_38676(class_7149 context);

	public abstract class_7151<?> method_41618();

	public record class_7302(String biomes, String step, String terrainAdaptation) {
		/**
		 * Biomes and step stay raw strings and spawn overrides are not read here, where the game
		 * decodes biomes as a holder set and also reads spawn_overrides.
		 */
		static final MapCodec<class_7302> CODEC = object -> Codec.STRING.fieldOf("biomes").decode(object)
				.flatMap(biomes -> Codec.STRING.fieldOf("step").decode(object)
				.flatMap(step -> Codec.STRING.optionalFieldOf("terrain_adaptation", "none").decode(object)
				.map(adaptation -> new class_7302(biomes, step, adaptation))));
	}

	public record class_7150(class_2338 position, Consumer<class_6626> generator) {
		public class_6626 pieces() {
			class_6626 collector = new class_6626();
			generator.accept(collector);
			return collector;
		}
	}

	public record class_7149(class_2794 comp_562, class_7138 comp_564, class_3485 comp_565, class_2919 comp_566,
			long comp_567, class_1923 comp_568, class_5539 comp_569) {
	}
}
