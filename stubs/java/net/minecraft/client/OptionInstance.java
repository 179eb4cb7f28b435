// Stand-in for Minecraft's OptionInstance: one option's caption, value and codec, and the control that shows
// it (a slider for a 0 to 1 volume, a button that cycles through the values otherwise).
package net.minecraft.client;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public final class OptionInstance<T> {
	private final String captionKey;
	/** The values a button cycles through; empty for a slider. */
	private final List<T> values;
	private final Codec<T> codec;
	private final Consumer<T> onValueUpdate;
	private T value;

	OptionInstance(String captionKey, T value, List<T> values, Codec<T> codec, Consumer<T> onValueUpdate) {
		this.captionKey = captionKey;
		this.value = value;
		this.values = values;
		this.codec = codec;
		this.onValueUpdate = onValueUpdate;
	}

	public T get() {
		return this.value;
	}

	public void set(T value) {
		if (!value.equals(this.value)) {
			this.value = value;
			this.onValueUpdate.accept(value);
		}
	}

	public Codec<T> codec() {
		return this.codec;
	}

	public Widget createButton(Options options, int x, int y, int width) {
		return new Widget(width);
	}

	/** The option's control. Like a real slider it keeps the value it shows until it is moved or reset. */
	public final class Widget extends AbstractWidget {
		private T shown = OptionInstance.this.value;

		private Widget(int width) {
			super(width, 20, Component.translatable(OptionInstance.this.captionKey));
		}

		public void reset() {
			this.shown = OptionInstance.this.value;
		}

		/** Moves the control to a value written as JSON, which the option's codec must accept. */
		public void set(String json) {
			move(OptionInstance.this.codec.parse(JsonOps.INSTANCE, JsonParser.parseString(json)).getOrThrow());
		}

		@Override
		public void onClick() {
			if (!OptionInstance.this.values.isEmpty()) {
				move(OptionInstance.this.values.get((OptionInstance.this.values.indexOf(this.shown) + 1) % OptionInstance.this.values.size()));
			}
		}

		private void move(T value) {
			this.shown = value;
			OptionInstance.this.set(value);
		}

		@Override
		protected String kind() {
			return OptionInstance.this.values.isEmpty() ? "Slider" : "CycleButton";
		}

		@Override
		protected String label() {
			String shown = this.shown instanceof Double volume ? Math.round(volume * 100) + "%" : "".equals(this.shown) ? "Default" : String.valueOf(this.shown);
			return super.label() + ": " + shown;
		}
	}
}
