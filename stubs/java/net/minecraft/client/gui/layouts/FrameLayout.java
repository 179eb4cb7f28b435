// Stand-in for Minecraft's FrameLayout: the stand-in has no geometry, so nothing is moved.
package net.minecraft.client.gui.layouts;

import net.minecraft.client.gui.navigation.ScreenRectangle;

public final class FrameLayout {
	private FrameLayout() {
	}

	public static void centerInRectangle(LayoutElement element, ScreenRectangle rectangle) {
	}
}
