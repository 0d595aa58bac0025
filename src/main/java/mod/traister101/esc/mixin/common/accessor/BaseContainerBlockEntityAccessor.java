/*
 * A mixin accessor giving read and write access to BaseContainerBlockEntity's private custom name
 * and lock key fields. Each field is bound by its explicit name.
 */
package mod.traister101.esc.mixin.common.accessor;

import net.minecraft.network.chat.Component;
import net.minecraft.world.LockCode;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BaseContainerBlockEntity.class)
public interface BaseContainerBlockEntityAccessor {

	/**
	 * Nullable on both getter and setter, so a missing name is read, and cleared, as null.
	 */
	@Accessor("name")
	@Nullable Component getCustomNameComponent();
	@Accessor("name")
	void setCustomNameComponent(final @Nullable Component customName);

	@Accessor("lockKey")
	LockCode getLockKey();
	@Accessor("lockKey")
	void setLockKey(final LockCode lockKey);

}
