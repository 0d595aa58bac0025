// Stand-in for Minecraft's BaseContainerBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.LockCode;

public abstract class BaseContainerBlockEntity {

	private LockCode lockKey = LockCode.NO_LOCK;
	private Component name;
}
