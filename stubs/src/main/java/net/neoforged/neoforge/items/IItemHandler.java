// Stand-in for NeoForge's IItemHandler.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {

	/**
	 * Defaults to 64 here; in NeoForge every handler must implement getSlotLimit.
	 */
	default int getSlotLimit(int slot) { return 64; }
	default boolean isItemValid(int slot, ItemStack stack) { return true; }
}
