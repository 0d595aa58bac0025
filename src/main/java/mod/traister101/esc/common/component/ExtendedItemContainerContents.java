/*
 * Holds a fixed snapshot of up to 256 item stacks for a container and converts it to and from
 * saved data and network packets. Stacks come in through fromItems or a decoded list of index and
 * stack pairs, and are copied both on the way in and on the way out through copyInto and
 * getStackInSlot. They are written back as pairs for non-empty slots only. Each count is stored
 * apart from its stack, so any positive count survives encoding.
 */
package mod.traister101.esc.common.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.handler.codec.DecoderException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public final class ExtendedItemContainerContents {

  private static final int MAX_SIZE = 256;
  public static final ExtendedItemContainerContents EMPTY = new ExtendedItemContainerContents(NonNullList.create());

  public static final Codec<ExtendedItemContainerContents> CODEC = Slot.CODEC
          .sizeLimitedListOf(MAX_SIZE)
          .xmap(ExtendedItemContainerContents::fromSlots, ExtendedItemContainerContents::asSlots);

  public static final StreamCodec<RegistryFriendlyByteBuf, ExtendedItemContainerContents> STREAM_CODEC = Slot.STREAM_CODEC
          .apply(ByteBufCodecs.list(MAX_SIZE))
          .map(ExtendedItemContainerContents::fromSlots, ExtendedItemContainerContents::asSlots);

  private final NonNullList<ItemStack> items;
  /**
   * Computed once in the constructor, which is valid because the items list is never changed after
   * construction.
   */
  private final int hashCode;

  private ExtendedItemContainerContents(final NonNullList<ItemStack> items) {
    if (items.size() > MAX_SIZE) {
      throw new IllegalArgumentException("Got " + items.size() + " items, but maximum is " + MAX_SIZE);
    }
    this.items = items;

    int contentsHash = 1;
    for (final ItemStack stack : items) {
      // Hashes the item, count and components, the same properties ItemStack.matches compares in
      // equals, so equal contents give equal hashes.
      contentsHash = 31 * contentsHash + Objects.hash(stack.getItem(), stack.getCount(), stack.getComponents());
    }
    hashCode = contentsHash;
  }

  public static ExtendedItemContainerContents fromItems(final List<ItemStack> items) {
    if (items.size() > MAX_SIZE) throw new IllegalArgumentException("Got " + items.size() + " items, but maximum is " + MAX_SIZE);

    // Trailing empty slots are not stored
    int lastNonEmptySlot = -1;
    // Scans from the end for the last filled slot. For example, [stone, empty, dirt, empty, empty]
    // gives 2, so only three slots are stored.
    for (int slot = items.size() - 1; slot >= 0; slot--) {
      if (!items.get(slot).isEmpty()) {
        lastNonEmptySlot = slot;
        break;
      }
    }
    // An empty input list, or one with only empty stacks, returns the shared EMPTY instance.
    if (lastNonEmptySlot < 0) return EMPTY;

    final NonNullList<ItemStack> contents = NonNullList.withSize(lastNonEmptySlot + 1, ItemStack.EMPTY);
    for (int slot = 0; slot <= lastNonEmptySlot; slot++) {
      contents.set(slot, items.get(slot).copy());
    }

    return new ExtendedItemContainerContents(contents);
  }

  private static ExtendedItemContainerContents fromSlots(final List<Slot> slots) {
    int size = 0;
    for (final Slot slot : slots) {
      // The size is the highest index plus one. Slots at indexes 0 and 4 give size 5, and slots 1
      // to 3 stay ItemStack.EMPTY.
      size = Math.max(size, slot.index() + 1);
    }
    if (size == 0) return EMPTY;

    final NonNullList<ItemStack> contents = NonNullList.withSize(size, ItemStack.EMPTY);
    for (final Slot slot : slots) {
      // If two entries share an index, the later one wins.
      contents.set(slot.index(), slot.item().copy());
    }

    return new ExtendedItemContainerContents(contents);
  }

  private List<Slot> asSlots() {
    final List<Slot> slots = new ArrayList<>();
    for (int slot = 0; slot < items.size(); slot++) {
      final ItemStack stack = items.get(slot);
      // Empty stacks are skipped but each kept entry records its index, so fromSlots can restore
      // the gaps.
      if (!stack.isEmpty()) slots.add(new Slot(slot, stack));
    }
    return slots;
  }

  public void copyInto(final NonNullList<ItemStack> destination) {
    for (int slot = 0; slot < destination.size(); slot++) {
      // Destination slots past the stored size are cleared. If the destination is shorter than the
      // stored list, the extra items are not copied.
      destination.set(slot, slot < items.size() ? items.get(slot).copy() : ItemStack.EMPTY);
    }
  }

  public int getSlots() {
    return items.size();
  }

  public ItemStack getStackInSlot(final int slot) {
    if (slot >= 0 && slot < items.size()) {
      return items.get(slot).copy();
    } else {
      // Throws instead of returning an empty stack, so callers must stay within [0, getSlots()).
      throw new UnsupportedOperationException("Slot " + slot + " not in valid range - [0," + items.size() + ")");
    }
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof ExtendedItemContainerContents contents)) return false;
    // Lists of different lengths are never equal, even if the extra slots are empty.
    if (items.size() != contents.items.size()) return false;

    for (int slot = 0; slot < items.size(); slot++) {
      if (!ItemStack.matches(items.get(slot), contents.items.get(slot))) return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return hashCode;
  }

  private record Slot(int index, ItemStack item) {
    /**
     * The item goes through the single-item codec and the count is a separate field of at least 1,
     * then merged back with copyWithCount. The slot range 0 to 255 matches MAX_SIZE.
     */
    private static final Codec<Slot> CODEC =
            RecordCodecBuilder.create(instance -> instance.group(Codec.intRange(0, 255).fieldOf("slot")
                    .forGetter(Slot::index),
                            ItemStack.SINGLE_ITEM_CODEC.fieldOf("item").forGetter(Slot::item),
                            Codec.intRange(1, Integer.MAX_VALUE).fieldOf("count")
                                    .forGetter(slot -> slot.item().getCount())).apply(instance,
                            (index, item, count) -> new Slot(index, item.copyWithCount(count
                            ))));
    private static final StreamCodec<RegistryFriendlyByteBuf, Slot> STREAM_CODEC = new StreamCodec<>() {
      @Override
      public Slot decode(final RegistryFriendlyByteBuf buffer) {
        final int index = buffer.readVarInt();
        // Applies the same slot range as the codec, rejecting the whole packet on a bad index.
        if (index < 0 || index >= MAX_SIZE) {
          throw new DecoderException("Invalid extended container slot: " + index);
        } else {
          final ItemStack item = ItemStack.STREAM_CODEC.decode(buffer);
          final int count = buffer.readVarInt();
          // A zero or negative count is rejected, because it would make an empty stack in a slot
          // meant to be filled.
          if (count < 1) {
            throw new DecoderException("Invalid extended item count: " + count);
          } else {
            return new Slot(index, item.copyWithCount(count));
          }
        }
      }

      @Override
      public void encode(final RegistryFriendlyByteBuf buffer, final Slot slot) {
        buffer.writeVarInt(slot.index());
        // The item is written as a single stack, its count follows separately
        ItemStack.STREAM_CODEC.encode(buffer, slot.item().copyWithCount(1));
        buffer.writeVarInt(slot.item().getCount());
      }
    };
  }
}
