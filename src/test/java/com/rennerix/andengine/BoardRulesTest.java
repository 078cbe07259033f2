/*
 * Checks the Memory, Reaction and Accuracy managers and the two board types without the menus. It
 * covers level tables, remark bands, saved stats and how the boards react to touches. The @Before
 * step starts a Host and plays 4 s, so string arrays, the cell pool and a fresh settings service
 * exist for each test. The boards get TouchEvents built at a shape's scene centre, sent straight
 * to onAreaTouched.
 */
package com.rennerix.andengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.zenderex.brainkeeper.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {

	/**
	 * Used only to read the remark string arrays.
	 */
	private Host host;

	@Before
	public void loadResources() {
		host = new Host();
		host.play(4);
	}

	/** Memory: rows, columns and targets per level band, remark by target ratio, initGame restores 5 attempts. */
	@Test
	public void memoryManagerSizesTheBoardByLevelAndRemarksOnTheTargetRatio() {
		MemoryGameManager game = new MemoryGameManager();
		// Level 7 and 0 attempts are set first, so initGame is seen resetting them to 1 and 5.
		game.mLevel = 7;
		game.setAttempts(0);
		game.initGame();
		assertEquals(5, game.getAttempts());
		assertEquals(1, game.getLevel());
		// Each row is level, rows, columns, targets. For example, level 21 has a 6 by 9 board with
		// 9 targets, and level 22 keeps that board but has 10 targets.
		int[][] bands = { { 1, 3, 3, 3 }, { 2, 3, 3, 3 }, { 3, 4, 3, 3 }, { 4, 4, 4, 4 }, { 5, 5, 4, 4 }, { 7, 6, 5, 5 },
				{ 10, 6, 6, 6 }, { 13, 6, 7, 7 }, { 16, 6, 8, 8 }, { 21, 6, 9, 9 }, { 22, 6, 9, 10 } };
		for (int[] band : bands) {
			game.mLevel = band[0];
			assertEquals("level " + band[0], band[1], game.getRows());
			assertEquals("level " + band[0], band[2], game.getCols());
			assertEquals("level " + band[0], band[3], game.getTargetsCount());
		}
		// Remark edges: level 9 takes failures, 10 to 15 ok_test, and 16 congratulations.
		int[][] remarks = { { 9, R.array.failures }, { 10, R.array.ok_test }, { 15, R.array.ok_test }, { 16, R.array.congratulations } };
		for (int[] remark : remarks) {
			game.mLevel = remark[0];
			assertRemark(remark[1], game.getGameOverMessage());
		}
	}

	/** Reaction: the clock stops at 0; the remark follows the collected count (<50, <75, else). */
	@Test
	public void reactionManagerClockStopsAtZeroAndRemarksOnCollectedTargets() {
		ReactionGameManager game = new ReactionGameManager();
		game.initGame();
		// 61 ticks, one more than the 60 s clock, must leave it at 0 rather than -1.
		for (int i = 0; i < 61; i++) {
			game.tick();
		}
		assertEquals(0, game.getTime());
		// The collected count is raised cumulatively through the edges 49, 50, 74 and 75, and each
		// edge's remark is checked.
		int[][] remarks = { { 49, R.array.failures }, { 50, R.array.ok_test }, { 74, R.array.ok_test }, { 75, R.array.congratulations } };
		for (int[] remark : remarks) {
			while (game.getCollected() < remark[0]) {
				game.addCollected();
			}
			assertRemark(remark[1], game.getGameOverMessage());
		}
	}

	/** Accuracy: targets level+2 up to 10, number range per level band, 3 attempts, remark by level. */
	@Test
	public void accuracyManagerScalesTargetsAndNumbersByLevelWithThreeAttempts() {
		AccuracyGameManager game = new AccuracyGameManager();
		game.initGame();
		assertEquals(3, game.getFailedLevels());
		// Each failed level takes one of the 3 attempts.
		game.levelFailed();
		assertEquals(2, game.getFailedLevels());
		// Each row is level, targets, minimum, maximum, remark array. Targets are level + 2 up to
		// 10, and the maximum is level + 10. The minimum is 0 up to level 4, -10 for levels 5 to
		// 9, then 6 - level, so level 19 gives -13.
		int[][] bands = { { 1, 3, 0, 11, R.array.failures }, { 4, 6, 0, 14, R.array.failures },
				{ 5, 7, -10, 15, R.array.failures }, { 8, 10, -10, 18, R.array.failures }, { 9, 10, -10, 19, R.array.failures },
				{ 10, 10, -4, 20, R.array.ok_test }, { 19, 10, -13, 29, R.array.ok_test }, { 20, 10, -14, 30, R.array.congratulations } };
		for (int[] band : bands) {
			game.mLevel = band[0];
			assertEquals("level " + band[0], band[1], game.getTargetsCount());
			assertEquals("level " + band[0], band[2], game.getMinNumber());
			assertEquals("level " + band[0], band[3], game.getMaxNumber());
			assertRemark(band[4], game.getGameOverMessage());
		}
	}

	/** nextLevel saves levels completed, lifetime points and the best level and game score reached. */
	@Test
	public void finishedLevelsSaveCountsPointsAndBests() {
		MemoryGameManager game = new MemoryGameManager();
		game.initGame();
		game.addScore(6);
		game.nextLevel();
		game.addScore(8);
		game.nextLevel();
		// After two levels: 2 levels completed, 14 points (6 + 8), best level 2 and best game
		// score 14.
		assertStats(game, 2, 14, 2, 14);
		game.initGame();
		game.addScore(2);
		game.nextLevel();
		// These stats outlive initGame. The third level adds to the count and the points, but the
		// new game's score of 2 leaves both bests at their earlier values.
		assertStats(game, 3, 16, 2, 14);
		assertEquals(2, game.getStatsGamesPlayed());
	}

	/** TileBoard: a touch up turns an untouched cell to 1 and notifies once; completion and look-ups. */
	@Test
	public void tileBoardActsOnTouchUpOnceAndTracksFoundTargets() {
		TileBoard board = new TileBoard();
		board.setRows(2);
		board.setCols(3);
		for (int i = 0; i < 6; i++) {
			CellSprite cell = CommonResources.POOL_MANAGER.getPool(PoolManager.MEMORY_BLOCK).obtainPoolItem();
			// Cell i goes to column i % 3 and row i / 3 at size 64, and cells 1 and 5 are the
			// value-1 targets.
			cell.setCellXY(i % 3, i / 3, 64);
			cell.setValue(i == 1 || i == 5 ? 1 : 0);
			board.addCell(cell);
		}
		List<CellSprite> notified = new ArrayList<>();
		board.registerCellStateChangedListener((from, to, cell) -> {
			assertEquals(0, from);
			assertEquals(1, to);
			notified.add(cell);
		});
		// getCell takes row then column here: cell 1 is row 0, column 1, and cell 5 is row 1,
		// column 2.
		CellSprite first = board.getCell(0, 1);
		CellSprite last = board.getCell(1, 2);
		assertSame(board.getChildByIndex(5), last);
		touch(board, first, MotionEvent.ACTION_DOWN);
		// A touch down does not change the cell's state.
		assertEquals(0, first.getCellState());
		touch(board, first, MotionEvent.ACTION_UP);
		// A repeated touch up on a touched cell must not notify again.
		touch(board, first, MotionEvent.ACTION_UP);
		assertEquals(Arrays.asList(first), notified);
		assertEquals(1, first.getCellState());
		assertFalse(board.boardCompleted());
		ArrayList<CellSprite> found = new ArrayList<>();
		// With a state of 0 and a value of 1, only the untouched target is found.
		board.findCells(found, 0, 1);
		assertEquals(Arrays.asList(last), found);
		touch(board, last, MotionEvent.ACTION_UP);
		assertEquals(Arrays.asList(first, last), notified);
		// The board counts as completed once both value-1 cells are touched.
		assertTrue(board.boardCompleted());
		found.clear();
		board.findCells(found, 1, 1);
		assertEquals(Arrays.asList(first, last), found);
	}

	/** AccuarcyBoard: only the first untouched balloon under the finger is reported, once; removed ones never. */
	@Test
	public void accuracyBoardReportsOnlyTheFirstUntouchedBalloonOnce() {
		List<CellSprite> reported = new ArrayList<>();
		// Every reported balloon is collected into the list.
		AccuarcyBoard board = new AccuarcyBoard(reported::add);
		board.onCreate(new Scene());
		// An empty board already counts as completed.
		assertTrue(board.isBoardCompleted());
		List<CellSprite> balls = new ArrayList<>();
		for (int value = 1; value <= 3; value++) {
			board.addBaloon(value);
			balls.add((CellSprite) board.getChildByIndex(board.getChildCount() - 1));
		}
		CellSprite ball = balls.get(0);
		touch(board, ball, MotionEvent.ACTION_UP);
		assertEquals(Arrays.asList(ball), reported);
		board.removeBaloon(ball);
		// A removed balloon has state 2, and the board is not completed while two balloons remain.
		assertEquals(2, ball.getCellState());
		assertFalse(board.isBoardCompleted());
		// The remaining balloons are expected under the same point. These three touches report
		// them one per touch and then nothing, so the removed balloon is never reported again.
		for (int i = 0; i < 3; i++) {
			touch(board, ball, MotionEvent.ACTION_UP);
		}
		assertEquals(balls, reported);
		assertTrue(board.isBoardCompleted());
	}

	private void assertRemark(int array, String message) {
		assertTrue(message, Arrays.asList(host.activity.getResources().getStringArray(array)).contains(message));
	}

	private static void assertStats(IGameManager game, int levels, int points, int highestLevel, int highestScore) {
		assertEquals(levels, game.getStatsLevelsCompleted());
		assertEquals(points, game.getStatsTotalPoints());
		assertEquals(highestLevel, game.getStatsHighestLevel());
		assertEquals(highestScore, game.getStatsHighestGamePoints());
	}

	private static void touch(ITouchArea board, RectangularShape shape, int action) {
		// Builds the event at the shape's centre in scene coordinates, with pointer id 0, and
		// calls the board directly rather than going through the scene.
		float[] at = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		board.onAreaTouched(new TouchEvent(at[0], at[1], action, 0), at[0], at[1]);
	}
}
