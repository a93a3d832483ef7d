// Stand-in for DataFixerUpper's DataResult: a decoded value or an error message.
package com.mojang.serialization;

import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
	private final R value;
	private final Supplier<String> error;

	private DataResult(R value, Supplier<String> error) {
		this.value = value;
		this.error = error;
	}

	public static <R> DataResult<R> success(R value) {
		return new DataResult<>(value, null);
	}

	public static <R> DataResult<R> error(Supplier<String> message) {
		// Errors carry no partial result, unlike DataFixerUpper.
		return new DataResult<>(null, message);
	}

	public boolean isSuccess() {
		return error == null;
	}

	@SuppressWarnings("unchecked")
	public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
		return isSuccess() ? function.apply(value) : (DataResult<T>) this;
	}

	public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
		return flatMap(result -> success(function.apply(result)));
	}

	public R getOrThrow() {
		if (!isSuccess()) {
			throw new IllegalStateException(error.get());
		}
		return value;
	}
}
