// Stand-in for NeoForge's ItemHandlerCopySlot.
package net.neoforged.neoforge.items;

import net.minecraft.world.inventory.Slot;

public class ItemHandlerCopySlot extends Slot {

	private final IItemHandler itemHandler;
	private final int index;

	public ItemHandlerCopySlot(IItemHandler itemHandler, int index, int x, int y) {
		// Gets a null container here, where NeoForge gives an empty one.
		super(null, index, x, y);
		this.itemHandler = itemHandler;
		this.index = index;
	}

	public IItemHandler getItemHandler() { return itemHandler; }
	public int getMaxStackSize() { return itemHandler.getSlotLimit(index); }
}
