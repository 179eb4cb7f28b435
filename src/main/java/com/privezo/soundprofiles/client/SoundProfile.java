package com.privezo.soundprofiles.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.JsonOps;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;

import org.jspecify.annotations.Nullable;

/**
 * One saved audio configuration: every sound {@link OptionInstance} ({@link #savedOptions}) plus the set of
 * muted {@link SoundSource}s. A temp profile has a null {@link #name}. Values are stored as the codec JSON of
 * each option so they can be restored later.
 */
public final class SoundProfile {
	// The volume of every source except music and master is multiplied by this to make the "Quiet Sounds" preset.
	private static final double QUIET_VOLUME_SCALE = 0.25;

	private static final Component TEMP_NAME = Component.translatable("soundprofiles.profile.temp");

	/** Non-null for a saved profile, null for the temp slot. */
	private @Nullable String name;
	/**
	 * Keyed by the ids from savedOptions. Insertion order is kept, so the JSON is always written
	 * in the same order. Keys that savedOptions does not list are kept and written back out, but
	 * applyTo and matches never read them.
	 */
	private final Map<String, JsonElement> settings = new LinkedHashMap<>();
	private final Set<SoundSource> muted = EnumSet.noneOf(SoundSource.class);

	SoundProfile(@Nullable String name) {
		this.name = name;
	}

	/** The options a profile manages, keyed by a stable id (also the JSON key). */
	public static Map<String, OptionInstance<?>> savedOptions(Options options) {
		Map<String, OptionInstance<?>> saved = new LinkedHashMap<>();
		for (SoundSource source : SoundSource.values()) {
			saved.put(volumeKey(source), options.getSoundSourceOptionInstance(source));
		}
		saved.put("soundDevice", options.soundDevice());
		saved.put("showSubtitles", options.showSubtitles());
		saved.put("directionalAudio", options.directionalAudio());
		saved.put("musicFrequency", options.musicFrequency());
		saved.put("musicToast", options.musicToast());
		return saved;
	}

	private static String volumeKey(SoundSource source) {
		return "soundCategory_" + source.getName();
	}

	/** The presets seeded on a first run: Normal mirrors the settings at the time, Music Only mutes all but music and master, and Quiet Sounds scales those other volumes down. */
	static List<SoundProfile> defaults(Options options) {
		// Every source except MUSIC and MASTER. Music Only mutes this set, and Quiet Sounds scales
		// it.
		Set<SoundSource> allButMusic = EnumSet.complementOf(EnumSet.of(SoundSource.MUSIC, SoundSource.MASTER));

		// Normal: mirrors the settings at the time.
		SoundProfile normal = new SoundProfile("Normal");
		normal.saveFrom(options, Set.of());

		// Music only: mutes everything except music and master.
		SoundProfile musicOnly = new SoundProfile("Music Only");
		musicOnly.saveFrom(options, allButMusic);

		// Quiet sounds: scales down all but music and master
		SoundProfile quietSounds = new SoundProfile("Quiet Sounds");
		// Fill every key first, then overwrite only the scaled volumes. For example, a live volume
		// of 0.8 is stored as 0.2. The scale applies to the volumes at this moment, not to
		// Normal's saved copy.
		quietSounds.saveFrom(options, Set.of());
		for (SoundSource source : allButMusic) {
			double volume = options.getSoundSourceOptionInstance(source).get();
			// This is written as a raw number rather than through the codec. decodeInto parses it
			// later with the option's own codec.
			quietSounds.settings.put(volumeKey(source), new JsonPrimitive(volume * QUIET_VOLUME_SCALE));
		}

		return List.of(normal, musicOnly, quietSounds);
	}

	/** The always-present unnamed slot, seeded from the current settings. */
	static SoundProfile temp(Options options) {
		SoundProfile temp = new SoundProfile(null);
		temp.saveFrom(options, Set.of());
		return temp;
	}

	public boolean isTemp() {
		return name == null;
	}

	public Component displayName() {
		return name == null ? TEMP_NAME : Component.literal(name);
	}

	void rename(String name) {
		this.name = name;
	}

	/** Captures the current state of these options and mute set into this profile. */
	void saveFrom(Options options, Set<SoundSource> currentMuted) {
		// This overwrites every managed key and replaces the mute set. Keys that were read from
		// JSON but are no longer managed survive.
		savedOptions(options).forEach((key, option) -> settings.put(key, encode(option)));
		muted.clear();
		muted.addAll(currentMuted);
	}

	/** Pushes this profile's state out onto these options and mute set. */
	void applyTo(Options options, Set<SoundSource> currentMuted) {
		// The caller's set is emptied and refilled, so the live set ends up equal to this
		// profile's set.
		currentMuted.clear();
		currentMuted.addAll(muted);
		savedOptions(options).forEach((key, option) -> {
			JsonElement value = settings.get(key);
			// An option that this profile has no value for keeps its live value.
			if (value != null) {
				decodeInto(option, value);
			}
		});
	}

	/** Whether this profile still matches the current state (i.e. there are no unsaved changes). */
	boolean matches(Options options, Set<SoundSource> currentMuted) {
		// Compares mute state first, since that check is cheap.
		if (!muted.equals(currentMuted)) {
			return false;
		}
		for (Map.Entry<String, OptionInstance<?>> entry : savedOptions(options).entrySet()) {
			// A missing key counts as matching. This is the same rule applyTo uses, which leaves
			// such options untouched.
			JsonElement value = settings.get(entry.getKey());
			if (value != null && !value.equals(encode(entry.getValue()))) {
				return false;
			}
		}
		return true;
	}

	private static <T> JsonElement encode(OptionInstance<T> option) {
		// This throws if the option's current value cannot be encoded.
		return option.codec().encodeStart(JsonOps.INSTANCE, option.get()).getOrThrow();
	}

	private static <T> void decodeInto(OptionInstance<T> option, JsonElement value) {
		// The option is set only if parsing succeeds. A value the codec rejects leaves the option
		// unchanged without any error.
		option.codec().parse(JsonOps.INSTANCE, value).ifSuccess(option::set);
	}

	JsonObject toJson() {
		JsonObject settings = new JsonObject();
		this.settings.forEach(settings::add);

		JsonObject json = new JsonObject();
		if (name == null) {
			json.addProperty("temp", true);
		} else {
			json.addProperty("name", name);
		}
		json.add("settings", settings);
		json.add("muted", sourcesToJson(muted));
		return json;
	}

	static SoundProfile fromJson(JsonObject json) {
		// A missing "temp" counts as false. A non-temp entry must then have "name", or this
		// throws, and load treats that as an unreadable file.
		boolean temp = json.has("temp") && json.get("temp").getAsBoolean();
		SoundProfile profile = new SoundProfile(temp ? null : json.get("name").getAsString());
		if (json.has("settings")) {
			json.getAsJsonObject("settings").entrySet().forEach(entry -> profile.settings.put(entry.getKey(), entry.getValue()));
		}
		// This is read after "settings". A source named here replaces the same volume key taken
		// from "settings".
		if (json.has("volumes")) {
			// Category volumes keyed by source name.
			JsonObject volumes = json.getAsJsonObject("volumes");
			for (SoundSource source : SoundSource.values()) {
				if (volumes.has(source.getName())) {
					profile.settings.put(volumeKey(source), volumes.get(source.getName()));
				}
			}
		}
		// "muted" is required. Without it this throws instead of yielding an empty set.
		readSources(json.getAsJsonArray("muted"), profile.muted);
		return profile;
	}

	static JsonArray sourcesToJson(Set<SoundSource> sources) {
		JsonArray array = new JsonArray();
		sources.forEach(source -> array.add(source.getName()));
		return array;
	}

	static void readSources(JsonArray array, Set<SoundSource> into) {
		// Only names of real sources are picked up. Unknown entries are ignored, and duplicates
		// collapse into one.
		for (SoundSource source : SoundSource.values()) {
			if (array.contains(new JsonPrimitive(source.getName()))) {
				into.add(source);
			}
		}
	}
}
