/*
 * A mixin accessor onto AbstractContainerMenu that exposes its private quick-craft drag state
 * (status, type and slot set) and its menu type. It also adds an invoker for
 * tryItemClickBehaviourOverride, so code outside the menu can read and drive its click handling.
 */
package mod.traister101.esc.mixin.common.accessor;

import java.util.Set;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(AbstractContainerMenu.class)
public interface AbstractContainerMenuAccessor {

	@Accessor
	int getQuickcraftStatus();
	@Accessor
	void setQuickcraftStatus(int value);

	@Accessor
	int getQuickcraftType();
	@Accessor
	void setQuickcraftType(int value);

	/**
	 * Returns the menu's own set, so changes through it alter the current drag.
	 */
	@Accessor
	Set<Slot> getQuickcraftSlots();

	@Accessor
	MenuType<?> getMenuType();

	/**
	 * Bound by explicit target name because the interface method's name differs.
	 */
	@Invoker("tryItemClickBehaviourOverride")
	boolean invokeTryItemClickBehaviourOverride(Player player, ClickAction clickAction, Slot slot, ItemStack slotItem, ItemStack carriedItem);

}
