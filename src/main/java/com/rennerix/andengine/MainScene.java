/*
 * Builds the main menu: a background, a sound toggle, five mini-game buttons and a progress button
 * stacked on the left, a rotating tiled logo, a check-in button and a hidden progress dialog.
 * Button clicks become SELECT_MINI_GAME events carrying a Constants game id, sent to the listener
 * given by the activity. The order of mButtons matches the logo tile order, so a repeating timer
 * can advance the tile and recolour the matching button's label. onCreate must run once after
 * textures are loaded, and onDisplay replays the entry animations each time the scene is shown.
 */
package com.rennerix.andengine;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.util.color.Color;

public class MainScene extends BaseScene implements ButtonSprite.OnClickListener {

	/**
	 * Index i is the button highlighted while logo tile i shows, so the tiled logo must have no
	 * more than five tiles or the lookup throws.
	 */
	private MyButtonSprite[] mButtons = new MyButtonSprite[5];

	private MyButtonSprite mBtnMemory;

	private MyButtonSprite mBtnReaction;

	private MyButtonSprite mBtnAccuracy;

	private MyButtonSprite mBtnFlex;

	private MyButtonSprite mBtnSpeed;

	private HeyzapCheckInButton btnHeyzapCheckin;
	
	private TiledSprite mGameLogos;

	private MyButtonSprite mMyProgressButton;
	
	private MyButtonSprite mBtnCloseProgressDialog;
	
	private MyProgressDialog mProgressDialog;
	
	private SoundToggleSprite mBtnSound;

	private GameEventListener mGameEventListener;

	public MainScene(GameEventListener eventListener) {
		mGameEventListener = eventListener;
	}

	@Override
	public void onCreate() {
		attachChild(new Sprite(0, 0, CommonResources.TEXTURES.BKG,
				CommonResources.BGA.getVertexBufferObjectManager()));
		// With binding on, a touch stays with the area that got ACTION_DOWN even when the finger
		// moves off it.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		
		// Children attached later draw above earlier ones, so the dialog, created last, covers the
		// buttons and logos.
		createSoundControl();
		createGameMenuButtons();
		createGameLogos();
		createHeyzapButton();
		createProgressDialog();
		

		setBackgroundEnabled(true);
	}
	
	private void createHeyzapButton() {
		btnHeyzapCheckin = new HeyzapCheckInButton(0, 0);
		// Right edge with a 5-px margin, bottom edge 100 px above the bottom of the camera.
		btnHeyzapCheckin.setPosition(MainActivity.CAMERA_WIDTH - btnHeyzapCheckin.getWidth() - 5, MainActivity.CAMERA_HEIGHT - btnHeyzapCheckin.getHeight() - 100);
		registerTouchArea(btnHeyzapCheckin);
		attachChild(btnHeyzapCheckin);
	}

	@Override
	public void onDisplay() {
		// Runs on every display, so the toggle re-reads its state each time the menu returns.
		mBtnSound.init();
		animateMenuButtons();
		showSoundsButtons();
		animateGameLogos();
	}

	@Override
	public void onHide() {
	}

	private void createGameMenuButtons() {
	
		// Buttons stack 5 px apart from y=20. If each were 60 px high, the game buttons would sit
		// at 20, 85, 150, 215 and 280, and the progress button at 345.
		float offset_y = 20;
		
		float offset_x = 20;
		mBtnAccuracy = ComponentFactory.createRegularButton(offset_x, offset_y, "ACCURACY");
		mButtons[0] = mBtnAccuracy;
		registerTouchArea(mBtnAccuracy);
		attachChild(mBtnAccuracy);
		
		offset_y = offset_y + mBtnAccuracy.getHeight() + 5;
		mBtnFlex = ComponentFactory.createRegularButton(offset_x, offset_y, "FLEXIBILITY");
		registerTouchArea(mBtnFlex);
		attachChild(mBtnFlex);
		
		offset_y = offset_y + mBtnFlex.getHeight() + 5;
		mBtnMemory = ComponentFactory.createRegularButton(offset_x, offset_y, "MEMORY");
		registerTouchArea(mBtnMemory);
		attachChild(mBtnMemory);
		
		offset_y = offset_y + mBtnMemory.getHeight() + 5;
		mBtnReaction= ComponentFactory.createRegularButton(offset_x, offset_y, "REACTION");
		registerTouchArea(mBtnReaction);
		attachChild(mBtnReaction);
		
		offset_y = offset_y + mBtnReaction.getHeight() + 5;
		mBtnSpeed= ComponentFactory.createRegularButton(offset_x, offset_y, "SPEED");
		registerTouchArea(mBtnSpeed);
		attachChild(mBtnSpeed);
		offset_y = offset_y + mBtnSpeed.getHeight() + 5;
		
		mMyProgressButton = ComponentFactory.createRegularButton(10, offset_y, "MY PROGRESS");
		registerTouchArea(mMyProgressButton);
		attachChild(mMyProgressButton);
		offset_y = offset_y + mMyProgressButton.getHeight() + 5;
		// The progress button is kept out of mButtons, so it is not slid in by animateMenuButtons
		// and stays touchable while the dialog is open.
		mMyProgressButton.setOnClickListener(this);
		
		
		// This order must match the logo tile order, because tile index i selects mButtons[i].
		mButtons[0] = mBtnAccuracy;
		mButtons[1] = mBtnFlex;
		mButtons[2] = mBtnMemory;
		mButtons[3] = mBtnReaction;
		mButtons[4] = mBtnSpeed;
		
		for(int i= 0; i< mButtons.length; i++) {
			mButtons[i].setOnClickListener(this);
		}
	}
	
	private void createGameLogos() {
		mGameLogos = ComponentFactory.createGameLogos(400,100);
		attachChild(mGameLogos);
		// The button's label child is assumed to be there; a missing child would throw here.
		mButtons[mGameLogos.getCurrentTileIndex()].getChildByTag(ComponentFactory.BUTTON_TEXT_TAG).setColor(Color.RED);
		
		// Every 5 seconds highlight the next game button and switch to its logo
		registerUpdateHandler(new TimerHandler(5, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				
				MyButtonSprite btn = mButtons[mGameLogos.getCurrentTileIndex()];
				btn.getChildByTag(ComponentFactory.BUTTON_TEXT_TAG).setColor(Color.WHITE);

				// Wraps with modulo: with five tiles, index 4 advances to 0.
				mGameLogos.setCurrentTileIndex((mGameLogos.getCurrentTileIndex() + 1)% mGameLogos.getTileCount());
				
				btn = mButtons[mGameLogos.getCurrentTileIndex()];
				btn.getChildByTag(ComponentFactory.BUTTON_TEXT_TAG).setColor(Color.RED);
				
				animateGameLogos();

			}
		}));
	}

	private void animateMenuButtons() {
		for(int i=0 ; i<mButtons.length; i++) {
		// Button i starts (i+1)*50 px off the left edge, from -50 for the first to -250 for the
		// fifth. All reach x=10 in 0.6 s, so lower buttons travel further and faster.
		mButtons[i].setX(-(i+1)*50);
		mButtons[i].registerEntityModifier(new MoveXModifier(0.6f, -(i+1) *50, 10));
		}
	}

	private void animateGameLogos() {
		// Rotation is relative, so each call adds one full turn in 0.5 s to whatever angle the
		// logo has.
		mGameLogos.registerEntityModifier(new RotationByModifier(0.5f, 360));
	}
	
	private void createSoundControl() {
		mBtnSound = new SoundToggleSprite(5,5);
        attachChild(mBtnSound);
        registerTouchArea(mBtnSound);
	}
	
	private void showSoundsButtons() {
		// Starts at y=580, below the 480-px camera, then slides up to y=400.
		mBtnSound.setY(580);
        mBtnSound.registerEntityModifier(new MoveYModifier(0.5f,580, 400));
		mBtnSound.setVisible(true);
	}
	 
	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		if(pButtonSprite.equals(mBtnMemory)) {
			mGameEventListener.handleEvent(this, EventType.SELECT_MINI_GAME, Constants.GAME_MEMORY);
		} else if(pButtonSprite.equals(mBtnAccuracy)) {
			mGameEventListener.handleEvent(this, EventType.SELECT_MINI_GAME, Constants.GAME_ACCURACY);
		} else if(pButtonSprite.equals(mBtnFlex)) {
			mGameEventListener.handleEvent(this, EventType.SELECT_MINI_GAME, Constants.GAME_FLEX);
		} else if(pButtonSprite.equals(mBtnReaction)) {
			mGameEventListener.handleEvent(this, EventType.SELECT_MINI_GAME, Constants.GAME_REACTION);
		} else if(pButtonSprite.equals(mBtnSpeed)) {
			mGameEventListener.handleEvent(this, EventType.SELECT_MINI_GAME, Constants.GAME_SPEED);
		} else if(pButtonSprite.equals(mMyProgressButton)) {
			// While the dialog is open the five game buttons stop taking touches, so taps cannot
			// reach them through it.
			for(int i= 0; i< mButtons.length; i++) {
				unregisterTouchArea(mButtons[i]);
				
			}
			showDialog(mProgressDialog);
		} else  if(pButtonSprite.equals(mBtnCloseProgressDialog)) {
			hideDialog(mProgressDialog);
			for(int i= 0; i< mButtons.length; i++) {
				registerTouchArea(mButtons[i]);
			}
		}
		
	}
	
	private void createProgressDialog() {
		   // Centred horizontally and placed at y equal to minus its height, so it starts fully
		   // above the visible area.
		   mProgressDialog = new MyProgressDialog((MainActivity.CAMERA_WIDTH-CommonResources.TEXTURES.DIALOG_BKG.getWidth())/2, -CommonResources.TEXTURES.DIALOG_BKG.getHeight(), "My Progress", this);
		   attachChild(mProgressDialog);
		   mProgressDialog.setVisible(false);
		   // Positioned 83 px left of the dialog's right edge and attached to the dialog so it
		   // moves with it, but registered on the scene so it receives touches.
		   mBtnCloseProgressDialog = ComponentFactory.createCloseDialogButton(mProgressDialog.getWidth() - 83,30);
		   mBtnCloseProgressDialog.setOnClickListener(this);
		   registerTouchArea(mBtnCloseProgressDialog);
		   mProgressDialog.attachChild(mBtnCloseProgressDialog);
		   
	   }

}
