/*
 * Runs the accuracy game, where the player must pop randomly numbered balls in non-decreasing
 * order. startGame resets the manager and calls startLevel, which shows a title and, after a
 * 3-second timer, clears the board, builds new balls and starts the once-a-second upward pushes.
 * Touches come back through the board listener. A correct last pop advances the level, a wrong pop
 * spends an attempt, and the last attempt ends the game with the game-over dialog. Each path that
 * ends play for the level unregisters the push handler before the next timer registers it again.
 */
package com.rennerix.andengine;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class AccuracyScene extends BaseGameScene {

	
	private AccuarcyBoard mBoard ;	
    /**
     * Value of the last correct pop this level. startLevel resets it to Integer.MIN_VALUE so that
     * any first ball is accepted.
     */
    private int mLastPressedValue ;    
    private AccuracyGameManager mGameManager ;	
	public AccuracyScene(GameEventListener gameEventListener) {
		super(gameEventListener,Constants.GAME_ACCURACY);

	}

	@Override
	public void onCreate() {
		super.onCreate();
		mGameManager = (AccuracyGameManager) GameManagerFactory.getGameMangerInstance(Constants.GAME_ACCURACY);
		createBoard();
	}

	private void createBoard()
	{
		 mBoard = new AccuarcyBoard(new AccuarcyBoard.IBaloonTouchedListener() {
			

			@Override
			public void onBaloonTouched(CellSprite ball) {
				// Touches are ignored outside PLAYING, which covers the 3-second gap between
				// levels.
				if (mGameState==GameState.PLAYING)
            	{
	            	int ballValue = (Integer) ball.getValue() ;
	            	
					// Equal values pass, so 3, 3, 5 is a valid order.
					if (ballValue >= mLastPressedValue)
					{

						removeBall(ball,0);

						   
						mLastPressedValue = ballValue ; 
						
						// The popped ball is already STATE_PRESSED, so the board can count as
						// complete before its shrink animation ends.
						if (mBoard.isBoardCompleted())
						{
							mGameState = GameState.COMPLETED ;
							// The next level's timer registers the pushes again.
							unregisterUpdateHandler(mBallsUpdateHandler);
							// For example, 5 targets add 7, since 7.5 is truncated.
							mGameManager.addScore((int) (mGameManager.getTargetsCount() * 1.5));
							displayScore();
							// The level advances before displayTargets, so the label shows the
							// next level's count.
							mGameManager.nextLevel();
							displayLevel();
							displayTargets();
							
							// With false, the touch area stays registered and the board stays
							// visible.
							startLevel("Level Completed", Color.GREEN, false) ;
							
						}

						
					}
					else {
						CommonResources.SOUND_MANAGER.play(CommonResources.SOUND_MANAGER.WRONG);

						mGameState = GameState.FAILED ;
						mGameManager.levelFailed();
						displayAttempts();
						unregisterUpdateHandler(mBallsUpdateHandler);
						// Going from 1 to 0 attempts ends the game.
						if (mGameManager.getFailedLevels()>0) {
							
							// Only the wrong ball animates; the timer's freeBoardResources clears
							// the rest.
							removeBall(ball,1);
							
							
							startLevel("Level Failed", Color.RED, false) ;
						}else {
							// A retry brings these back through startLevel with startGame set to
							// true.
							unregisterTouchArea(mBoard);
							mBoard.setVisible(false);

							mBoard.deatchAllBalls();
							mGameManager.gameCompleted();
							mGameOverDialog.setDialogData(mGameManager) ;
							showDialog(mGameOverDialog);
						}

						
					}
            	}
				
				
			}
		}) ;

		 
		 mBoard.setPosition(BOARD_X, BOARD_Y);

		 mBoard.onCreate(this);
		 
		attachChild(mBoard);
	}
	@Override
	public void onDisplay() {
		super.onDisplay();
		ComponentFactory.showAd(false);

		startGame();
	}

	@Override
	public void onHide() {
		super.onHide();
		// mStartTime comes from the base scene, and the difference is truncated to whole seconds.
		mGameManager.addPlayedTime((long) (CommonResources.BGA.getEngine().getSecondsElapsedTotal()-mStartTime));

		unregisterUpdateHandler(mBallsUpdateHandler);
		freeBoardResources();
	}
	
    private IUpdateHandler mBallsUpdateHandler = new IUpdateHandler() {
		
		// Adds up frame deltas between pushes.
		float secs;
		

		@Override
		public void reset() {
			
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// pSecondsElapsed is the per-frame delta, so secs sums the frames and the board is
			// pushed once a second.
			secs+=pSecondsElapsed ;
			if (secs>1)
			{
				secs=0 ;
				mBoard.updateAll();
			}

				
		}
	};
	
	
	private void buildBoard()
	{
		 // Produces one value per target within the level's min and max numbers.
		 int[] res = Utils.generateNRandomValues(mGameManager.getTargetsCount(), mGameManager.getMinNumber() , mGameManager.getMaxNumber());
		 for (int i=0 ; i<res.length;i++)
		 {
			 mBoard.addBaloon(res[i]);
		 }

	}
	

	private void freeBoardResources()
	{
		 mBoard.deatchAllBalls();
	}
	
	private void startLevel(String title,Color c,boolean startGame){
		displayTitleText(title,c);
		mLastPressedValue = Integer.MIN_VALUE  ;
		registerUpdateHandler(getStartLevelTimeHandler(startGame));
		
	}
	private TimerHandler getStartLevelTimeHandler(final boolean startGame){
		// Fires once after 3 seconds and then unregisters itself.
		TimerHandler timerHandler = new TimerHandler(3f , new ITimerCallback() 
        {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) 
                {
                	unregisterUpdateHandler(pTimerHandler);
                	// Clears the previous level's balls before building the new ones.
                	freeBoardResources();
                	buildBoard();
					registerUpdateHandler(mBallsUpdateHandler);
                    mGameState = GameState.PLAYING ;
		            if (startGame)
		            {
		            	registerTouchArea(mBoard);
				    	mBoard.setVisible(true);
		            }
                }
                
        });
		return timerHandler;
	}
	

	
    
   private void removeBall(final CellSprite ball,final int index)
   {
		// Shrinks the ball from scale 1 to 0 over 0.5 seconds. Tile 0 marks a correct pop and tile
		// 1 a wrong one. When the shrink ends, the removal is queued on the update thread instead
		// of running inside the modifier callback.
		ball.registerEntityModifier(new ScaleModifier(0.5f, 1, 0,new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				ball.setCurrentTileIndex(index);
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				CommonResources.BGA.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						mBoard.removeBaloon(ball);
					}
				});

			}
		}));	
    }
	
	@Override
	protected String[] getInfoLabels() {
		// In order, these labels match mInfoText1 to mInfoText4 as written by displayAttempts,
		// displayLevel, displayTargets and displayScore.
		return new String[]{"Attempts","Level","Numbers","Score"};
	}
	
	@Override
	protected String getGameOverDialogLabel() {
		return "Max Level" ;
	}
	

	private void displayAttempts()
	{
		mInfoText1.setText(Integer.toString(mGameManager.getFailedLevels()));
	}
	
	private void displayLevel()
	{
		mInfoText2.setText(Integer.toString(mGameManager.getLevel()));
	}
	
	private void displayTargets()
	{
		mInfoText3.setText(Integer.toString(mGameManager.getTargetsCount()));
	}
	
	private void displayScore()
	{
		mInfoText4.setText(Integer.toString(mGameManager.getTotalScore()));
	}
	
	private void displayInfo()
	{
		displayAttempts();
		displayTargets();
		displayLevel() ;
		displayScore() ;
	}
	
	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		super.onClick(pButtonSprite, pTouchAreaLocalX, pTouchAreaLocalY);
		if (pButtonSprite.getTag() == GameOverDialog.RETRY_BUTTON_TAG)
    	{
			
    		hideDialog(mGameOverDialog);
    		startGame();
    	}
	}
	
	private void startGame() {
		ComponentFactory.showAd(false);
		
		// Stays PRE_PLAYING until the start timer sets PLAYING.
		mGameState = GameState.PRE_PLAYING ;
		mGameManager.initGame();
		displayInfo();
		startLevel("Get Ready",Color.WHITE,true) ;

	}
	
}
