// Stand-in for DataFixerUpper's DataResult: a value, or the error that stopped it.
package com.mojang.serialization;

import java.util.function.Consumer;
import java.util.function.Function;

import org.jspecify.annotations.Nullable;

public final class DataResult<R> {
	private final @Nullable R result;
	private final @Nullable String error;

	private DataResult(@Nullable R result, @Nullable String error) {
		this.result = result;
		this.error = error;
	}

	public static <R> DataResult<R> success(R result) {
		return new DataResult<>(result, null);
	}

	/**
	 * This stub's errors carry no partial result, unlike DataFixerUpper's DataResult, which can
	 * keep one beside the message.
	 */
	public static <R> DataResult<R> error(String message) {
		return new DataResult<>(null, message);
	}

	public <U> DataResult<U> map(Function<? super R, ? extends U> function) {
		return flatMap(result -> success(function.apply(result)));
	}

	public <U> DataResult<U> flatMap(Function<? super R, ? extends DataResult<U>> function) {
		return this.error == null ? function.apply(this.result) : error(this.error);
	}

	public R getOrThrow() {
		if (this.error != null) {
			throw new IllegalStateException(this.error);
		}
		return this.result;
	}

	public DataResult<R> ifSuccess(Consumer<? super R> consumer) {
		if (this.error == null) {
			consumer.accept(this.result);
		}
		return this;
	}
}
