/*
 * Hooks the options' per-source volume lookup so callers get zero for a muted source. The saved
 * slider value itself is left unchanged and is reported again once the source is unmuted.
 */
package com.privezo.soundprofiles.client.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.privezo.soundprofiles.client.SoundProfiles;

import net.minecraft.client.Options;
import net.minecraft.sounds.SoundSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(Options.class)
public class MixinOptions {
	/** Reports the volume of muted sources as zero. */
	@ModifyReturnValue(method = "getSoundSourceVolume", at = @At("RETURN"))
	private float soundprofiles$silenceMutedSource(float volume, @Local(argsOnly = true) SoundSource category) {
		return SoundProfiles.isMuted(category) ? 0.0F : volume;
	}
}
