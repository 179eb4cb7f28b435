/*
 * Rebuilds the vanilla sound options screen by wrapping two calls in addOptions, and the original
 * calls are never run. The first addBig call, which placed the Master Volume slider, instead adds
 * a profile selector, profile action buttons and a Master row with a mute checkbox. The first
 * addSmall call is replaced by two-column rows for every source except Master.
 */
package com.privezo.soundprofiles.client.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.privezo.soundprofiles.client.SoundProfile;
import com.privezo.soundprofiles.client.gui.ProfileActionsEntry;
import com.privezo.soundprofiles.client.gui.ProfileSelectorEntry;
import com.privezo.soundprofiles.client.gui.SoundSourceEntry;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.SoundOptionsScreen;
import net.minecraft.sounds.SoundSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(SoundOptionsScreen.class)
public class MixinSoundOptionsScreen {
	/** Replaces the Master Volume row with the profile controls and a Master source row. */
	@WrapOperation(method = "addOptions", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/OptionsList;addBig(Lnet/minecraft/client/OptionInstance;)V", ordinal = 0))
	private void soundprofiles$addProfileAndMasterRows(OptionsList list, OptionInstance<?> volume, Operation<Void> original) {
		Runnable refresh = () -> {
			// Rebuild the source rows, then reset the saved options shown in the list.
			for (OptionsList.AbstractEntry entry : list.children()) {
				if (entry instanceof SoundSourceEntry soundSourceEntry) {
					soundSourceEntry.refresh();
				}
			}
			SoundProfile.savedOptions(Minecraft.getInstance().options).values()
					.forEach(list::resetOption);
		};
		// Both profile entries share this refresh callback, so a profile change from either one
		// updates the source rows and option rows below.
		list.addEntry(new ProfileSelectorEntry(refresh));
		list.addEntry(new ProfileActionsEntry((Screen) (Object) this, refresh));
		// Master gets the full-width panel alone in a one-item row, in the place where the wrapped
		// call would have put its slider.
		list.addEntry(new SoundSourceEntry(SoundSourceEntry.BIG_WIDTH, List.of(SoundSource.MASTER)));
	}

	/** Pairs the remaining sound sources into two-column rows. */
	@WrapOperation(method = "addOptions", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/OptionsList;addSmall([Lnet/minecraft/client/OptionInstance;)V", ordinal = 0))
	private void soundprofiles$addSourceRows(OptionsList list, OptionInstance<?>[] instances, Operation<Void> original) {
		List<SoundSource> sources = Arrays.stream(SoundSource.values())
				.filter(category -> category != SoundSource.MASTER)
				.toList();
		// Steps by two so each row takes a pair, and Math.min trims the last sublist when the
		// count is odd. For example, 9 sources give rows of 2, 2, 2, 2 and 1.
		for (int i = 0; i < sources.size(); i += 2) {
			list.addEntry(new SoundSourceEntry(
					SoundSourceEntry.SMALL_WIDTH,
					sources.subList(i, Math.min(i + 2, sources.size()))
			));
		}
	}
}
