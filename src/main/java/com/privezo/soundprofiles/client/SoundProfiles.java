package com.privezo.soundprofiles.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.StringUtil;

import org.jspecify.annotations.Nullable;

/**
 * The mod's state: the list of profiles, which one is selected, and the mod-owned mute set.
 * Persisted to {@code soundprofiles.json} in the config directory.
 */
public final class SoundProfiles {
	public static final int MAX_NAME_LENGTH = 24;

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final String FILE_NAME = "soundprofiles.json";

	private static final List<SoundProfile> PROFILES = new ArrayList<>();
	private static final Set<SoundSource> CURRENT_MUTED = EnumSet.noneOf(SoundSource.class);
	/**
	 * After load this is always an element of PROFILES. Other methods rely on that for indexOf and
	 * matches.
	 */
	private static SoundProfile selected;

	private SoundProfiles() {
	}

	/** Loads saved state from disk, seeding the default profiles on a first run. */
	public static void load(Options options) {
		PROFILES.clear();
		CURRENT_MUTED.clear();
		int selectedIndex = 0;
		Path path = path();
		boolean exists = Files.exists(path);
		if (exists) {
			try (BufferedReader reader = Files.newBufferedReader(path)) {
				JsonObject json = GSON.fromJson(reader, JsonObject.class);
				for (JsonElement profile : json.getAsJsonArray("profiles")) {
					PROFILES.add(SoundProfile.fromJson(profile.getAsJsonObject()));
				}
				SoundProfile.readSources(json.getAsJsonArray("currentMuted"), CURRENT_MUTED);
				selectedIndex = json.get("selected").getAsInt();
			} catch (IOException | RuntimeException e) {
				SoundProfilesClient.LOGGER.error("Could not read {}", FILE_NAME, e);
				PROFILES.clear();
				CURRENT_MUTED.clear();
			}
		}

		if (PROFILES.isEmpty()) {
			PROFILES.addAll(SoundProfile.defaults(options));
		}
		// There is always exactly one temp slot after load, and it is appended last if the file
		// had none.
		if (PROFILES.stream().noneMatch(SoundProfile::isTemp)) {
			PROFILES.add(SoundProfile.temp(options));
		}

		// Clamps a stale or bad index. For example, "selected": 7 with 4 profiles picks index 3.
		selected = PROFILES.get(Mth.clamp(selectedIndex, 0, PROFILES.size() - 1));
		// The file is written only on a first run. An existing file is left untouched on load,
		// even a broken one.
		if (!exists) {
			write();
		}
	}

	public static SoundProfile selected() {
		return selected;
	}

	public static void cycle(int direction) {
		// Wraps at both ends. With 4 profiles, index 0 and direction -1 gives 3, and index 3 and
		// direction 1 gives 0.
		select(PROFILES.get(Mth.positiveModulo(PROFILES.indexOf(selected) + direction, PROFILES.size())));
	}

	private static void select(SoundProfile profile) {
		Minecraft minecraft = Minecraft.getInstance();
		selected = profile;
		profile.applyTo(minecraft.options, CURRENT_MUTED);
		// applyTo may have changed every category's volume and mute state at once.
		minecraft.getSoundManager().refreshCategoryVolume(SoundSource.MASTER);
		write();
	}

	/** Whether any managed option or mute state differs from the selected profile. */
	public static boolean hasUnsavedChanges() {
		return !selected.matches(Minecraft.getInstance().options, CURRENT_MUTED);
	}

	/** Saves the current state into the selected profile (including the temp one). */
	public static void saveSelected() {
		selected.saveFrom(Minecraft.getInstance().options, CURRENT_MUTED);
		write();
	}

	/** Creates (and selects) a new profile from the current settings, placed just before the last profile. */
	public static void create(String name) {
		SoundProfile profile = new SoundProfile(name);
		profile.saveFrom(Minecraft.getInstance().options, CURRENT_MUTED);
		// Inserting at size() - 1 places the new profile before the last entry, which is the temp
		// slot when load appended it.
		PROFILES.add(PROFILES.size() - 1, profile);
		selected = profile;
		write();
	}

	public static void rename(SoundProfile profile, String name) {
		profile.rename(name);
		write();
	}

	/** Deletes the selected profile and moves to an adjacent one. */
	public static void deleteSelected() {
		int index = PROFILES.indexOf(selected);
		PROFILES.remove(index);
		// The same index now holds the next profile. If the last profile was removed, this falls
		// back to the new last one.
		select(PROFILES.get(Math.min(index, PROFILES.size() - 1)));
	}

	/** Whether {@code name} could be saved as a profile name. The comparison is on the trimmed, case-insensitive name, {@code null} renaming meaning a new profile. */
	public static boolean isNameAvailable(String name, @Nullable SoundProfile renaming) {
		// A blank name is never available. Names are compared by display name, so the temp slot's
		// translated name is also taken.
		if (StringUtil.isBlank(name)) {
			return false;
		}
		return PROFILES.stream()
			.filter(profile -> profile != renaming)
			.noneMatch(profile -> profile.displayName().getString().equalsIgnoreCase(name.trim()));
	}

	public static boolean isMuted(SoundSource source) {
		return CURRENT_MUTED.contains(source);
	}

	/** Toggles a source's mute, and persists the new set. */
	public static void setMuted(SoundSource source, boolean muted) {
		if (muted) {
			CURRENT_MUTED.add(source);
		} else {
			CURRENT_MUTED.remove(source);
		}
		Minecraft.getInstance().getSoundManager().refreshCategoryVolume(source);
		write();
	}

	private static void write() {
		JsonArray profiles = new JsonArray();
		PROFILES.forEach(profile -> profiles.add(profile.toJson()));

		JsonObject json = new JsonObject();
		json.addProperty("selected", PROFILES.indexOf(selected));
		json.add("currentMuted", SoundProfile.sourcesToJson(CURRENT_MUTED));
		json.add("profiles", profiles);

		try {
			Files.writeString(path(), GSON.toJson(json));
		} catch (IOException e) {
			SoundProfilesClient.LOGGER.error("Could not write {}", FILE_NAME, e);
		}
	}

	private static Path path() {
		return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
	}
}
