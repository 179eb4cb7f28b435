// Stand-in for Minecraft's Component: literal or translated text with an optional colour. Keys are resolved
// from assets/<namespace>/lang/en_us.json on the class path, for minecraft and each loaded mod.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;

import org.jspecify.annotations.Nullable;

/**
 * Shows literal text as is, or formats a translation with its arguments and falls back to the key.
 * Translations load once: minecraft first, then each mod, so later keys win. Colour shows only in
 * styled output.
 */
public final class Component {
	private static @Nullable Map<String, String> language;

	private final String text;
	private final boolean translatable;
	private final Object[] args;
	private final @Nullable ChatFormatting colour;

	private Component(String text, boolean translatable, Object[] args, @Nullable ChatFormatting colour) {
		this.text = text;
		this.translatable = translatable;
		this.args = args;
		this.colour = colour;
	}

	public static Component literal(String text) {
		return new Component(text, false, new Object[0], null);
	}

	public static Component translatable(String key, Object... args) {
		return new Component(key, true, args, null);
	}

	public Component withStyle(ChatFormatting colour) {
		return new Component(this.text, this.translatable, this.args, colour);
	}

	public String getString() {
		return render(false);
	}

	/** The text with each coloured part written as {@code <colour>text</colour>}. */
	public String toStyledString() {
		return render(true);
	}

	private String render(boolean styled) {
		Object[] parts = Arrays.stream(this.args).map(arg -> arg instanceof Component component ? component.render(styled) : arg).toArray();
		String out = this.translatable ? String.format(Locale.ROOT, language().getOrDefault(this.text, this.text), parts) : this.text;
		if (!styled || this.colour == null) {
			return out;
		}
		String name = this.colour.name().toLowerCase(Locale.ROOT);
		return "<" + name + ">" + out + "</" + name + ">";
	}

	private static synchronized Map<String, String> language() {
		if (language == null) {
			Map<String, String> loaded = new HashMap<>();
			List<String> namespaces = new ArrayList<>(FabricLoader.getInstance().getModIds());
			namespaces.add(0, "minecraft");
			for (String namespace : namespaces) {
				try (InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
					if (in != null) {
						JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
							.entrySet().forEach(entry -> loaded.put(entry.getKey(), entry.getValue().getAsString()));
					}
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
			language = loaded;
		}
		return language;
	}
}
