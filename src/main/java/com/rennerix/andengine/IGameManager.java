/*
 * Read-only statistics and current-game values, plus score classification and the end message,
 * which dialogs query to show results.
 */
package com.rennerix.andengine;

public interface IGameManager {
	
	int getStatsTotalPoints() ;	

	int getStatsHighestGamePoints();

	int getStatsLevelsCompleted();
	
	int getStatsHighestLevel();
	
	long getStatsTimePlayed() ;
	
	int getStatsGamesCompleted();
	
	int getStatsGamesPlayed();
	
	int getClassification(int score);
	
	String getGameOverMessage();
	
	int getTotalScore();
	
	int getLevel();
}
