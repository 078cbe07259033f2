/*
 * Singleton wrapper over one private SharedPreferences file holding app settings, message
 * favourites, quiz answers and per-game progress and statistics. Call init() before reading
 * INSTANCE, which stays null until then. Each setter opens an editor, writes and calls commit(),
 * which writes synchronously on the calling thread. Fixed keys are constants. Per-game values use
 * a caller-supplied prefix joined to a fixed suffix. Favourites are keyed by the bare message id.
 */
package com.rennerix.andengine;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SettingsService {
	public static int BIG_ELIPSE_WIDTH;
	public static float BIG_ELIPSE_SIZE;
	public static int REG_RADIUS;
	public static float BIG_TEXT_SIZE;
	public static float REG_TEXT_SIZE;
	
	public static int X_TEXT_OFFSET;
	public static int Y_TEXT_OFFSET;
	
	public static int E;
	
    private final static String PREFS_NAME = "bla_sexspecialist_settings";
    private final static String INDEX_MESSAGE = "index_message";
    private final static String GIVEN_ANSWERS = "given_answers";
    private final static String SUCCESS_COUNT = "success_count";
    private final static String TRIES = "tries";
    private final static String FIRST = "first";
    private final static String SECOND = "second";
    private final static String THIRD = "third";
    private final static String SOUND_ON = "SOUND_ON";
    private final static String MUSIC_ON = "MISIC_ON";
    private static final String MUSIC_URI = "MUSIC_URI";
    private final static String VIBRATION_ON = "VIBRATION_ON";
    
    /**
     * Backing store for every getter and setter. It is set once in the private constructor.
     */
    private SharedPreferences mSettings;
    /**
     * Public and non-final. It is null until init() runs.
     */
    public static SettingsService INSTANCE;
    
    public static void init(final Context pContext){
    	// Only the first call creates the instance, so a Context passed on later calls is ignored.
    	if (INSTANCE == null){
    		INSTANCE = new SettingsService(pContext);
    	}
    }
    
    private SettingsService(final Context pContext){
    	mSettings = pContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
    
    public int getMessageIndex(){
    	// Returns 3 when no index was ever saved.
    	return mSettings.getInt(INDEX_MESSAGE, 3);
    }
    
    public void saveMessageIndex(final int pMessageIndex){
    	Editor editor = mSettings.edit();
    	editor.putInt(INDEX_MESSAGE, pMessageIndex);
    	editor.commit();
    }
    
    public void setFavoriteMessage(final int pMessageId, final boolean pFavorite) {
    	Editor editor = mSettings.edit();
    	// The key is the id in decimal, e.g. message 42 becomes "42". The flag is stored as int 1
    	// or 0, not as a boolean.
    	editor.putInt(String.valueOf(pMessageId), pFavorite? 1: 0);
    	editor.commit();
    }
    
    public boolean isMessageFavorite(final int pMessageId){
    	// An id with no saved entry reads as 0, so it is not a favourite.
    	return mSettings.getInt(String.valueOf(pMessageId), 0) == 1;
    }
    
    public void saveAnswers(final String pAnswersLoad){
    	Editor editor = mSettings.edit();
    	editor.putString(GIVEN_ANSWERS, pAnswersLoad);
    	editor.commit();
    }
    
    public String loadAnswers(){
    	// Returns an empty string when nothing has been saved.
    	return mSettings.getString(GIVEN_ANSWERS, "");
    }
    
    public void saveSuccessCount(int pSucessesFirst,int pSucessesSecond,int pSucessesThird){
    	// All three counters go through one editor and one commit, so they are written together.
    	Editor editor = mSettings.edit();
    	editor.putInt(FIRST, pSucessesFirst);
    	editor.putInt(SECOND, pSucessesSecond);
    	editor.putInt(THIRD, pSucessesThird);
    	editor.commit();
    }
    
    public int[] getSucesses(){
    	// Builds a new array on each call, ordered first, second, third. Missing counters read as
    	// 0.
    	int[] result = new int[3];
    	result[0] = mSettings.getInt(FIRST, 0);
    	result[1] = mSettings.getInt(SECOND, 0);
    	result[2] = mSettings.getInt(THIRD, 0);
    	return result;
    }
   

    public int loadSuccessCount(){
    	// Reads the single SUCCESS_COUNT key, which is separate from the three keys
    	// saveSuccessCount writes. Returns 0 when absent.
    	return mSettings.getInt(SUCCESS_COUNT, 0);
    }
    
    public int getTries(){
    	return mSettings.getInt(TRIES, 0);
    }
    
    public void saveTries(int tries){
    	mSettings.edit().putInt(TRIES, tries).commit();
    }
    public void saveSoundOn(boolean pSoundOn) {
    	Editor editor = mSettings.edit();
    	editor.putBoolean(SOUND_ON, pSoundOn);
    	editor.commit();
    }
    
    public void saveMusicOn(boolean pMusicOn) {
    	Editor editor = mSettings.edit();
    	editor.putBoolean(MUSIC_ON, pMusicOn);
    	editor.commit();
    }
    
    public void saveVibrationOn(boolean pVibrationOn) {
    	Editor editor = mSettings.edit();
    	editor.putBoolean(VIBRATION_ON, pVibrationOn);
    	editor.commit();
    }
    
	public boolean isSoundOn() {
		return mSettings.getBoolean(SOUND_ON, true);
	}
	public boolean isMusicOn() {
		return mSettings.getBoolean(MUSIC_ON, false);
	}
	
	public boolean isVibrationOn() {
		return mSettings.getBoolean(VIBRATION_ON, true);
	}
	
	public String getMusicUri(){
		// Returns an empty string when no URI has been stored.
		return mSettings.getString(MUSIC_URI, "");
	}

	public void saveMusicUri(String pMusicUri) {
		Editor editor = mSettings.edit();
    	editor.putString(MUSIC_URI, pMusicUri);
    	editor.commit();
	}
	
	public int getCurrentLevel(final String pKey){
		// Per-game key built as prefix plus "_level", e.g. "speed" gives "speed_level". The level
		// starts at 1.
		return mSettings.getInt(pKey + "_level", 1);
	}
	
	public void setCurrentLevel(final String pKey, final int pLevel){
		Editor editor = mSettings.edit();
    	editor.putInt(pKey + "_level", pLevel);
    	editor.commit();
	}
	
	public int getCurrentScore(final String pKey){
		return mSettings.getInt(pKey + "_total_score", 0);
	}
	
	public void setCurrentScore(final String pKey, final int pTotalScore) {
		Editor editor = mSettings.edit();
		editor.putInt(pKey + "_total_score", pTotalScore);
    	editor.commit();
	}
	
	public int getStatsGamePlayed(final String pKey) {
		// The stats suffixes are appended with no separator, e.g. "speed" gives
		// "speedstats_game_playes". Each getter and its setter must keep exactly the same spelling
		// to share a value.
		return mSettings.getInt(pKey + "stats_game_playes", 0);
	}
	
	public void setStatsGamePlayed(final String pKey, final int pValue) {
		Editor editor = mSettings.edit();
		editor.putInt(pKey + "stats_game_playes", pValue);
    	editor.commit();
	}
	
	public int getStatsGameCompleted(final String pKey) {
		return mSettings.getInt(pKey + "stats_game_completed", 0);
	}
	
	public void setStatsGameCompleted(final String pKey, final int pValue) {
		Editor editor = mSettings.edit();
		editor.putInt(pKey + "stats_game_completed", pValue);
    	editor.commit();
	}
	
	public int getStatsLevelsCompleted(final String pKey) {
		return mSettings.getInt(pKey + "stats_total_levels_completed", 0);
	}
	
	public void setStatsLevelsCompleted(final String pKey, final int pValue) {
		Editor editor = mSettings.edit();
		editor.putInt(pKey + "stats_total_levels_completed", pValue);
    	editor.commit();
	}
	
	public int getStatsTotalPoints(final String pKey) {
		return mSettings.getInt(pKey + "stats_total_points", 0);
	}
	
	public void setStatsTotalPoints(final String pKey, final int pValue) {
		Editor editor = mSettings.edit();
		editor.putInt(pKey + "stats_total_points", pValue);
    	editor.commit();
	}
	
	public int getStatsHighestGameScore(final String pKey) {
		return mSettings.getInt(pKey + "stats_highest_total_score", 0);
	}
	
	public void setStatsHighestGameScore(final String pKey, final int pValue) {
		Editor editor = mSettings.edit();
		editor.putInt(pKey + "stats_highest_total_score", pValue);
    	editor.commit();
	}
	
	public int getStatsHighestLevel(final String pKey) {
		return mSettings.getInt(pKey + "stats_highest_level", 0);
	}
	
	public void setStatsHighestLevel(final String pKey, final int pValue) {
		Editor editor = mSettings.edit();
		editor.putInt(pKey + "stats_highest_level", pValue);
    	editor.commit();
	}
	
	public long getStatsTotalPlayedTime(final String pKey) {
		// Stored with putLong. Reading this key with getInt would throw ClassCastException, so it
		// must stay a long on both sides.
		return mSettings.getLong(pKey + "stats_total_time_played", 0);
	}
	
	public void setStatsTotallayedTime(final String pKey, final long pValue) {
		Editor editor = mSettings.edit();
		editor.putLong(pKey + "stats_total_time_played", pValue);
    	editor.commit();
	}


	public void setStatsSpecialPropery(String pSettingsKey, DataProperty pSpecialProperty) {
		Editor editor = mSettings.edit();
		// The key joins the settings prefix, "special_propery_" and the property's name. The
		// property's value is stored as a long and read back by name in getStatsSpecialPropery.
		editor.putLong(pSettingsKey+"special_propery_"+pSpecialProperty.name, pSpecialProperty.value);
    	editor.commit();
		
	}

	public long getStatsSpecialPropery(String pSettingsKey, String pPropertyName) {
		// Returns 0 for a property never saved under this prefix.
		return mSettings.getLong(pSettingsKey+"special_propery_"+pPropertyName, 0);
		
	}

}
