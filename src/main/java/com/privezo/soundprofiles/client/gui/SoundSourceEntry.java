package com.privezo.soundprofiles.client.gui;

import com.privezo.soundprofiles.client.SoundProfiles;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;

/** A row in the sound options list holding one widget pair per sound source. */
public class SoundSourceEntry extends OptionsList.AbstractEntry {
	/** Width of the one-source panel used for Master. */
	public static final int BIG_WIDTH = 310;
	/** Width of the panels used for the two-source rows. */
	public static final int SMALL_WIDTH = 150;
	/** Horizontal distance between the two source panels of one row. */
	private static final int COLUMN_SPACING = 160;
	/** Space reserved for the checkbox left of each slider. */
	private static final int CHECKBOX_SPACE = 20;

	/** Width of each source panel in pixels. */
	private final int columnWidth;
	/**
	 * One or two sources. Their order sets the left-to-right column order.
	 */
	private final List<SoundSource> sources;
	/** Widgets laid out as consecutive checkbox, slider pairs. */
	private final List<AbstractWidget> widgets = new ArrayList<>();

	public SoundSourceEntry(int columnWidth, List<SoundSource> sources) {
		this.columnWidth = columnWidth;
		this.sources = sources;
		refresh();
	}

	/** Rebuilds the checkbox and volume slider widgets from the current mute states. */
	public void refresh() {
		Minecraft minecraft = Minecraft.getInstance();
		Options options = minecraft.options;
		Font font = minecraft.font;
		// Drops focus before the widgets are replaced, so no rebuilt-away widget stays focused.
		this.setFocused(null);
		this.widgets.clear();
		for (SoundSource source : this.sources) {
			boolean active = !SoundProfiles.isMuted(source);
			// The slider fills the panel minus the checkbox gap: 150 - 20 = 130 in two-source
			// rows, 310 - 20 = 290 for Master.
			AbstractWidget slider = options.getSoundSourceOptionInstance(source).createButton(options, 0, 0, this.columnWidth - CHECKBOX_SPACE);
			slider.active = active;
			Checkbox checkbox = Checkbox.builder(CommonComponents.EMPTY, font)
					.maxWidth(Checkbox.getBoxSize(font))
					.selected(active)
					.onValueChange((box, state) -> {
						// A ticked box means the source is enabled, so muted is the inverse. The
						// lambda updates only the slider built in this same iteration.
						SoundProfiles.setMuted(source, !state);
						slider.active = state;
					})
					.build();
			checkbox.setTooltip(Tooltip.create(Component.translatable(
					"soundprofiles.options.enabled.tooltip",
					Component.translatable("soundCategory." + source.getName())
			)));
			// The checkbox must come before its slider. Rendering reads each pair as (i, i + 1),
			// so changing the order misplaces both widgets.
			this.widgets.add(checkbox);
			this.widgets.add(slider);
		}
	}

	@Override
	public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
		for (int i = 0; i < this.widgets.size(); i += 2) {
			// The second pair starts 160 px right of the first, which leaves a 10 px gap after a
			// 150 px panel.
			int x = this.getX() + (i / 2) * COLUMN_SPACING;
			AbstractWidget checkbox = this.widgets.get(i);
			AbstractWidget slider = this.widgets.get(i + 1);
			// Centres the checkbox vertically on the slider. Integer division rounds an odd height
			// difference down.
			checkbox.setPosition(x, this.getContentY() + (slider.getHeight() - checkbox.getHeight()) / 2);
			slider.setPosition(x + CHECKBOX_SPACE, this.getContentY());
			checkbox.extractRenderState(graphics, mouseX, mouseY, partialTick);
			slider.extractRenderState(graphics, mouseX, mouseY, partialTick);
		}
	}

	@Override
	public List<? extends GuiEventListener> children() {
		// Returns the live list, so widgets rebuilt by refresh are seen without re-fetching.
		return this.widgets;
	}

	@Override
	public List<? extends NarratableEntry> narratables() {
		return this.widgets;
	}
}
