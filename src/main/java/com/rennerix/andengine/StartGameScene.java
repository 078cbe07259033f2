/*
 * Shows the menu for one selected game, with play, stats, help and free-game buttons, the game's
 * logo, a sound toggle and two sliding dialogs. setGameId picks the game; it uses mHelpDialog and
 * mBtnPlay, so it must run after onCreate, and onDisplay reads mGameId. Opening a dialog takes the
 * menu buttons and the logo out of touch handling, and hiding it puts them back once its slide-out
 * finishes. Button presses go to onClick, which shows dialogs, opens an ad or passes back and play
 * events to the listener.
 */
package com.rennerix.andengine;

import com.appflood.AppFlood;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.util.modifier.IModifier;

public class StartGameScene extends BaseScene implements ButtonSprite.OnClickListener {

  private MyButtonSprite mBtnBack;

  /**
   * Holds the four menu buttons in order, for the slide-in animation and for touch blocking while
   * a dialog is open.
   */
  private MyButtonSprite[] mButtons = new MyButtonSprite[4];
  private MyButtonSprite mBtnPlay;
  private MyButtonSprite mBtnLeaderBoard;
  private HelpDialog mHelpDialog;
  private StatsDialog mStatsDialog;
  private SoundToggleSprite mBtnSound;

  private MyButtonSprite mBtnHelp;
  private MyButtonSprite mBtnStats;
  private TiledSprite mGameLogos;
  private MyButtonSprite mBtnCloseHelpDialog;
  private MyButtonSprite mBtnCloseStatsDialog;
  private GameEventListener mGameEventListener;
  private String mGameId;
  
  public StartGameScene(GameEventListener gameEventListener) {
    mGameEventListener=gameEventListener;
  }

  @Override
  public void onCreate() {

    // add background
    attachChild(new Sprite(0, 0, CommonResources.TEXTURES.BKG, CommonResources.BGA.getVertexBufferObjectManager()));

    // Binding on action down and move keeps a touch going to the area where it began.
    setTouchAreaBindingOnActionDownEnabled(true);
    setTouchAreaBindingOnActionMoveEnabled(true);

    mBtnBack = ComponentFactory.createBackButton(5, 5);
    attachChild(mBtnBack);
    registerTouchArea(mBtnBack);
    mBtnBack.setOnClickListener(this);

    createSoundControl();

    createGameMenuButtons();

    createGameLogos();

    createHelpDialog();

    createStatsDialog();

    setBackgroundEnabled(true);
  }

  @Override
  public void onDisplay() {
    ComponentFactory.showAd(true);
    setGameTiledIndex();

    mBtnSound.init();
    animateMenuButtons();
    showSoundsButtons();

    animateGameLogos();

    // Stats are refreshed on every display, so they reflect games played since the last one.
    mStatsDialog.setDialogData(GameManagerFactory.getGameMangerInstance(mGameId));
  }

  private void setGameTiledIndex() {
    int gameTiledIndex = ComponentFactory.getGameTiledIndexById(mGameId);
    // Only an index within the tile range shows the logo; any other, such as a negative one, hides
    // it.
    if (gameTiledIndex >= 0 && gameTiledIndex < mGameLogos.getTileCount()) {
      mGameLogos.setCurrentTileIndex(gameTiledIndex);
      mGameLogos.setVisible(true);
    }
    else {
      mGameLogos.setVisible(false);
    }

  }

  @Override
  public void onHide() {

    // Open dialogs slide out when the scene is hidden.
    if (mHelpDialog.isVisible()) {
      hideDialog(mHelpDialog);
    }

    if (mStatsDialog.isVisible()) {
      hideDialog(mStatsDialog);
    }
  }

  private void createGameMenuButtons() {
    // Each button is placed 10 px below the previous one, starting at y 150.
    float offsetY = 150;
    float offsetX = 20;

    // play button

    mBtnPlay = ComponentFactory.createRegularButton(offsetX, offsetY, "TEST");
    registerTouchArea(mBtnPlay);
    mBtnPlay.setOnClickListener(this);
    attachChild(mBtnPlay);

    // stats button

    offsetY += mBtnPlay.getHeight() + 10;

    mBtnStats = ComponentFactory.createRegularButton(offsetX, offsetY, "STATS");
    registerTouchArea(mBtnStats);
    attachChild(mBtnStats);
    mBtnStats.setOnClickListener(this);

    offsetY += mBtnStats.getHeight() + 10;

    mBtnHelp = ComponentFactory.createRegularButton(offsetX, offsetY, "HELP");
    mBtnHelp.setOnClickListener(this);
    registerTouchArea(mBtnHelp);
    attachChild(mBtnHelp);

    // free game button
    offsetY += mBtnHelp.getHeight() + 10;

    mBtnLeaderBoard = ComponentFactory.createRegularButton(offsetX, offsetY, "FREE GAME");
    mBtnLeaderBoard.setOnClickListener(this);
    registerTouchArea(mBtnLeaderBoard);
    attachChild(mBtnLeaderBoard);
    offsetY += mBtnLeaderBoard.getHeight() + 10;

    // The order here sets the animation stagger in animateMenuButtons.
    mButtons[0] = mBtnPlay;
    mButtons[1] = mBtnStats;
    mButtons[2] = mBtnHelp;
    mButtons[3] = mBtnLeaderBoard;
  }

  private void createGameLogos() {
    mGameLogos = ComponentFactory.createGameLogos(400, 100);
    attachChild(mGameLogos);
  }

  private void animateMenuButtons() {
    for (int i = 0; i < mButtons.length; i++) {
      // Button i starts (i + 1) × 50 px left of the screen and slides to x 10 in 0.6 s: the first
      // button starts at -50 and the fourth at -200, so the lower buttons move faster and arrive
      // together.
      mButtons[i].setX(-(i + 1) * 50);
      mButtons[i].registerEntityModifier(new MoveXModifier(0.6f, -(i + 1) * 50, 10));
    }
  }

  private void animateSoundsButtons() {
    mBtnSound.setY(MainActivity.CAMERA_HEIGHT);
    mBtnSound.registerEntityModifier(new MoveYModifier(0.5f, MainActivity.CAMERA_HEIGHT, 5));
  }

  private void animateGameLogos() {
    mGameLogos.registerEntityModifier(new RotationByModifier(0.5f, 360));
  }

  public void setGameId(String id) {
    // The help text and play label are rebuilt only when the id changes, so setting the same id
    // again does no work.
    if (mGameId == null || !mGameId.equals(id)) {
      mGameId = id;
      mHelpDialog.setText(ComponentFactory.getGameHelpInfo(id));
      ComponentFactory.setButtonText(ComponentFactory.getGameName(mGameId),mBtnPlay);
    }
  }

  @Override
  public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    // Checked in order, and a button that matches none of the branches is ignored.
    if (pButtonSprite.equals(mBtnBack)) {

      mGameEventListener.handleEvent(this, EventType.BACK_PRESSED, null);

    }
    else if (pButtonSprite.equals(mBtnHelp)) {
      showDialog(mHelpDialog);
    }
    else if (pButtonSprite.equals(mBtnCloseHelpDialog)) {
      hideDialog(mHelpDialog);
    }
    else if (pButtonSprite.equals(mBtnCloseStatsDialog)) {
      hideDialog(mStatsDialog);
    }
    else if (pButtonSprite.equals(mBtnStats)) {
      showDialog(mStatsDialog);
    }
    else if (pButtonSprite.equals(mBtnPlay)) {
      mGameEventListener.handleEvent(this, EventType.PLAY, mGameId);
    }
    else if (pButtonSprite.equals(mBtnLeaderBoard)) {
      // The FREE GAME button shows an AppFlood interstitial.
      AppFlood.showInterstitial(CommonResources.BGA);
    }
  }

  public void createHelpDialog() {
    // Starts one full dialog-background height above the screen, so it is hidden until showDialog
    // slides it in.
    mHelpDialog = new HelpDialog(75, -CommonResources.TEXTURES.DIALOG_BKG.getHeight(), "How to Play", this);

  
    // Placed relative to the dialog because it is the dialog's child, yet it is registered on the
    // scene for touches.
    mBtnCloseHelpDialog = ComponentFactory.createCloseDialogButton(mHelpDialog.getWidth() - 83, 30);
    mBtnCloseHelpDialog.setOnClickListener(this);
    registerTouchArea(mBtnCloseHelpDialog);

    mHelpDialog.attachChild(mBtnCloseHelpDialog);
    attachChild(mHelpDialog);
    mHelpDialog.setVisible(false);
  }

  public void createStatsDialog() {
    mStatsDialog = new StatsDialog(75, -CommonResources.TEXTURES.DIALOG_BKG.getHeight(), "Statistics", this);

    mBtnCloseStatsDialog = ComponentFactory.createCloseDialogButton(mStatsDialog.getWidth() - 83, 30);
    mBtnCloseStatsDialog.setOnClickListener(this);
    registerTouchArea(mBtnCloseStatsDialog);

    mStatsDialog.attachChild(mBtnCloseStatsDialog);
    attachChild(mStatsDialog);
    mStatsDialog.setVisible(false);
  }

  @Override
  protected void showDialog(final BaseDialog dialog) {

    unregisterTouchArea(mGameLogos);

    for (int i = 0; i < mButtons.length; i++) {
      unregisterTouchArea(mButtons[i]);
    }

    // Slides the dialog from where it is to y 2 in 0.3 s and makes it visible as soon as the slide
    // starts.
    dialog.registerEntityModifier(new MoveYModifier(0.3f, dialog.getY(), 2, new IEntityModifier.IEntityModifierListener() {

      @Override
      public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        dialog.setVisible(true);
      }

      @Override
      public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        // Runs for either dialog and refreshes the stats data after the dialog settles.
        mStatsDialog.setDialogData(GameManagerFactory.getGameMangerInstance(mGameId));
      }
    }));
  }

  private void createSoundControl() {
    mBtnSound = new SoundToggleSprite(5, 5);
    attachChild(mBtnSound);
    registerTouchArea(mBtnSound);

  }

  private void showSoundsButtons() {
    mBtnSound.setY(580);
    // The sound toggle slides up from y 580 to 400 in half a second.
    mBtnSound.registerEntityModifier(new MoveYModifier(0.5f, 580, 400));
    mBtnSound.setVisible(true);
  }

  @Override
  protected void hideDialog(final BaseDialog dialog) {
    // Slides the dialog back above the screen by its own height.
    dialog.registerEntityModifier(new MoveYModifier(0.3f, dialog.getY(), -dialog.getHeight(), new IEntityModifier.IEntityModifierListener() {

      @Override
      public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

      }

      @Override
      public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        // The menu becomes touchable again only after the dialog has gone.
        dialog.setVisible(false);
        registerTouchArea(mGameLogos);
        for (int i = 0; i < mButtons.length; i++) {
          registerTouchArea(mButtons[i]);
        }
      }
    }));
  }

}
