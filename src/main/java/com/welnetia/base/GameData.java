package com.welnetia.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide holder of settings, score and timer state, backed by the "GAME" shared preferences.
 */
public class GameData {

    private static GameData INSTANCE;
    
	private static final String SOUND_KEY = "soundKey";
	private static final String SOUND_SWITCH = "soundswitch";
	private static final String MUSIC_SWITCH = "musicswitch";
	private static final String BESTSCORE = "bestscore";
	private static final String CURRENTLEVEL = "currentlevel";
	
	public static final String MYPREFS = "GAME";
	public static SharedPreferences gamePreferences;
    public static SharedPreferences.Editor editor;
    private boolean mSoundEnabled;
	private boolean mSoundSwitch = true;
	private boolean mMusicSwitch = true;
	public static int MAXWORLDS = 1;
	public static int MAXLEVELS = 14;
	public static Stats sStats;
	
	
	public int bestscore;
	public int score;
	public long mCountTime;
	public int countdown;
	public int starttime;
	public int temstarttime;
	public boolean isfulladshowed;
	
	private int CurrentLevel;
	
	//For level Select
	public int SelectedChapter;
	public int SelectedLevel;
    
	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized GameData getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GameData();
        }
        return INSTANCE;
    }

	/**
     * This method initializes the game data only the first time it is called; if preferences is not null, it performs
     * no action.
     *
     * @param pContext the context from which to extract preferences data
     */
    public synchronized void init(Context pContext) {
        // gamePreferences and editor are static, so this body runs once per process. Later calls,
        // even with another context, change nothing.
        if (gamePreferences == null) {
            gamePreferences = pContext.getSharedPreferences(MYPREFS, Context.MODE_PRIVATE);
            editor = gamePreferences.edit();
            mSoundEnabled = gamePreferences.getBoolean(SOUND_KEY, true);
            
            // The level starts at 1 on every first init. The stored CURRENTLEVEL value is not read
            // here.
            CurrentLevel = 1;
            
            //Get the Sound Switch
            mSoundSwitch = gamePreferences.getBoolean(SOUND_SWITCH, true);
            mMusicSwitch = gamePreferences.getBoolean(MUSIC_SWITCH, true);
            
            //Get the Best Score
            bestscore = gamePreferences.getInt(BESTSCORE, 0);
            
            countdown = 0;
            mCountTime = 0;
            // The timer fields start at 60, and countdown and score start at 0.
            starttime =  60;
            temstarttime = 60;
            score = 0;
            
            isfulladshowed = false;
        }
    }

	/**
	 * Check the value of the sound enabler.
	 *
	 * @return true if the sound is enabled
	 */
	public synchronized boolean isSoundEnabled(){
		return mSoundEnabled;
	}
	
	/**
	 * Check the value of the sound preference.
	 *
	 * @return true if the sound should be played
	 */
	public synchronized boolean getmSoundSwitch(){
		return mSoundSwitch;
	}
	
	/**
	 * Check the value of the music preference.
	 *
	 * @return true if the music should be played
	 */
	public synchronized boolean getmMusicSwitch(){
		return mMusicSwitch;
	}
	/**
     * Enables/disables the sound.
     *
     * @param pEnableSound true to enable it
     */
    public synchronized void setSoundEnabled(boolean pEnableSound){
        // Setters need init to have run first, since editor is null until then. commit() writes
        // synchronously on the calling thread.
        mSoundEnabled = pEnableSound;
        editor.putBoolean(SOUND_KEY, mSoundEnabled);
        editor.commit();
    }
    /**
     * Enables/disables the game sound.
     *
     * @param sound true to enable it
     */
    public synchronized void setmSoundSwitch(boolean sound){
    	mSoundSwitch = sound; 
    	editor.putBoolean(SOUND_SWITCH, mSoundSwitch);
    	editor.commit();
    }
    /**
     * Enables/disables the game music.
     *
     * @param music true to enable it
     */
    public synchronized void setmMusicSwitch(boolean music){
    	mMusicSwitch = music;
    	editor.putBoolean(MUSIC_SWITCH, mMusicSwitch);
    	editor.commit();
    }
    
    /**
     * Save the best score of player
     */
    public synchronized void saveBestScore(){
    	// Writes the field as it stands, with no comparison against the stored best score.
    	editor.putInt(BESTSCORE, bestscore);
    	editor.commit();
    }
    
    /**
     * Get the Current Level in the gameplay
     */
    public synchronized int getCurrentLevel(){
    	return CurrentLevel;
    }
    
    /**
     * Unlock the next level base on the current Level
     * then save the Current Level after unlock the next level as Current Level
     */
    public synchronized void unlockNextLevel(){
    	// Increments and persists with no check against MAXLEVELS.
    	CurrentLevel++;
    	editor.putInt(CURRENTLEVEL, CurrentLevel);
    	editor.commit();
    }
    
    /**
     * Set the Current Level when re-play this level
     * then save the Level that just playing as Current Level
     *
     * @param levelnumber current playing Level Number
     */
    public synchronized void setCurrentlevel(int levelnumber){
    	CurrentLevel = levelnumber;
    	editor.putInt(CURRENTLEVEL, CurrentLevel);
    	editor.commit();
    }
}
