/*
 * Checks the Flex and Speed rules on the managers and helper types directly, with no taps.
 * loadedHost starts the activity and plays 4 s first, so resources and settings exist before any
 * manager is built. The checks cover the clock, streak, level and wrong-answer counters, the
 * remark bands and the comparison operators. They also check random expressions and colour pairs,
 * and the dialog's average and classifications.
 */
package com.rennerix.andengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.zenderex.brainkeeper.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnswerRulesTest {

	/** The Flex and Speed clocks stop at 0; nextLevel raises the streak, a wrong answer resets it; initGame starts over. */
	@Test
	public void clocksStopAtZeroAndStreaksResetOnWrongAnswers() {
		// Only the setup matters here; the host itself is not used.
		loadedHost();
		FlexGameManager flex = new FlexGameManager();
		SpeedGameManager speed = new SpeedGameManager();
		// A second round shows that initGame resets everything, including a clock already at 0 and
		// a fail count already at 1.
		for (int round = 0; round < 2; round++) {
			flex.initGame();
			speed.initGame();
			assertEquals(60, flex.getTime());
			assertEquals(60, speed.getTime());
			assertEquals(0, flex.getWrongAnswers() + speed.getWrongAnswers() + flex.getCorrectInRow() + speed.getCorrectInRow());
			flex.tick();
			speed.tick();
			assertEquals(59, flex.getTime());
			assertEquals(59, speed.getTime());
			// These 60 more ticks would take 59 down to -1, but the clock must stop at 0.
			for (int i = 0; i < 60; i++) {
				flex.tick();
				speed.tick();
			}
			assertEquals(0, flex.getTime());
			assertEquals(0, speed.getTime());
			flex.nextLevel();
			flex.nextLevel();
			speed.nextLevel();
			speed.nextLevel();
			assertEquals(2, flex.getCorrectInRow());
			assertEquals(2, speed.getCorrectInRow());
			flex.addWrongAnswer();
			speed.addWrongAnswer();
			assertEquals(0, flex.getCorrectInRow() + speed.getCorrectInRow());
			assertEquals(1, flex.getWrongAnswers());
			assertEquals(1, speed.getWrongAnswers());
			// Two nextLevel calls from level 1 give level 3; the wrong answer resets the streak
			// but keeps the level.
			assertEquals(3, flex.getLevel());
			assertEquals(3, speed.getLevel());
		}
	}

	/** The remark is a failure below level 20, can-do-better below 30, else a congratulation, for both games. */
	@Test
	public void remarksFollowTheLevelBands() {
		Host host = loadedHost();
		List<String> failures = Arrays.asList(host.activity.getResources().getStringArray(R.array.failures));
		List<String> ok = Arrays.asList(host.activity.getResources().getStringArray(R.array.ok_test));
		List<String> congratulations = Arrays.asList(host.activity.getResources().getStringArray(R.array.congratulations));
		for (BaseGameManager manager : new BaseGameManager[] { new FlexGameManager(), new SpeedGameManager() }) {
			manager.initGame();
			for (int level = 1; level <= 31; level++) {
				// Bands: levels 1 to 19 take failures, 20 to 29 ok_test, and 30 and 31
				// congratulations.
				List<String> band = level < 20 ? failures : level < 30 ? ok : congratulations;
				String remark = manager.getGameOverMessage();
				assertTrue(manager.getClass().getSimpleName() + " level " + level + ": " + remark, band.contains(remark));
				manager.nextLevel();
			}
		}
	}

	/** GREATER and LESS are strict: equal operands are wrong for both, and each holds only its own way. */
	@Test
	public void operatorsCompareStrictly() {
		assertTrue(OperatorType.GREATER.isCorrect(6, 5));
		assertFalse(OperatorType.GREATER.isCorrect(5, 5));
		assertFalse(OperatorType.GREATER.isCorrect(4, 5));
		assertTrue(OperatorType.LESS.isCorrect(4, 5));
		assertFalse(OperatorType.LESS.isCorrect(5, 5));
		assertFalse(OperatorType.LESS.isCorrect(6, 5));
	}

	/** Speed expressions keep distinct operands in 1..limit, and isCorrect agrees with the operator toString shows. */
	@Test
	public void speedExpressionsStayInRangeAndAgreeWithTheirText() {
		// A limit of 2 is the tightest case, since the only distinct operands are 1 and 2.
		for (int limit : new int[] { 2, 10, 25 }) {
			SpeedExpression expression = new SpeedExpression(limit);
			Set<String> seen = new HashSet<>();
			for (int i = 0; i < 400; i++) {
				expression.create(limit);
				String[] shown = expression.toString().split(" ");
				int left = Integer.parseInt(shown[0]);
				int right = Integer.parseInt(shown[2]);
				assertEquals(expression.getLeftOperand(), left);
				assertEquals(expression.getRightOperand(), right);
				assertTrue(expression.toString(), left >= 1 && left <= limit && right >= 1 && right <= limit);
				assertNotEquals(left, right);
				assertEquals(expression.toString(), shown[1].equals(">") ? left > right : left < right, expression.isCorrect());
				// Records operator plus truth value; four distinct entries mean that both ">" and
				// "<" appeared both true and false.
				seen.add(shown[1] + expression.isCorrect());
			}
			assertEquals(seen.toString(), 4, seen.size());
		}
	}

	/** FlexColorData.getData(true) always pairs the named colour with the paint colour, getData(false) never does. */
	@Test
	public void flexPairsMatchExactlyWhenAsked() {
		// Each call draws randomly, so many draws are taken to make the rule hold across draws.
		for (int i = 0; i < 300; i++) {
			FlexColorData[] match = FlexColorData.getData(true);
			FlexColorData[] mismatch = FlexColorData.getData(false);
			assertEquals(match[0].mColor.getDisplayedColor(), match[1].paintColor);
			assertNotEquals(mismatch[0].mColor.getDisplayedColor(), mismatch[1].paintColor);
		}
	}

	/** The dialog's average is this game's score until a game is completed, then total points over games played; each score gets its classification. */
	@Test
	public void gameOverDialogAveragesAndClassifies() {
		Host host = loadedHost();
		GameOverDialog dialog = new GameOverDialog(0, 0, null, new Scene(), "SPEED");
		SpeedGameManager manager = new SpeedGameManager();
		manager.initGame();
		// With no completed games the average shown is this game's 120, and the best is 0.
		manager.addScore(120);
		dialog.setDialogData(manager);
		assertDialog(host, dialog, "120|Average:|120|Best:|0", R.string.average_intelligence, R.string.average_intelligence,
				R.string.low_intelligence);
		// After two completed games the average is total points over games played: 1003 over 4
		// shows as 250, with the fraction dropped.
		SettingsService.INSTANCE.setStatsGameCompleted("GAME_SPEED", 2);
		SettingsService.INSTANCE.setStatsGamePlayed("GAME_SPEED", 4);
		SettingsService.INSTANCE.setStatsTotalPoints("GAME_SPEED", 1003);
		SettingsService.INSTANCE.setStatsHighestGameScore("GAME_SPEED", 210);
		dialog.setDialogData(manager);
		assertDialog(host, dialog, "120|Average:|250|Best:|210", R.string.average_intelligence, R.string.genius_and_near_genius,
				R.string.very_superior_intelligence);
	}

	private static void assertDialog(Host host, GameOverDialog dialog, String scores, int you, int average, int best) {
		// The visible texts are joined with "|" and must contain one run in order, so both the
		// labels and their order are checked.
		String shown = Host.shown(dialog, Text.class).stream().map(t -> t.getText().toString()).collect(Collectors.joining("|"));
		assertTrue(shown, shown.contains("|You:|" + scores + "|Classification|You:|" + host.activity.getString(you) + "|Average:|"
				+ host.activity.getString(average) + "|Best:|" + host.activity.getString(best) + "|Remark|"));
	}

	/**
	 * Plays 4 s so that MainActivity has loaded what the managers and dialogs read.
	 */
	private static Host loadedHost() {
		Host host = new Host();
		host.play(4);
		return host;
	}
}
