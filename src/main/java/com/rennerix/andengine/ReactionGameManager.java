/*
 * Tracks one reaction round: initGame resets a 60-second countdown, the collected count and the
 * accumulated wait time, and the scene then advances them through tick, addCollected and
 * addWaitTime.
 */
package com.rennerix.andengine;

public class ReactionGameManager extends BaseGameManager {

	private int mTime; // seconds
	private int mCollected; // how many targets collected
	private float mWaitTime; // how many seconds waited for targets
	
	public ReactionGameManager() {
		super(Constants.GAME_REACTION);
	}
	/* (non-Javadoc)
	 * @see com.rennerix.andengine.BaseGameManager#initGame()
	 */
	@Override
	public void initGame() {
		super.initGame();
		mTime = 60; // 1 minute
		mCollected = 0;
		mWaitTime = 0;
	}

	public int getTime() {
		return mTime;
	}
	
	public void tick() {
		// Stops at zero, so repeated ticks never make the time negative.
		if (mTime > 0) {
			mTime-- ;
		}
	}
	
	public void addCollected() {
		mCollected++;
	}

	public int getCollected() {
		return mCollected;
	}

	public void addWaitTime(float time) {
		mWaitTime += time;
	}
	
	public float getWaitTime() {
		return  mWaitTime;
	}
	
	@Override
	public String getGameOverMessage() {
		
		// Thresholds: fewer than 50 collected fails, 50 to 74 can do better, and 75 or more earns
		// congratulations; for example, 60 gives the middle message.
		if (mCollected < 50) {
			return CommonResources.getFailureMsg();					
		}
		if (mCollected < 75) {
			return CommonResources.getCanDoBetterMsg();
		}
		
		return CommonResources.getCongratulationMsg();
	}

}
