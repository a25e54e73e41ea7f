/* Stand-in for AndEngine's SoundFactory: checks that the sound's asset opens; a missing one throws IOException. */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext,
			final String pAssetPath) throws IOException {
		final String assetPath = sAssetBasePath + pAssetPath;
		// Only checks that the asset opens; AndEngine also loads the audio.
		try (InputStream in = pContext.getAssets().open(assetPath)) {
			return new Sound(assetPath);
		}
	}
}
