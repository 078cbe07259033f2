/*
 * Builds the shared screen for one game: a full-screen background, a black board framed in green,
 * a back button, a sliding sound toggle, four label/value pairs on the left, a pop-up title and a
 * hidden game-over dialog. The scene keeps the listener and game id it is given and reports button
 * presses to that listener as events. onCreate must run before onDisplay and onHide, since both
 * use the sound button and dialog it creates. Subclasses change the label captions through
 * getInfoLabels and write into the mInfoText fields.
 */
package com.rennerix.andengine;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class BaseGameScene extends BaseScene implements ButtonSprite.OnClickListener {
	protected String mGameId;
	protected GameEventListener mGameEventListener;
	protected static final int BOARD_WIDTH = 640;
	protected static final int BOARD_HIEGHT = 384;
	protected static final int BOARD_Y = 20;
	protected static final int BOARD_X = 134;

	protected MyButtonSprite mBtnBack;
	protected SoundToggleSprite mBtnSound;

	protected Text mTitleText;
	protected Text mInfoText1;
	protected Text mInfoText2;
	protected Text mInfoText3;
	protected Text mInfoText4;

	protected GameOverDialog mGameOverDialog;

	/**
	 * Starts as PRE_PLAYING; nothing in this class changes it.
	 */
	protected GameState mGameState = GameState.PRE_PLAYING;
	/**
	 * Engine time in seconds at the moment the scene is displayed, set in onDisplay.
	 */
	protected float mStartTime;

	public BaseGameScene(GameEventListener gameEventListener, String gameId) {
		mGameEventListener = gameEventListener;
		mGameId = gameId;
	}

	@Override
	public void onCreate() {

		// Attached first so it is drawn beneath everything added later; the dialog, attached last,
		// draws on top.
		Sprite bkg = new Sprite(0, 0, CommonResources.TEXTURES.BKG,
				CommonResources.BGA.getVertexBufferObjectManager());
		attachChild(bkg);
		setBackgroundEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

		createBoardRect();
		createBackButton();
		createSoundControl();
		createTitleText();
		createLabels();
		createGameOverDialog();

	}

	/**
	 * Board children sit relative to the group at (134, 20), so the board covers x 134 to 774 and
	 * y 20 to 404 on screen.
	 */
	protected void createBoardRect() {
		Entity rectangleGroup = new Entity(BOARD_X, BOARD_Y);

		// A black fill with four green lines over its edges forms the frame.
		Rectangle background = new Rectangle(0, 0, BOARD_WIDTH, BOARD_HIEGHT,
				CommonResources.BGA.getVertexBufferObjectManager());
		background.setColor(Color.BLACK);
		rectangleGroup.attachChild(background);
		Line top = new Line(0, 0, BOARD_WIDTH, 0,
				CommonResources.BGA.getVertexBufferObjectManager());
		top.setColor(Color.GREEN);
		Line bottom = new Line(0, BOARD_HIEGHT, BOARD_WIDTH, BOARD_HIEGHT,
				CommonResources.BGA.getVertexBufferObjectManager());
		bottom.setColor(Color.GREEN);
		Line left = new Line(0, 0, 0, BOARD_HIEGHT,
				CommonResources.BGA.getVertexBufferObjectManager());
		left.setColor(Color.GREEN);
		Line right = new Line(BOARD_WIDTH, 0, BOARD_WIDTH, BOARD_HIEGHT,
				CommonResources.BGA.getVertexBufferObjectManager());
		right.setColor(Color.GREEN);
		rectangleGroup.attachChild(top);
		rectangleGroup.attachChild(bottom);
		rectangleGroup.attachChild(left);
		rectangleGroup.attachChild(right);
		attachChild(rectangleGroup);
	}

	private void createBackButton() {
		// Registering the touch area and setting this scene as listener routes its taps to
		// onClick.
		mBtnBack = ComponentFactory.createBackButton(5, 5);
		
		attachChild(mBtnBack);
		registerTouchArea(mBtnBack);
		mBtnBack.setOnClickListener(this);

	}

	private void createSoundControl() {
		// Starts at (5, 5) but is hidden off-screen until onDisplay slides it in.
		mBtnSound = new SoundToggleSprite(5, 5);
		attachChild(mBtnSound);
		registerTouchArea(mBtnSound);
	}

	@Override
	public void onDisplay() {
		// Recorded each time the scene is shown, so it resets whenever the scene comes back.
		mStartTime = CommonResources.BGA.getEngine().getSecondsElapsedTotal();

		mBtnSound.init();
		showSoundsButtons();

	}

	/**
	 * Slides the game-over dialog away if it is still up, so it is not left on screen when the
	 * scene is shown again.
	 */
	@Override
	public void onHide() {
		if (mGameOverDialog.isVisible())
			hideDialog(mGameOverDialog);
	}

	private void showSoundsButtons() {

		// Placed at y 580 first so the 0.5 second slide always starts from the same spot, ending
		// at y 400.
		mBtnSound.setY(580);
		mBtnSound.registerEntityModifier(new MoveYModifier(0.5f, 580, 400));
		mBtnSound.setVisible(true);

	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// The back button is matched by identity; the dialog's main button is matched by tag, so
		// any button with that tag also leads to the main screen.
		if (pButtonSprite.equals(mBtnBack)) {
			mGameEventListener.handleEvent(this, EventType.BACK_PRESSED, null);
		} else if (pButtonSprite.getTag() == GameOverDialog.MAIN_BUTTON_TAG) {
			// The dialog starts sliding out before the listener is told to navigate.
			hideDialog(mGameOverDialog);
			mGameEventListener.handleEvent(this, EventType.NAVIGATE_TO_MAIN,
					null);
		}

	}

	/**
	 * Must return at least four captions; createLabels reads indexes 0 to 3.
	 */
	protected String[] getInfoLabels() {
		return new String[] { "info1", "info2", "info3", "info4" };
	}

	/**
	 * Stacks four caption/value pairs from y 100: each value sits one label line height under its
	 * caption, and the next caption is 50 pixels below that value. Each Text holds up to 32
	 * characters.
	 */
	private void createLabels() {
		float x = 5;
		float y = 100;
		Font labelFont = CommonResources.FONTS.normalSizeYellow;
		Font valueFont = CommonResources.FONTS.normalSizeWhite;
		String[] labels = getInfoLabels();
		Text lbl = new Text(x, y, labelFont, labels[0], 32, new TextOptions(
				HorizontalAlign.LEFT), CommonResources.BGA
				.getVertexBufferObjectManager());
		attachChild(lbl);
		y += labelFont.getLineHeight();
		mInfoText1 = new Text(x, y, valueFont, "0", 32, new TextOptions(
				HorizontalAlign.LEFT), CommonResources.BGA
				.getVertexBufferObjectManager());
		attachChild(mInfoText1);

		y += 50;
		lbl = new Text(x, y, labelFont, labels[1], 32, new TextOptions(
				HorizontalAlign.LEFT), CommonResources.BGA
				.getVertexBufferObjectManager());
		attachChild(lbl);
		y += labelFont.getLineHeight();
		mInfoText2 = new Text(x, y, valueFont, "0", 32, new TextOptions(
				HorizontalAlign.LEFT), CommonResources.BGA
				.getVertexBufferObjectManager());
		attachChild(mInfoText2);

		y += 50;
		lbl = new Text(x, y, labelFont, labels[2], 32, new TextOptions(
				HorizontalAlign.LEFT), CommonResources.BGA
				.getVertexBufferObjectManager());
		attachChild(lbl);
		y += labelFont.getLineHeight();
		// Starts empty while the other value texts start at "0".
		mInfoText3 = new Text(x, y, valueFont, "", 32, new TextOptions(
				HorizontalAlign.LEFT), CommonResources.BGA
				.getVertexBufferObjectManager());
		attachChild(mInfoText3);

		y += 50;
		lbl = new Text(x, y, labelFont, labels[3], 32, new TextOptions(
				HorizontalAlign.LEFT), CommonResources.BGA
				.getVertexBufferObjectManager());
		attachChild(lbl);
		y += labelFont.getLineHeight();
		mInfoText4 = new Text(x, y, valueFont, "0", 32, new TextOptions(
				HorizontalAlign.LEFT), CommonResources.BGA
				.getVertexBufferObjectManager());
		attachChild(mInfoText4);
		y += 50;

	}

	private void createTitleText() {
		// Holds up to 128 characters and stays hidden until displayTitleText runs.
		mTitleText = new Text(0, 0, CommonResources.FONTS.mediumSizeWhite, "",
				128, new TextOptions(HorizontalAlign.CENTER),
				CommonResources.BGA.getVertexBufferObjectManager());
		mTitleText.setVisible(false);
		attachChild(mTitleText);

	}

	private void createGameOverDialog() {
		// Centred across the camera width and placed exactly one dialog height above the top edge,
		// so it is out of sight until showDialog slides it down to y 2. This scene is passed in
		// twice.
		mGameOverDialog = new GameOverDialog(
				(MainActivity.CAMERA_WIDTH - CommonResources.TEXTURES.DIALOG_BKG.getWidth()) / 2,
				-CommonResources.TEXTURES.DIALOG_BKG.getHeight(), this, this,
				ComponentFactory.getGameName(mGameId));
		mGameOverDialog.setVisible(false);
		attachChild(mGameOverDialog);

	}

	protected String getGameOverDialogLabel() {
		return "label";
	}

	/**
	 * Centres the text over the board using its width after setText, e.g. a 200 pixel title goes
	 * to x 134 + (640 - 200) * 0.5 = 354, at y 160. It grows from scale 0 to 1 over 2 seconds,
	 * becomes visible when the growth starts, and a 2 second timer hides it once growth ends.
	 */
	protected void displayTitleText(String text, Color color) {
		mTitleText.setColor(color);
		mTitleText.setText(text);
		mTitleText.setPosition(BOARD_X + (BOARD_WIDTH - mTitleText.getWidth())
				* .50f, 160);
		// Starting from zero keeps the new title from showing at full size before the grow
		// animation begins.
		mTitleText.setScale(0);
		mTitleText.registerEntityModifier(new ScaleModifier(2, 0, 1,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						mTitleText.setVisible(true);

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						registerUpdateHandler(new TimerHandler(2f,
								new ITimerCallback() {
									@Override
									public void onTimePassed(
											TimerHandler pTimerHandler) {
										// The timer removes itself, so it fires only once for each
										// call.
										unregisterUpdateHandler(pTimerHandler);
										mTitleText.setVisible(false);
									}
								}));
					}
				}));

	}

}
