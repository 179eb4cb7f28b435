// Stand-in for Minecraft's LayoutSettings: the stand-in has no geometry.
package net.minecraft.client.gui.layouts;

public final class LayoutSettings {
	public LayoutSettings alignHorizontallyCenter() {
		return this;
	}
}
