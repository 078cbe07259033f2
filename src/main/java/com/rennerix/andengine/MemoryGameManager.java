/*
 * Supplies the memory game's per-level grid size, target count, remaining attempts and game-over
 * message, all worked out from the inherited mLevel. Rows grow by one every two levels, while
 * columns and targets grow by one every three, so the grid and the number of cells to remember
 * widen together.
 */
package com.rennerix.andengine;

public class MemoryGameManager extends BaseGameManager {
	private int mAttempts; // attempts left before the game is over
	public static final int MAX_ROWS = 6;
	public static final int MAX_COLS = 10;
	public static final int MAX_TARGETS = 10;
	
	public MemoryGameManager() {
		super(Constants.GAME_MEMORY);
	}

	/**
	 * Levels 1-2 give 3 rows, 3-4 give 4 and 5-6 give 5; every other value, including 7 and above,
	 * gives 6.
	 */
	public int getRows() {
		switch(mLevel) {
			case 1:
			case 2:
				return 3;
			case 3:
			case 4:
				return 4;
			case 5:
			case 6:
				return 5;			
			case 7:
			case 8:
			default:
				return 6;
		}
	}

	public int getCols() {
		int cols;
		switch (mLevel) {
		case 1:
		case 2:
		case 3:
			cols = 3;
			break;
		case 4:
		case 5:
		case 6:
			cols = 4;
			break;
		case 7:
		case 8:
		case 9:
			cols = 5;
			break;
		case 10:
		case 11:
		case 12:
			cols = 6;
			break;
		case 13:
		case 14:
		case 15:
			cols = 7;
			break;
		case 16:
		case 17:
		case 18:
			cols = 8;
			break;
		case 19:
		case 20:
		case 21:
		default:
			cols = 9;
		}
		
		if (cols > MAX_COLS) {
			return MAX_COLS;
		}
		
		return cols;
	}

	public int getTargetsCount() {
		switch (mLevel) {
		case 1:
		case 2:
		case 3:
			return 3;
		case 4:
		case 5:
		case 6:
			return 4;
		case 7:
		case 8:
		case 9:
			return 5;
		case 10:
		case 11:
		case 12:
			return 6;
		case 13:
		case 14:
		case 15:
			return 7;
		case 16:
		case 17:
		case 18:
			return 8;
		case 19:
		case 20:
		case 21:
			return 9;
		case 22:
		case 23:
		case 24:
			return MAX_TARGETS;			
		default:
			return 11;
		}
	}

	public int getAttempts() {
		return mAttempts;
	}
	
	public void setAttempts(int value) {
		mAttempts = value;
	}
	
	@Override
	public void initGame() {
		super.initGame();
		// Each new game starts with five attempts, and the scene takes one away for each wrong
		// cell.
		mAttempts = 5;
	}
	
	@Override
	public String getGameOverMessage() {
		// The message depends on the current level's target count over MAX_TARGETS. Level 16 has 8
		// targets, a ratio of 0.8, which is above 0.7, so it gets the congratulation message.
		// Level 7 has 5, a ratio of 0.5, so it gets the failure message.
		int total = getTargetsCount();
		float ratio = (float)total/MAX_TARGETS;
		String msg;
		
		if (ratio <= 0.5) {
			msg = CommonResources.getFailureMsg();
		} else if (ratio <= 0.7){
			msg = CommonResources.getCanDoBetterMsg();
		} else {
			msg = CommonResources.getCongratulationMsg();
		}
		
		return msg;
	}	
}
