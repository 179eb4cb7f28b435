// Stand-in for the Minecraft client: holds the options, font and sound manager, opens screens, and stands in for
// the player at the keyboard and mouse by taking typed commands (see the README).
package net.minecraft.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.SoundOptionsScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.sounds.SoundSource;

import org.jspecify.annotations.Nullable;

public class Minecraft {
	private static Minecraft instance;

	public final Options options;
	public final Font font = new Font();
	private final SoundManager soundManager;
	private @Nullable Screen screen;

	public Minecraft() {
		instance = this;
		this.options = new Options();
		this.soundManager = new SoundManager(this.options);
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public SoundManager getSoundManager() {
		return this.soundManager;
	}

	/**
	 * The stub lays every screen out at a fixed 320 by 240 and does not call removed on the screen
	 * it replaces; the real client uses the window's scaled size and calls removed first.
	 */
	public void setScreen(@Nullable Screen screen) {
		this.screen = screen;
		if (screen != null) {
			screen.init(320, 240);
		}
	}

	/** Starts the client, opens Music & Sounds, and runs the typed commands until quit or the end of input. */
	public void run(BufferedReader in, PrintStream out) throws IOException {
		ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(this);
		// The sounds start playing once the client has started.
		this.soundManager.refreshCategoryVolume(SoundSource.MASTER);
		setScreen(new SoundOptionsScreen(this.options));
		out.println("Commands: show, click N, set N VALUE, type TEXT, key enter, key escape, quit");
		for (String line; (line = in.readLine()) != null && !line.strip().equals("quit"); ) {
			String[] words = line.stripLeading().split(" ", 2);
			try {
				command(words[0], words.length > 1 ? words[1] : "", out);
			} catch (RuntimeException e) {
				out.println("Error: " + e.getMessage());
			}
		}
	}

	private void command(String command, String argument, PrintStream out) {
		if (this.screen == null) {
			out.println("No screen is open.");
			return;
		}
		switch (command) {
			case "show" -> {
				this.screen.extractRenderState(new GuiGraphicsExtractor(), -1, -1, 0.0F);
				out.println("Screen: " + this.screen.getTitle().toStyledString());
				List<AbstractWidget> widgets = widgets();
				for (int i = 0; i < widgets.size(); i++) {
					out.println((i + 1) + ". " + widgets.get(i).describe());
				}
				out.println("Sound engine: " + this.soundManager.describe());
			}
			case "click" -> {
				AbstractWidget widget = usableWidget(argument);
				this.screen.setFocused(widget);
				widget.onClick();
			}
			case "set" -> {
				String[] parts = argument.split(" ", 2);
				if (!(usableWidget(parts[0]) instanceof OptionInstance<?>.Widget option) || parts.length < 2) {
					throw new IllegalArgumentException("set takes an option's number and a value");
				}
				option.set(parts[1]);
			}
			case "type" -> {
				if (!(this.screen.getFocused() instanceof EditBox box)) {
					throw new IllegalStateException("No text box is focused.");
				}
				box.insertText(argument);
			}
			case "key" -> this.screen.keyPressed(new KeyEvent(argument.equals("enter") ? KeyEvent.ENTER : argument.equals("escape") ? KeyEvent.ESCAPE : -1));
			default -> out.println("Unknown command: " + command);
		}
	}

	private AbstractWidget usableWidget(String number) {
		List<AbstractWidget> widgets = widgets();
		int index = Integer.parseInt(number) - 1;
		if (index < 0 || index >= widgets.size()) {
			throw new IllegalArgumentException("There is no widget " + number + ".");
		}
		AbstractWidget widget = widgets.get(index);
		if (!widget.active || !widget.visible) {
			throw new IllegalStateException("Widget " + number + " is inactive.");
		}
		return widget;
	}

	private List<AbstractWidget> widgets() {
		List<AbstractWidget> widgets = new ArrayList<>();
		collect(this.screen.children(), widgets);
		return widgets;
	}

	private static void collect(List<? extends GuiEventListener> listeners, List<AbstractWidget> widgets) {
		for (GuiEventListener listener : listeners) {
			if (listener instanceof AbstractWidget widget) {
				widgets.add(widget);
			} else {
				collect(listener.children(), widgets);
			}
		}
	}
}
