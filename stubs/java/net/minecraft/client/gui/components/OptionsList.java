// Stand-in for Minecraft's OptionsList: the rows of an options screen, each holding one or two controls.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

import org.jspecify.annotations.Nullable;

/**
 * Keeps rows in order and maps each option to its widget so resetOption can refresh it; addSmall
 * pairs options into 150-wide rows, leaving the last alone when the count is odd.
 */
public class OptionsList implements GuiEventListener {
	private static final int ROW_WIDTH = 310;

	private final List<AbstractEntry> entries = new ArrayList<>();
	private final Map<OptionInstance<?>, OptionInstance<?>.Widget> optionWidgets = new HashMap<>();

	public void addEntry(AbstractEntry entry) {
		this.entries.add(entry);
	}

	public void addBig(OptionInstance<?> option) {
		addEntry(new Entry(List.of(widget(option, ROW_WIDTH))));
	}

	public void addSmall(OptionInstance<?>... options) {
		for (int i = 0; i < options.length; i += 2) {
			List<AbstractWidget> widgets = new ArrayList<>();
			for (int j = i; j < Math.min(i + 2, options.length); j++) {
				widgets.add(widget(options[j], 150));
			}
			addEntry(new Entry(widgets));
		}
	}

	private AbstractWidget widget(OptionInstance<?> option, int width) {
		OptionInstance<?>.Widget widget = option.createButton(Minecraft.getInstance().options, 0, 0, width);
		this.optionWidgets.put(option, widget);
		return widget;
	}

	/** Makes the option's row show the option's current value. */
	public void resetOption(OptionInstance<?> option) {
		OptionInstance<?>.Widget widget = this.optionWidgets.get(option);
		if (widget != null) {
			widget.reset();
		}
	}

	@Override
	public List<AbstractEntry> children() {
		return this.entries;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		for (int i = 0; i < this.entries.size(); i++) {
			AbstractEntry entry = this.entries.get(i);
			// Rows get fixed places, 25 apart from y 32, with no scrolling, unlike Minecraft's
			// scrolling list.
			entry.x = 5;
			entry.y = 32 + i * 25;
			entry.extractContent(graphics, mouseX, mouseY, false, partialTick);
		}
	}

	public abstract static class AbstractEntry implements GuiEventListener {
		private int x;
		private int y;

		public int getX() {
			return this.x;
		}

		public int getContentY() {
			return this.y;
		}

		public void setFocused(@Nullable GuiEventListener focused) {
			for (GuiEventListener child : children()) {
				if (child instanceof AbstractWidget widget) {
					widget.setFocused(widget == focused);
				}
			}
		}

		@Override
		public abstract List<? extends GuiEventListener> children();

		public abstract List<? extends NarratableEntry> narratables();

		public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick);
	}

	private static final class Entry extends AbstractEntry {
		private final List<AbstractWidget> widgets;

		private Entry(List<AbstractWidget> widgets) {
			this.widgets = widgets;
		}

		@Override
		public List<AbstractWidget> children() {
			return this.widgets;
		}

		@Override
		public List<AbstractWidget> narratables() {
			return this.widgets;
		}

		@Override
		public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
		}
	}
}
