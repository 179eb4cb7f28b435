// Stand-in for Minecraft's Options: the sound options, each volume telling the sound engine when it changes.
package net.minecraft.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.sounds.SoundSource;

/**
 * Holds a volume for each sound source, defaulting to 1.0 and limited to 0.0–1.0, and fixed-list
 * options whose codecs reject values outside their list.
 */
public class Options {
	private static final Codec<Double> VOLUME = Codec.doubleRange(0.0, 1.0);

	private final Map<SoundSource, OptionInstance<Double>> volumes = new EnumMap<>(SoundSource.class);
	private final OptionInstance<String> soundDevice = cycling("options.audioDevice", List.of("", "Stand-in Speakers"), Codec.STRING);
	private final OptionInstance<Boolean> showSubtitles = cycling("options.showSubtitles", List.of(false, true), Codec.BOOL);
	private final OptionInstance<Boolean> directionalAudio = cycling("options.directionalAudio", List.of(false, true), Codec.BOOL);
	private final OptionInstance<String> musicFrequency = cycling("options.musicFrequency", List.of("default", "frequent", "constant"), Codec.STRING);
	private final OptionInstance<String> musicToast = cycling("options.musicToast", List.of("never", "pause", "pause_and_toast"), Codec.STRING);

	/**
	 * Unlike Minecraft's Options, which loads saved settings from a file when built, this stub
	 * starts every option at its default.
	 */
	public Options() {
		for (SoundSource source : SoundSource.values()) {
			this.volumes.put(source, new OptionInstance<>("soundCategory." + source.getName(), 1.0, List.of(), VOLUME,
				volume -> Minecraft.getInstance().getSoundManager().refreshCategoryVolume(source)));
		}
	}

	private static <T> OptionInstance<T> cycling(String captionKey, List<T> values, Codec<T> codec) {
		Codec<T> known = codec.validate(value -> values.contains(value) ? DataResult.success(value) : DataResult.error("Unknown value " + value));
		return new OptionInstance<>(captionKey, values.get(0), values, known, value -> {
		});
	}

	public OptionInstance<Double> getSoundSourceOptionInstance(SoundSource source) {
		return this.volumes.get(source);
	}

	/** The volume the game plays this source at. */
	public float getSoundSourceVolume(SoundSource source) {
		return getSoundSourceOptionInstance(source).get().floatValue();
	}

	public OptionInstance<String> soundDevice() {
		return this.soundDevice;
	}

	public OptionInstance<Boolean> showSubtitles() {
		return this.showSubtitles;
	}

	public OptionInstance<Boolean> directionalAudio() {
		return this.directionalAudio;
	}

	public OptionInstance<String> musicFrequency() {
		return this.musicFrequency;
	}

	public OptionInstance<String> musicToast() {
		return this.musicToast;
	}
}
