/*
 * Holds one game's level and scores and keeps lifetime stats in SettingsService, keyed by the game
 * id. initGame restarts at level 1 and counts a game played. nextLevel saves the finished level's
 * stats and then raises the level. The stat getters read SettingsService on every call instead of
 * caching.
 */
package com.rennerix.andengine;

public abstract class BaseGameManager implements IGameManager {
	
	protected int mLevel;
	protected int mScore ;
	protected int mTotalScore ;
	protected String mGameId ;
	
	
	public BaseGameManager(String gameId) {
		mGameId = gameId ;
	}

	
	public void nextLevel() 
	{
		saveData();
		mLevel++;
	}

	/**
	 * mScore keeps only the latest addition, which saveData adds to total points, so addScore
	 * should precede nextLevel.
	 */
	public void addScore(int value) {
		mTotalScore +=value ;
		mScore = value ;

	}
	
	public void gameCompleted()
	{
		
		SettingsService.INSTANCE.setStatsGameCompleted(mGameId, getStatsGamesCompleted()+1);

		
	}
	
	public void addPlayedTime(long duration) {
		SettingsService.INSTANCE.setStatsTotallayedTime(mGameId, getStatsTimePlayed()+duration);

	}
	

	public void initGame() {

		
		mLevel=1;
		mTotalScore=0;
		mScore=0 ;
		
		SettingsService.INSTANCE.setStatsGamePlayed(mGameId, getStatsGamesPlayed() + 1);
		
	}
	
	private synchronized void saveData()
    {
		SettingsService.INSTANCE.setStatsLevelsCompleted(mGameId, getStatsLevelsCompleted()+1);
		SettingsService.INSTANCE.setStatsTotalPoints(mGameId, getStatsTotalPoints()+mScore);	
		
	    // Compares the level just completed, before nextLevel increments it.
	    if (mLevel>getStatsHighestLevel())
	    {
	    	SettingsService.INSTANCE.setStatsHighestLevel(mGameId,mLevel);
	    }

	    if (mTotalScore > getStatsHighestGamePoints())
	    {
	    	SettingsService.INSTANCE.setStatsHighestGameScore(mGameId, mTotalScore);	    		
	    }

    }

		@Override
	public synchronized int getStatsGamesPlayed()
	{

		return SettingsService.INSTANCE.getStatsGamePlayed(mGameId);
	}
	
	@Override
	public synchronized int getStatsGamesCompleted()
	{

		
		return SettingsService.INSTANCE.getStatsGameCompleted(mGameId);
	}

	@Override
	public synchronized int getStatsLevelsCompleted()
	{
		
		return SettingsService.INSTANCE.getStatsLevelsCompleted(mGameId);
	}
	

	@Override
	public synchronized int getStatsTotalPoints()
	{
		
		return SettingsService.INSTANCE.getStatsTotalPoints(mGameId);
	}
	
	@Override
	public synchronized int getStatsHighestGamePoints()
	{
		
		return SettingsService.INSTANCE.getStatsHighestGameScore(mGameId);
	}
	
	@Override
	public synchronized long getStatsTimePlayed()
	{
		
		return SettingsService.INSTANCE.getStatsTotalPlayedTime(mGameId);
	}


	@Override
	public synchronized int getStatsHighestLevel() {
		
		return SettingsService.INSTANCE.getStatsHighestLevel(mGameId) ;
	}

	@Override
	public int getLevel() {
		return mLevel ;
	}

	@Override
	public int getTotalScore() {
		return mTotalScore ;
	}

	@Override
	public String getGameOverMessage() {
		return "Not impemented yet" ;
	}
	

	@Override
	public int getClassification(int score) {
		int res = 0 ;
    	// For example, 120 gives 2 and 220 gives 5.
    	if (score < 50)
		  res = 0 ;   		                    		
    	else if (score < 100)
		  res = 1 ;
    	else if (score < 150)
		  res = 2 ;
    	else if (score < 200)
		  res = 3 ;
    	else if (score < 250)
		  res = 5 ;
    	else
		  res = 6 ;
		
    	return res ;
	}
	
	
}
