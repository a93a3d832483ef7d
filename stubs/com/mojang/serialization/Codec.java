// Stand-in for DataFixerUpper's Codec, decoding Gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
	Codec<String> STRING = json -> json instanceof JsonPrimitive primitive && primitive.isString()
			? DataResult.success(primitive.getAsString())
			: DataResult.error(() -> "Not a string: " + json);
	Codec<Integer> INT = json -> json instanceof JsonPrimitive primitive && primitive.isNumber()
			? DataResult.success(primitive.getAsInt())
			: DataResult.error(() -> "Not a number: " + json);
	Codec<Float> FLOAT = json -> json instanceof JsonPrimitive primitive && primitive.isNumber()
			? DataResult.success(primitive.getAsFloat())
			: DataResult.error(() -> "Not a number: " + json);
	Codec<Boolean> BOOL = json -> json instanceof JsonPrimitive primitive && primitive.isBoolean()
			? DataResult.success(primitive.getAsBoolean())
			: DataResult.error(() -> "Not a boolean: " + json);

	/**
	 * Decode only, with no encode side, unlike DataFixerUpper's Codec.
	 */
	DataResult<A> parse(JsonElement json);

	static Codec<Integer> intRange(int min, int max) {
		return INT.validate(value -> value >= min && value <= max
				? DataResult.success(value)
				: DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]"));
	}

	static Codec<Float> floatRange(float min, float max) {
		return FLOAT.validate(value -> value >= min && value <= max
				? DataResult.success(value)
				: DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]"));
	}

	static <E> Codec<E> stringResolver(Function<E, String> toString, Function<String, E> fromString) {
		return STRING.comapFlatMap(name -> {
			E value = fromString.apply(name);
			return value != null ? DataResult.success(value) : DataResult.error(() -> "Unknown element name: " + name);
		});
	}

	default <B> Codec<B> comapFlatMap(Function<? super A, DataResult<B>> to) {
		return json -> parse(json).flatMap(to);
	}

	default Codec<A> validate(Function<A, DataResult<A>> check) {
		return comapFlatMap(check);
	}

	default MapCodec<A> fieldOf(String name) {
		return object -> object.has(name)
				? parse(object.get(name))
				: DataResult.error(() -> "No key " + name + " in " + object);
	}

	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		return object -> object.has(name) ? parse(object.get(name)).map(Optional::of) : DataResult.success(Optional.empty());
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		MapCodec<Optional<A>> optional = optionalFieldOf(name);
		return object -> optional.decode(object).map(value -> value.orElse(defaultValue));
	}

	static <A> Codec<A> of(MapCodec<A> mapCodec) {
		return json -> json instanceof JsonObject object ? mapCodec.decode(object) : DataResult.error(() -> "Not a map: " + json);
	}
}
