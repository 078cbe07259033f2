/*
 * Holds the game's shared assets and helpers in static fields, so scenes can reach them without
 * passing them around. BGA must be assigned first, because every load method reads the activity
 * for its texture, font and sound managers, its assets and its resource strings. The loaders fill
 * the Textures, Fonts and SoundManager holders in place. loadPools reads from both TEXTURES and
 * FONTS, so it has to run after loadTextures and loadFonts. Until a loader has run, the fields it
 * fills stay null.
 */
package com.rennerix.andengine;

import android.graphics.Typeface;

import com.zenderex.brainkeeper.R;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Random;

import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.entity.scene.background.Background;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

public class CommonResources {

	/**
	 * The activity every loader and factory method reads from; it must be set before any load
	 * call.
	 */
	public static BaseGameActivity BGA;
	/**
	 * May stay null; ComponentFactory.showAd checks it before touching it.
	 */
	public static AdView adView;
	public static Fonts FONTS = new Fonts();
	public static Textures TEXTURES = new Textures();
	public static SoundManager SOUND_MANAGER = new SoundManager();
	/**
	 * Each channel is divided by 255 to give the 0 to 1 range that the engine's Color takes.
	 */
	public static Background COLOR_BACKGOUND = new Background(
			new Color(59F / 255F, 89F / 255F, 152F / 255F));
	public static PoolManager POOL_MANAGER = new PoolManager();
	/**
	 * One shared generator picks the random messages.
	 */
	public static Random RND = new Random();

	private CommonResources() {
	}

	/**
	 * These stay null until loadStrings runs, so the getters below need it called first.
	 */
	private static String[] congratulations;
	private static String[] failures;
	private static String[] ok_test;

	public static void loadStrings() {
		congratulations = BGA.getResources().getStringArray(
				R.array.congratulations);
		failures = BGA.getResources().getStringArray(R.array.failures);
		ok_test = BGA.getResources().getStringArray(R.array.ok_test);
	}

	/**
	 * Picks one entry uniformly: for an array of 4 messages, nextInt(4) gives an index from 0 to
	 * 3. An empty array makes nextInt throw IllegalArgumentException.
	 */
	public static String getCongratulationMsg() {
		return congratulations[RND.nextInt(congratulations.length)];
	}

	public static String getCanDoBetterMsg() {
		return ok_test[RND.nextInt(ok_test.length)];
	}

	public static String getFailureMsg() {
		return failures[RND.nextInt(failures.length)];
	}
	
	

	/**
	 * Each atlas gets its regions before load() sends it to the GPU. Regions made after that call
	 * would not be uploaded with it.
	 */
	public static void loadTextures() {
		// A buildable atlas places its regions itself during build, so these createFromAsset calls
		// give no coordinates.
		BuildableBitmapTextureAtlas btmp = new BuildableBitmapTextureAtlas(BGA.getTextureManager(), 
				2048, 2000, TextureOptions.BILINEAR);
		
		TEXTURES.btnBackNormal = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btmp, BGA, "back_normal.png");
		TEXTURES.btnBackPressed = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btmp, BGA, "back_pressed.png");
		TEXTURES.gameLogosTiled = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(btmp, BGA,
						"game_logos_tiled.png", 5, 1);
		TEXTURES.btnCloseNormal = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btmp, BGA, "close_normal.png");
		TEXTURES.TRANSPARENT_BKG = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btmp, BGA, "transaparent_bkg.png");
		
		try {
			// build must come before load, and the builder is given zero spacing and padding. If
			// build throws, the error is logged and this atlas is never loaded, but the atlases
			// below still are.
			btmp.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			btmp.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}	
		
		// Plain atlases need explicit offsets. The two button images are stacked at y 0 and y 52
		// in a 104-high atlas, so each gets at most 52 rows.
		BitmapTextureAtlas btnNormalTextures = new BitmapTextureAtlas(BGA.getTextureManager(), 314, 104, TextureOptions.BILINEAR);
		
		TEXTURES.btnEmptyNormal = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btnNormalTextures, BGA,
						"btn_normal.png", 0, 0);
		TEXTURES.btnEmptyPressed = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btnNormalTextures, BGA,
						"btn_active.png", 0, 52);
		btnNormalTextures.load();
		
		// No TextureOptions are given here, so the engine's default filtering applies, unlike the
		// bilinear atlases around it.
		BitmapTextureAtlas dialogButtonTextures = new BitmapTextureAtlas(BGA.getTextureManager(), 200, 102);
		
		TEXTURES.btnDialogNormal = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dialogButtonTextures, BGA,
						"btn_dialog.png", 0, 0);
		TEXTURES.btnDialogPressed = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dialogButtonTextures, BGA,
						"btn_dialog_pressed.png", 0, 51);
		dialogButtonTextures.load();

		// The 192-wide atlas is split into 3 columns and 1 row. 192 / 3 = 64, the value of
		// Constants.BOX_SIZE.
		BitmapTextureAtlas btmBoxes = new BitmapTextureAtlas(BGA.getTextureManager(), 192, 64, TextureOptions.BILINEAR);
		
		TEXTURES.MEMORY_BLOCK = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(btmBoxes, BGA,
						"memory_blocks.png", 0, 0, 3, 1);
		btmBoxes.load();
		
		// Two columns across 192 give 96-wide tiles, the value of Constants.BALOON_SIZE.
		BitmapTextureAtlas circles = new BitmapTextureAtlas(BGA.getTextureManager(), 192, 96, TextureOptions.BILINEAR);
		
		TEXTURES.CIRCLE = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(circles, BGA, "circle_tiled.png", 0, 0, 2, 1);
		circles.load();
		
		BitmapTextureAtlas dialogMsgBkg = new BitmapTextureAtlas(BGA.getTextureManager(), 650, 380, TextureOptions.BILINEAR);		
		TEXTURES.DIALOG_BKG = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(dialogMsgBkg, BGA, "dialog_bkg.png", 0, 0);
		dialogMsgBkg.load();
		
		BitmapTextureAtlas bkgAtlas = new BitmapTextureAtlas(BGA.getTextureManager(), 800, 480, TextureOptions.BILINEAR);		
		TEXTURES.BKG = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bkgAtlas, BGA, "bkg.png", 0, 0);
		bkgAtlas.load();
		
		// Two tiles across 150 give one 75 by 75 tile per state.
		BitmapTextureAtlas soundBtnAtlas = new BitmapTextureAtlas(BGA.getTextureManager(), 150, 75, TextureOptions.BILINEAR);		
		TEXTURES.soundControlTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(soundBtnAtlas, BGA, "sound_control.png", 0, 0, 2, 1);
		soundBtnAtlas.load();
		
		BitmapTextureAtlas heyzapButtonBTMP = new BitmapTextureAtlas(BGA.getTextureManager(), 
				165, 66);
		
		TEXTURES.heyzapCheckInButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(heyzapButtonBTMP, BGA,
						"heyzap_sdk_checkin.png", 0, 0);
		heyzapButtonBTMP.load();
	}

	/**
	 * Every font gets its own atlas and is loaded right after it is made. All of them use the same
	 * typeface file and differ only in size and color.
	 */
	public static void loadFonts() {
		final String FONT_NAME = "f1.ttf";
		// The base path is global to FontFactory, so later createFromAsset calls anywhere also
		// resolve under fonts/.
		FontFactory.setAssetBasePath("fonts/");

		ITexture largeRedFontTexture = new BitmapTextureAtlas(BGA.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR);
		FONTS.largeSizeRed = FontFactory.createFromAsset(BGA.getFontManager(),
				largeRedFontTexture, BGA.getAssets(), FONT_NAME, 48, true, android.graphics.Color.RED);
		FONTS.largeSizeRed.load();
		
		// This font, at size 80, gets a 1024 by 1024 atlas, while the others get 256 by 256.
		ITexture largeWhiteFontTexture = new BitmapTextureAtlas(BGA.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR);
		FONTS.largeSizeWhite = FontFactory.createFromAsset(BGA.getFontManager(),
				largeWhiteFontTexture, BGA.getAssets(), FONT_NAME, 80, true, android.graphics.Color.WHITE);
		FONTS.largeSizeWhite.load();		

		ITexture largeBlueFontTexture = new BitmapTextureAtlas(BGA.getTextureManager(),
				256, 256, TextureOptions.BILINEAR);
		FONTS.largeSizeBlue = FontFactory.createFromAsset(BGA.getFontManager(),
				largeBlueFontTexture, BGA.getAssets(), FONT_NAME, 100, true, android.graphics.Color.BLUE);
		FONTS.largeSizeBlue.load();

		ITexture mediumBlueFontTexture = new BitmapTextureAtlas(BGA.getTextureManager(),
				256, 256, TextureOptions.BILINEAR);
		FONTS.mediumSizeBlue = FontFactory.createFromAsset(BGA.getFontManager(),
				mediumBlueFontTexture, BGA.getAssets(), FONT_NAME, 32, true, android.graphics.Color.BLUE);
		FONTS.mediumSizeBlue.load();

		ITexture normalWhiteFontTexture = new BitmapTextureAtlas(BGA.getTextureManager(),
				256, 256, TextureOptions.BILINEAR);
		FONTS.normalSizeWhite = FontFactory.createFromAsset(BGA.getFontManager(),
				normalWhiteFontTexture, BGA.getAssets(), FONT_NAME, 20, true, android.graphics.Color.WHITE);
		FONTS.normalSizeWhite.load();
		
		ITexture normalYellowFontTexture = new BitmapTextureAtlas(BGA.getTextureManager(),
				256, 256, TextureOptions.BILINEAR);
		FONTS.normalSizeYellow = FontFactory.createFromAsset(BGA.getFontManager(),
				normalYellowFontTexture, BGA.getAssets(), FONT_NAME, 24, true, android.graphics.Color.YELLOW);
		FONTS.normalSizeYellow.load();
		
		ITexture normalRedFontTexture = new BitmapTextureAtlas(BGA.getTextureManager(),
				256, 256, TextureOptions.BILINEAR);
		FONTS.normalSizeRed = FontFactory.createFromAsset(BGA.getFontManager(),
				normalRedFontTexture, BGA.getAssets(), FONT_NAME, 24, true, android.graphics.Color.RED);
		FONTS.normalSizeRed.load();

		ITexture mediumRedFontTexture = new BitmapTextureAtlas(BGA.getTextureManager(),
				256, 256, TextureOptions.BILINEAR);
		FONTS.mediumSizeRed = FontFactory.createFromAsset(BGA.getFontManager(),
				mediumRedFontTexture, BGA.getAssets(), FONT_NAME, 36, true, android.graphics.Color.RED);
		FONTS.mediumSizeRed.load();
		
		ITexture mediumWhiteFontTexture = new BitmapTextureAtlas(BGA.getTextureManager(),
				256, 256, TextureOptions.BILINEAR);
		FONTS.mediumSizeWhite = FontFactory.createFromAsset(BGA.getFontManager(),
				mediumWhiteFontTexture, BGA.getAssets(), FONT_NAME, 36, true, android.graphics.Color.WHITE);
		FONTS.mediumSizeWhite.load();
	}

	/**
	 * Both factories take the mfx/ base path, which lasts beyond this call.
	 */
	public static void loadSounds() {
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		try {
			// The same file is loaded twice, which gives two separate Sound objects that can be
			// played and stopped on their own.
			SOUND_MANAGER.BUTTON_CLICKED = SoundFactory.createSoundFromAsset(
					BGA.getSoundManager(), BGA, "touch.wav");
			SOUND_MANAGER.TOUCH = SoundFactory.createSoundFromAsset(
					BGA.getSoundManager(), BGA, "touch.wav");
			SOUND_MANAGER.WRONG = SoundFactory.createSoundFromAsset(
					BGA.getSoundManager(), BGA, "wrong_touch.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	/**
	 * Builds two fonts from the system bold typeface, not from an asset file. It then registers
	 * the two pools under their PoolManager keys, using the tiled textures and fonts loaded
	 * earlier.
	 */
	public static void loadPools() {
		final Font f = FontFactory.create(BGA.getFontManager(), BGA.getTextureManager(), 
				256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 45, android.graphics.Color.BLACK);
		f.load();
		final Font circleFont = FontFactory.create(BGA.getFontManager(), BGA.getTextureManager(), 
				256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 46, android.graphics.Color.WHITE);
		circleFont.load();

		// TEXTURES.MEMORY_BLOCK and FONTS.normalSizeYellow must already be loaded here, or the
		// pool gets nulls.
		POOL_MANAGER.addPool(PoolManager.MEMORY_BLOCK, new MyPool(TEXTURES.MEMORY_BLOCK, FONTS.normalSizeYellow));
		POOL_MANAGER.addPool(PoolManager.CIRCLE, new CirclePool(TEXTURES.CIRCLE, circleFont));
	}

	/**
	 * Holds the loaded sounds and gates playback on the user's sound setting.
	 */
	public static class SoundManager {
		public Sound BUTTON_CLICKED;
		public Sound TOUCH;
		public Sound WRONG;
		
		/**
		 * When sound is off the call does nothing, so a null sound passes silently. When sound is
		 * on, a null sound throws.
		 */
		public void play(final Sound s) {
			if (SettingsService.INSTANCE.isSoundOn()) {
				s.play();
			}
		}
		/**
		 * Stopping is not gated, so a sound that started before the setting was turned off can
		 * still be stopped.
		 */
		public void stop(final Sound s) {
			s.stop();
		}
	}

	/**
	 * Every field is null until loadFonts runs.
	 */
	public static class Fonts {
		public Font normalSizeWhite;
		public Font normalSizeYellow;
		public Font normalSizeRed;
		public Font mediumSizeRed;
		public Font mediumSizeWhite;
		public Font largeSizeRed;
		public Font largeSizeBlue;
		public Font largeSizeWhite;
		public Font mediumSizeBlue;
	}

	/**
	 * Every field is null until loadTextures runs. The tiled regions are indexed by column, left
	 * to right.
	 */
	public static class Textures {
		public TiledTextureRegion MEMORY_BLOCK;
		public TiledTextureRegion CIRCLE;
		
		public ITextureRegion btnBackNormal;
		public ITextureRegion btnBackPressed;
		
		public ITextureRegion btnEmptyNormal;
		public ITextureRegion btnEmptyPressed;
		
		public ITextureRegion btnDialogNormal;
		public ITextureRegion btnDialogPressed;
		public ITextureRegion BKG;
		public ITextureRegion btnCloseNormal;
		public ITextureRegion DIALOG_BKG;
		public ITextureRegion TRANSPARENT_BKG;
		public TiledTextureRegion gameLogosTiled;
		
		public ITextureRegion heyzapCheckInButton;
		public TiledTextureRegion soundControlTextureRegion;
	}
}
