/*
 * Exercises the mod's extended-capacity pieces against the stub game classes: the
 * container-contents component (copying, equality, size limit, JSON codec and stream codec), the
 * two extended-capacity slot types, and the mixin accessors on menus and container block entities.
 * The item fixtures are shared across tests. Mixins are loaded once before any test, and the
 * accessor casts depend on that.
 */
package mod.traister101.esc.common.component;

import static mod.traister101.esc.common.component.ExtendedItemContainerContents.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.serialization.JsonOps;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.DecoderException;
import java.util.*;
import mod.traister101.esc.common.capability.ExtendedSlotCapacityHandler;
import mod.traister101.esc.common.slot.*;
import mod.traister101.esc.mixin.common.accessor.*;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.neoforged.fml.loading.MixinLoader;
import net.neoforged.neoforge.items.*;
import org.junit.jupiter.api.*;

class EscTest {

	/**
	 * Item arguments are id, max stack size and max damage: stone stacks to 64 and is not
	 * damageable, while the axe (1) and bow (4) are damageable; the stone stack starts at 200,
	 * above its own maximum.
	 */
	static final ItemStack STONE = new ItemStack(new Item(1, 64, 0), 200), AXE = new ItemStack(new Item(2, 1, 9), 1),
			BOW = new ItemStack(new Item(3, 4, 9), 1), NONE = ItemStack.EMPTY;
	static final ExtendedItemContainerContents CONTENTS = fromItems(List.of(NONE, STONE, AXE, NONE));

	@BeforeAll
	static void loadMixins() throws Exception {
		MixinLoader.load();
	}

	@Test
	void contentsCaptureAndRestore() {
		// Prefilled with bows, so the equality check below only passes if copyInto also overwrites
		// the empty positions.
		final var destination = NonNullList.withSize(4, BOW);
		CONTENTS.copyInto(destination);
		// Growing a stack handed out by getStackInSlot must leave the contents equal to what was
		// copied out.
		CONTENTS.getStackInSlot(1).grow(1);
		// Four entries, two of them empty, are expected to give three slots, so index 3 lies
		// beyond them.
		assertEquals(3, CONTENTS.getSlots());
		assertEquals(CONTENTS, fromItems(destination));
		assertEquals(CONTENTS.hashCode(), fromItems(destination).hashCode());
		// 257 stones are expected to be rejected as too many entries.
		assertThrows(IllegalArgumentException.class, () -> fromItems(Collections.nCopies(257, STONE)));
		assertThrows(UnsupportedOperationException.class, () -> CONTENTS.getStackInSlot(3));
	}

	@Test
	void contentsSaveAndLoad() {
		final var json = CODEC.encodeStart(JsonOps.INSTANCE, CONTENTS).getOrThrow();
		assertEquals(CONTENTS, CODEC.parse(JsonOps.INSTANCE, json).getOrThrow());
		// Corrupts the first array element's count to 0; the stub DataResult wraps the parse
		// failure in IllegalStateException.
		json.getAsJsonArray().get(0).getAsJsonObject().addProperty("count", 0);
		assertThrows(IllegalStateException.class, CODEC.parse(JsonOps.INSTANCE, json)::getOrThrow);
	}

	@Test
	void contentsSendAndReceive() {
		final var sent = new RegistryFriendlyByteBuf(Unpooled.buffer());
		STREAM_CODEC.encode(sent, CONTENTS);
		assertEquals(CONTENTS, STREAM_CODEC.decode(sent));
		// Each five-value list is written as raw var-ints to form input the decoder must reject
		// with DecoderException.
		for (final var slot : List.of(List.of(1, 256, 1, 1, 1), List.of(1, 1, 1, 1, 0))) {
			final var buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
			slot.forEach(buffer::writeVarInt);
			assertThrows(DecoderException.class, () -> STREAM_CODEC.decode(buffer));
		}
	}

	@Test
	void containerSlotTakesUpToItsContainersLimit() {
		// Raises the container limit from the stub default of 64 to 256.
		final var slot = new ExtendedCapacitySlot(new SimpleContainer(1) {
			public int getMaxStackSize() { return 256; }
		}, 0, 0, 0);
		// Stone follows the container's 256 although it stacks to 64, while the damageable axe and
		// bow keep their own maximums of 1 and 4.
		assertEquals(List.of(256, 1, 4), List.of(slot.getMaxStackSize(STONE), slot.getMaxStackSize(AXE), slot.getMaxStackSize(BOW)));
		// All three inserts hit one slot: 200 stones with increment 64 leave 136; the next 200
		// fill the remaining 192 of 256 and leave 8; the axe meets a slot full of stone and comes
		// back whole.
		assertEquals(List.of(136, 8, 1), List.of(slot.safeInsert(STONE.copy(), 64).getCount(), slot.safeInsert(STONE.copy(), 200).getCount(),
				slot.safeInsert(AXE.copy(), 1).getCount()));
	}

	@Test
	void handlerSlotAsksItsHandler() {
		final var slot = new ExtendedSlotItemHandler(new Handler(), 1, 0, 0);
		// A handler implementing ExtendedSlotCapacityHandler decides the limit itself: 1000 for
		// stone, 0 for the axe.
		assertEquals(List.of(1000, 0), List.of(slot.getMaxStackSize(STONE), slot.getMaxStackSize(AXE)));
		assertEquals(4, new ExtendedSlotItemHandler(new ItemStackHandler(2), 1, 0, 0).getMaxStackSize(BOW));
		// A bare IItemHandler, which is not modifiable, is expected to be refused by the
		// constructor.
		assertThrows(IllegalArgumentException.class, () -> new ExtendedSlotItemHandler(new IItemHandler() {}, 0, 0, 0));
	}

	@Test
	void menuAccessor() {
		final var type = new MenuType<>();
		// The cast works only once mixins make AbstractContainerMenu implement the accessor, which
		// exposes its private quickcraft fields and menu type.
		final var menu = (AbstractContainerMenuAccessor) new AbstractContainerMenu(type) {};
		menu.setQuickcraftStatus(2);
		menu.setQuickcraftType(1);
		// Adding null only grows the set to size 1; the slot itself is never used.
		menu.getQuickcraftSlots().add(null);
		assertEquals(List.of(2, 1, 1), List.of(menu.getQuickcraftStatus(), menu.getQuickcraftType(), menu.getQuickcraftSlots().size()));
		assertSame(type, menu.getMenuType());
		// The invoker reaches the private method; with SECONDARY and a non-empty carried stack,
		// the stub returns true.
		assertTrue(menu.invokeTryItemClickBehaviourOverride(null, ClickAction.SECONDARY, null, NONE, STONE));
	}

	@Test
	void blockEntityAccessor() {
		final var chest = (BaseContainerBlockEntityAccessor) new BaseContainerBlockEntity() {};
		chest.setCustomNameComponent(Component.literal("Stones"));
		chest.setLockKey(new LockCode("key"));
		assertEquals(List.of("Stones", "key"), List.of(chest.getCustomNameComponent().getString(), chest.getLockKey().key()));
	}

	/**
	 * The reference comparisons below match only the shared STONE and AXE instances, not copies or
	 * equal stacks.
	 */
	static final class Handler extends ItemStackHandler implements ExtendedSlotCapacityHandler {

		Handler() { super(2); }

		public boolean isItemValid(int slot, ItemStack stack) { return stack != AXE; }

		public int getStackLimit(int slot, ItemStack stack) { return slot == 1 && stack == STONE ? 1000 : 0; }
	}
}
