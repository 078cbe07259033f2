package com.rennerix.andengine;

/**
 * Adds speed-mode state to BaseGameManager: a 60-tick countdown, a count of wrong answers,
 * accumulated wait time and a streak of correct answers. initGame resets all of these.
 */
public class SpeedGameManager extends BaseGameManager {

	private int mTime;
	private int mWrongAnswers;
	private float mWaitTime;
	private int mCorrectInRow;
	
	public SpeedGameManager() {
		super(Constants.GAME_SPEED);
	}
	
	public int getTime()
	{
		return mTime;
	}
	
	public void tick()
	{
		// Stops at 0, so extra ticks never make the time negative.
		if(mTime>0){
			mTime--;
		}
	}
	
	public void addWrongAnswer()
	{
		mWrongAnswers++;
		mCorrectInRow = 0;
	}

	public int getWrongAnswers() {
		return mWrongAnswers;
	}

	public void addWaitTime(final float pTime) {
		mWaitTime+=pTime;
	}
	
	public float getWaitTime()
	{
		return mWaitTime;
	}

	@Override
	public String getGameOverMessage() {
		// Chooses the message by mLevel: below 20 gives failure, 20 to 29 gives can-do-better and
		// 30 or above gives congratulation.
		return (mLevel<20)? CommonResources.getFailureMsg():(mLevel<30)?CommonResources.getCanDoBetterMsg():CommonResources.getCongratulationMsg();
	}
	
	@Override
	public void initGame() {
		super.initGame();
		mTime=60;
		mWrongAnswers=0;
		mWaitTime=0;
		mCorrectInRow=0;
	}
	
	@Override
	public void nextLevel() {
		super.nextLevel();
		// Each level passed adds to the streak, and addWrongAnswer resets it to 0.
		mCorrectInRow++;
	}

	public int getCorrectInRow() {
		return mCorrectInRow;
	}
	
	
}
