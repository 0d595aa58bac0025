// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.handler.codec.DecoderException;
import java.util.*;
import java.util.function.Function;
import net.minecraft.network.RegistryFriendlyByteBuf;

public class ByteBufCodecs {

	public static <B extends RegistryFriendlyByteBuf, V> Function<StreamCodec<B, V>, StreamCodec<B, List<V>>> list(int maxSize) {
		return element -> StreamCodec.of((buffer, values) -> {
			// Writes lists over maxSize without complaint, unlike Minecraft, which throws
			// EncoderException.
			buffer.writeVarInt(values.size());
			values.forEach(value -> element.encode(buffer, value));
		}, buffer -> {
			int size = buffer.readVarInt();
			if (size > maxSize) throw new DecoderException("List of " + size + " over " + maxSize);
			List<V> values = new ArrayList<>();
			while (values.size() < size) values.add(element.decode(buffer));
			return values;
		});
	}
}
