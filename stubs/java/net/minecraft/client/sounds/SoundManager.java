// Stand-in for Minecraft's sound manager: keeps the volume that each source's playing sounds are played at,
// which is the source's volume from Options.getSoundSourceVolume times Master's.
package net.minecraft.client.sounds;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.Options;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
	private final Options options;
	private final Map<SoundSource, Float> playing = new EnumMap<>(SoundSource.class);

	public SoundManager(Options options) {
		this.options = options;
	}

	/** Sets the volume of the source's playing sounds anew; Master changes them all. */
	public void refreshCategoryVolume(SoundSource source) {
		float master = this.options.getSoundSourceVolume(SoundSource.MASTER);
		for (SoundSource each : SoundSource.values()) {
			if (source == SoundSource.MASTER || each == source) {
				this.playing.put(each, each == SoundSource.MASTER ? master : this.options.getSoundSourceVolume(each) * master);
			}
		}
	}

	public String describe() {
		return this.playing.entrySet().stream()
			.map(entry -> String.format(Locale.ROOT, "%s %.2f", entry.getKey().getName(), entry.getValue()))
			.collect(Collectors.joining(", "));
	}
}
