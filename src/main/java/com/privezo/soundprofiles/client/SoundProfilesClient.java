/*
 * Registers a hook that loads the saved sound profiles with the client's options once the client
 * has started, and holds the logger used for profile file errors.
 */
package com.privezo.soundprofiles.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SoundProfilesClient implements ClientModInitializer {
	public static final String MOD_ID = "soundprofiles";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitializeClient() {
		ClientLifecycleEvents.CLIENT_STARTED.register(client -> SoundProfiles.load(client.options));
	}
}
