// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class ItemStack {

	public static final ItemStack EMPTY = new ItemStack(null, 0);
	public static final Codec<ItemStack> SINGLE_ITEM_CODEC = Codec.intRange(0, Integer.MAX_VALUE).xmap(id -> new ItemStack(Item.byId(id), 1), stack -> stack.item.id());
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of((buffer, stack) -> {
		buffer.writeVarInt(stack.item.id());
		buffer.writeVarInt(stack.count);
	}, buffer -> new ItemStack(Item.byId(buffer.readVarInt()), buffer.readVarInt()));
	private final Item item;
	private int count;
	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}
	public boolean isEmpty() { return item == null || count <= 0; }
	public Item getItem() { return item; }
	public int getCount() { return count; }
	/**
	 * Always empty here, whereas Minecraft stacks carry data components.
	 */
	public Map<?, ?> getComponents() { return Map.of(); }
	public int getMaxStackSize() { return item.maxStackSize(); }
	public boolean isDamageableItem() { return item.maxDamage() > 0; }
	public ItemStack copy() { return copyWithCount(count); }
	public ItemStack copyWithCount(int count) { return isEmpty() ? EMPTY : new ItemStack(item, count); }
	public void grow(int amount) { count += amount; }
	public void shrink(int amount) { count -= amount; }
	public ItemStack split(int amount) {
		ItemStack split = copyWithCount(Math.min(amount, count));
		count -= split.count;
		return split;
	}
	/**
	 * Compares only the item, unlike Minecraft, which also requires equal data components.
	 */
	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.item == b.item; }
	/**
	 * Compares count and item but ignores components, unlike Minecraft.
	 */
	public static boolean matches(ItemStack a, ItemStack b) { return a.count == b.count && a.item == b.item; }
}
