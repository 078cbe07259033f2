/*
 * Shared sizes, counts and durations, plus the five game ids that ComponentFactory matches with
 * equals. BOX_SIZE and BALOON_SIZE equal the tile widths cut from the 192-wide atlases in
 * CommonResources.
 */
package com.rennerix.andengine;

public class Constants {

	public static final float BOX_SIZE = 64F;
	public static final float BALOON_SIZE = 96F;
	
	public static final int ALARM_TIME = 5;
	public static final int NUMBER_ROWS = 10;
	public static final int NUMBER_COLS = 8;
	public static final int BOX_WORKERS_SIZE = 6;
	/**
	 * Defined from BOX_WORKERS_SIZE, so changing that value changes both.
	 */
	public static final int BALOON_WORKERS_SIZE = BOX_WORKERS_SIZE;
	
	public static final int NBREAKER_PRACTICAL_SYSTEM_SIZE = 3;
	
	public static final String GAME_SPEED = "GAME_SPEED";
	public static final String GAME_MEMORY = "GAME_MEMORY";
	public static final String GAME_ACCURACY = "GAME_ACCURACY";
	public static final String GAME_FLEX = "GAME_FLEX";
	public static final String GAME_REACTION = "GAME_REACTION";
	
	public static final int ADD_LIKE_MADE_ROWS = 8; 
	public static final float POSITION_ANIM_DURATION = 1f;
	
	public static final float AD_SPACE = 100f;
}
