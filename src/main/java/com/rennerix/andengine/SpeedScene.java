/*
 * Runs a timed true-or-false reaction game: after a three-second "Get Ready" pause the scene shows
 * one expression at a time, and the player answers it with a CORRECT or WRONG button. mGameState
 * gates everything: the one-second timer, the button handlers and the animation listeners only act
 * while it is PLAYING. Each answer blocks both buttons, plays a green or red animation, updates
 * the manager's level, score or fails, and then draws the next expression. The game ends when the
 * manager's time runs out or the scene is hidden, and the retry button restarts it through
 * startGame.
 */
package com.rennerix.andengine;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class SpeedScene extends BaseGameScene implements ButtonSprite.OnClickListener {

  private MyButtonSprite mCorrectButton;
  private MyButtonSprite mWrongButton;

  /**
   * Engine time in seconds at which the current expression appeared; onClick subtracts it from the
   * clock to get the reaction time.
   */
  private float mExpressionStartTime;

  private SpeedGameManager mGameManager;

  private SpeedExpression mExpression;
  private Text mExpressionText;

  /**
   * PRE_PLAYING during the countdown, PLAYING while answers count, and COMPLETED after finishGame;
   * animation listeners compare against PLAYING so they do nothing once the game has ended.
   */
  private GameState mGameState;

  public SpeedScene(GameEventListener gameEventListener) {

    super(gameEventListener, Constants.GAME_SPEED);
  }

  @Override
  public void onCreate() {
    super.onCreate();

    mGameManager = (SpeedGameManager) GameManagerFactory.getGameMangerInstance(Constants.GAME_SPEED);

    createExpressionText();

    createExpressionButtons();
  }

  @Override
  public void onHide() {
    // finishGame runs before the time is recorded; the played time is the engine's total seconds
    // minus mStartTime, which the base class holds.
    super.onHide();
    finishGame();
    // update stats
    mGameManager.addPlayedTime((long) (CommonResources.BGA.getEngine().getSecondsElapsedTotal() - mStartTime));
  }

  /**
   * Used both when the clock runs out and when the scene is hidden, so it only stops input and
   * hides content and does not record a result. An answer animation still running then changes
   * nothing.
   */
  private void finishGame() {
    mGameState = GameState.COMPLETED;
    unregisterUpdateHandler(mTimeHandler);
    unregisterTouchArea(mCorrectButton);
    unregisterTouchArea(mWrongButton);
    mExpressionText.setText("");
    mCorrectButton.setVisible(false);
    mWrongButton.setVisible(false);
    mExpressionText.setVisible(false);
  }

  @Override
  public void onDisplay() {
    super.onDisplay();
    ComponentFactory.showAd(false);
    startGame();
  }

  /**
   * Repeats every second once startGame's countdown registers it; finishGame and the timeout
   * branch remove it again.
   */
  private TimerHandler mTimeHandler = new TimerHandler(1.0f, true, new ITimerCallback() {

    @Override
    public void onTimePassed(TimerHandler pTimerHandler) {
      if (mGameState == GameState.PLAYING) {
        // While the time is above zero each firing calls tick; the first firing that reads zero or
        // less ends the game. displayTime runs in both cases, so the final value is drawn.
        if (mGameManager.getTime() > 0) {
          mGameManager.tick();
        }
        else {
          unregisterUpdateHandler(pTimerHandler);
          finishGame();
          // game completed
          mGameManager.gameCompleted();
          mGameOverDialog.setDialogData(mGameManager);
          showDialog(mGameOverDialog);
        }
        displayTime();
      }
    }
  });

  private void createExpressionText() {
    // In AndEngine's Text constructor the 64 is the character capacity, so an expression string
    // longer than that cannot be shown.
    mExpressionText =
        new Text(0, 0, CommonResources.FONTS.largeSizeWhite, "", 64, CommonResources.BGA.getVertexBufferObjectManager());
    attachChild(mExpressionText);
  }

  private void createExpressionButtons() {
    mCorrectButton = ComponentFactory.createDialogButton(0, 0, "CORRECT");
    // The left button is placed so that two button widths are centred on the board, and it sits 10
    // px above the board's bottom edge; the WRONG button follows 10 px to its right.
    mCorrectButton.setPosition(BOARD_X + (BOARD_WIDTH - 2 * mCorrectButton.getWidth()) / 2,
        BOARD_HIEGHT - mCorrectButton.getHeight() - 10 + BOARD_Y);
    attachChild(mCorrectButton);
    mCorrectButton.setOnClickListener(this);

    mWrongButton = ComponentFactory.createDialogButton(0, 0, "WRONG");
    mWrongButton.setPosition(mCorrectButton.getX() + mCorrectButton.getWidth() + 10, BOARD_HIEGHT - mCorrectButton.getHeight() - 10
        + BOARD_Y);
    attachChild(mWrongButton);
    mWrongButton.setOnClickListener(this);
  }

  private void setExpressionText(String text) {
    // The colour is reset because correctAnswer and wrongAnswer leave the text green or red.
    mExpressionText.setColor(Color.WHITE);
    mExpressionText.setText(text);
    // Centres the text on the board from its new width and height, so setText has to run first.
    mExpressionText.setPosition(BOARD_X + (BOARD_WIDTH - mExpressionText.getWidth()) / 2, BOARD_Y + (BOARD_HIEGHT
        - mExpressionText.getHeight()) / 2);
    mExpressionText.setScale(0);
    // The text pops in from scale 0 to 1 over half a second.
    mExpressionText.registerEntityModifier(new ScaleModifier(0.5f, 0, 1));
  }

  /**
   * Called from onDisplay and from the retry button, and it also resets the state to PRE_PLAYING
   * so clicks and timer ticks are ignored during the countdown.
   */
  private void startGame() {
    ComponentFactory.showAd(false);
    mGameState = GameState.PRE_PLAYING;

    displayTitleText("Get Ready", Color.WHITE);

    // wait 3 seconds
    registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {
      @Override
      public void onTimePassed(TimerHandler pTimerHandler) {
        // A one-shot timer that removes itself once it fires.
        unregisterUpdateHandler(pTimerHandler);

        mGameManager.initGame();

        displayInfo();
        mCorrectButton.setVisible(true);
        mWrongButton.setVisible(true);
        mExpressionText.setVisible(true);

        updateExpression();

        // The buttons become touchable and the clock starts only after the state is PLAYING, so
        // neither can act on the previous round's state.
        mGameState = GameState.PLAYING;

        registerTouchArea(mCorrectButton);
        registerTouchArea(mWrongButton);
        registerUpdateHandler(mTimeHandler);
      }
    }));
  }

  private void correctAnswer() {
    // turn green, grow then shrink
    mExpressionText.setColor(Color.GREEN);
    // The listener sits on the second scale step, so onModifierStarted fires 0.5 s after the
    // answer, at the peak size, and onModifierFinished fires at 1.0 s.
    mExpressionText.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 1.2f), new ScaleModifier(0.5f, 1.2f, 1,
        new IEntityModifier.IEntityModifierListener() {

          @Override
          public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            if (mGameState != GameState.PLAYING) {
              return;
            }
            mGameManager.nextLevel();
            // The points added are capped at 7, using the manager's correct-in-a-row count read
            // after nextLevel: a count of 3 adds 3, and a count of 10 adds 7.
            mGameManager.addScore(mGameManager.getCorrectInRow() <= 7 ? mGameManager.getCorrectInRow()
                : 7);
            displayLevel();
            displayScore();
          }

          @Override
          public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            if (mGameState != GameState.PLAYING) {
              return;
            }
            // create new expression after the scale modifier end, now
            // register touch area again
            updateExpression();
            registerTouchArea(mCorrectButton);
            registerTouchArea(mWrongButton);
          }
        })));
  }

  private void wrongAnswer() {
    CommonResources.SOUND_MANAGER.play(CommonResources.SOUND_MANAGER.WRONG);
    mExpressionText.setColor(Color.RED);
    // Four half-second rotations shake the text left and right; the listener is on the last one,
    // so the fail is counted at 1.5 s and the next expression appears at 2.0 s.
    mExpressionText.registerEntityModifier(new SequenceEntityModifier(new RotationModifier(0.5f, 0, -20), new RotationModifier(0.5f, -20,
        0), new RotationModifier(0.5f, 0, 20), new RotationModifier(0.5f, 20, 0, new IEntityModifier.IEntityModifierListener() {

      @Override
      public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        if (mGameState != GameState.PLAYING) {
          return;
        }
        updateExpression();
        // Touch areas come back only after the animation, so the player cannot answer the same
        // expression twice.
        registerTouchArea(mCorrectButton);
        registerTouchArea(mWrongButton);
      }

      @Override
      public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        if (mGameState != GameState.PLAYING) {
          return;
        }
        mGameManager.addWrongAnswer();
        displayFails();
      }
    })));
  }

  @Override
  public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    super.onClick(pButtonSprite, pTouchAreaLocalX, pTouchAreaLocalY);
    float timeElapsed = 0;
    // The retry tag is checked before the game buttons, so a press of that button always restarts
    // the game.
    if (pButtonSprite.getTag() == GameOverDialog.RETRY_BUTTON_TAG) {
      // play again
      hideDialog(mGameOverDialog);
      startGame();
    }
    else { // game button clicked

      if (pButtonSprite.equals(mCorrectButton)) {
        // Both buttons are removed from touch handling straight away; the animation listeners
        // register them again.
        unregisterTouchArea(mCorrectButton);
        unregisterTouchArea(mWrongButton);
        // The reaction time is counted for every answer, right or wrong.
        timeElapsed = CommonResources.BGA.getEngine().getSecondsElapsedTotal() - mExpressionStartTime;

        // update stats
        mGameManager.addWaitTime(timeElapsed);

        // Pressing CORRECT is right only when the expression is correct.
        if (mExpression.isCorrect()) {// correct answer
          correctAnswer();

        }
        else {// wrong answer
          wrongAnswer();

        }
      }
      else if (pButtonSprite.equals(mWrongButton)) {
        unregisterTouchArea(mCorrectButton);
        unregisterTouchArea(mWrongButton);
        timeElapsed = CommonResources.BGA.getEngine().getSecondsElapsedTotal() - mExpressionStartTime;

        // update stats
        mGameManager.addWaitTime(timeElapsed);

        // Pressing WRONG is right only when the expression is false, and that case goes to
        // correctAnswer.
        if (!mExpression.isCorrect()) {// correct answer
          correctAnswer();

        }
        else {// wrong answer
          wrongAnswer();

        }
      }
    }
  }

  @Override
  protected String[] getInfoLabels() {
    // The label order matches the display methods: Time uses mInfoText1, Fails mInfoText2, Level
    // mInfoText3 and Score mInfoText4.
    return new String[] { "Time", "Fails", "Level", "Score" };
  }

  @Override
  protected String getGameOverDialogLabel() {
    return "Reaction Time (secs)";
  }

  private void displayTime() {
    mInfoText1.setText("" + mGameManager.getTime());
  }

  private void displayFails() {
    mInfoText2.setText("" + mGameManager.getWrongAnswers());
  }

  private void displayScore() {
    mInfoText4.setText("" + mGameManager.getTotalScore());
  }

  private void displayLevel() {
    mInfoText3.setText(mGameManager.getLevel() + "");
  }

  private void displayInfo() {
    displayScore();
    displayTime();
    displayFails();
    displayLevel();
  }

  private void updateExpression() {
    // set original
    if (mExpression == null) {
      // The first expression is built with 10; later ones pass the correct-in-a-row count plus 10,
      // so a streak of 4 gives create(14).
      mExpression = new SpeedExpression(10);
    }
    else {
      mExpression.create(mGameManager.getCorrectInRow() + 10);
    }
    setExpressionText(mExpression.toString());
    // The start time is taken after the text is set, so the reaction time is measured from when
    // the new expression is drawn.
    mExpressionStartTime = CommonResources.BGA.getEngine().getSecondsElapsedTotal();
  }
}
