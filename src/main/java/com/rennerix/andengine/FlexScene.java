/*
 * Runs the Flex colour-word round. The top word names a colour and the bottom word is painted in a
 * colour, and the player presses CORRECT or WRONG according to whether the named colour equals the
 * bottom paint colour. onDisplay calls startGame, which resets the manager, shows "Get Ready!" and
 * three seconds later reveals the words and buttons and starts a one-second countdown. Each
 * correct answer slides both words out and back in with new data, while a wrong answer makes them
 * wobble. When the countdown expires or the scene is hidden, finishGame stops input and hides the
 * words; mGameState then blocks any animation callbacks that end later.
 */
package com.rennerix.andengine;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class FlexScene extends BaseGameScene implements ButtonSprite.OnClickListener {

	private MyButtonSprite mCorrectButton, mWrongButton;
	private Text mExpressionTextTop, mExpressionTextBottom;
	private FlexGameManager mGameManager;
	private float mExpressionStartTime;
	/**
	 * The state is PRE_PLAYING during the ready delay, PLAYING while answers count, and COMPLETED
	 * after finishGame; the timer and swap callbacks check it.
	 */
	private GameState mGameState;

	@Override
	public void onCreate() {
		super.onCreate();
		// The cast relies on the factory mapping GAME_FLEX to a FlexGameManager instance, which is
		// shared across scenes.
		mGameManager = (FlexGameManager) GameManagerFactory.getGameMangerInstance(Constants.GAME_FLEX);		
		createExpressionButtons();
		createExpressionText();
	}

	private void createExpressionText() {
		mExpressionTextTop = new Text(0, 0,CommonResources.FONTS.largeSizeWhite, "", 64, CommonResources.BGA
				.getVertexBufferObjectManager());
		// The board is split into two 192-high halves. For a text height of 50, the top word sits
		// at (192-50)/2+20 = 91.
		mExpressionTextTop.setPosition(0, (192 - mExpressionTextTop.getHeight()) / 2 + 20);
		this.attachChild(mExpressionTextTop);
		mExpressionTextBottom = new Text(0, 0, CommonResources.FONTS.largeSizeWhite, "", 64,
				CommonResources.BGA.getVertexBufferObjectManager());
		// This is the same centring shifted by 192 into the bottom half, giving 283 for a height
		// of 50.
		mExpressionTextBottom.setPosition(0, (192 - mExpressionTextBottom.getHeight()) / 2 + 192 + 20);
		this.attachChild(mExpressionTextBottom);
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
		finishGame();
		// finishGame runs first so the countdown stops. The played time is the engine's total
		// elapsed seconds minus mStartTime, truncated to a long.
		mGameManager.addPlayedTime((long) (CommonResources.BGA.getEngine().getSecondsElapsedTotal() - mStartTime));
	}

	private void createExpressionButtons() {
		mCorrectButton = ComponentFactory.createDialogButton(0, 0, "CORRECT");
		// The x position centres two button widths on the board, and the WRONG button follows 10
		// px to the right; both sit 10 px above the board's bottom.
		mCorrectButton.setPosition(BOARD_X + (BOARD_WIDTH - mCorrectButton.getWidth() * 2) / 2,
				BOARD_HIEGHT - mCorrectButton.getHeight() - 10 + BOARD_Y);
		attachChild(mCorrectButton);
		mCorrectButton.setOnClickListener(this);

		mWrongButton = ComponentFactory.createDialogButton(0, 0, "WRONG");
		mWrongButton.setPosition(mCorrectButton.getX() + mCorrectButton.getWidth() + 10, BOARD_HIEGHT - mCorrectButton.getHeight() - 10
				+ BOARD_Y);
		attachChild(mWrongButton);
		mWrongButton.setOnClickListener(this);
	}

	@Override
	protected String[] getInfoLabels() {
		// The order matches mInfoText1 to mInfoText4 as used by displayTime, displayFails,
		// displayLevel and displayScore.
		return new String[] { "Time", "Fails", "Level", "Score" };
	}

	@Override
	protected String getGameOverDialogLabel() {
		return "Wrong answers";
	}

	private void displayTime() {
		this.mInfoText1.setText("" + mGameManager.getTime());
	}

	private void displayFails() {
		this.mInfoText2.setText("" + mGameManager.getWrongAnswers());
	}

	/**
	 * display score information according to currently loaded game
	 */
	private void displayScore() {
		this.mInfoText4.setText("" + mGameManager.getTotalScore());
	}

	/**
	 * display level information according to currently loaded game
	 */
	private void displayLevel() {
		this.mInfoText3.setText("" + mGameManager.getLevel());
	}

	/**
	 * display information according to currently loaded game
	 */
	private void displayInfo() {
		displayScore();
		displayTime();
		displayFails();
		displayLevel();

	}

	/**
	 * The width is read only after setText so the centring uses the new word. The top word slides
	 * down from just above the screen, and the bottom word slides up from 384 plus its height; for
	 * height 50 the bottom rests at 263.
	 */
	private void displayExpression(final Text view, FlexColorData expression, boolean top) {
		view.setText(CommonResources.BGA.getString(expression.mColor.getDisplayNameId()));
		view.setColor(expression.paintColor);

		view.setX(BOARD_X + (BOARD_WIDTH - view.getWidth()) / 2);
		if (top)
			view.registerEntityModifier(new MoveYModifier(.5f, -view.getHeight(), (192 - view.getHeight()) / 2 + 20));
		else
			view.registerEntityModifier(new MoveYModifier(.5f, 384 + view.getHeight(), (192 - view.getHeight()) / 2 + 192 + 20 - 20));
	}

	private void displayExpressions() {
		displayExpression(this.mExpressionTextTop, mGameManager.getData()[0], true);
		displayExpression(this.mExpressionTextBottom, mGameManager.getData()[1], false);
	}

	/**
	 * This repeats every second while registered and does nothing unless the state is PLAYING. A
	 * tick that finds the time already at 0 ends the round, so starting from 60 the game ends on
	 * the 61st tick after 60 decrements.
	 */
	private TimerHandler mTimeHandler = new TimerHandler(1, true, new ITimerCallback() {
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			if (mGameState == GameState.PLAYING) {
				if (mGameManager.getTime() > 0) {
					mGameManager.tick();
				} else {
					unregisterUpdateHandler(pTimerHandler);
					finishGame();
					mGameManager.gameCompleted();
					mGameOverDialog.setDialogData(mGameManager);
					showDialog(mGameOverDialog);
				}
				// This also runs on the ending tick, refreshing the label to 0.
				displayTime();
			}
		}
	});

	private void startGame() {
		ComponentFactory.showAd(false);
		mGameState = GameState.PRE_PLAYING;
		displayTitleText("Get Ready!", Color.WHITE);
		// The manager is reset before displayInfo so the labels show the fresh values.
		mGameManager.initGame();
		displayInfo();
		// This is a one-shot three-second delay that unregisters itself. The state becomes PLAYING
		// before the buttons and countdown are registered, so the first click and tick already
		// count.
		this.registerUpdateHandler(new TimerHandler(3, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				unregisterUpdateHandler(pTimerHandler);
				mCorrectButton.setVisible(true);
				mWrongButton.setVisible(true);
				mExpressionTextTop.setVisible(true);
				mExpressionTextBottom.setVisible(true);

				displayExpressions();
				mGameState = GameState.PLAYING;
				registerTouchArea(mCorrectButton);
				registerTouchArea(mWrongButton);
				registerUpdateHandler(mTimeHandler);
				mExpressionStartTime = CommonResources.BGA.getEngine().getSecondsElapsedTotal();
			}
		}));
	}

	private void finishGame() {
		// Also runs on hide, so leaving mid-game stops the countdown and any swap still running.
		mGameState = GameState.COMPLETED;
		// Unregistering the buttons makes any clicks after the end do nothing.
		unregisterUpdateHandler(mTimeHandler);
		unregisterTouchArea(mCorrectButton);
		unregisterTouchArea(mWrongButton);

		mExpressionTextTop.setVisible(false);
		mExpressionTextBottom.setVisible(false);
		mCorrectButton.setVisible(false);
		mWrongButton.setVisible(false);
	}

	public FlexScene(GameEventListener gameEventListener) {
		super(gameEventListener, Constants.GAME_FLEX);
	}

	@Override
	protected void createBoardRect() {
		// Children use board-local coordinates: a black fill with a green border and a green line
		// at y 192 dividing the two word halves.
		Entity rectangleGroup = new Entity(BOARD_X, BOARD_Y);
		// create board rectangle
		Rectangle boardRect = new Rectangle(0, 0, BOARD_WIDTH, BOARD_HIEGHT, CommonResources.BGA.getVertexBufferObjectManager());

		boardRect.setColor(Color.BLACK);
		rectangleGroup.attachChild(boardRect);
		Line topLine = new Line(0, 0, BOARD_WIDTH, 0, CommonResources.BGA.getVertexBufferObjectManager());
		topLine.setColor(Color.GREEN);

		Line bottomLine = new Line(0, BOARD_HIEGHT, BOARD_WIDTH, BOARD_HIEGHT, CommonResources.BGA.getVertexBufferObjectManager());
		bottomLine.setColor(Color.GREEN);

		Line leftLine = new Line(0, 0, 0, BOARD_HIEGHT, CommonResources.BGA.getVertexBufferObjectManager());
		leftLine.setColor(Color.GREEN);

		Line rightLine = new Line(BOARD_WIDTH, 0, BOARD_WIDTH, BOARD_HIEGHT, CommonResources.BGA.getVertexBufferObjectManager());
		rightLine.setColor(Color.GREEN);

		Line middleLine = new Line(0, 192, BOARD_WIDTH, 192, CommonResources.BGA.getVertexBufferObjectManager());
		middleLine.setColor(Color.GREEN);

		rectangleGroup.attachChild(middleLine);
		rectangleGroup.attachChild(topLine);
		rectangleGroup.attachChild(bottomLine);
		rectangleGroup.attachChild(leftLine);
		rectangleGroup.attachChild(rightLine);
		this.attachChild(rectangleGroup);
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		super.onClick(pButtonSprite, pTouchAreaLocalX, pTouchAreaLocalY);

		// The game-over dialog's retry tag is checked first and restarts the round. CORRECT scores
		// when the colours match, and WRONG scores when they do not.
		if (pButtonSprite.getTag() == GameOverDialog.RETRY_BUTTON_TAG) {
			hideDialog(mGameOverDialog);
			startGame();
		} else if (pButtonSprite.equals(mCorrectButton)) {
			if (isExpressionMatch())
				correctAnswer();
			else
				wrongAnswer();
		} else if (pButtonSprite.equals(mWrongButton)) {
			if (!isExpressionMatch())
				correctAnswer();
			else
				wrongAnswer();
		}
	}

	/**
	 * The data is left unchanged, so the same pair stays up; each word rotates 0 to -20, back to
	 * 0, to 20 and back to 0 over two seconds.
	 */
	private void wrongAnswer() {
		CommonResources.SOUND_MANAGER.play(CommonResources.SOUND_MANAGER.WRONG);
		mGameManager.addWrongAnswer();
		displayFails();
		rotateExpression(mExpressionTextTop);
		rotateExpression(mExpressionTextBottom);
	}

	/**
	 * The buttons are unregistered so no second answer can arrive during the swap.
	 */
	private void correctAnswer() {
		// buttons are registered again once the new expressions are shown
		unregisterTouchArea(mCorrectButton);
		unregisterTouchArea(mWrongButton);
		mExpressionStartTime = CommonResources.BGA.getEngine().getSecondsElapsedTotal();
		mGameManager.nextLevel();
		// nextLevel comes first so the streak includes this answer. Points are the streak capped
		// at 7: a streak of 3 scores 3, and a streak of 10 scores 7.
		mGameManager.addScore(mGameManager.getCorrectInRow() <= 7 ? mGameManager.getCorrectInRow() : 7);
		displayLevel();
		displayScore();
		// The new data is read now and captured by the slide-out listeners, which show it when
		// each slide ends.
		changeExpression(mExpressionTextTop, true, mGameManager.getData()[0]);
		changeExpression(mExpressionTextBottom, false, mGameManager.getData()[1]);
	}

	/**
	 * Over 0.5 s the top word moves above the screen and the bottom word below the camera height,
	 * and each is then replaced in its own finish callback.
	 */
	private void changeExpression(final Text view, boolean top, final FlexColorData colorData) {
		if (top)
			view.registerEntityModifier(new MoveYModifier(.5f, view.getY(), -view.getHeight(), new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					// The clock may have ended the game during the swap.
					if (mGameState != GameState.PLAYING)
						return;
					displayExpression(view, colorData, true);
					// The bottom word's swap ends on the same frame; the buttons are registered here once.
					registerTouchArea(mCorrectButton);
					registerTouchArea(mWrongButton);
				}
			}));
		else
			view.registerEntityModifier(new MoveYModifier(.5f, view.getY(), MainActivity.CAMERA_HEIGHT + view.getHeight(), new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					// This stops the swap from re-showing a word after the round has ended.
					if (mGameState != GameState.PLAYING)
						return;
					displayExpression(view, colorData, false);
				}
			}));
	}

	private void rotateExpression(Text view) {
		// The four half-second rotations in sequence take two seconds in total, and the final
		// listener does nothing.
		view.registerEntityModifier(new SequenceEntityModifier(new RotationModifier(.5f, 0, -20), new RotationModifier(.5f, -20, 0),
				new RotationModifier(.5f, 0, 20), new RotationModifier(.5f, 20, 0, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					}
				})));
	}

	private boolean isExpressionMatch() {
		FlexColorData topExpression = mGameManager.getData()[0];
		FlexColorData bottomExpression = mGameManager.getData()[1];
		// Only the top word's named colour and the bottom word's paint colour decide a match; the
		// top paint and bottom name are decoys.
		return topExpression.mColor.getDisplayedColor().equals(bottomExpression.paintColor);

	}
}
