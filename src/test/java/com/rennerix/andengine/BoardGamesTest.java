/*
 * Plays the Memory, Reaction and Accuracy board games end to end through Host. Each test opens its
 * game from the menu with start. It finds the board as a direct child of the scene and reads each
 * CellSprite's tile, value and state. It then taps cells, lets the looper run and checks the
 * manager that GameManagerFactory returns. The cells helper returns untouched cells sorted by
 * value. Those are the cells a test can still tap.
 */
package com.rennerix.andengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BoardGamesTest {

	/** Targets show and flip back, tapping them clears levels, the board grows, five misses end the game. */
	@Test
	public void memoryClearsLevelsGrowsTheBoardAndEndsAfterFiveMisses() {
		// Opens the game through two captions: the menu button, then the caption on the screen
		// that opens.
		Host host = start("MEMORY", "MEMORY");
		MemoryGameManager game = (MemoryGameManager) GameManagerFactory.getGameMangerInstance("GAME_MEMORY");
		host.play(7);
		TileBoard board = Host.child(host.scene(), TileBoard.class);
		// Targets are the value-1 cells, shown on tile 1 while the player memorises them.
		for (CellSprite target : cells(board, 1)) {
			assertEquals(1, target.getCurrentTileIndex());
		}
		// After 4 s the targets flip back to tile 0 and can be tapped.
		host.play(4);
		for (int level = 1; level <= 2; level++) {
			// Levels 1 and 2 use a 3 by 3 board of 9 cells.
			assertEquals(9, board.getChildCount());
			for (CellSprite target : cells(board, 1)) {
				assertEquals(0, target.getCurrentTileIndex());
				host.tapCentre(target);
			}
			assertEquals(level + 1, game.getLevel());
			// 11 s lets the next board be built and its targets shown and hidden.
			host.play(11);
		}
		assertEquals(12, game.getTotalScore());
		// Two cleared levels give 12 points, and the level-3 board has 4 rows of 3, which is 12
		// cells.
		assertEquals(12, board.getChildCount());
		for (int attempts = 4; attempts >= 0; attempts--) {
			// Tapping an untouched non-target cell costs one attempt, counting 4 down to 0.
			host.tapCentre(cells(board, 0).get(0));
			assertEquals(attempts, game.getAttempts());
			host.play(11);
		}
		assertGameOver(host, game);
		assertTrue(ShadowLog.getLogsForTag("AppFlood").stream().anyMatch(l -> l.msg.equals("showFullScreen requested")));
	}

	/** Each hit scores and moves the single target; after 60 s the game is over, counted as REACTION. */
	@Test
	public void reactionHitsMoveTheTargetAndTheMinuteEndsAGameOfReaction() {
		Host host = start("REACTION", "REACTION");
		ReactionGameManager game = (ReactionGameManager) GameManagerFactory.getGameMangerInstance("GAME_REACTION");
		host.play(7);
		TileBoard board = Host.child(host.scene(), TileBoard.class);
		// The Reaction board holds 60 cells.
		assertEquals(60, board.getChildCount());
		for (int hit = 1; hit <= 3; hit++) {
			CellSprite target = cells(board, 1).get(0);
			host.tapCentre(target);
			assertEquals(1, cells(board, 1).size());
			// After a hit there is still exactly one target, and it is a different sprite from the
			// one tapped.
			assertNotSame(target, cells(board, 1).get(0));
			assertEquals(hit, game.getCollected());
		}
		// Three hits give 6 points.
		assertEquals(6, game.getTotalScore());
		// At 58 s the game is still running; after 5 more seconds it has ended.
		host.play(58);
		assertFalse(Host.child(host.scene(), GameOverDialog.class).isVisible());
		host.play(5);
		assertGameOver(host, game);
		assertEquals(1, game.getStatsGamesPlayed());
		// The finished game counts as played for Reaction only; Speed's count stays 0.
		assertEquals(0, GameManagerFactory.getGameMangerInstance("GAME_SPEED").getStatsGamesPlayed());
	}

	/** Balloons are pushed up once a second until popped; popped in order they clear the level; a smaller number fails it; three failures end the game. */
	@Test
	public void accuracyOrderedPopsClearTheLevelAndThreeWrongPopsEndTheGame() {
		Host host = start("ACCURACY", "ACCURACY");
		AccuracyGameManager game = (AccuracyGameManager) GameManagerFactory.getGameMangerInstance("GAME_ACCURACY");
		// 5 s is long enough for the first level's three balloons to be on the board.
		host.play(5);
		AccuarcyBoard board = Host.child(host.scene(), AccuarcyBoard.class);
		List<CellSprite> balls = cells(board, null);
		assertEquals(3, balls.size());
		int[] pushes = new int[1];
		// Replaces the first balloon's user data with a Body stub that counts each force with
		// negative y as one upward push.
		balls.get(0).setUserData(new Body(null, 0) {
			@Override
			public Vector2 getWorldCenter() {
				return new Vector2();
			}

			@Override
			public void applyForce(Vector2 force, Vector2 point, boolean wake) {
				pushes[0] += force.y < 0 ? 1 : 0;
			}
		});
		// Waits up to 2 s in 0.1 s steps for the first push.
		for (int i = 0; i < 20 && pushes[0] == 0; i++) {
			host.play(0.1);
		}
		host.play(2.5);
		// 2.5 s more adds two pushes, for three in all, so a balloon is pushed once a second.
		assertEquals(3, pushes[0]);
		host.tapCentre(balls.get(0));
		host.play(0.6);
		int popped = pushes[0];
		host.play(2.5);
		// Once popped, the balloon gets no further pushes.
		assertEquals(popped, pushes[0]);
		// Popping the other two in rising value clears level 1, giving level 2 and 4 points.
		popAll(host, balls.subList(1, 3));
		assertEquals(2, game.getLevel());
		assertEquals(4, game.getTotalScore());
		while (game.getFailedLevels() > 0) {
			int attempts = game.getFailedLevels();
			host.play(5);
			balls = cells(board, null);
			// When the first and last balloons hold the same value, every order is correct, so the
			// test pops them all and waits for another board.
			if (balls.get(0).getValue().equals(balls.get(balls.size() - 1).getValue())) {
				popAll(host, balls);
				continue;
			}
			// Popping the largest value first fails the level and costs one of the remaining
			// attempts.
			host.tapCentre(balls.get(balls.size() - 1));
			host.tapCentre(balls.get(0));
			assertEquals(attempts - 1, game.getFailedLevels());
		}
		host.play(1);
		assertGameOver(host, game);
	}

	private static Host start(String menuButton, String testCaption) {
		Host host = new Host();
		host.play(4);
		host.tap(menuButton);
		host.play(1);
		host.tap(testCaption);
		return host;
	}

	private static void popAll(Host host, List<CellSprite> balls) {
		for (CellSprite ball : balls) {
			host.tapCentre(ball);
		}
	}

	private static void assertGameOver(Host host, IGameManager game) {
		GameOverDialog dialog = Host.child(host.scene(), GameOverDialog.class);
		assertTrue(host.screen(), dialog.isVisible());
		// The visible dialog must sit at y 2, and the game must be counted as completed.
		assertEquals(2, dialog.getY(), 0.01);
		assertEquals(1, game.getStatsGamesCompleted());
	}

	/** Untouched cells of the given value, or untouched balloons by rising value when value is null. */
	private static List<CellSprite> cells(IEntity board, Integer value) {
		List<CellSprite> found = new ArrayList<>();
		for (int i = 0; i < board.getChildCount(); i++) {
			IEntity child = board.getChildByIndex(i);
			// State 0 marks a cell as untouched.
			if (child instanceof CellSprite && ((CellSprite) child).getCellState() == 0
					&& (value == null || value.equals(((CellSprite) child).getValue()))) {
				found.add((CellSprite) child);
			}
		}
		// Values are cast to Integer, so every cell on a board passed here must hold an Integer
		// value.
		found.sort(Comparator.comparing(c -> (Integer) c.getValue()));
		return found;
	}
}
