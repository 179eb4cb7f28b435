// Stand-in for Minecraft's AbstractWidget: one control's place, message, state and tooltip, and what a click does.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

/**
 * Keeps a fixed size, message, flags, tooltip and focus; onClick does nothing unless overridden,
 * and describe writes the whole state on one line.
 */
public abstract class AbstractWidget implements GuiEventListener, NarratableEntry, LayoutElement {
	public boolean active = true;
	public boolean visible = true;
	private final int width;
	private final int height;
	private Component message;
	private @Nullable Tooltip tooltip;
	private boolean focused;

	protected AbstractWidget(int width, int height, Component message) {
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	/** The stand-in has no geometry, so nothing is placed. */
	public void setPosition(int x, int y) {
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public void setTooltip(@Nullable Tooltip tooltip) {
		this.tooltip = tooltip;
	}

	public boolean isFocused() {
		return this.focused;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	/** The stand-in draws nothing. */
	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
	}

	public void onClick() {
	}

	@Override
	public void visitWidgets(Consumer<AbstractWidget> visitor) {
		visitor.accept(this);
	}

	protected String kind() {
		return getClass().getSimpleName();
	}

	protected String label() {
		return this.message.toStyledString();
	}

	/** One line for the stand-in client's show command. */
	public String describe() {
		return kind() + " " + label()
			+ (this.active ? "" : " (inactive)")
			+ (this.visible ? "" : " (hidden)")
			+ (this.tooltip == null ? "" : " tooltip: " + this.tooltip.message().toStyledString());
	}
}
