// Stand-in for Minecraft's LayoutElement: the stand-in lays nothing out, it only reaches the widgets.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public interface LayoutElement {
	void visitWidgets(Consumer<AbstractWidget> visitor);
}
