/*
 * Lets an item handler set a per-slot, per-stack limit instead of the item's maximum.
 */
package mod.traister101.esc.common.capability;

import net.minecraft.world.item.ItemStack;

/**
 * Item handler whose slots may hold more than an item's max stack size
 */
public interface ExtendedSlotCapacityHandler {

	int getStackLimit(final int slot, final ItemStack itemStack);
}
