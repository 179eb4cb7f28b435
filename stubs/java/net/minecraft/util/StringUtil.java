// Stand-in for Minecraft's StringUtil.
package net.minecraft.util;

import org.jspecify.annotations.Nullable;

/**
 * Null counts as blank.
 */
public final class StringUtil {
	private StringUtil() {
	}

	public static boolean isBlank(@Nullable String string) {
		return string == null || string.isBlank();
	}
}
