/*
 * A slot over an item handler that asks the handler for each item's stack limit. Items the handler
 * rejects get 0, handlers implementing ExtendedSlotCapacityHandler supply their own limit through
 * getStackLimit, and any other handler falls back to ItemHandlerCopySlot's rule.
 */
package mod.traister101.esc.common.slot;

import mod.traister101.esc.common.capability.ExtendedSlotCapacityHandler;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.neoforged.neoforge.items.ItemHandlerCopySlot;

/**
 * Item handler slot that can control max stack size over the default
 */
public class ExtendedSlotItemHandler extends ItemHandlerCopySlot {

	/**
	 * Handler index kept so getMaxStackSize can query validity and limits for this slot.
	 */
	public final int slotIndex;

	public ExtendedSlotItemHandler(final IItemHandler itemHandler, final int slotIndex, final int xPosition, final int yPosition) {
		super(itemHandler, slotIndex, xPosition, yPosition);
		// Non-modifiable handlers are rejected with IllegalArgumentException, after the super
		// constructor has already run.
		if (itemHandler instanceof IItemHandlerModifiable) {
			this.slotIndex = slotIndex;
		} else {
			throw new IllegalArgumentException("ItemHandlerCopySlot requires an IItemHandlerModifiable");
		}
	}

	@Override
	public int getMaxStackSize(final ItemStack itemStack) {
		final var handler = getItemHandler();
		// Short circuit for invalid items
		if (!handler.isItemValid(slotIndex, itemStack)) return 0;
		// The limit depends on the item passed in, so different items in one slot can have
		// different caps.
		return handler instanceof final ExtendedSlotCapacityHandler extendedHandler ?
		       extendedHandler.getStackLimit(slotIndex, itemStack) :
		       super.getMaxStackSize(itemStack);
	}
}
