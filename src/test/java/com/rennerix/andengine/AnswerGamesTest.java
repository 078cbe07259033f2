/*
 * Plays the Flex and Speed answer games end to end through Host. Each test opens a game from the
 * menu with startGame. It then answers from what the scene shows and advances the looper clock.
 * Finally it checks the score, fail and level labels and the game-over dialog. Expected answers
 * come from the manager that GameManagerFactory returns for the game, so they are read from the
 * same state the scene draws. Full-screen ad requests are seen only as "AppFlood" log lines, which
 * fullScreenRequests counts.
 */
package com.rennerix.andengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenderex.brainkeeper.R;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnswerGamesTest {

	/**
	 * Log message counted once per full-screen ad request under the "AppFlood" tag.
	 */
	private static final String FULL_SCREEN = "showFullScreen requested";

	/** Answers judged from the shown pair score the capped streak, a wrong one counts a fail, a second tap during the swap is not judged, 60 s end in the dialog. */
	@Test
	public void flexScoresTheCappedStreakAndEndsAfterSixtySeconds() {
		Host host = startGame("FLEXIBILITY", "GAME_FLEX");
		FlexGameManager manager = (FlexGameManager) GameManagerFactory.getGameMangerInstance("GAME_FLEX");
		// Display names of every FlexColor, used to pick the two colour words out of all the
		// visible texts.
		List<String> names = Arrays.stream(FlexColor.values()).map(c -> host.activity.getString(c.getDisplayNameId()))
				.collect(Collectors.toList());
		for (int i = 0; i < 10; i++) {
			FlexColorData[] pair = manager.getData();
			List<Text> words = Host.shown(host.scene(), Text.class).stream()
					.filter(t -> names.contains(t.getText().toString()))
					.sorted(Comparator.comparing(Text::getY)).collect(Collectors.toList());
			assertEquals(host.screen(), 2, words.size());
			assertEquals(host.activity.getString(pair[0].mColor.getDisplayNameId()), words.get(0).getText().toString());
			assertEquals(pair[1].paintColor, words.get(1).getColor());
			// Picks the right button except on round 8, which gets the opposite one, so exactly
			// one wrong answer is given in the ten rounds.
			RectangularShape answer = (RectangularShape) host.button(flexMatches(manager) == (i != 8) ? "CORRECT" : "WRONG");
			host.tapCentre(answer);
			// The second tap lands while the pair is being replaced and must not be judged; if it
			// were, the level after ten rounds would not be 10.
			if (i != 8) {
				host.tapCentre(answer);
			}
			// 0.6 s lets the next pair appear before it is read.
			host.play(0.6);
			if (i == 7) {
				// After eight correct answers in a row the labels must read score 35, 0 fails,
				// level 9.
				assertLabels(host, "35", "0", "9");
			}
		}
		// The wrong answer adds a fail and leaves the level alone, and the correct one after it
		// adds only 1 point: 35 becomes 36, and the level goes from 9 to 10.
		assertLabels(host, "36", "1", "10");
		answerAsTheClockEnds(host, () -> flexMatches(manager));
		// In Flex the answer given as the clock ends still counts: 36 plus 2 for a streak of two
		// gives 38, and the level becomes 11.
		assertGameOver(host, "38");
		assertLabels(host, "38", "1", "11");
	}

	/** The shown expression judged true or false scores the capped streak, a wrong answer counts a fail, 60 s end in the dialog and an answer still animated then changes nothing. */
	@Test
	public void speedScoresTheCappedStreakAndEndsAfterSixtySeconds() {
		Host host = startGame("SPEED", "GAME_SPEED");
		for (int i = 0; i < 10; i++) {
			// Taps the button that agrees with the shown expression, except on round 8, which is
			// answered wrong on purpose.
			host.tap(speedHolds(host) == (i != 8) ? "CORRECT" : "WRONG");
			// The wait after the wrong answer is longer, 2.1 s against 1.1 s, before the next
			// expression is read.
			host.play(i == 8 ? 2.1 : 1.1);
			if (i == 7) {
				assertLabels(host, "35", "0", "9");
			}
		}
		assertLabels(host, "36", "1", "10");
		answerAsTheClockEnds(host, () -> speedHolds(host));
		// Unlike Flex, the Speed answer given as the clock ends changes nothing: the score stays
		// 36 and the level stays 10.
		assertGameOver(host, "36");
		assertLabels(host, "36", "1", "10");
	}

	/** The dialog shows scores, classifications and a remark, scrolling back down after scrolling up; ads alternate; MORE GAMES, RETRY and MAIN MENU work. */
	@Test
	public void gameOverDialogShowsTheStatsAlternatesAdsAndNavigates() {
		Host host = startGame("FLEXIBILITY", "GAME_FLEX");
		// Stored stats drive the dialog: 300 points over 4 games played gives the average 75, and
		// 180 is shown as the best.
		SettingsService.INSTANCE.setStatsGamePlayed("GAME_FLEX", 4);
		SettingsService.INSTANCE.setStatsGameCompleted("GAME_FLEX", 2);
		SettingsService.INSTANCE.setStatsTotalPoints("GAME_FLEX", 300);
		SettingsService.INSTANCE.setStatsHighestGameScore("GAME_FLEX", 180);
		// One flag per game-over showing, true when that showing logged a full-screen request.
		boolean[] fullScreen = new boolean[2];
		for (int showing = 0; showing < 2; showing++) {
			int requests = fullScreenRequests();
			// 60.3 s runs the clock to 0 with no answers. The dialog is not yet visible then, and
			// assertGameOver waits further for it.
			host.play(60.3);
			assertEquals("0", ((BaseGameScene) host.scene()).mInfoText1.getText().toString());
			assertFalse(((BaseGameScene) host.scene()).mGameOverDialog.isVisible());
			assertGameOver(host, "0");
			fullScreen[showing] = fullScreenRequests() > requests;
			// The banner is visible exactly when no full-screen request was made for this showing.
			assertNotEquals(fullScreen[showing], CommonResources.adView.getVisibility() == View.VISIBLE);
			if (showing == 0) {
				String shown = String.join("|", dialogTexts(host));
				// The classifications expected are low for the score 0, normal for the average 75
				// and above average for the best 180.
				assertTrue(shown, shown.contains("You:|0|Average:|75|Best:|180|Classification|You:|"
						+ host.activity.getString(R.string.low_intelligence) + "|Average:|"
						+ host.activity.getString(R.string.normal_intelligence) + "|Best:|"
						+ host.activity.getString(R.string.above_average_intelligence) + "|Remark|"));
				assertTrue(shown, Arrays.stream(host.activity.getResources().getStringArray(R.array.failures))
						.anyMatch(remark -> shown.contains("|Remark|" + remark + "|")));
				// The scroll view's first child is the layer that moves, so its y shows the scroll
				// offset.
				IEntity layer = Host.child(((BaseGameScene) host.scene()).mGameOverDialog, ScrollView.class).getChildByIndex(0);
				// Dragging upward moves the layer up, so its y must become negative.
				host.drag(270, 100);
				host.play(1);
				float scrolled = layer.getY();
				assertTrue(String.valueOf(scrolled), scrolled < 0);
				// Dragging back down must move the layer down by more than 50 from its scrolled
				// position.
				host.drag(260, 380);
				assertTrue(scrolled + " -> " + layer.getY(), layer.getY() > scrolled + 50);
				host.tap("MORE GAMES");
				// MORE GAMES adds exactly one full-screen request on top of what this showing
				// already logged.
				assertEquals(requests + (fullScreen[0] ? 2 : 1), fullScreenRequests());
				host.tap("RETRY");
				// Right after RETRY the dialog is hidden and no answer button exists yet. After a
				// further 3 s the buttons are back and the labels are reset to 0, 0 and 1.
				host.play(0.4);
				assertFalse(((BaseGameScene) host.scene()).mGameOverDialog.isVisible());
				assertNull(host.button("CORRECT"));
				host.play(3);
				assertLabels(host, "0", "0", "1");
				assertNotNull(host.button("CORRECT"));
			}
		}
		// The two showings differ, so ads alternate between a full-screen request and the banner.
		assertNotEquals(fullScreen[0], fullScreen[1]);
		host.tap("MAIN MENU");
		host.play(1);
		assertTrue(host.screen(), host.scene() instanceof MainScene);
	}

	/**
	 * The caption is tapped twice: once on the main menu and once more on the screen that opens,
	 * with the pauses in between.
	 */
	private Host startGame(String game, String gameId) {
		Host host = new Host();
		host.play(4);
		host.tap(game);
		host.play(1.2);
		assertEquals(ComponentFactory.getGameName(gameId), game);
		host.tap(game);
		host.play(0.6);
		// 0.6 s after starting no answer button is present; they appear within 3 more seconds,
		// with the clock at 60.
		assertNull(host.screen(), host.button("CORRECT"));
		host.play(3);
		assertNotNull(host.screen(), host.button("CORRECT"));
		assertEquals("60", ((BaseGameScene) host.scene()).mInfoText1.getText().toString());
		return host;
	}

	/**
	 * A pair matches when the first colour's displayed colour equals the second one's paint
	 * colour.
	 */
	private static boolean flexMatches(FlexGameManager manager) {
		FlexColorData[] pair = manager.getData();
		return pair[0].mColor.getDisplayedColor().equals(pair[1].paintColor);
	}

	private static boolean speedHolds(Host host) {
		// Takes the first visible text shaped like "7 > 3", so "7 > 3" gives true and "7 < 3"
		// false; if no such text is shown, the test fails.
		String[] expression = Host.shown(host.scene(), Text.class).stream().map(t -> t.getText().toString())
				.filter(s -> s.matches("\\d+ [<>] \\d+")).findFirst().orElseThrow(AssertionError::new).split(" ");
		int left = Integer.parseInt(expression[0]);
		int right = Integer.parseInt(expression[2]);
		return expression[1].equals(">") ? left > right : left < right;
	}

	/** Taps the right answer 0.7 s after the clock shows 0, so the game ends while the answer is still animated. */
	private static void answerAsTheClockEnds(Host host, BooleanSupplier right) {
		// Steps at most 700 times 0.1 s, that is 70 s, until the clock label reads 0.
		for (int i = 0; i < 700 && !"0".equals(((BaseGameScene) host.scene()).mInfoText1.getText().toString()); i++) {
			host.play(0.1);
		}
		host.play(0.7);
		host.tap(right.getAsBoolean() ? "CORRECT" : "WRONG");
		// 2.1 s lets the answer's animation finish before anything is checked.
		host.play(2.1);
	}

	private static void assertLabels(Host host, String score, String fails, String level) {
		BaseGameScene scene = (BaseGameScene) host.scene();
		// Label mapping: mInfoText4 is the score, mInfoText2 the fails and mInfoText3 the level;
		// mInfoText1 is the clock elsewhere.
		assertEquals(score, scene.mInfoText4.getText().toString());
		assertEquals(fails, scene.mInfoText2.getText().toString());
		assertEquals(level, scene.mInfoText3.getText().toString());
	}

	private static void assertGameOver(Host host, String score) {
		// 62 s is long enough for the dialog to appear once the clock has run out.
		host.play(62);
		assertTrue(host.screen(), ((BaseGameScene) host.scene()).mGameOverDialog.isVisible());
		assertEquals("0", ((BaseGameScene) host.scene()).mInfoText1.getText().toString());
		assertNull(host.button("CORRECT"));
		String shown = String.join("|", dialogTexts(host));
		// The score is the text right after "You:" in the dialog's joined texts.
		assertTrue(shown, shown.contains("|You:|" + score + "|Average:|"));
	}

	private static List<String> dialogTexts(Host host) {
		return Host.shown(((BaseGameScene) host.scene()).mGameOverDialog, Text.class).stream()
				.map(t -> t.getText().toString()).collect(Collectors.toList());
	}

	private static int fullScreenRequests() {
		// The log count only grows within a test, so callers compare it before and after an
		// action.
		return (int) ShadowLog.getLogsForTag("AppFlood").stream().filter(l -> l.msg.equals(FULL_SCREEN)).count();
	}
}
