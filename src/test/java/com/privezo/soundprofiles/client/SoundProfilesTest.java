/*
 * Runs the client end to end in each test's own temporary game directory: run feeds the commands
 * in as input lines and returns everything printed. Assertions match exact lines of the printed
 * widget lists and read config/soundprofiles.json back with Gson. Some tests write that file first
 * to control what is loaded, or call run twice on one directory to check what a restart brings
 * back. Launcher.launch calls the mod's client entrypoints only on its first call in the JVM, so
 * later tests get a new client but no new initializer run.
 */
package com.privezo.soundprofiles.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the stand-in client through the stand-in loader, with the mod's mixins applied, on typed commands. Widgets:
 * 1 previous, 2 profile name, 3 next, 4 Save, 5 New, 6 Rename, 7 Delete, 8 and 9 Master's checkbox and slider,
 * 10 and 11 Music's, 12 and 13 Jukebox's, 31 Show Subtitles. On the name screen: 3 the box, 4 the message, 5 Done,
 * 6 Cancel. On the confirm screen: 2 Delete, 3 Cancel.
 */
class SoundProfilesTest {
	@TempDir
	Path gameDir;

	/**
	 * The client reads lines until the input runs out, so run() with no commands only starts it
	 * up, opens Music & Sounds and returns; output is printed and decoded as UTF-8.
	 */
	private String run(String... commands) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Launcher.launch(this.gameDir, new BufferedReader(new StringReader(String.join("\n", commands))), new PrintStream(out, true, StandardCharsets.UTF_8));
		return out.toString(StandardCharsets.UTF_8);
	}

	private Path file() {
		return this.gameDir.resolve("config/soundprofiles.json");
	}

	private JsonObject config() throws Exception {
		return JsonParser.parseString(Files.readString(file())).getAsJsonObject();
	}

	private JsonObject profile(int index) throws Exception {
		return config().getAsJsonArray("profiles").get(index).getAsJsonObject();
	}

	@Test
	void firstStartSeedsTheDefaultProfilesAndWritesTheFile() throws Exception {
		run();
		JsonArray profiles = config().getAsJsonArray("profiles");
		assertEquals(4, profiles.size());
		assertEquals("Normal", profile(0).get("name").getAsString());
		// The second seeded profile mutes nine sources, none of them music;
		// arrowsWrapAndApplyTheProfile shows it is Music Only.
		assertEquals(9, profile(1).getAsJsonArray("muted").size());
		assertFalse(profile(1).getAsJsonArray("muted").toString().contains("music"));
		assertEquals(0.25, profile(2).getAsJsonObject("settings").get("soundCategory_block").getAsDouble());
		assertEquals(1.0, profile(2).getAsJsonObject("settings").get("soundCategory_music").getAsDouble());
		assertTrue(profile(3).get("temp").getAsBoolean());
	}

	@Test
	void screenShowsTheProfileRowsAndACheckboxBesideEverySlider() throws Exception {
		String out = run("show");
		assertTrue(out.contains("1. Button < tooltip: Previous profile\n2. StringWidget Normal\n"));
		assertTrue(out.contains("4. Button Save (inactive)") && out.contains("7. Button Delete\n"));
		assertTrue(out.contains("8. Checkbox [x] tooltip: Play Master Volume\n9. Slider Master Volume: 100%\n"));
		assertTrue(out.contains("28. Checkbox [x] tooltip: Play UI\n29. Slider UI: 100%\n30. CycleButton Device"));
		// The number of split parts with limit -1, minus one, is the number of occurrences, so the
		// Master slider is listed exactly once; the checkbox's tooltip reads Play Master Volume
		// and does not match.
		assertEquals(1, out.split("Slider Master Volume", -1).length - 1);
		assertTrue(out.contains("34. CycleButton Music Toast: never\n"));
	}

	@Test
	void arrowsWrapAndApplyTheProfile() throws Exception {
		// From Normal at index 0 the previous arrow wraps to the last profile, Temporary at 3; the
		// two next arrows then go to 0 and to 1, Music Only, which the saved selected index
		// confirms.
		String out = run("click 31", "click 1", "show", "click 3", "click 3", "show");
		assertTrue(out.contains("2. StringWidget Temporary\n") && out.contains("31. CycleButton Show Subtitles: false"));
		assertTrue(out.contains("2. StringWidget Music Only\n"));
		assertTrue(out.contains("12. Checkbox [ ] tooltip: Play Jukebox/Note Blocks\n13. Slider Jukebox/Note Blocks: 100% (inactive)"));
		assertTrue(out.contains("Sound engine: master 1.00, music 1.00, record 0.00"));
		assertEquals(1, config().get("selected").getAsInt());
	}

	@Test
	void changeShowsTheMarkerUntilSaved() throws Exception {
		String out = run("set 11 0.5", "show", "click 4", "show");
		assertTrue(out.contains("2. StringWidget <yellow>Normal *</yellow>\n") && out.contains("4. Button Save tooltip"));
		// Only the last show, taken after clicking Save, is checked, so output from before saving
		// cannot satisfy these asserts.
		String saved = out.substring(out.lastIndexOf("Screen:"));
		assertTrue(saved.contains("2. StringWidget Normal\n") && saved.contains("4. Button Save (inactive)"));
		assertEquals(0.5, profile(0).getAsJsonObject("settings").get("soundCategory_music").getAsDouble());
	}

	@Test
	void newAsksForAFreeNameOfAtMost24Characters() throws Exception {
		String out = run("click 5", "type   ", "show", "type temporary", "show", "click 6",
			"click 5", "type  NORMAL ", "show", "key escape", "click 5", "type Late Night Quiet Listening", "key enter", "show");
		assertTrue(out.contains("4. StringWidget <red>A profile with this name already exists</red> (hidden)\n5. Button Done (inactive)"));
		// A hidden message prints (hidden) before the newline, so this pattern only matches a
		// visible message over an inactive Done. The two matches are the screens for "  temporary"
		// and " NORMAL ", both refused as taken despite their case and spaces; the blank name is
		// checked just above.
		assertEquals(2, out.split("</red>\n5. Button Done \\(inactive\\)", -1).length - 1);
		// Late Night Quiet Listening has 26 characters and is cut to its first 24; Enter confirms
		// the name as Done would.
		assertTrue(out.contains("2. StringWidget Late Night Quiet Listeni\n"));
		assertEquals(5, config().getAsJsonArray("profiles").size());
		assertEquals("Late Night Quiet Listeni", profile(3).get("name").getAsString());
		assertEquals(3, config().get("selected").getAsInt());
	}

	@Test
	void renameKeepsOrChangesTheNameButNotTheTempSlots() throws Exception {
		String out = run("click 6", "show", "type  Plus", "click 5", "click 1", "show");
		// The box opens on the profile's own name, which does not count as taken: the message
		// stays hidden and Done is active.
		assertTrue(out.contains("3. EditBox <gray>Profile name</gray> \"Normal\" (focused)\n4. StringWidget <red>A profile with this name already exists</red> (hidden)\n5. Button Done\n"));
		assertEquals("Normal Plus", profile(0).get("name").getAsString());
		assertTrue(out.contains("6. Button Rename (inactive) tooltip: The temporary profile can't be renamed or deleted"));
		assertTrue(out.contains("7. Button Delete (inactive) tooltip: The temporary profile"));
	}

	@Test
	void deleteAsksFirstThenSelectsTheNextProfile() throws Exception {
		// Cancel on the confirm screen keeps Normal; the confirmed second Delete removes it and
		// selects the profile that followed, Music Only, whose jukebox mute reaches the engine.
		String out = run("click 7", "show", "click 3", "click 7", "click 2", "show");
		assertTrue(out.contains("Screen: Delete the profile \"Normal\"?"));
		assertTrue(out.contains("2. StringWidget Music Only\n") && out.contains("music 1.00, record 0.00"));
		assertEquals(3, config().getAsJsonArray("profiles").size());
		assertEquals("Music Only", profile(0).get("name").getAsString());
	}

	@Test
	void muteSilencesTheSourceAndIsBackAfterARestart() throws Exception {
		String out = run("click 10", "show");
		assertTrue(out.contains("10. Checkbox [ ] tooltip: Play Music\n11. Slider Music: 100% (inactive)"));
		assertTrue(out.contains("master 1.00, music 0.00, record 1.00"));
		// A second run on the same directory acts as a restart: its first show must already print
		// Music unchecked, read back from the file, before click 10 checks it again.
		out = run("show", "click 10", "show");
		assertTrue(out.contains("10. Checkbox [ ]") && out.contains("10. Checkbox [x]"));
		assertTrue(out.contains("master 1.00, music 1.00, record 1.00"));
		assertEquals(0, config().getAsJsonArray("currentMuted").size());
	}

	@Test
	void fileIsReadWithLegacyVolumesUnknownKeysAndRefusedValues() throws Exception {
		Files.createDirectories(file().getParent());
		Files.writeString(file(), "{\"selected\": 7, \"currentMuted\": [], \"profiles\": ["
			+ "{\"name\": \"A\", \"settings\": {\"soundCategory_music\": 0.9, \"custom\": 1}, \"volumes\": {\"music\": 0.5}, \"muted\": [\"weather\", \"bogus\"]},"
			+ "{\"name\": \"B\", \"settings\": {\"soundCategory_music\": 5.0}, \"muted\": []},"
			+ "{\"temp\": true, \"settings\": {}, \"muted\": []}]}");
		// A clamped "selected" picks the temp slot, and its missing keys match anything.
		String out = run("show", "click 3", "click 3", "show");
		assertTrue(out.contains("2. StringWidget Temporary\n"));
		// Next wraps to A, whose music 0.5 is applied; next again goes to B, whose out-of-range
		// 5.0 is not applied, so the slider keeps 50% and B shows as changed.
		assertTrue(out.contains("2. StringWidget <yellow>B *</yellow>") && out.contains("11. Slider Music: 50%"));
		JsonObject a = profile(0);
		// A's legacy volumes entry wins over its settings value 0.9, and the file is written back
		// with it, keeping the unknown custom key and dropping the unknown bogus mute.
		assertEquals(0.5, a.getAsJsonObject("settings").get("soundCategory_music").getAsDouble());
		assertEquals(1, a.getAsJsonObject("settings").get("custom").getAsInt());
		assertEquals("[\"weather\"]", a.getAsJsonArray("muted").toString());
	}

	@Test
	void unreadableFileFallsBackToTheDefaultsAndIsLeftAlone() throws Exception {
		Files.createDirectories(file().getParent());
		// The first profile lacks its muted list; the second has neither a name nor the temp flag.
		// Either one makes the whole file unreadable.
		for (String profile : new String[] {"{\"name\": \"A\"}", "{\"muted\": []}"}) {
			byte[] broken = ("{\"selected\": 0, \"currentMuted\": [], \"profiles\": [" + profile + "]}").getBytes(StandardCharsets.UTF_8);
			Files.write(file(), broken);
			assertTrue(run("show").contains("2. StringWidget Normal\n"));
			// The file stays byte for byte as it was; the defaults are used without being written
			// over it.
			assertArrayEquals(broken, Files.readAllBytes(file()));
		}
	}

	@Test
	void deletingTheLastProfileSelectsTheNewLastOne() throws Exception {
		Files.createDirectories(file().getParent());
		Files.writeString(file(), "{\"selected\": 2, \"currentMuted\": [], \"profiles\": [{\"temp\": true, \"muted\": []},"
			+ "{\"name\": \"A\", \"muted\": []}, {\"name\": \"B\", \"muted\": []}]}");
		// B, selected at index 2, is the last profile, so after it is deleted the selection moves
		// back to A at index 1.
		run("click 7", "click 2");
		assertEquals(1, config().get("selected").getAsInt());
		assertEquals(2, config().getAsJsonArray("profiles").size());
	}
}
