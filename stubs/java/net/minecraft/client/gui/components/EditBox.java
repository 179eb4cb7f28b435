// Stand-in for Minecraft's EditBox: a text box that holds at most its maximum length and reports every change.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public class EditBox extends AbstractWidget {
	private String value = "";
	private int maxLength = 32;
	private @Nullable Consumer<String> responder;

	public EditBox(Font font, int width, int height, Component message) {
		super(width, height, message);
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public void setValue(String value) {
		this.value = value.length() > this.maxLength ? value.substring(0, this.maxLength) : value;
		if (this.responder != null) {
			this.responder.accept(this.value);
		}
	}

	public String getValue() {
		return this.value;
	}

	public void setResponder(Consumer<String> responder) {
		this.responder = responder;
	}

	/** Types text at the end of the value. */
	public void insertText(String text) {
		setValue(this.value + text);
	}

	@Override
	protected String label() {
		return super.label() + " \"" + this.value + "\"" + (isFocused() ? " (focused)" : "");
	}
}
