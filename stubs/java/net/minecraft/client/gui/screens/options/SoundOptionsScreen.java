// Stand-in for Minecraft's Music & Sounds options screen: Master, the other volumes two a row, then the other
// sound options.
package net.minecraft.client.gui.screens.options;

import java.util.Arrays;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;

/**
 * Adds one OptionsList: Master wide, the other volumes two a row in enum order, then device, then
 * two pairs.
 */
public class SoundOptionsScreen extends Screen {
	private final Options options;
	private OptionsList list;

	public SoundOptionsScreen(Options options) {
		super(Component.translatable("options.sounds.title"));
		this.options = options;
	}

	@Override
	protected void init() {
		this.list = addRenderableWidget(new OptionsList());
		addOptions();
	}

	protected void addOptions() {
		this.list.addBig(this.options.getSoundSourceOptionInstance(SoundSource.MASTER));
		this.list.addSmall(Arrays.stream(SoundSource.values())
			.filter(source -> source != SoundSource.MASTER)
			.map(this.options::getSoundSourceOptionInstance)
			.toArray(OptionInstance<?>[]::new));
		this.list.addBig(this.options.soundDevice());
		this.list.addSmall(this.options.showSubtitles(), this.options.directionalAudio());
		this.list.addSmall(this.options.musicFrequency(), this.options.musicToast());
	}
}
