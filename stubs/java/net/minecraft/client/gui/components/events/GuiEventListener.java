// Stand-in for Minecraft's GuiEventListener: a part of a screen, which may hold other parts.
package net.minecraft.client.gui.components.events;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public interface GuiEventListener {
	default List<? extends GuiEventListener> children() {
		return List.of();
	}

	default void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
	}
}
