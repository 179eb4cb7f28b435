// Stand-in for Minecraft's KeyEvent: a pressed key, by its GLFW key code.
package net.minecraft.client.input;

public record KeyEvent(int key) {
	public static final int ENTER = 257;
	public static final int ESCAPE = 256;

	public boolean isConfirmation() {
		return this.key == ENTER;
	}

	public boolean isEscape() {
		return this.key == ESCAPE;
	}
}
