// Stand-in for NeoForge's ItemStackHandler.
package net.neoforged.neoforge.items;

public class ItemStackHandler implements IItemHandlerModifiable {

	/**
	 * Ignores size and stores no stacks, unlike NeoForge.
	 */
	public ItemStackHandler(int size) {}
}
