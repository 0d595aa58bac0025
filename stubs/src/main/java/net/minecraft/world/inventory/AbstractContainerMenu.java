// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {

	private final MenuType<?> menuType;
	private int quickcraftType = -1;
	private int quickcraftStatus;
	private final Set<Slot> quickcraftSlots = new HashSet<>();
	protected AbstractContainerMenu(MenuType<?> menuType) { this.menuType = menuType; }
	private boolean tryItemClickBehaviourOverride(Player player, ClickAction action, Slot slot, ItemStack slotItem, ItemStack carried) {
		// Decides from the action and carried stack alone, unlike Minecraft, which asks the items'
		// stacked-on behaviour.
		return action == ClickAction.SECONDARY && !carried.isEmpty();
	}
}
