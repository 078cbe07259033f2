/*
 * Sets the accuracy game's rules: three attempts per game, a target count and number range that
 * grow with the level, and a message chosen by the level reached.
 */
package com.rennerix.andengine;

public class AccuracyGameManager extends BaseGameManager {
	
	/**
	 * Attempts left; initGame sets it to 3 and each failure lowers it by one.
	 */
	private int mFailedLevels ;
	public AccuracyGameManager() {
		super(Constants.GAME_ACCURACY);
	}

	@Override
	public String getGameOverMessage() {
		String res = "" ;
		if (mLevel <10)
			res=CommonResources.getFailureMsg();
		else if (mLevel<20) 
			res=CommonResources.getCanDoBetterMsg();
		else 
			res=CommonResources.getCongratulationMsg();
		return res ;
	}



	@Override
	public void initGame() {
		super.initGame();
		mFailedLevels =3 ;
	}

	public int getFailedLevels() {
		return mFailedLevels;
	}

	public void levelFailed()
	{
		mFailedLevels-- ;
	}

	public int getTargetsCount() {
		// Level 1 gives 3 targets, and level 8 or above stays at 10.
		int res= mLevel+2 ;
		if (res>10)
			res=10 ;
			
		return res ;
	}

	public int getMinNumber() {
		int res = 0 ;
		
		if (mLevel<5)
		{
			res=0 ;
		}else if (mLevel<10) {
			res = -10 ;
		}else {
			// Level 12 gives -6, so the range keeps widening downward.
			res= 6 - mLevel ;
		}
		
		return res ;
	}



	public int getMaxNumber() {
		// Level 1 gives 11.
		return mLevel + 10 ;
	}

	
}
