// Stand-in for DataFixerUpper's DataResult.
package com.mojang.serialization;

import java.util.function.Supplier;

public interface DataResult<R> {

	R getOrThrow();
	static <R> DataResult<R> of(Supplier<R> supplier) {
		try {
			R result = supplier.get();
			return () -> result;
		} catch (RuntimeException error) {
			return () -> { throw new IllegalStateException(error); };
		}
	}
}
