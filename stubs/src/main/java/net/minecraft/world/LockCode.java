// Stand-in for Minecraft's LockCode.
package net.minecraft.world;

public record LockCode(String key) {

	public static final LockCode NO_LOCK = new LockCode("");
}
