/*
 * A container slot that lets stackable, non-damageable items stack up to the slot's own limit
 * instead of the item's cap. Its insertion is reworked to use that per-item limit when the slot is
 * filled or an existing stack is grown.
 */
package mod.traister101.esc.common.slot;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ExtendedCapacitySlot extends Slot {

	public ExtendedCapacitySlot(final Container container, final int slotIndex, final int xPosition, final int yPosition) {
		super(container, slotIndex, xPosition, yPosition);
	}

	@Override
	public int getMaxStackSize(final ItemStack itemStack) {
		// Unstackable items stay at 1 and damageable items keep their own cap. Everything else
		// takes the no-argument getMaxStackSize limit.
		return switch (itemStack.getMaxStackSize()) {
			case 1 -> 1;
			default -> itemStack.isDamageableItem() ? itemStack.getMaxStackSize() : getMaxStackSize();
		};
	}

	@Override
	public ItemStack safeInsert(final ItemStack insertStack, final int increment) {
		if (!insertStack.isEmpty() && mayPlace(insertStack)) {

			final var currentStack = getItem();
			final var maxSize = getMaxStackSize(insertStack);
			// Moves the smallest of increment, stack count and room left: increment 64, count 40,
			// limit 100 with 70 held gives 30.
			final var insertAmount = Math.min(Math.min(increment, insertStack.getCount()),
					maxSize - currentStack.getCount());
			// An empty slot takes a split-off part. A matching stack grows in place and is set
			// again so setByPlayer runs. A different item leaves insertStack untouched.
			if (currentStack.isEmpty()) {
				setByPlayer(insertStack.split(insertAmount));
				return insertStack;
			} else if (ItemStack.isSameItemSameComponents(currentStack, insertStack)) {
				insertStack.shrink(insertAmount);
				currentStack.grow(insertAmount);
				setByPlayer(currentStack);
				return insertStack;
			}

			return insertStack;
		}

		return insertStack;
	}
}
