/*
 * Builds one options-list row of four buttons that act on whichever profile SoundProfiles
 * currently has selected. Save writes the live settings and mutes into that profile. New and
 * Rename open ProfileNameScreen, with null or the selected profile. Delete first shows a
 * confirmation screen. Each frame, extractContent works out again which buttons are enabled and
 * which tooltips they show, from the selection and the unsaved-change check, then places and draws
 * them. The onSelectionChanged callback runs only after a confirmed delete, so the owning screen
 * can refresh.
 */
package com.privezo.soundprofiles.client.gui;

import com.privezo.soundprofiles.client.SoundProfiles;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/** The profile action buttons: save, new, rename, and delete. Rename and delete are disabled while the temp profile is selected. */
public class ProfileActionsEntry extends OptionsList.AbstractEntry {
	private static final int BUTTON_WIDTH = 70;
	/**
	 * The spacing is 10 more than the button width, which leaves a 10-pixel gap between buttons:
	 * button i starts at x + 80*i, so the fourth starts at x + 240 and ends at x + 310.
	 */
	private static final int BUTTON_SPACING = 80;
	private static final Tooltip TEMP_LOCKED = Tooltip.create(Component.translatable("soundprofiles.profile.temp.locked"));

	private final Button save;
	private final Button rename;
	private final Button delete;
	/**
	 * This order sets both left-to-right placement and the order of input and narration: save,
	 * new, rename, delete.
	 */
	private final List<Button> buttons;

	public ProfileActionsEntry(Screen screen, Runnable onSelectionChanged) {
		Minecraft minecraft = Minecraft.getInstance();
		this.save = Button.builder(Component.translatable("soundprofiles.profile.save"), button -> SoundProfiles.saveSelected())
			.width(BUTTON_WIDTH)
			.tooltip(Tooltip.create(Component.translatable("soundprofiles.profile.save.tooltip")))
			.build();
		// A null profile tells the name screen to create rather than rename; it returns to this
		// screen when closed.
		Button create = Button.builder(Component.translatable("soundprofiles.profile.new"), button -> minecraft.setScreen(new ProfileNameScreen(screen, null)))
			.width(BUTTON_WIDTH)
			.tooltip(Tooltip.create(Component.translatable("soundprofiles.profile.new.tooltip")))
			.build();
		// The selected profile is read at click time, so rename always targets whatever is
		// selected at that moment.
		this.rename = Button.builder(Component.translatable("soundprofiles.profile.rename"), button -> minecraft.setScreen(new ProfileNameScreen(screen, SoundProfiles.selected())))
			.width(BUTTON_WIDTH)
			.build();
		// The confirmation screen is built on click, so its title names the profile that is
		// selected when the button is pressed.
		this.delete = Button.builder(Component.translatable("soundprofiles.profile.delete"), button -> minecraft.setScreen(confirmDeleteScreen(minecraft, screen, onSelectionChanged)))
			.width(BUTTON_WIDTH)
			.build();
		this.buttons = List.of(save, create, rename, delete);
	}

	private static ConfirmScreen confirmDeleteScreen(Minecraft minecraft, Screen screen, Runnable onSelectionChanged) {
		return new ConfirmScreen(confirmed -> {
			if (confirmed) {
				SoundProfiles.deleteSelected();
				onSelectionChanged.run();
			}
			// Confirm and cancel both return to the parent screen.
			minecraft.setScreen(screen);
		},
			Component.translatable("soundprofiles.profile.delete.title", SoundProfiles.selected().displayName()),
			Component.translatable("soundprofiles.profile.delete.message"),
			Component.translatable("soundprofiles.profile.delete"),
			CommonComponents.GUI_CANCEL);
	}

	@Override
	public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
		boolean temp = SoundProfiles.selected().isTemp();
		// Save is enabled only while the selected profile no longer matches the live options and
		// mute set. Because this is recomputed every frame, it follows changes made elsewhere on
		// the screen.
		this.save.active = SoundProfiles.hasUnsavedChanges();
		this.rename.active = !temp;
		// Setting a null tooltip clears the locked hint again once a named profile is selected.
		this.rename.setTooltip(temp ? TEMP_LOCKED : null);
		this.delete.active = !temp;
		this.delete.setTooltip(temp ? TEMP_LOCKED : null);
		for (int i = 0; i < this.buttons.size(); i++) {
			Button button = this.buttons.get(i);
			button.setPosition(getX() + i * BUTTON_SPACING, getContentY());
			button.extractRenderState(graphics, mouseX, mouseY, partialTick);
		}
	}

	@Override public List<? extends GuiEventListener> children() { return this.buttons; }
	@Override public List<? extends NarratableEntry> narratables() { return this.buttons; }
}
