// Stand-in for Fabric Loader's launcher: reads the mod's fabric.mod.json, applies its mixins with the real Mixin
// library and MixinExtras, calls its client entrypoints, then starts the stand-in client in the game directory.
// The game's, the stand-ins' and the mod's classes are defined by this class loader, each passed through Mixin.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Launcher extends ClassLoader {
	/** Classes this loader defines itself; all others come from the class path as they are. */
	private static final List<String> GAME_PACKAGES = List.of("net.minecraft.", "com.mojang.", "net.fabricmc.api.", "net.fabricmc.loader.api.", "net.fabricmc.fabric.", "com.privezo.");

	static IMixinTransformer transformer;
	private static Launcher loader;
	private static JsonObject mod;

	private Launcher() {
		super(Launcher.class.getClassLoader());
	}

	public static void main(String[] args) throws Exception {
		Path gameDir = Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : ".");
		launch(gameDir, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
	}

	/** Starts the client in this game directory. Mixin can be set up once a JVM, so the mod is loaded once. */
	public static synchronized void launch(Path gameDir, BufferedReader in, PrintStream out) throws Exception {
		boolean first = loader == null;
		if (first) {
			loader = new Launcher();
			try (InputStream json = loader.getResourceAsStream("fabric.mod.json")) {
				mod = JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject();
			}
			MixinBootstrap.init();
			MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
			mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
			MixinExtrasBootstrap.init();
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		}
		Files.createDirectories(gameDir.resolve("config"));
		loader.loadClass("net.fabricmc.loader.api.FabricLoader").getConstructor(Path.class, List.class)
			.newInstance(gameDir, List.of(mod.get("id").getAsString()));
		Class<?> client = loader.loadClass("net.minecraft.client.Minecraft");
		Object minecraft = client.getConstructor().newInstance();
		if (first) {
			Method onInitializeClient = loader.loadClass("net.fabricmc.api.ClientModInitializer").getMethod("onInitializeClient");
			for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
				onInitializeClient.invoke(loader.loadClass(entrypoint.getAsString()).getConstructor().newInstance());
			}
		}
		client.getMethod("run", BufferedReader.class, PrintStream.class).invoke(minecraft, in, out);
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (GAME_PACKAGES.stream().noneMatch(name::startsWith)) {
			return super.loadClass(name, resolve);
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded == null) {
				byte[] bytes = transformer.transformClassBytes(name, name, classBytes(name));
				loaded = defineClass(name, bytes, 0, bytes.length);
			}
			return loaded;
		}
	}

	/** The bytes of a class on the class path, as they are. */
	static byte[] classBytes(String name) throws ClassNotFoundException {
		try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) {
				throw new ClassNotFoundException(name);
			}
			return in.readAllBytes();
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	static Class<?> findGameClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, loader);
	}
}
