// Stand-in for DataFixerUpper's JsonOps.
package com.mojang.serialization;

/**
 * Carries no operations here, unlike DataFixerUpper's JsonOps.
 */
public enum JsonOps {

	INSTANCE
}
