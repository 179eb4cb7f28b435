// Stand-in for DataFixerUpper's Codec: turns a value into a format's data and back, through its DynamicOps.
package com.mojang.serialization;

import java.util.function.Function;

/**
 * Declares the encode and parse pair that each codec here implements, three primitive codecs that
 * call DynamicOps directly, and validate, which wraps a codec with a check that doubleRange uses
 * to bound doubles.
 */
public interface Codec<A> {
	Codec<Boolean> BOOL = new Codec<>() {
		@Override
		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Boolean input) {
			return DataResult.success(ops.createBoolean(input));
		}

		@Override
		public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T input) {
			return ops.getBooleanValue(input);
		}
	};
	Codec<String> STRING = new Codec<>() {
		@Override
		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String input) {
			return DataResult.success(ops.createString(input));
		}

		@Override
		public <T> DataResult<String> parse(DynamicOps<T> ops, T input) {
			return ops.getStringValue(input);
		}
	};
	Codec<Double> DOUBLE = new Codec<>() {
		@Override
		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Double input) {
			return DataResult.success(ops.createNumeric(input));
		}

		@Override
		public <T> DataResult<Double> parse(DynamicOps<T> ops, T input) {
			return ops.getNumberValue(input).map(Number::doubleValue);
		}
	};

	<T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

	<T> DataResult<A> parse(DynamicOps<T> ops, T input);

	/** This codec, refusing what the check refuses both ways. */
	default Codec<A> validate(Function<A, DataResult<A>> check) {
		Codec<A> codec = this;
		return new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
				return check.apply(input).flatMap(value -> codec.encodeStart(ops, value));
			}

			@Override
			public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
				return codec.parse(ops, input).flatMap(check);
			}
		};
	}

	static Codec<Double> doubleRange(double min, double max) {
		return DOUBLE.validate(value -> value >= min && value <= max
			? DataResult.success(value)
			: DataResult.error("Value " + value + " outside of range [" + min + ":" + max + "]"));
	}
}
