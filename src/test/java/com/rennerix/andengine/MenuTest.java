/*
 * Drives the main menu and the screens behind it through Host, which lets time pass, taps by
 * caption or centre, drags and finds entities in the scene tree. Each test waits 4.2 s first, so
 * that the splash has given way to the menu. The checks cover the rotating logo, and the progress
 * and stats dialogs against values saved in SettingsService. They also cover ad requests seen in
 * the AppFlood log tag, the sound toggle against the SoundPool shadow, back navigation up to the
 * exit, and extra components attached to the scene by hand.
 */
package com.rennerix.andengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.view.View;

import com.zenderex.brainkeeper.R;

import java.io.File;
import java.security.Permission;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Menu captions in tile order: GAMES[i] captions the game whose logo tile is i.
	 */
	private static final String[] GAMES = { "ACCURACY", "FLEXIBILITY", "MEMORY", "REACTION", "SPEED" };

	private Host menu() {
		Host host = new Host();
		// 4.2 s is past the splash: MainActivityTest already sees the menu after 4 s.
		host.play(4.2);
		assertTrue(host.screen(), host.scene() instanceof MainScene);
		return host;
	}

	private static long appFlood(String request) {
		return ShadowLog.getLogsForTag("AppFlood").stream().filter(l -> l.msg.equals(request + " requested")).count();
	}

	private static String text(IEntity entity) {
		// The cast fails if the entity is not a Text.
		return ((Text) entity).getText().toString();
	}

	/** Every 5 s the logo turns to the next game, wrapping after SPEED, and only that caption is red. */
	@Test
	public void logoTurnsEveryFiveSecondsAndRedsItsGame() {
		Host host = menu();
		TiledSprite logo = Host.child(host.scene(), TiledSprite.class);
		int tile = logo.getCurrentTileIndex();
		// Six steps of 5 s pass through all five tiles and one more, so the wrap from tile 4 back
		// to 0 is covered. Before each step, only the caption of the current tile is red.
		for (int step = 0; step < 6; step++) {
			for (int i = 0; i < GAMES.length; i++) {
				assertEquals(GAMES[i], i == tile ? Color.RED : Color.WHITE,
						((IEntity) host.button(GAMES[i])).getChildByTag(ComponentFactory.BUTTON_TEXT_TAG).getColor());
			}
			host.play(5);
			assertEquals((tile + 1) % 5, logo.getCurrentTileIndex());
			tile = logo.getCurrentTileIndex();
		}
	}

	/** MY PROGRESS counts up each game's saved best, their mean and its class; close hides it. */
	@Test
	public void myProgressShowsSavedBestsAndBrainScore() {
		Host host = menu();
		// The mean of these bests is (100 + 230 + 60 + 300 + 11) / 5 = 701 / 5 = 140.2. It is
		// shown as 140, which lies in the 100..149 band, average_intelligence.
		int[] best = { 100, 230, 60, 300, 11 };
		for (int i = 0; i < GAMES.length; i++) {
			SettingsService.INSTANCE.setStatsHighestGameScore(ComponentFactory.getGameIdByTiledIndex(i), best[i]);
		}
		host.tap("MY PROGRESS");
		host.play(1.5);
		MyProgressDialog dialog = Host.child(host.scene(), MyProgressDialog.class);
		assertTrue(dialog.isVisible());
		// While the dialog is open, no MEMORY button is found. It is found again once the dialog
		// closes.
		assertNull(host.button("MEMORY"));
		assertEquals("100", text(dialog.accuracyScoreText));
		assertEquals("230", text(dialog.flexScoreText));
		assertEquals("60", text(dialog.memoryScoreText));
		assertEquals("300", text(dialog.reactionScoreText));
		assertEquals("11", text(dialog.speedScoreText));
		assertEquals("140", text(dialog.brainScoreText));
		assertEquals(host.activity.getString(R.string.average_intelligence), text(dialog.brainClassificationText));

		// The dialog's MyButtonSprite is the one that closes it.
		host.tapCentre(Host.child(dialog, MyButtonSprite.class));
		host.play(0.5);
		assertFalse(dialog.isVisible());
		assertNotNull(host.button("MEMORY"));
	}

	/** The check-in button on the main menu asks AppFlood for a full-screen ad. */
	@Test
	public void checkInAsksForFullScreenAd() {
		Host host = menu();
		HeyzapCheckInButton button = Host.child(host.scene(), HeyzapCheckInButton.class);
		assertTrue(button.isVisible());
		long before = appFlood("showFullScreen");
		host.tapCentre(button);
		assertEquals(before + 1, appFlood("showFullScreen"));
	}

	/** The toggle switches and saves the sound setting, which gates the click sound and carries to the next screen. */
	@Test
	public void soundToggleSavesSettingAndGatesClickSound() {
		Host host = menu();
		// The stub SoundFactory copies each sound into cache/sounds and loads it by that path, so
		// the touch sound is identified in the SoundPool shadow by the copy's path.
		String touch = new File(new File(host.activity.getCacheDir(), "sounds"), "mfx_touch.wav").getAbsolutePath();
		SoundPool pool = CommonResources.BGA.getSoundManager().getSoundPool();
		SoundToggleSprite toggle = Host.child(host.scene(), SoundToggleSprite.class);
		HeyzapCheckInButton button = Host.child(host.scene(), HeyzapCheckInButton.class);
		// Earlier plays are cleared so that the checks below see only this test's taps.
		shadowOf(pool).clearPlayed();

		// First tap: sound is saved off and the toggle shows tile 1, and a tap on another button
		// then plays no touch sound.
		host.tapCentre(toggle);
		assertFalse(SettingsService.INSTANCE.isSoundOn());
		assertEquals(1, toggle.getCurrentTileIndex());
		host.tapCentre(button);
		assertFalse(shadowOf(pool).wasPathPlayed(touch));

		// Second tap: sound is back on, on tile 0, and the next button tap plays the touch sound
		// exactly once.
		host.tapCentre(toggle);
		assertTrue(SettingsService.INSTANCE.isSoundOn());
		assertEquals(0, toggle.getCurrentTileIndex());
		host.tapCentre(button);
		assertEquals(1, shadowOf(pool).getPathPlaybacks(touch).size());

		// Third tap leaves sound off, and the next screen's own toggle opens on tile 1, so the
		// setting carries across screens.
		host.tapCentre(toggle);
		host.tap("SPEED");
		host.play(1.2);
		assertEquals(1, Host.child(host.scene(), SoundToggleSprite.class).getCurrentTileIndex());
	}

	/** A start screen shows the banner, its game's saved statistics, help, asks for an interstitial and goes back. */
	@Test
	public void startScreenOffersStatsHelpFreeGameAndBack() {
		Host host = menu();
		SettingsService s = SettingsService.INSTANCE;
		s.setStatsGamePlayed("GAME_SPEED", 9);
		s.setStatsGameCompleted("GAME_SPEED", 4);
		s.setStatsLevelsCompleted("GAME_SPEED", 27);
		s.setStatsTotalPoints("GAME_SPEED", 450);
		s.setStatsHighestGameScore("GAME_SPEED", 120);
		s.setStatsHighestLevel("GAME_SPEED", 6);
		// 2 days 3 h 4 min 5 s, shown split into those four fields.
		s.setStatsTotallayedTime("GAME_SPEED", 2 * 86400 + 3 * 3600 + 4 * 60 + 5);
		// The banner is hidden first, so the VISIBLE check below proves that the start screen
		// shows it.
		CommonResources.adView.setVisibility(View.GONE);
		host.tap("SPEED");
		host.play(1.2);
		assertTrue(host.scene() instanceof StartGameScene);
		assertEquals(View.VISIBLE, CommonResources.adView.getVisibility());

		host.tap("STATS");
		host.play(0.4);
		StatsDialog stats = Host.child(host.scene(), StatsDialog.class);
		// 0.4 s after opening, the total is still counting up towards 450. After 1.2 s more, every
		// field shows its final value.
		assertTrue(Integer.parseInt(text(stats.mTotalPoints)) < 450);
		host.play(1.2);
		assertTrue(stats.isVisible());
		String[] shown = { text(stats.mGamePlayed), text(stats.mGamesCompleted), text(stats.mLevelsCompleted),
				text(stats.mTotalPoints), text(stats.mHighestGameScore), text(stats.mHighestLevel),
				text(stats.mDays), text(stats.mHours), text(stats.mMinutes), text(stats.mSeconds) };
		assertEquals("9 4 27 450 120 6 2 3 4 5", String.join(" ", shown));
		host.tapCentre(Host.child(stats, MyButtonSprite.class));
		host.play(0.5);
		assertFalse(stats.isVisible());

		host.tap("HELP");
		host.play(0.5);
		assertTrue(host.screen(), host.screen().contains(host.activity.getString(R.string.speed_how_to_play)));
		host.tapCentre(Host.child(Host.child(host.scene(), HelpDialog.class), MyButtonSprite.class));
		host.play(0.5);

		long before = appFlood("showInterstitial");
		host.tap("FREE GAME");
		// The interstitial is requested at the tap itself, before any time passes.
		assertEquals(before + 1, appFlood("showInterstitial"));

		// The start screen's MyButtonSprite is its back button, and 0.6 s after tapping it the
		// menu is shown.
		host.tapCentre(Host.child(host.scene(), MyButtonSprite.class));
		host.play(0.6);
		assertTrue(host.screen(), host.scene() instanceof MainScene);
	}

	/** In each game TEST starts it, back key and back button return to its start screen, whose back key returns to the menu, where back exits. */
	@Test
	public void backGoesFromGameToStartScreenToMenuAndExits() {
		Host host = menu();
		for (int i = 0; i < GAMES.length; i++) {
			// The button that starts a game carries the name ComponentFactory gives its id, such
			// as FLEXIBILITY for GAME_FLEX.
			String test = ComponentFactory.getGameName(ComponentFactory.getGameIdByTiledIndex(i));
			host.tap(GAMES[i]);
			host.play(1.2);
			// Each game is left once by the back key and once by its on-screen back button, and
			// each way returns to the start screen.
			for (int way = 0; way < 2; way++) {
				host.tap(test);
				host.play(0.6);
				assertTrue(host.screen(), host.scene() instanceof BaseGameScene);
				if (way == 0) {
					host.back();
				} else {
					host.tapCentre(((BaseGameScene) host.scene()).mBtnBack);
				}
				host.play(1.2);
				assertTrue(host.screen(), host.scene() instanceof StartGameScene);
				assertNotNull(host.screen(), host.button(test));
			}
			host.back();
			host.play(1.2);
			assertTrue(host.screen(), host.scene() instanceof MainScene);
		}

		// Back on the menu calls System.exit. This manager allows every permission but turns an
		// exit into an exception carrying the status, so the test sees "exit 0" and the JVM keeps
		// running.
		SecurityManager trap = new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		};
		System.setSecurityManager(trap);
		try {
			assertEquals("exit 0", assertThrows(SecurityException.class, host::back).getMessage());
		} finally {
			// Removing it in finally keeps exit from being blocked for later code.
			System.setSecurityManager(null);
		}
		// The menu stays shown after the blocked exit.
		host.play(0.6);
		assertTrue(host.scene() instanceof MainScene);
	}

	/** RateButton opens this package's store page, ShareButton a chooser, CopyOfHelpDialog shows and scrolls its text. */
	@Test
	public void offeredComponentsWorkOnAScene() {
		Host host = menu();
		RateButton rate = new RateButton(330, 380);
		ShareButton share = new ShareButton(330, 428);
		for (MyButtonSprite button : new MyButtonSprite[] { rate, share }) {
			// A scene passes taps only to registered touch areas, so each button is both attached
			// and registered.
			host.scene().attachChild(button);
			host.scene().registerTouchArea(button);
		}
		host.tapCentre(rate);
		Intent store = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store link is built from the app's package name.
		assertEquals("market://details?id=com.zenderex.brainkeeper", store.getDataString());
		host.tapCentre(share);
		Intent chooser = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());

		String help = host.activity.getString(R.string.memory_how_to_play);
		CopyOfHelpDialog dialog = new CopyOfHelpDialog(75, 2, "Help", host.scene());
		dialog.setText(help);
		host.scene().attachChild(dialog);
		assertTrue(host.screen(), host.screen().contains(help));
		// Child 1 is taken as the dialog's body text.
		Text body = (Text) dialog.getChildByIndex(1);
		float top = body.getY();
		host.drag(300, 150);
		// The first drag must move the body up by more than 100. The second, the other way, must
		// bring it back to within 10 of its start and keep it below one line height plus 80.
		assertTrue(top + " > " + body.getY(), body.getY() < top - 100);
		host.drag(150, 450);
		assertTrue(String.valueOf(body.getY()), body.getY() > top - 10 && body.getY() < body.getFont().getLineHeight() + 80);
	}
}
