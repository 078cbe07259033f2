/*
 * Runs an AndEngine game. The constructor builds every scene up front, and a splash scene is shown
 * while only its own assets and the fonts load. Three seconds later a timer loads the textures,
 * pools, sounds and strings, creates the remaining scenes and slides to the main menu. Scenes
 * report back only through the shared GameEventListener, which turns menu selections, play
 * requests and back presses into slide transitions. The hardware back key follows the same routes,
 * chosen by the currentScene field. Each transition animates the outgoing scene sideways for half
 * a second and only then swaps the engine's scene, records the new SceneType and calls onDisplay
 * and onHide.
 */
package com.rennerix.andengine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.appflood.AppFlood;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;

public class MainActivity extends BaseGameActivity {

	/**
	 * Logical camera size in pixels. It is also the distance each transition slides a scene and
	 * the basis for layout math in scenes such as MainScene.
	 */
	public static final int CAMERA_WIDTH = 800;

	public static final int CAMERA_HEIGHT = 480;

	/**
	 * Names the screen now showing so onKeyDown can pick the back-key route; SPLASH has no route,
	 * and back on MAIN exits.
	 */
	private enum SceneType {
		SPLASH, MAIN, START_GAME, MEMORY_TEST, REACTION_TEST, ACCUARCY_TEST, FLEX_TEST, SPEED_TEST
	};

	// --------------------------------------------------------------------------
	// VARIABLES
	// -------------------------------------------------------------------------

	private SceneType currentScene = SceneType.SPLASH;

	private SplashScene splashScene;

	private MainScene mainScene;

	private StartGameScene startGameScene;

	private MemoryScene memoryScene;

	private ReactionScene reactionScene;

	private AccuracyScene accuracyScene;

	private FlexScene flexScene;

	private SpeedScene speedScene;
	
	private Camera camera;

	/**
	 * A single listener is handed to every scene except the splash. For SELECT_MINI_GAME and PLAY
	 * the data is cast to a String game id, so any other data type would throw ClassCastException.
	 * NAVIGATE_TO_MAIN ignores the sender and slides back from whatever scene the engine shows.
	 */
	private GameEventListener mGameEventListener = new GameEventListener() {
		@Override
		public void handleEvent(Scene sender, EventType eventType, Object data) {
			if (eventType.equals(EventType.SELECT_MINI_GAME)) {
				handleGameSelected((String) data);
			} else if (EventType.BACK_PRESSED.equals(eventType)) {
				handleEventBackPressed(sender);
			} else if (EventType.PLAY.equals(eventType)) {
				handlePlay((String) data);
			} else if (EventType.NAVIGATE_TO_MAIN.equals(eventType)) {
				changePrevScene(mEngine.getScene(), mainScene, SceneType.MAIN);
			}
		}
	};

	// --------------------------------------------------------------------------
	// Constructor
	// --------------------------------------------------------------------------

	public MainActivity() {
		// Set before any scene exists, so that scene onCreate methods, which read the vertex
		// buffer manager through this field, find the activity.
		CommonResources.BGA = this;
		splashScene = new SplashScene();
		mainScene = new MainScene(mGameEventListener);
		startGameScene = new StartGameScene(mGameEventListener);
		memoryScene = new MemoryScene(mGameEventListener);
		reactionScene = new ReactionScene(mGameEventListener);
		accuracyScene = new AccuracyScene(mGameEventListener);
		flexScene = new FlexScene(mGameEventListener);
		speedScene = new SpeedScene(mGameEventListener);
	}

	// --------------------------------------------------------------------------
	// Method Implementations
	// -------------------------------------------------------------------------

	@Override
	public EngineOptions onCreateEngineOptions() {
		// FillResolutionPolicy stretches the 800x480 camera over the whole screen, so scene
		// coordinates stay in that range on every device.
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				camera);

		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		// Texture lookups resolve relative to assets/gfx/. Only splash assets and fonts load here,
		// and everything else waits for the timer in onPopulateScene.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		splashScene.onInitResources();
		CommonResources.loadFonts();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		splashScene.onCreate();
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// Fires once after 3 seconds. It unregisters itself first so it does not repeat. Resources
		// load before loadScenes because the scenes build their sprites from those textures, and
		// only then is the splash released and the main menu slid in.
		mEngine.registerUpdateHandler(new TimerHandler(3, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				loadResources();
				loadScenes();
				splashScene.onDestroy();
				changeNextScene(mEngine.getScene(), mainScene, SceneType.MAIN);
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// MAIN exits the process, START_GAME returns to the menu, and each mini-game returns
			// to the start screen. SPLASH reaches default and nothing changes. Every path returns
			// false.
			switch (currentScene) {

			case MAIN:
				System.exit(0);
			case START_GAME:
				changePrevScene(mEngine.getScene(), mainScene, SceneType.MAIN);
				break;
			case MEMORY_TEST:
				changePrevScene(mEngine.getScene(), startGameScene,
						SceneType.START_GAME);
				return false;
			case REACTION_TEST:
				changePrevScene(mEngine.getScene(), startGameScene,
						SceneType.START_GAME);
				return false;
			case ACCUARCY_TEST:
				changePrevScene(mEngine.getScene(), startGameScene,
						SceneType.START_GAME);
				return false;
			case FLEX_TEST:
				changePrevScene(mEngine.getScene(), startGameScene,
						SceneType.START_GAME);
				return false;
			case SPEED_TEST:
				changePrevScene(mEngine.getScene(), startGameScene,
						SceneType.START_GAME);
				return false;
			default:
				break;
			}

			return false;

		}
		return false;
	}

	// --------------------------------------------------------------------------
	// Utility
	// --------------------------------------------------------------------------

	public void loadResources() {
		CommonResources.loadTextures();
		CommonResources.loadPools();
		CommonResources.loadSounds();

		CommonResources.loadStrings();
	}

	/**
	 * Scenes build their entities here rather than in their constructors, because the textures
	 * they use exist only after loadResources.
	 */
	private void loadScenes() {
		mainScene.onCreate();
		startGameScene.onCreate();
		memoryScene.onCreate();
		reactionScene.onCreate();
		accuracyScene.onCreate();
		flexScene.onCreate();
		speedScene.onCreate();
	}

	/**
	 * Mirrors the back-key routes for back events sent by scenes. A sender not listed here, such
	 * as the main scene, is ignored.
	 */
	private void handleEventBackPressed(Scene sender) {
		if (sender.equals(startGameScene)) {
			changePrevScene(mEngine.getScene(), mainScene, SceneType.MAIN);
		} else if (sender.equals(memoryScene) || sender.equals(reactionScene)
				|| sender.equals(accuracyScene) || sender.equals(flexScene)
				|| sender.equals(speedScene)) {
			changePrevScene(mEngine.getScene(), startGameScene,
					SceneType.START_GAME);
		}

	}

	/**
	 * The id is set before the slide starts, so it is already in place when onDisplay runs on the
	 * start screen at the end of the transition.
	 */
	private void handleGameSelected(String gameId) {
		startGameScene.setGameId(gameId);
		changeNextScene(mEngine.getScene(), startGameScene,
				SceneType.START_GAME);
	}

	/**
	 * An id that matches none of the Constants values starts no transition and leaves the current
	 * scene showing.
	 */
	private void handlePlay(String gameId) {
		if (Constants.GAME_MEMORY.equals(gameId)) {
			changeNextScene(mEngine.getScene(), memoryScene,
					SceneType.MEMORY_TEST);
		} else if (Constants.GAME_REACTION.equals(gameId)) {
			changeNextScene(mEngine.getScene(), reactionScene,
					SceneType.REACTION_TEST);
		} else if (Constants.GAME_ACCURACY.equals(gameId)) {
			changeNextScene(mEngine.getScene(), accuracyScene,
					SceneType.ACCUARCY_TEST);
		} else if (Constants.GAME_FLEX.equals(gameId)) {
			changeNextScene(mEngine.getScene(), flexScene, SceneType.FLEX_TEST);
		} else if (Constants.GAME_SPEED.equals(gameId)) {
			changeNextScene(mEngine.getScene(), speedScene,
					SceneType.SPEED_TEST);
		}

	}

	/**
	 * Moves the outgoing scene from x=0 to x=800 over 0.5 s. The swap waits for
	 * onModifierFinished. The incoming scene is reset to (0,0) because an earlier slide may have
	 * left it at x=800 or x=-800. The engine then shows it, currentScene is updated, and onDisplay
	 * on the incoming scene runs before onHide on the outgoing one. During the slide currentScene
	 * still names the old screen, so a back press then routes from it.
	 */
	private void changeNextScene(final Scene outgoingScene,
			final Scene incomingScene, final SceneType sceneType) {
		outgoingScene.registerEntityModifier(new MoveXModifier(0.5f, 0,
				CAMERA_WIDTH, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						incomingScene.setPosition(0, 0);
						mEngine.setScene(incomingScene);
						currentScene = sceneType;

						if (incomingScene instanceof BaseScene) {
							BaseScene scene = (BaseScene) incomingScene;
							scene.onDisplay();
						}
						if (outgoingScene instanceof BaseScene) {
							BaseScene scene = (BaseScene) outgoingScene;
							scene.onHide();
						}
					}
				}));
	}

	/**
	 * Same swap as changeNextScene, but the outgoing scene slides left to x=-800, which gives
	 * backward navigation the opposite direction.
	 */
	private void changePrevScene(final Scene outgoingScene,
			final Scene incomingScene, final SceneType sceneType) {
		outgoingScene.registerEntityModifier(new MoveXModifier(0.5f, 0,
				-CAMERA_WIDTH, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						incomingScene.setPosition(0, 0);
						mEngine.setScene(incomingScene);
						currentScene = sceneType;

						if (incomingScene instanceof BaseScene) {
							BaseScene scene = (BaseScene) incomingScene;
							scene.onDisplay();
						}
						if (outgoingScene instanceof BaseScene) {
							BaseScene scene = (BaseScene) outgoingScene;
							scene.onHide();
						}
					}
				}));
	}
	
    /**
     * Replaces the default content view with a FrameLayout holding the render surface and an ad
     * banner. The banner is added second so it draws above the game in the bottom-right corner.
     */
    @Override
    protected void onSetContentView() {

    	 FrameLayout frameLayout = new FrameLayout(this);

         FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                 FrameLayout.LayoutParams.FILL_PARENT);


         final AdView adView = Utils.createAdView(this);
         // Stored in CommonResources so other code can reach the banner after layout.
         CommonResources.adView = adView;
         adView.refreshDrawableState();
         adView.setVisibility(AdView.VISIBLE);

         final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                 FrameLayout.LayoutParams.WRAP_CONTENT,
              	Gravity.RIGHT | Gravity.BOTTOM);
         
      // Build an ad request.
         AdRequest adRequest = new AdRequest.Builder()
                         .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                         .build();
         // The request marks the emulator as a test device, so an emulator receives test ads.
         adView.loadAd(adRequest);
         this.mRenderSurfaceView = new RenderSurfaceView(this);
         // The engine draws into this surface, so the surface must be created before it is added
         // to the layout below.
         mRenderSurfaceView.setRenderer(mEngine, this);

         final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams =
                 new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) BaseGameActivity.createSurfaceViewLayoutParams());

         frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
         frameLayout.addView(adView, adViewLayoutParams);

         this.setContentView(frameLayout, frameLayoutLayoutParams);

         // Initialised with the application context rather than the activity, so the service does
         // not hold on to this activity.
         SettingsService.init(getApplicationContext());

    }
    
    public Camera getCamera() {
		return camera;
	}
    
    /**
     * Public wrappers so scenes can switch the accelerometer on and off through the activity.
     */
    public void registerAccelerationListener(IAccelerationListener listener) {
    	enableAccelerationSensor(listener);
    }
    
    public void unregisterAccelerationListener()
    {
    	disableAccelerationSensor();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, which in BaseGameActivity builds the engine and calls
		// onSetContentView, so the ad SDK here starts after the banner and settings are set up.
		AppFlood.initialize(this, "YOUR_APPFLOOD_APP_KEY", "YOUR_APPFLOOD_SECRET_KEY", 415);
	
	}

}
