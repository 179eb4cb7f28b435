// Stand-in for Fabric Loader's API: the game directory and the ids of the loaded mods, set by the stand-in launcher.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;

public final class FabricLoader {
	private static FabricLoader instance;

	private final Path gameDir;
	private final List<String> modIds;

	public FabricLoader(Path gameDir, List<String> modIds) {
		this.gameDir = gameDir;
		this.modIds = modIds;
		instance = this;
	}

	public static FabricLoader getInstance() {
		return instance;
	}

	public Path getConfigDir() {
		return this.gameDir.resolve("config");
	}

	public List<String> getModIds() {
		return this.modIds;
	}
}
