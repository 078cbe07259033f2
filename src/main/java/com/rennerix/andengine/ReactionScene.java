package com.rennerix.andengine;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

//------------------------------------------
// Scene representing Reaction main game interface
// The screen shows a board with multiple empty cells, and only one of them is designed as target.
// A "Get Ready!" message is displayed, then the cells move down into place
// and finally the target indicator is displayed for a random cell.
// When the player presses on the target the points are collected and 
//  a new target is displayed in another random cell.
// Score gives points for every collected target
// The game is over after 1 minute.
//------------------------------------------
public class ReactionScene extends BaseGameScene {

	private TileBoard mBoard;
	Random RND = new Random();
	/**
	 * Kept as a list, but targets are marked through each cell's value (1 = target, 0 = empty).
	 */
	private ArrayList<CellSprite> mTarget = new ArrayList<CellSprite>();
	/**
	 * Engine time in seconds when the current target was chosen. Wait time is measured from this.
	 */
	private float mTargetCreatedTime; //time the target cell was displayed
	
	private ReactionGameManager mGameManager;

	/** Change listener - does nothing. Needed for ScaleModifier*/
	private IEntityModifier.IEntityModifierListener emptyListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(
				IModifier<IEntity> pModifier, IEntity pItem) {									
		}
		
		@Override
		public void onModifierFinished(
				IModifier<IEntity> pModifier, IEntity pItem) {	
		}
	};

	/** Change listener used when the state is changed to playing*/
	private IEntityModifier.IEntityModifierListener mStateGameChangeListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(
				IModifier<IEntity> pModifier, IEntity pItem) {									
		}
		
		@Override
		public void onModifierFinished(
				IModifier<IEntity> pModifier, IEntity pItem) {
			// The game timer and board touches are only enabled once the first target's reveal
			// animation ends. Touches before that are not received.
			mGameState = GameState.PLAYING;				
			//activate touch detection for board
			registerTouchArea(mBoard);
			//start the game timer						
			registerUpdateHandler(mTimeHandler);
		}
	};

	/** Game timer, ticks every second and ends the game when the time is up*/
	private TimerHandler mTimeHandler = new TimerHandler(1, true, new ITimerCallback() {
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {	
			if (mGameState == GameState.PLAYING) {
				// The time shows 0 for one tick before the game ends. The game ends on the tick
				// after the count reaches zero.
				if (mGameManager.getTime() > 0) {
					mGameManager.tick();
				} else {
					// Unregistered before the dialog is shown, so it cannot fire a second game
					// over.
					unregisterUpdateHandler(pTimerHandler);
					unregisterTouchArea(mBoard);
					mGameManager.gameCompleted();
					
					//hide the blocks from the board
					hideBlocks();

					//display the game over dialog
					mGameOverDialog.setDialogData(mGameManager);
					showDialog(mGameOverDialog);
				}
				displayTime();
			}
		}
	});
	
	
	public ReactionScene(GameEventListener gameEventListener) {
		super(gameEventListener, Constants.GAME_REACTION);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mGameManager = (ReactionGameManager) 
				GameManagerFactory.getGameMangerInstance(Constants.GAME_REACTION);	
		createBoard();
	}
	
	@Override
	public void onDisplay() {
		super.onDisplay();
		ComponentFactory.showAd(false);
		//start game
		startGame();
	}

	@Override
	public void onHide() {
		super.onHide();
		//add the game play time to game statistics
		mGameManager.addPlayedTime(
				(long)(CommonResources.BGA.getEngine().getSecondsElapsedTotal() - mStartTime));
			
		// Cells go back to the pool before the scene is hidden, so the next game obtains them
		// again.
		freeLevelResources();
		
		this.unregisterTouchArea(mBoard);
		this.unregisterUpdateHandler(mTimeHandler);
	}

	private void createBoard() { // create the board and its touch handling
		
		mBoard = new TileBoard();
		mBoard.setPosition(BOARD_X, BOARD_Y);
		mBoard.registerCellStateChangedListener(new TileBoard.CellStateChangedListener() {

			@Override
			public void onCellStateChanged(int oldState, int newState,
					CellSprite cell) {
				//react to touches only while playing
				if (mGameState == GameState.PLAYING) {
					Integer cellValue = (Integer)cell.getValue();
					// Value 1 marks the single current target. Any other cell only plays the wrong
					// sound.
					if (cellValue == 1) {
						//calculate and store wait time
						float waitTime = CommonResources.BGA.getEngine().getSecondsElapsedTotal() - mTargetCreatedTime;
						mGameManager.addWaitTime(waitTime);
						
						//increment level, collected and score
						mGameManager.nextLevel();
						displayLevel();
						mGameManager.addCollected();
						mGameManager.addScore(2);
						displayCollected();
						displayScore();
						
						//select next target
						CellSprite targetCell = setTargetCell();
												
						//hide touched cell
						cell.setValue(0);
						changeCellCurrentIndex(cell, 0, emptyListener);
						
						//show target
						targetCell.setCurrentTileIndex(1);
						
					} else {
						CommonResources.SOUND_MANAGER.play(CommonResources.SOUND_MANAGER.WRONG);
					}
					//make the cell not in touched state
					cell.setCellState(CellSprite.STATE_NORMAL);
				}
			}
		});
		attachChild(mBoard);
		
	}

	/**
	 * Cells are placed on a 64-pixel grid and start hidden until the drop-in animation.
	 */
	private void buildBoard() { // fill a 6x10 cells board
		mBoard.setCols(10);
		mBoard.setRows(6);
		for (int row = 0; row < mBoard.getRows(); row++) {
			for (int col = 0; col < mBoard.getCols(); col++) {
				
				CellSprite cell = CommonResources.POOL_MANAGER
						.getPool(PoolManager.MEMORY_BLOCK).obtainPoolItem();				
				cell.setCellXY(col, row, Constants.BOX_SIZE);
				cell.setVisible(false);
				cell.setValue(0);
				cell.setCurrentTileIndex(0); //non-target cell image
				cell.setPoolId(PoolManager.MEMORY_BLOCK);

				mBoard.addCell(cell);
			}
		}
	}
	
	/**
	 * Picks random cells until an empty one (value 0) is found. This ends because at most one cell
	 * is ever marked 1.
	 */
	private CellSprite setTargetCell() {
		CellSprite cellTarget;
		Integer cellValue;
		
		//find next available cell for target
		do {
			cellTarget = mBoard.getCell(
					RND.nextInt(mBoard.getRows()),
					RND.nextInt(mBoard.getCols()));
			cellValue = ((Integer)cellTarget.getValue()).intValue(); //it's 0 when not used
		} while (cellValue != 0);			
		//mark it in board
		cellTarget.setValue(1);
		mTargetCreatedTime = CommonResources.BGA.getEngine().getSecondsElapsedTotal();
						
		return cellTarget;
	}

	private void changeCellCurrentIndex(final CellSprite cell, final int targetIndex, 
			IEntityModifier.IEntityModifierListener listener) {		
		// Shrinks the cell to zero in 0.5 s, swaps the tile at the smallest size, then grows it
		// back in 0.2 s. The listener fires when the regrow ends.
		SequenceEntityModifier sequenceEntityModifier = 
			new SequenceEntityModifier(
							new ScaleModifier(0.5f, 1, 0f, new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier, IEntity pItem) {									
								}
								
								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier, IEntity pItem) {	
									//change cell current tile index
									cell.setCurrentTileIndex(targetIndex);
								}
							}), 
							new ScaleModifier(0.2f, 0f, 1, listener));

		cell.registerEntityModifier(sequenceEntityModifier);

	}

	// ---------------------------------
	// Handler used to move the cells into place
	// when the last one lands it will show the first target and activate the game state
	// ---------------------------------
	private TimerHandler createStartLeveLTimeHandler() {
		// Waits 3 seconds while "Get Ready!" is shown, then drops every cell from y = -100 to its
		// place in 1 second.
		TimerHandler startLevelTimerHandler = new TimerHandler(3, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				unregisterUpdateHandler(pTimerHandler);
				//make cells visible
				for (int i = 0; i < mBoard.getChildCount(); i++) {
					final int currentIndex = i;
					final IEntity cell = mBoard.getChildByIndex(i);
					cell.setVisible(true);
					cell.registerEntityModifier(
							new MoveModifier(1, cell.getX(), cell.getX(),
							-100, cell.getY(),
								new IEntityModifier.IEntityModifierListener(){

									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										// Only the last cell's landing continues. All cells move
										// for the same duration, so the board is in place by then.
										if (!(currentIndex == mBoard.getChildCount() - 1))
											return;
										
										// One more second passes before the first target is
										// revealed.
										registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
											
											@Override
											public void onTimePassed(TimerHandler pTimerHandler) {
												unregisterUpdateHandler(pTimerHandler);
												if (currentIndex == mBoard.getChildCount() - 1) {
													mGameState = GameState.PLAYING;
													//create a target
													CellSprite targetCell = setTargetCell();
													//display target
													
													changeCellCurrentIndex(targetCell, 1, mStateGameChangeListener);
												}
											}
										}));
									}
							}));
				}
			}
		});

		return startLevelTimerHandler;
	}

	// ---------------------------------
	// Start game related methods
	// ---------------------------------
	private void startGame() {
		ComponentFactory.showAd(false);
		// Returns any cells from a previous game before the board is rebuilt, so a replay does not
		// leak pooled sprites.
		freeLevelResources();
		mGameState = GameState.PRE_PLAYING;
		mGameManager.initGame();
		
		// display header info
		displayInfo();
		//build the board
		buildBoard();
		
		// display text to get ready
		displayTitleText("Get Ready!", Color.WHITE);

		// animate blocks
		registerUpdateHandler(createStartLeveLTimeHandler());
		
	}

	@Override
	protected String[] getInfoLabels() {
		return new String[]{"Time", "Collected", "Level", "Score"};		
	}
	
	// ------------------------
	// Display mTime in header
	// ------------------------
	private void displayTime() {
		mInfoText1.setText("" + mGameManager.getTime());	
	}

	// ------------------------
	// Display collected in header
	// ------------------------
	private void displayCollected() {
		mInfoText2.setText("" + mGameManager.getCollected());		
	}
	
	// ------------------------
	// Display score in header
	// ------------------------
	private void displayScore() {
		mInfoText4.setText("" + mGameManager.getTotalScore());		
	}
	
	// ------------------------
	// Display level in header
	// ------------------------
	private void displayLevel() {
		mInfoText3.setText("" + mGameManager.getLevel());		
	}

	// ------------------------
	// Display all info in header
	// ------------------------
	private void displayInfo() {		
		displayScore();
		displayTime();
		displayCollected();
		displayLevel();
	}

	private void freeLevelResources() {
		for (int i = 0; i < mBoard.getChildCount(); i++) {
			CellSprite cell = (CellSprite) mBoard.getChildByIndex(i);
			CommonResources.POOL_MANAGER.getPool(cell.getPoolId()).recyclePoolItem(cell);
		}
		mBoard.detachChildren();
		
	}

	private void hideBlocks() {		
		for (int i = 0; i < mBoard.getChildCount(); i++) {
			CellSprite cell = (CellSprite)
					mBoard.getChildByIndex(i);
			// Moves cells down to y = 544 to clear them from view. They stay attached until
			// freeLevelResources.
			cell.registerEntityModifier(new MoveYModifier(0.5f, cell.getY(), 544));				
		}	
	}

	@Override
	protected String getGameOverDialogLabel() {
		return "Reaction Time (secs)";
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		super.onClick(pButtonSprite, pTouchAreaLocalX, pTouchAreaLocalY);
		
		//Game over dialog replay button
		if (pButtonSprite.getTag() == GameOverDialog.RETRY_BUTTON_TAG) {
			hideDialog(mGameOverDialog);
			startGame();
		}
		
	}

	
}
