/*
 * Holds one Flex round's state: a countdown from 60, wrong-answer and correct-streak counts, and
 * the current data pair. initGame resets all of these and deals a matching pair, and
 * addWrongAnswer resets the streak.
 */
package com.rennerix.andengine;

public class FlexGameManager extends BaseGameManager {

	private int mTime;
	private int mWrongAnswers;
	private FlexColorData[] data;
	private int mCorrectInRow;

	public FlexGameManager() {
		super(Constants.GAME_FLEX);
	}

	public int getTime() {
		return mTime;
	}

	public void tick() {
		if (mTime > 0)
			mTime--;
	}

	public void addWrongAnswer() {
		mWrongAnswers++;
		mCorrectInRow = 0;
	}

	public int getWrongAnswers() {
		return mWrongAnswers;
	}

	@Override
	public String getGameOverMessage() {
		return mLevel < 20 ? CommonResources.getFailureMsg() : mLevel < 30 ? CommonResources.getCanDoBetterMsg() : CommonResources.getCongratulationMsg();
	}

	@Override
	public void initGame() {
		super.initGame();
		mTime = 60;
		mWrongAnswers = 0;
		mCorrectInRow = 0;
		data = FlexColorData.getData(true);
	}

	@Override
	public void nextLevel() {
		super.nextLevel();
		mCorrectInRow++;
		// The pair matches when the sum is even: for example, time 42, 3 wrongs and streak 5 give
		// 50, so a matching pair is dealt.
		data = FlexColorData.getData( (mTime + mWrongAnswers + mCorrectInRow) % 2 == 0 );
	}

	public int getCorrectInRow() {
		return mCorrectInRow;
	}

	public FlexColorData[] getData() {
		return data;
	}

	
}
