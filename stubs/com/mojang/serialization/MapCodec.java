// Stand-in for DataFixerUpper's MapCodec: decodes fields of one Gson JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public interface MapCodec<A> {
	DataResult<A> decode(JsonObject object);

	default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return new RecordCodecBuilder<>(this, getter);
	}

	default MapCodec<A> validate(Function<? super A, ? extends DataResult<A>> check) {
		return object -> decode(object).flatMap(check);
	}

	default Codec<A> codec() {
		return Codec.of(this);
	}
}
