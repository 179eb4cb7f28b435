// Stand-in for Minecraft's SpacerElement: empty space in a layout.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public record SpacerElement(int width, int height) implements LayoutElement {
	@Override
	public void visitWidgets(Consumer<AbstractWidget> visitor) {
	}
}
