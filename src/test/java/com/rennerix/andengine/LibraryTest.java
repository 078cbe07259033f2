/*
 * Checks the app's helper classes under Robolectric: SettingsService storage, a game manager's
 * statistics, Utils arithmetic, ComponentFactory lookups, the activity's accelerometer listener
 * and the score bands of getClassification. The tests that use SettingsService or the activity
 * build a Host first. classificationBands builds none, so getClassification is called there with
 * no such setup. Several asserts join many fields into one string, so a failure shows every field
 * at once.
 */
package com.rennerix.andengine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.zenderex.brainkeeper.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.input.sensor.acceleration.AccelerationData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	/**
	 * Game ids in tile order: index i here is the tiled index that ComponentFactory maps to and
	 * from, as componentFactoryLooksUpGames checks.
	 */
	private static final String[] IDS = { "GAME_ACCURACY", "GAME_FLEX", "GAME_MEMORY", "GAME_REACTION", "GAME_SPEED" };

	/** Defaults, then every SettingsService save is read back by its getter from a fresh instance. */
	@Test
	public void settingsServicePersistsEveryPair() {
		Host host = new Host();
		SettingsService s = SettingsService.INSTANCE;
		// INSTANCE is already set by the Host built above. A fresh store reads message index 3,
		// level 1, no tries, highest level 0, sound on, music off and vibration on. loadAnswers
		// and getMusicUri both give empty text, which is where the two trailing spaces come from.
		assertEquals("3 1 0 0 true false true  ", s.getMessageIndex() + " " + s.getCurrentLevel("k") + " "
				+ s.getTries() + " " + s.getStatsHighestLevel("k") + " " + s.isSoundOn() + " " + s.isMusicOn() + " "
				+ s.isVibrationOn() + " " + s.loadAnswers() + " " + s.getMusicUri());
		s.saveMessageIndex(7);
		s.setFavoriteMessage(12, true);
		s.saveAnswers("a,b");
		s.saveSuccessCount(1, 2, 3);
		s.saveTries(4);
		s.saveSoundOn(false);
		s.saveMusicOn(true);
		s.saveVibrationOn(false);
		s.saveMusicUri("content://song");
		s.setCurrentLevel("k", 5);
		s.setCurrentScore("k", 66);
		s.setStatsGamePlayed("k", 8);
		s.setStatsGameCompleted("k", 9);
		s.setStatsLevelsCompleted("k", 10);
		s.setStatsTotalPoints("k", 11);
		s.setStatsHighestGameScore("k", 12);
		s.setStatsHighestLevel("k", 13);
		// 5_000_000_000 is above Integer.MAX_VALUE (2_147_483_647), so reading it back whole shows
		// that total played time is kept as a long.
		s.setStatsTotallayedTime("k", 5_000_000_000L);
		s.setStatsSpecialPropery("k", new DataProperty("p", 15));

		// Dropping the singleton and calling init again builds a new instance over the activity.
		// The getters below can then pass only if the saved values outlived the old instance.
		SettingsService.INSTANCE = null;
		SettingsService.init(host.activity);
		s = SettingsService.INSTANCE;
		assertEquals(7, s.getMessageIndex());
		assertTrue(s.isMessageFavorite(12));
		// Favorites are per index: marking 12 leaves its neighbour 13 unset.
		assertFalse(s.isMessageFavorite(13));
		assertEquals("a,b", s.loadAnswers());
		assertArrayEquals(new int[] { 1, 2, 3 }, s.getSucesses());
		assertEquals(4, s.getTries());
		assertEquals("false true false content://song", s.isSoundOn() + " " + s.isMusicOn() + " " + s.isVibrationOn()
				+ " " + s.getMusicUri());
		// Values are per key: "j" was never written, so it reads 0 for its score here and 0 for
		// games played below.
		assertEquals("5 66 0", s.getCurrentLevel("k") + " " + s.getCurrentScore("k") + " " + s.getCurrentScore("j"));
		assertEquals("8 9 10 11 12 13", s.getStatsGamePlayed("k") + " " + s.getStatsGameCompleted("k") + " "
				+ s.getStatsLevelsCompleted("k") + " " + s.getStatsTotalPoints("k") + " "
				+ s.getStatsHighestGameScore("k") + " " + s.getStatsHighestLevel("k"));
		assertEquals(5_000_000_000L, s.getStatsTotalPlayedTime("k"));
		// The special property is read back by key and property name "p", giving the 15 it was
		// saved with.
		assertEquals(15, s.getStatsSpecialPropery("k", "p"));
		assertEquals(0, s.getStatsGamePlayed("j"));
	}

	/** A game manager counts plays, levels, points, bests, completions and time through SettingsService. */
	@Test
	public void gameManagerSavesStatistics() {
		// The Host is built only so that the manager has a SettingsService to count through.
		new Host();
		MemoryGameManager m = new MemoryGameManager();
		m.initGame();
		m.addScore(30);
		m.nextLevel();
		m.addScore(20);
		m.nextLevel();
		m.gameCompleted();
		m.addPlayedTime(40);
		m.initGame();
		m.addScore(10);
		m.nextLevel();
		m.addPlayedTime(25);
		// First game: 30 + 20 over two levels, completed, 40 s. Second game: 10 over one level, 25
		// s. That makes 2 played, 1 completed and 3 levels. Points are 60, the best game is 50
		// (above the second game's 10), the highest level is 2 and play time is 40 + 25 = 65.
		assertEquals("2 1 3 60 50 2 65", m.getStatsGamesPlayed() + " " + m.getStatsGamesCompleted() + " "
				+ m.getStatsLevelsCompleted() + " " + m.getStatsTotalPoints() + " " + m.getStatsHighestGamePoints()
				+ " " + m.getStatsHighestLevel() + " " + m.getStatsTimePlayed());
	}

	/** Random values stay in range (the first kind distinct), time splits, decimals and class ids. */
	@Test
	public void utilsComputeValues() {
		new Host();
		// Ten distinct values drawn from a range of ten must be a permutation, so sorted they are
		// exactly 0..9.
		int[] all = Utils.generateNRandomValues(10, 10);
		Arrays.sort(all);
		assertArrayEquals(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 }, all);
		// 300 draws between 5 and 8: the sorted ends are 5 and 7, so the upper bound 8 is never
		// drawn.
		int[] some = Utils.generateNRandomValues(300, 5, 8);
		Arrays.sort(some);
		assertEquals(5, some[0]);
		assertEquals(7, some[299]);

		// 2 days 23 h 59 min 58 s is 172800 + 82800 + 3540 + 58 = 259198 s, just under three days,
		// so every unit sits at its largest value before a carry.
		long t = 2 * 86400 + 23 * 3600 + 59 * 60 + 58;
		assertEquals("2 23 59 58", Utils.getDays(t) + " " + Utils.getHours(t) + " " + Utils.getMinutes(t) + " "
				+ Utils.getSeconds(t));
		// 86400 s is exactly one day and leaves no hours, minutes or seconds.
		assertEquals("1 0 0 0", Utils.getDays(86400) + " " + Utils.getHours(86400) + " " + Utils.getMinutes(86400)
				+ " " + Utils.getSeconds(86400));

		// At most two decimals are kept, so 1.236 rounds up to 1.24. Trailing zeros are dropped:
		// 3.10 shows as 3.1, and 2 shows with no point.
		assertEquals("3.1 2 1.24", Utils.formatDecimal(3.10f) + " " + Utils.formatDecimal(2f) + " "
				+ Utils.formatDecimal(1.236f));

		int[] ids = { R.string.low_intelligence, R.string.normal_intelligence, R.string.average_intelligence,
				R.string.above_average_intelligence, R.string.superior_intelligence,
				R.string.very_superior_intelligence, R.string.genius_and_near_genius };
		// Running from -1 to 7 checks both out-of-range ends, which give unknown_intelligence.
		// Levels 0..6 pick the ids above in order.
		for (int level = -1; level <= 7; level++) {
			int expected = level >= 0 && level < 7 ? ids[level] : R.string.unknown_intelligence;
			assertEquals(String.valueOf(level), expected, Utils.getClassificationMessageId(level));
		}
	}

	/** ComponentFactory maps ids to tiles and back, and gives names and help texts; unknown ids give -1/null. */
	@Test
	public void componentFactoryLooksUpGames() {
		Host host = new Host();
		int[] help = { R.string.accuracy_how_to_play, R.string.flex_how_to_play, R.string.memory_how_to_play,
				R.string.reaction_how_to_play, R.string.speed_how_to_play };
		String[] names = { "ACCURACY", "FLEXIBILITY", "MEMORY", "REACTION", "SPEED" };
		for (int i = 0; i < IDS.length; i++) {
			assertEquals(i, ComponentFactory.getGameTiledIndexById(IDS[i]));
			assertEquals(IDS[i], ComponentFactory.getGameIdByTiledIndex(i));
			assertEquals(host.activity.getString(help[i]), ComponentFactory.getGameHelpInfo(IDS[i]));
			assertEquals(names[i], ComponentFactory.getGameName(IDS[i]));
		}
		// An unknown id, and indexes just past either end (5 and -1), give -1 for the index lookup
		// and null for every other lookup.
		assertEquals(-1, ComponentFactory.getGameTiledIndexById("GAME_CHESS"));
		assertNull(ComponentFactory.getGameIdByTiledIndex(5));
		assertNull(ComponentFactory.getGameIdByTiledIndex(-1));
		assertNull(ComponentFactory.getGameName("GAME_CHESS"));
		assertNull(ComponentFactory.getGameHelpInfo("GAME_CHESS"));
	}

	/** The accelerometer's readings reach the registered listener until it is unregistered. */
	@Test
	public void accelerationListenerGetsReadings() {
		Host host = new Host();
		SensorManager sensors = (SensorManager) host.activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The accelerometer is added through the shadow before the activity registers, so the
		// events sent below have a sensor to come from.
		shadowOf(sensors).addSensor(accelerometer);
		List<AccelerationData> readings = new ArrayList<>();
		host.activity.registerAccelerationListener(readings::add);
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { 1.5f, -2f, 9.8f }).build());
		assertEquals(1, readings.size());
		// The one event gives one reading, with x, y and z unchanged.
		assertEquals("1.5 -2.0 9.8", readings.get(0).getX() + " " + readings.get(0).getY() + " " + readings.get(0).getZ());
		host.activity.unregisterAccelerationListener();
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, 0 }).build());
		// After unregistering, a second event is not delivered and the count stays at 1.
		assertEquals(1, readings.size());
	}

	/** Score bands of getClassification at every boundary; no score falls in band 4. */
	@Test
	public void classificationBands() {
		// No Host is built: getClassification is checked as a plain function of the score.
		BaseGameManager m = new MemoryGameManager();
		int[] scores = { 0, 49, 50, 99, 100, 149, 150, 199, 200, 249, 250, 10000 };
		// Bands are 50 points wide from 0, except that 200..249 gives 5 instead of 4, and every
		// score from 250 up gives 6. The loop below confirms that no score under 400 gives 4.
		int[] bands = { 0, 0, 1, 1, 2, 2, 3, 3, 5, 5, 6, 6 };
		for (int i = 0; i < scores.length; i++) {
			assertEquals(String.valueOf(scores[i]), bands[i], m.getClassification(scores[i]));
		}
		for (int score = 0; score < 400; score++) {
			assertTrue(m.getClassification(score) != 4);
		}
	}
}
