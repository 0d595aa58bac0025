// Stand-in for Minecraft's RegistryFriendlyByteBuf; its var-ints are written at fixed width.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf {

	private final ByteBuf source;
	public RegistryFriendlyByteBuf(ByteBuf source) { this.source = source; }
	public int readVarInt() { return source.readInt(); }
	public void writeVarInt(int value) { source.writeInt(value); }
}
