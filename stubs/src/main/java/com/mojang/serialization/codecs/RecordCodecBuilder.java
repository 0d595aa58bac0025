// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.List;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(String name, Codec<F> codec, Function<O, F> getter) {

	public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }
	void write(JsonObject object, O value) { object.add(name, codec.write(getter.apply(value))); }
	F read(JsonElement json) { return codec.read(json.getAsJsonObject().get(name)); }

	public static final class Instance<O> {
		/**
		 * Only three-field groups exist here, unlike DataFixerUpper, which accepts many more.
		 */
		public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) { return new P3<>(a, b, c); }
	}

	public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
		public Codec<O> apply(Instance<O> instance, Function3<A, B, C, O> function) {
			return Codec.of(value -> {
				JsonObject object = new JsonObject();
				for (RecordCodecBuilder<O, ?> field : List.of(a, b, c)) field.write(object, value);
				return object;
			}, json -> function.apply(a.read(json), b.read(json), c.read(json)), value -> null);
		}
	}

	public interface Function3<A, B, C, R> {
		R apply(A a, B b, C c);
	}
}
