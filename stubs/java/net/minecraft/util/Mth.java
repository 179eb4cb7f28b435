// Stand-in for Minecraft's Mth: the integer helpers the mod calls.
package net.minecraft.util;

public final class Mth {
	private Mth() {
	}

	public static int clamp(int value, int min, int max) {
		return Math.min(Math.max(value, min), max);
	}

	public static int positiveModulo(int value, int modulus) {
		return Math.floorMod(value, modulus);
	}
}
