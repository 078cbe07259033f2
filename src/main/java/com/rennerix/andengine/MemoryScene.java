/*
 * Runs the memory game: each level lays out a grid of pooled cells, shows the target cells for a
 * while, hides them, and then lets the player tap cells. startLevel chains timers that clear the
 * old grid, build a new one and drop the cells in. A flip animation then hides the targets, and
 * the last flip's listener switches to PLAYING and enables touch. The board's cell-state listener
 * counts hits and misses against the MemoryGameManager, then restarts the level, advances it or
 * shows the game-over dialog.
 */
package com.rennerix.andengine;

import com.appflood.AppFlood;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class MemoryScene extends BaseGameScene {
	private TileBoard mBoard;
	private MemoryGameManager mGameManager;
	private TileBoard.CellStateChangedListener mCellChangedlistener;
	/**
	 * These are scratch lists filled by findCells; every use clears them first so results from an
	 * earlier search never mix in.
	 */
	private ArrayList<CellSprite> mTargetCells = new ArrayList<CellSprite>();
	private ArrayList<CellSprite> mCompletedCells = new ArrayList<CellSprite>();
    private IEntityModifierListener emptyListener = new IEntityModifierListener() {
        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        }

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        }
    };	
    // once the targets are hidden again, the player may start picking cells
    private IEntityModifierListener mStateGameChangeListener = new IEntityModifierListener() {
        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        	mGameState = GameState.PLAYING;
        	registerTouchArea(mBoard);
        }

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        }
    };
	
	public MemoryScene(GameEventListener gameEventListener) {
		super(gameEventListener, Constants.GAME_MEMORY);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mGameManager = (MemoryGameManager)GameManagerFactory.getGameMangerInstance(Constants.GAME_MEMORY);
		createBoard();
	}	
	
	@Override
	public void onDisplay() {
		super.onDisplay();
		ComponentFactory.showAd(false);
		mGameManager.initGame();
		startLevel("Get Ready!", Color.WHITE);
	}
	
	/**
	 * Returns each cell to the pool named by its pool id, then detaches them all. Recycling has to
	 * come first because the loop reads cells by child index. With no children, as on the first
	 * display, it does nothing.
	 */
	private void freeLevelResources() {
		CellSprite cell;
		
		for (int i = 0; i < mBoard.getChildCount(); i++) {
			cell = (CellSprite)mBoard.getChildByIndex(i);
			CommonResources.POOL_MANAGER.getPool(cell.getPoolId()).recyclePoolItem(cell);
		}	
		
		mBoard.detachChildren();
	}
	
	@Override
	public void onHide() {
		super.onHide();
		freeLevelResources();
		unregisterTouchArea(mBoard);
		mGameManager.addPlayedTime((long)(CommonResources.BGA.getEngine().getSecondsElapsedTotal() - mStartTime));
	}
	
	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,	float pTouchAreaLocalY) {
		super.onClick(pButtonSprite, pTouchAreaLocalX, pTouchAreaLocalY);
		
		// Retry starts a fresh game the same way onDisplay does.
		if (pButtonSprite.getTag() == GameOverDialog.RETRY_BUTTON_TAG) {
			ComponentFactory.showAd(false);			
			hideDialog(mGameOverDialog);
			mGameManager.initGame();
			startLevel("Get Ready!", Color.WHITE);
		}
	}

	private void buildBoard(int cols, int rows, int targetsCount) {
		int startPosX = BOARD_X;
		int startPosY = BOARD_Y;
		// Centres the grid in the board area by halving the spare width or height and truncating
		// it. For example, a 400-wide area with 3 columns of 64 gives (400 - 192) / 2 = 104.
		int xPosition = (int) (((BOARD_WIDTH - (cols * Constants.BOX_SIZE)) / 2.0f));
		int yPosition = (int) (((BOARD_HIEGHT - (rows * Constants.BOX_SIZE)) / 2.0f));
		CellSprite cell;

		mBoard.setPosition(xPosition + startPosX, yPosition + startPosY);
		mBoard.setCols(cols);
		mBoard.setRows(rows);
		
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < cols; col++) {
				// Each cell comes from the pool, stays hidden until the drop-in animation, and is
				// reset to value 0 and tile 0, which mark a non-target.
				cell = CommonResources.POOL_MANAGER.getPool(PoolManager.MEMORY_BLOCK).obtainPoolItem();
				cell.setCellXY(col, row, Constants.BOX_SIZE);
				cell.setVisible(false);
				cell.setValue(0);
				cell.setCurrentTileIndex(0);
				cell.setPoolId(PoolManager.MEMORY_BLOCK);
				mBoard.addCell(cell);
			}
		}

		// pick N random target cells
		int[] randomIndecies = Utils.generateNRandomValues(targetsCount, cols * rows);
		
		for (int i = 0; i < randomIndecies.length; i++) {
			// Targets get value 1, which is checked on tap, and tile 1, which shows them while the
			// player memorises the grid.
			cell = (CellSprite) mBoard.getChildByIndex(randomIndecies[i]);
			cell.setCurrentTileIndex(1);
			cell.setValue(1);
		}
	}
	
	private void createBoard() {
	    mCellChangedlistener = new TileBoard.CellStateChangedListener() {
	        @Override
	        public void onCellStateChanged(int oldState, int newState, final CellSprite cell) {
	        	// Taps are ignored outside the PLAYING state, so presses during the reveal, a flip
	        	// or a level change do nothing.
	        	if (mGameState != GameState.PLAYING) {
	        		return;
	        	}
	        	
	        	Integer cellValue = (Integer)cell.getValue();
	        	
	        	if (newState == CellSprite.STATE_PRESSED) {
	        		// A value of 0 means a non-target was tapped: one attempt is lost, touch is
	        		// turned off and the cell flips to tile 2.
	        		if (cellValue.intValue() == 0) {
	        			// no luck!
	        			CommonResources.SOUND_MANAGER.play(CommonResources.SOUND_MANAGER.WRONG);
	        			mGameManager.setAttempts(mGameManager.getAttempts() - 1);
						unregisterTouchArea(mBoard);
						mGameState = GameState.FAILED;
	        			changeCellCurrentIndex(cell, 2, emptyListener);

	        			// Targets still in STATE_NORMAL with value 1 are the ones not yet found;
	        			// they flip back to tile 1 so the player sees what was missed.
	        			mTargetCells.clear();
	        			mBoard.findCells(mTargetCells, CellSprite.STATE_NORMAL, 1);	
	        			
	        	        for (int i = 0; i < mTargetCells.size(); i++) {
	        	        	CellSprite c = mTargetCells.get(i);
	        	        	changeCellCurrentIndex(c, 1, emptyListener);
	        	        }	 
	        	        
	        			// With attempts left, the same level is rebuilt because nextLevel is not
	        			// called; at zero the game ends and the dialog takes its data from the
	        			// manager.
	        			if (mGameManager.getAttempts() > 0) {
	        				startLevel("Level Failed", Color.RED);
	        			} else {
	        				// Show Ads when game over
	        				AppFlood.showFullScreen(CommonResources.BGA);
	        				hideBlocks();
	        				mGameManager.gameCompleted();
	        				mGameOverDialog.setDialogData(mGameManager);
	        				showDialog(mGameOverDialog);
	        			}
	        			
	        		} else {
	        			// You hit something!
	        			changeCellCurrentIndex(cell, 1, emptyListener);
	        			displayTiles();
		        		// Each hit refreshes the found/total counter. Once the board reports
		        		// completion, touch is turned off and the score rises by twice the target
		        		// count (10 for 5 targets) before the next level starts.
		        		if (mBoard.boardCompleted()) {
							unregisterTouchArea(mBoard);
							mGameState = GameState.COMPLETED;
							
							mGameManager.addScore(mGameManager.getTargetsCount() * 2);
							mGameManager.nextLevel();
							startLevel("Level Completed", Color.GREEN);
		        		}
	        		}
	        	}
	        }
	    };
	    
		mBoard = new TileBoard();
		mBoard.registerCellStateChangedListener(mCellChangedlistener);
		mBoard.setPosition(BOARD_X, BOARD_Y);
		attachChild(mBoard);			
	}
	
	private TimerHandler createStartLeveLTimeHandler() {
		// Fires 3 seconds after a new grid is built and removes itself, so it runs once per level.
		TimerHandler startLevelTimerHandler = new TimerHandler(3.0f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				unregisterUpdateHandler(pTimerHandler);

				for (int i = 0; i < mBoard.getChildCount(); i++) {
					final int currentIndex = i;
					final IEntity cell = mBoard.getChildByIndex(i);
					cell.setVisible(true);
					// Each cell drops over 1 second from y = -100 to its grid position.
					cell.registerEntityModifier(new MoveModifier(1.0f, cell.getX(), cell.getX(), -100, cell.getY(), new IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							// All drops take the same time, so the last child finishing means the
							// whole grid is in place; 3 seconds later the targets are flipped to
							// hidden.
							if (currentIndex == mBoard.getChildCount() - 1) {								
								registerUpdateHandler(new TimerHandler(3.0f, new ITimerCallback() {
									@Override
									public void onTimePassed(TimerHandler pTimerHandler) {
										unregisterUpdateHandler(pTimerHandler);	
				        	        	mTargetCells.clear();
				        	        	mBoard.findCells(mTargetCells, CellSprite.STATE_NORMAL, 1);
				        	        	for (int i = 0; i < mTargetCells.size(); i++) {
				        	        		CellSprite c = mTargetCells.get(i);
				        	        		// Only the last target's flip carries
				        	        		// mStateGameChangeListener, so play begins once the
				        	        		// final target has turned to tile 0.
				        	        		if (i < mTargetCells.size() - 1) {
				        	        			changeCellCurrentIndex(c, 0, emptyListener);
				        	        		} else {
				        	        			changeCellCurrentIndex(c, 0, mStateGameChangeListener);
				        	        		}
				        	        	}					
									}
								}));								
							}
						}
					}));
				}
			}
		});
		
		return startLevelTimerHandler;
	}		
	
	private void hideBlocks() {
		CellSprite cell;
		
		for (int i = 0; i < mBoard.getChildCount(); i++) {
			cell = (CellSprite)mBoard.getChildByIndex(i);
			// Slides each cell down to y = 544 over 0.5 seconds; startLevel waits the same 0.5
			// seconds before recycling them.
			cell.registerEntityModifier(new MoveYModifier(0.5f, cell.getY(), 544.0f));
		}
	}
	
	/**
	 * The title shows at once, the old cells slide away after 1 second and the new grid is built
	 * 0.5 seconds later. The grid drops in 3 seconds after that, and the targets hide 3 seconds
	 * after the drop ends.
	 */
	private void startLevel(final String titleText, final Color c) {
		displayGameData();
		displayTitleText(titleText, c );
		
		registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				unregisterUpdateHandler(pTimerHandler);
				hideBlocks();
				
				registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						unregisterUpdateHandler(pTimerHandler);
						freeLevelResources();
						buildBoard(mGameManager.getCols(), mGameManager.getRows(), mGameManager.getTargetsCount());
						displayTiles();
						registerUpdateHandler(createStartLeveLTimeHandler());
					}
				}));
			}
		}));
	}
	
	private void changeCellCurrentIndex(final CellSprite cell, final int targetIndex, IEntityModifierListener listener) {
		// Shrinks the cell to zero over 0.5 seconds, swaps the tile while it is invisible, then
		// grows it back over 0.5 seconds. The given listener therefore fires only after the full
		// 1-second flip.
		cell.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1.0f, 0.0f, new IEntityModifierListener() {
	        @Override
	        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	        }
	        
	        @Override
	        public void onModifierFinished( IModifier<IEntity> pEntityModifier, IEntity pItem) {
	        	cell.setCurrentTileIndex(targetIndex);
	        }					
		}), new ScaleModifier(0.5f, 0.0f, 1.0f, listener))); 
	}
	
	private void displayLevel() {
		mInfoText2.setText("" + mGameManager.getLevel());
	}
	
	private void displayAttempts() {
		mInfoText1.setText("" + mGameManager.getAttempts());
	}

	private void displayTiles() {
		mCompletedCells.clear();
		// Counts pressed cells with value 1, that is targets already found.
		mBoard.findCells(mCompletedCells, CellSprite.STATE_PRESSED, 1);
		mInfoText3.setText(mCompletedCells.size() + "/" + mGameManager.getTargetsCount());
	}
	
	private void displayScore() {
		mInfoText4.setText("" + mGameManager.getTotalScore());
	}

	private void displayGameData() {
		displayAttempts();
		displayLevel();
		displayScore();
	}

	@Override
	protected String[] getInfoLabels() {
		return new String[] {"Attempts", "Level", "Tiles", "Score"};
	}
	
	@Override
	protected String getGameOverDialogLabel() {
		return "Max Level";
	}	
}
