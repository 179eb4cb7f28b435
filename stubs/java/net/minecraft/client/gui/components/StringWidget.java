// Stand-in for Minecraft's StringWidget: a line of text.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class StringWidget extends AbstractWidget {
	public StringWidget(Component message, Font font) {
		super(200, 9, message);
	}

	public StringWidget setMaxWidth(int maxWidth) {
		return this;
	}
}
