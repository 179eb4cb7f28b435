/*
 * Lays out a centred vertical form with a title, a name box capped at
 * SoundProfiles.MAX_NAME_LENGTH, a name-taken warning, and Done and Cancel buttons. Every edit
 * runs updateValidity, which asks SoundProfiles.isNameAvailable whether the name is free and
 * enables Done or shows the warning to match. Confirming, by Done or by Enter, trims the name and
 * then either creates a profile or renames the given one, before returning to the previous screen.
 * All widgets are built once in the constructor; init and resizing only arrange that existing
 * layout.
 */
package com.privezo.soundprofiles.client.gui;

import com.privezo.soundprofiles.client.SoundProfile;
import com.privezo.soundprofiles.client.SoundProfiles;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.LayoutSettings;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.layouts.SpacerElement;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.StringUtil;

import org.jspecify.annotations.Nullable;

/** Asks for a profile name. Used both for creating a new profile and for renaming. */
public class ProfileNameScreen extends Screen {
	private static final Component NAME_LABEL = Component.translatable("soundprofiles.name.label").withStyle(ChatFormatting.GRAY);
	private static final Component NAME_TAKEN = Component.translatable("soundprofiles.name.taken").withStyle(ChatFormatting.RED);
	private static final int WIDTH = 200;

	private final LinearLayout layout = LinearLayout.vertical().spacing(5);
	private final Screen lastScreen;
	/** The profile being renamed, or {@code null} when creating a new one. */
	private final @Nullable SoundProfile renaming;
	private final EditBox nameEdit;
	private final StringWidget nameTaken;
	private final Button doneButton;

	public ProfileNameScreen(Screen lastScreen, @Nullable SoundProfile renaming) {
		// The title key depends only on whether a profile to rename was given.
		super(Component.translatable(renaming == null ? "soundprofiles.name.new" : "soundprofiles.name.rename"));
		this.lastScreen = lastScreen;
		this.renaming = renaming;
		Font font = this.minecraft.font;

		this.layout.addChild(new StringWidget(this.title, font), LayoutSettings::alignHorizontallyCenter);
		this.layout.addChild(new SpacerElement(WIDTH, 10));

		this.layout.addChild(new StringWidget(NAME_LABEL, font));
		this.nameEdit = this.layout.addChild(new EditBox(font, WIDTH, 20, NAME_LABEL));
		this.nameEdit.setMaxLength(SoundProfiles.MAX_NAME_LENGTH);
		if (renaming != null) {
			// For a rename the box starts with the current name. isNameAvailable leaves the
			// renamed profile out of its comparison, so an unchanged name still counts as valid.
			this.nameEdit.setValue(renaming.displayName().getString());
		}

		this.nameTaken = this.layout.addChild(new StringWidget(NAME_TAKEN, font));

		LinearLayout buttonRow = this.layout.addChild(LinearLayout.horizontal().spacing(4));
		this.doneButton = buttonRow.addChild(
			Button.builder(CommonComponents.GUI_DONE, button -> confirm()).width(98).build());
		buttonRow.addChild(Button.builder(CommonComponents.GUI_CANCEL, button -> onClose()).width(98).build());
		// The responder is attached only after doneButton and nameTaken exist, because
		// updateValidity touches both.
		this.nameEdit.setResponder(this::updateValidity);
		// setValue above ran before any responder was attached, so this call sets the first state.
		// An empty name for a new profile disables Done and hides the warning.
		updateValidity(this.nameEdit.getValue());
		this.layout.visitWidgets(this::addRenderableWidget);
	}

	/** Enables Done only for a name that can actually be saved, and shows why not whenever it's a clash rather than just blank. */
	private void updateValidity(String name) {
		boolean available = SoundProfiles.isNameAvailable(name, this.renaming);
		this.doneButton.active = available;
		// For example, a blank name disables Done without showing the warning. Typing "normal"
		// while a profile "Normal" exists shows the warning, because the check ignores case.
		this.nameTaken.visible = !available && !StringUtil.isBlank(name);
	}

	private void confirm() {
		// The name is trimmed so the stored name is the same trimmed form that isNameAvailable
		// compared; "  Night " is saved as "Night".
		String name = this.nameEdit.getValue().trim();
		if (this.renaming == null) {
			SoundProfiles.create(name);
		} else {
			SoundProfiles.rename(this.renaming, name);
		}
		onClose();
	}

	@Override
	protected void setInitialFocus() {
		setInitialFocus(this.nameEdit);
	}

	@Override
	protected void init() {
		// The widgets were already registered in the constructor, so init only sizes and centres
		// the layout for the current window.
		repositionElements();
	}

	@Override
	protected void repositionElements() {
		this.layout.arrangeElements();
		FrameLayout.centerInRectangle(this.layout, this.getRectangle());
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		// Enter commits the name while the edit box is focused
		if (this.nameEdit.isFocused() && event.isConfirmation() && this.doneButton.active) {
			// The doneButton.active check means Enter does nothing for a blank or taken name,
			// exactly like the disabled button.
			confirm();
			return true;
		}
		return super.keyPressed(event);
	}

	@Override
	public void onClose() {
		// This returns to the screen that opened this one. It is reached after a confirm, from
		// Cancel, and from any other close.
		this.minecraft.setScreen(this.lastScreen);
	}
}
