/*
 * Renders a row of previous and next arrow buttons around the selected profile's name. Each arrow
 * calls SoundProfiles.cycle with -1 or +1, which wraps around the profile list and applies the
 * newly selected profile, then runs onSelectionChanged. The name label is rebuilt every frame from
 * the current selection. It switches to a yellow unsaved-changes message whenever the live
 * settings differ from the selected profile.
 */
package com.privezo.soundprofiles.client.gui;

import com.privezo.soundprofiles.client.SoundProfiles;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/** The profile row: a name flanked by arrows that cycle through the profiles. */
public class ProfileSelectorEntry extends OptionsList.AbstractEntry {
	private static final int ARROW_SIZE = 20;
	/**
	 * In the 310-wide row, the two 20-pixel arrows leave 270 pixels, so a name capped at 262 keeps
	 * at least a 4-pixel gap on each side.
	 */
	private static final int NAME_MAX_WIDTH = 262;

	private final Button previous;
	private final Button next;
	private final StringWidget name;
	private final List<AbstractWidget> children;

	public ProfileSelectorEntry(Runnable onSelectionChanged) {
		this.previous = arrowButton("<", "soundprofiles.profile.previous", -1, onSelectionChanged);
		this.next = arrowButton(">", "soundprofiles.profile.next", 1, onSelectionChanged);
		// The label starts empty; extractContent fills in its text on every frame.
		this.name = new StringWidget(CommonComponents.EMPTY, Minecraft.getInstance().font).setMaxWidth(NAME_MAX_WIDTH);
		this.children = List.of(this.previous, this.name, this.next);
	}

	private static Button arrowButton(String label, String tooltipKey, int direction, Runnable onSelectionChanged) {
		return Button.builder(Component.literal(label), button -> {
			// Cycling wraps around the list: next from the last profile lands on index 0, and
			// previous from index 0 lands on the last.
			SoundProfiles.cycle(direction);
			onSelectionChanged.run();
		}).size(ARROW_SIZE, ARROW_SIZE).tooltip(Tooltip.create(Component.translatable(tooltipKey))).build();
	}

	@Override
	public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
		Component profileName = SoundProfiles.selected().displayName();
		// Checking every frame lets the marker appear and clear as soon as a volume or mute
		// changes or is saved.
		this.name.setMessage(SoundProfiles.hasUnsavedChanges()
			? Component.translatable("soundprofiles.profile.unsaved", profileName).withStyle(ChatFormatting.YELLOW)
			: profileName);

		this.previous.setPosition(getX(), getContentY());
		// The next arrow is placed so its right edge meets the row's right edge: x + 310 - 20 = x
		// + 290.
		this.next.setPosition(getX() + SoundSourceEntry.BIG_WIDTH - ARROW_SIZE, getContentY());
		// Centred horizontally in the 310-wide row, offset down to sit level with the arrow labels.
		this.name.setPosition(getX() + (SoundSourceEntry.BIG_WIDTH - this.name.getWidth()) / 2, getContentY() + 5 + 1);

		for (AbstractWidget widget : this.children) {
			widget.extractRenderState(graphics, mouseX, mouseY, partialTick);
		}
	}

	@Override public List<? extends GuiEventListener> children() { return this.children; }
	@Override public List<? extends NarratableEntry> narratables() { return this.children; }
}
