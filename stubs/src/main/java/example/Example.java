// Example host: starts the loader stand-in and uses each part of the mod once.
package example;

import static mod.traister101.esc.common.component.ExtendedItemContainerContents.*;

import com.mojang.serialization.JsonOps;
import io.netty.buffer.Unpooled;
import java.util.List;
import mod.traister101.esc.common.slot.*;
import mod.traister101.esc.mixin.common.accessor.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.neoforged.fml.loading.MixinLoader;
import net.neoforged.neoforge.items.ItemStackHandler;

public final class Example {

	public static void main(String[] args) throws Exception {
		MixinLoader.load();
		var stone = new ItemStack(new Item(1, 64, 0), 100);
		var json = CODEC.encodeStart(JsonOps.INSTANCE, fromItems(List.of(ItemStack.EMPTY, stone))).getOrThrow();
		var buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
		STREAM_CODEC.encode(buffer, CODEC.parse(JsonOps.INSTANCE, json).getOrThrow());
		var slot = new ExtendedCapacitySlot(new SimpleContainer(1), 0, 0, 0);
		slot.safeInsert(stone, 100);
		var menu = (AbstractContainerMenuAccessor) new AbstractContainerMenu(null) {};
		menu.setQuickcraftStatus(2);
		var handlerSlot = new ExtendedSlotItemHandler(new ItemStackHandler(1), 0, 0, 0);
		System.out.println("Saved " + json + ", sent " + STREAM_CODEC.decode(buffer).getStackInSlot(1).getCount() + ", placed " + slot.getItem().getCount()
				+ ", handler slot limit " + handlerSlot.getMaxStackSize(stone) + ", quickcraft status " + menu.getQuickcraftStatus()
				+ ", chest lock " + ((BaseContainerBlockEntityAccessor) new BaseContainerBlockEntity() {}).getLockKey());
	}
}
