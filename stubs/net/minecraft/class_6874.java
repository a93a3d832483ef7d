// Stand-in for Minecraft 1.21.1's StructurePlacement.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Optional;

public abstract class class_6874 {
	private final class_2382 locateOffset;
	private final class_7154 frequencyReductionMethod;
	private final float frequency;
	private final int salt;
	private final Optional<class_7152> exclusionZone;

	protected class_6874(class_2382 locateOffset, class_7154 frequencyReductionMethod, float frequency, int salt, Optional<class_7152> exclusionZone) {
		this.locateOffset = locateOffset;
		this.frequencyReductionMethod = frequencyReductionMethod;
		this.frequency = frequency;
		this.salt = salt;
		this.exclusionZone = exclusionZone;
	}

	protected class_2382 method_41642() {
		return locateOffset;
	}

	protected class_7154 method_41643() {
		return frequencyReductionMethod;
	}

	protected float method_41644() {
		return frequency;
	}

	protected int method_41645() {
		return salt;
	}

	protected Optional<class_7152> method_41646() {
		return exclusionZone;
	}

	protected abstract boolean method_40168(class_7869 calculator, int chunkX, int chunkZ);

	public abstract class_6875<?> method_40166();

	public class_2338 method_41636(class_1923 chunkPos) {
		return new class_2338(chunkPos.method_8326(), 0, chunkPos.method_8328()).method_10081(method_41642());
	}

	public enum class_7154 {
		field_37782;

		/**
		 * Only "default" decodes here; Minecraft also accepts legacy_type_1, legacy_type_2 and
		 * legacy_type_3.
		 */
		public static final Codec<class_7154> field_37786 = Codec.stringResolver(method -> "default", name -> name.equals("default") ? field_37782 : null);
	}

	public record class_7152(class_2960 otherSet, int chunkCount) {
		/**
		 * other_set stays an identifier here, whereas Minecraft resolves it to a structure set
		 * entry.
		 */
		public static final Codec<class_7152> field_37781 = json -> json.isJsonObject()
				? class_2960.field_25139.fieldOf("other_set").decode(json.getAsJsonObject()).flatMap(otherSet -> Codec.intRange(1, 16)
						.fieldOf("chunk_count").decode(json.getAsJsonObject()).map(chunkCount -> new class_7152(otherSet, chunkCount)))
				: DataResult.error(() -> "Not a map: " + json);
	}
}
