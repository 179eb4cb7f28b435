// Stand-in for Minecraft's Checkbox: a click flips it and reports the new state.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/**
 * A click flips selected and then calls OnValueChange; the builder's default callback does
 * nothing.
 */
public class Checkbox extends AbstractWidget {
	private static final int BOX_SIZE = 17;

	private final OnValueChange onValueChange;
	private boolean selected;

	private Checkbox(Component message, boolean selected, OnValueChange onValueChange) {
		super(BOX_SIZE, BOX_SIZE, message);
		this.selected = selected;
		this.onValueChange = onValueChange;
	}

	/**
	 * Minecraft derives this from the font's line height; this stub ignores the font.
	 */
	public static int getBoxSize(Font font) {
		return BOX_SIZE;
	}

	public static Builder builder(Component message, Font font) {
		return new Builder(message);
	}

	@Override
	public void onClick() {
		this.selected = !this.selected;
		this.onValueChange.onValueChange(this, this.selected);
	}

	@Override
	protected String label() {
		String message = super.label();
		return (this.selected ? "[x]" : "[ ]") + (message.isEmpty() ? "" : " " + message);
	}

	public interface OnValueChange {
		void onValueChange(Checkbox checkbox, boolean selected);
	}

	public static final class Builder {
		private final Component message;
		private boolean selected;
		private OnValueChange onValueChange = (checkbox, selected) -> {
		};

		private Builder(Component message) {
			this.message = message;
		}

		public Builder maxWidth(int maxWidth) {
			return this;
		}

		public Builder selected(boolean selected) {
			this.selected = selected;
			return this;
		}

		public Builder onValueChange(OnValueChange onValueChange) {
			this.onValueChange = onValueChange;
			return this;
		}

		public Checkbox build() {
			return new Checkbox(this.message, this.selected, this.onValueChange);
		}
	}
}
