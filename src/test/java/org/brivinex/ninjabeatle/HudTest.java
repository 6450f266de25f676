/*
 * Tests the HUD's high score and the timed clearing of its message. The high score is stored in
 * the activity's private preferences under "highscore".
 */
package org.brivinex.ninjabeatle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HudTest extends GameCase {

	/**
	 * Returns -1 when nothing is stored yet.
	 */
	private long storedHighScore() {
		return activity.getPreferences(Activity.MODE_PRIVATE).getLong("highscore", -1);
	}

	@Test
	public void higherScoreShowsAtOnceIsStoredAndShownAtTheNextStart() {
		MainActivity.uiHandler.addScore(30);
		frames(1);
		assertEquals("High Score: 30", text(MainActivity.uiHandler.highScoreView));
		assertEquals(30, storedHighScore());

		// A second activity built afterwards reads the stored 30 back; it is paused in finally so
		// that a failed assertion does not leave it running.
		ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class).setup();
		try {
			assertEquals("High Score: 30", text(MainActivity.uiHandler.highScoreView));
		} finally {
			next.pause();
		}
	}

	@Test
	public void highScoreIsStoredAtMostOnceEveryFiveSeconds() {
		MainActivity.uiHandler.addScore(30);
		frames(1);
		// The second raise comes one frame after the first, so the HUD shows 40 while the store
		// keeps 30 under the five-second limit.
		MainActivity.uiHandler.addScore(10);
		frames(1);
		assertEquals("High Score: 40", text(MainActivity.uiHandler.highScoreView));
		assertEquals(30, storedHighScore());
	}

	@Test
	public void messageClearsThreeToFiveSecondsAfterItShows() {
		quiet();
		scene.showMessage("Hello");
		// After 3 s the message is still shown, and by 5.6 s it has cleared to empty.
		play(3000);
		assertEquals("Hello", message());
		play(2600);
		assertEquals("", message());
	}
}
