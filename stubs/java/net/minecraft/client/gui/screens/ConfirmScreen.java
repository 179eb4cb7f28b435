// Stand-in for Minecraft's ConfirmScreen: a message with a yes and a no button; Escape answers no.
package net.minecraft.client.gui.screens;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.network.chat.Component;

/**
 * Yes reports true and no reports false to the callback; closing also reports false.
 */
public class ConfirmScreen extends Screen {
	private final Consumer<Boolean> callback;
	private final Component message;
	private final Component yesButton;
	private final Component noButton;

	public ConfirmScreen(Consumer<Boolean> callback, Component title, Component message, Component yesButton, Component noButton) {
		super(title);
		this.callback = callback;
		this.message = message;
		this.yesButton = yesButton;
		this.noButton = noButton;
	}

	@Override
	protected void init() {
		addRenderableWidget(new StringWidget(this.message, this.font));
		addRenderableWidget(Button.builder(this.yesButton, button -> this.callback.accept(true)).build());
		addRenderableWidget(Button.builder(this.noButton, button -> this.callback.accept(false)).build());
	}

	@Override
	public void onClose() {
		this.callback.accept(false);
	}
}
