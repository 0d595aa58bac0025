// Stand-in for DataFixerUpper's Codec, on Gson trees.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.List;
import java.util.function.Function;

public interface Codec<A> {

	JsonElement write(A value);
	A read(JsonElement json);

	static <A> Codec<A> of(Function<A, JsonElement> writer, Function<JsonElement, A> reader, Function<A, String> error) {
		return new Codec<>() {
			public JsonElement write(A value) { return writer.apply(check(value)); }
			public A read(JsonElement json) { return check(reader.apply(json)); }
			private A check(A value) {
				String message = error.apply(value);
				if (message != null) throw new IllegalArgumentException(message);
				return value;
			}
		};
	}
	static Codec<Integer> intRange(int min, int max) { return of(JsonPrimitive::new, JsonElement::getAsInt, value -> value < min || value > max ? "Out of range: " + value : null); }
	default Codec<List<A>> sizeLimitedListOf(int maxSize) {
		return of(values -> values.stream().map(this::write).collect(JsonArray::new, JsonArray::add, JsonArray::addAll),
				json -> json.getAsJsonArray().asList().stream().map(this::read).toList(), values -> values.size() > maxSize ? "Too long: " + values.size() : null);
	}
	default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
		return of(value -> write(from.apply(value)), json -> to.apply(read(json)), value -> null);
	}
	default MapCodec<A> fieldOf(String name) { return new MapCodec<>(this, name); }
	/**
	 * encodeStart and parse ignore the ops argument and always work on Gson trees, unlike
	 * DataFixerUpper, where the DynamicOps picks the format.
	 */
	default DataResult<JsonElement> encodeStart(JsonOps ops, A value) { return DataResult.of(() -> write(value)); }
	default DataResult<A> parse(JsonOps ops, JsonElement json) { return DataResult.of(() -> read(json)); }
}
