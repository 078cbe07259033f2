/*
 * After one second the splash scene is still shown. Three seconds later the main menu is up with a
 * button for each game. Tapping MEMORY then leads within a second to that game's start screen,
 * which also shows a MEMORY button.
 */
package com.rennerix.andengine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void splashHandsOverToTheMainMenuAndMemoryOpensItsStartScreen() {
		Host host = new Host();
		host.play(1);
		assertTrue(host.scene() instanceof SplashScene);

		host.play(3);
		assertTrue(host.screen(), host.scene() instanceof MainScene);
		for (String game : new String[] { "ACCURACY", "FLEXIBILITY", "MEMORY", "REACTION", "SPEED" }) {
			assertNotNull(game, host.button(game));
		}

		host.tap("MEMORY");
		host.play(1);
		assertTrue(host.screen(), host.scene() instanceof StartGameScene);
		assertNotNull(host.screen(), host.button("MEMORY"));
	}
}
