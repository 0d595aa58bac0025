// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.*;

public record Item(int id, int maxStackSize, int maxDamage) {

	private static final Map<Integer, Item> ITEMS = new HashMap<>();
	public Item { ITEMS.put(id, this); }
	/**
	 * Unknown ids give null here; Minecraft gives air.
	 */
	public static Item byId(int id) { return ITEMS.get(id); }
}
