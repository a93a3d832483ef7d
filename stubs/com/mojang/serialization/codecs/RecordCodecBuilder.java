// Stand-in for DataFixerUpper's RecordCodecBuilder: groups of 4 and 9 fields.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function9;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
	private final MapCodec<F> codec;
	/**
	 * Kept but never read here, since this stub cannot encode.
	 */
	private final Function<O, F> getter;

	public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
		this.codec = codec;
		this.getter = getter;
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
		return builder.apply(new Instance<>()).codec;
	}

	private static <O> RecordCodecBuilder<O, O> build(MapCodec<O> codec) {
		return new RecordCodecBuilder<>(codec, Function.identity());
	}

	public static final class Instance<O> {
		public <T1, T2, T3, T4> P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2,
				RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4) {
			return new P4<>(f1.codec, f2.codec, f3.codec, f4.codec);
		}

		public <T1, T2, T3, T4, T5, T6, T7, T8, T9> P9<O, T1, T2, T3, T4, T5, T6, T7, T8, T9> group(
				RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3,
				RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6,
				RecordCodecBuilder<O, T7> f7, RecordCodecBuilder<O, T8> f8, RecordCodecBuilder<O, T9> f9) {
			return new P9<>(new P4<>(f1.codec, f2.codec, f3.codec, f4.codec), new P4<>(f5.codec, f6.codec, f7.codec, f8.codec), f9.codec);
		}
	}

	public record P4<O, T1, T2, T3, T4>(MapCodec<T1> c1, MapCodec<T2> c2, MapCodec<T3> c3, MapCodec<T4> c4) {
		public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function4<T1, T2, T3, T4, O> function) {
			// Fields decode one after another and the first failure ends decoding with only its
			// own message, whereas DataFixerUpper's builder collects every field's error; the
			// instance argument is ignored.
			return build(object -> c1.decode(object).flatMap(v1 -> c2.decode(object).flatMap(v2 -> c3.decode(object)
					.flatMap(v3 -> c4.decode(object).map(v4 -> function.apply(v1, v2, v3, v4))))));
		}
	}

	public record P9<O, T1, T2, T3, T4, T5, T6, T7, T8, T9>(P4<O, T1, T2, T3, T4> first, P4<O, T5, T6, T7, T8> second, MapCodec<T9> c9) {
		public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, O> function) {
			MapCodec<O> codec = object -> first.c1().decode(object).flatMap(v1 -> first.c2().decode(object).flatMap(v2 -> first.c3().decode(object)
					.flatMap(v3 -> first.c4().decode(object).flatMap(v4 -> second.c1().decode(object).flatMap(v5 -> second.c2().decode(object)
					.flatMap(v6 -> second.c3().decode(object).flatMap(v7 -> second.c4().decode(object).flatMap(v8 -> c9.decode(object)
					.map(v9 -> function.apply(v1, v2, v3, v4, v5, v6, v7, v8, v9))))))))));
			return build(codec);
		}
	}
}
