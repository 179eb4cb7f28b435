// Stand-in for Minecraft's Button: runs its action when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

/**
 * Built through Builder, which defaults to 150 by 20; onClick hands the button to its OnPress
 * callback.
 */
public class Button extends AbstractWidget {
	private final OnPress onPress;

	private Button(Builder builder) {
		super(builder.width, builder.height, builder.message);
		this.onPress = builder.onPress;
		setTooltip(builder.tooltip);
	}

	public static Builder builder(Component message, OnPress onPress) {
		return new Builder(message, onPress);
	}

	@Override
	public void onClick() {
		this.onPress.onPress(this);
	}

	public interface OnPress {
		void onPress(Button button);
	}

	public static final class Builder {
		private final Component message;
		private final OnPress onPress;
		private int width = 150;
		private int height = 20;
		private @Nullable Tooltip tooltip;

		private Builder(Component message, OnPress onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public Builder width(int width) {
			this.width = width;
			return this;
		}

		public Builder size(int width, int height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public Builder tooltip(@Nullable Tooltip tooltip) {
			this.tooltip = tooltip;
			return this;
		}

		public Button build() {
			return new Button(this);
		}
	}
}
