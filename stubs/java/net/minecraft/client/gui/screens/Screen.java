// Stand-in for Minecraft's Screen: a title and the widgets it adds, built when Minecraft.setScreen first opens it.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

/**
 * The first init call builds widgets and sets focus; later calls only reposition them. setFocused
 * moves the focus flag between widgets.
 */
public abstract class Screen {
	protected final Minecraft minecraft = Minecraft.getInstance();
	protected final Font font = this.minecraft.font;
	protected final Component title;
	private final List<GuiEventListener> children = new ArrayList<>();
	private @Nullable GuiEventListener focused;
	private boolean initialized;

	protected Screen(Component title) {
		this.title = title;
	}

	public Component getTitle() {
		return this.title;
	}

	public final void init(int width, int height) {
		if (this.initialized) {
			repositionElements();
		} else {
			this.initialized = true;
			init();
			setInitialFocus();
		}
	}

	protected void init() {
	}

	/** The stand-in has no geometry, so there is nothing to move. */
	protected void repositionElements() {
	}

	protected void setInitialFocus() {
	}

	protected void setInitialFocus(GuiEventListener listener) {
		setFocused(listener);
	}

	public @Nullable GuiEventListener getFocused() {
		return this.focused;
	}

	public void setFocused(@Nullable GuiEventListener focused) {
		if (this.focused instanceof AbstractWidget widget) {
			widget.setFocused(false);
		}
		this.focused = focused;
		if (focused instanceof AbstractWidget widget) {
			widget.setFocused(true);
		}
	}

	protected <T extends GuiEventListener> T addRenderableWidget(T widget) {
		this.children.add(widget);
		return widget;
	}

	public List<GuiEventListener> children() {
		return this.children;
	}

	/**
	 * This stub gives a fixed 320 by 240, unlike Minecraft, where the rectangle follows the
	 * screen's size.
	 */
	public ScreenRectangle getRectangle() {
		return new ScreenRectangle(0, 0, 320, 240);
	}

	public boolean keyPressed(KeyEvent event) {
		if (event.isEscape()) {
			onClose();
			return true;
		}
		return false;
	}

	public void onClose() {
		this.minecraft.setScreen(null);
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		this.children.forEach(child -> child.extractRenderState(graphics, mouseX, mouseY, partialTick));
	}
}
