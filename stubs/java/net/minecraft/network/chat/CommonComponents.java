// Stand-in for Minecraft's CommonComponents.
package net.minecraft.network.chat;

/**
 * Shared literal and translated texts.
 */
public final class CommonComponents {
	public static final Component EMPTY = Component.literal("");
	public static final Component GUI_DONE = Component.translatable("gui.done");
	public static final Component GUI_CANCEL = Component.translatable("gui.cancel");

	private CommonComponents() {
	}
}
