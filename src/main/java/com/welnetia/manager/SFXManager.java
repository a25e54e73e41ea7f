/*
 * Loads the game's sound effects when the single instance is created and plays them unless sound
 * is muted; both mute flags are read from GameData, and the sound flag is written back to it. The
 * instance is built when the class is first used, so ResourcesManager.prepareManager must already
 * have set the activity and context. The sounds sit in static fields that every static method
 * shares. setSoundMuted and toggleSoundMuted also set every volume to 0 or 1 and store the switch
 * through GameData.
 */
package com.welnetia.manager;

import com.welnetia.base.GameData;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

public class SFXManager{
	private static final SFXManager INSTANCE = new SFXManager();
	
	private static Sound sBugDieSound[];
	private static Sound mClick;
	private static Sound sHoleSound;
	
	public boolean mSoundsMuted;
	public boolean mMusicMuted;
	
	public static SFXManager getInstance() {
		return INSTANCE;
	}
	public SFXManager() {
		// Both start muted; the stored switches below replace these defaults.
		mSoundsMuted = true;
		mMusicMuted = true;
		
		// Loads hit0.ogg to hit3.ogg, so playBugDieSound accepts indexes 0 to 3 only.
		sBugDieSound = new Sound[4];
		// A separate SoundManager is created here instead of being taken from the engine.
		final SoundManager m = new SoundManager();
		SoundFactory.setAssetBasePath("sfx/");
		
		try {
			for(int i=0, len = sBugDieSound.length; i<len; i++){
				sBugDieSound[i] = SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity, "hit" + i + ".ogg");
			}
			mClick = SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity, "click.ogg");
			sHoleSound = SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity, "hole.ogg");
			
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		// GameData is initialised here, before its switches are read.
		GameData.getInstance().init(ResourcesManager.getInstance().context);
		
		// A stored switch value of true means on, so the muted flag is its inverse.
		if(GameData.getInstance().getmMusicSwitch())
			mMusicMuted = false;
		else
			mMusicMuted = true;
		if(GameData.getInstance().getmSoundSwitch())
			mSoundsMuted = false;
		else
			mSoundsMuted = true;
	}

	
	private static void setVolumeForAllSounds(final float pVolume) {
		for(int i=0, len = sBugDieSound.length; i<len; i++){
			sBugDieSound[i].setVolume(pVolume);
		}
		mClick.setVolume(pVolume);
		sHoleSound.setVolume(pVolume);
	}
	public static boolean isSoundMuted() {
		return SFXManager.getInstance().mSoundsMuted;
	}
	public static void setSoundMuted(final boolean pMuted) {
		SFXManager.getInstance().mSoundsMuted = pMuted;
		// Muted gives volume 0 and unmuted gives volume 1; the stored switch is the opposite of
		// pMuted.
		setVolumeForAllSounds(SFXManager.getInstance().mSoundsMuted ? 0 : 1);
		GameData.getInstance().setmSoundSwitch(!pMuted);
	}
	public static boolean toggleSoundMuted() {
		SFXManager.getInstance().mSoundsMuted = !SFXManager.getInstance().mSoundsMuted;
		setVolumeForAllSounds(SFXManager.getInstance().mSoundsMuted ? 0 : 1);
		GameData.getInstance().setmSoundSwitch(!SFXManager.getInstance().mSoundsMuted);
		// Returns the new state, so true means sound is now off.
		return SFXManager.getInstance().mSoundsMuted;
	}
	public static boolean isMusicMuted() {
		return SFXManager.getInstance().mMusicMuted;
	}
	public static void playBugDieSound(int index, final float pRate, final float pVolume) {
		playSound(sBugDieSound[index], pRate, pVolume);
	}
	public static void playClick(final float pRate, final float pVolume) {
		playSound(mClick, pRate, pVolume);
	}
	public static void playHoleSound(final float pRate, final float pVolume) {
		playSound(sHoleSound, pRate, pVolume);
	}
	/**
	 * Nothing plays while sound is muted. Otherwise rate and volume are set on the shared Sound
	 * just before play, so the caller's volume replaces the 0 or 1 set by setVolumeForAllSounds.
	 */
	private static void playSound(final Sound pSound, final float pRate, final float pVolume) {
		if(!isSoundMuted()){
			pSound.setRate(pRate);
			pSound.setVolume(pVolume);
			pSound.play();
		}
	}
}
