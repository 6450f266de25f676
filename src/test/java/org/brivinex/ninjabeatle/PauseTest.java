/*
 * Tests that pausing the activity stops the level music, silences sounds and freezes the game
 * clock, and that resuming restarts all three.
 */
package org.brivinex.ninjabeatle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class PauseTest extends GameCase {

	@Test
	public void pauseStopsMusicSoundsAndClockAndResumeRestartsThem() {
		controller.pause();
		List<String> music = log("RokonMusic");
		assertEquals("stop audio/forest.mp3", music.get(music.size() - 1));
		sleep(600);
		double allowed = scene.maxAllowedTarget;
		// Clearing the log drops the earlier lines, so an empty RokonAudio log afterwards shows
		// that the levelUp play during the pause wrote nothing.
		ShadowLog.clear();
		GameSounds.levelUp.play();
		sleep(1100);
		// A cap left unchanged across 1.1 s of pause shows that the clock was stopped.
		assertEquals(allowed, scene.maxAllowedTarget, 0);
		assertTrue(log("RokonAudio").isEmpty());

		controller.resume();
		assertEquals("play audio/forest.mp3 looping", log("RokonMusic").get(0));
		GameSounds.levelUp.play();
		assertTrue(log("RokonAudio").contains("play audio/levelUp.mp3"));
		quiet();
		scene.maxAllowedTarget = 1;
		// Waits at most 80 × 50 ms for the running clock to raise the cap above 1 and bring in
		// exactly one creature.
		for (int i = 0; i < 80 && scene.getActiveTargets() == 0; i++) {
			sleep(50);
		}
		assertTrue(scene.maxAllowedTarget > 1);
		assertEquals(1, scene.getActiveTargets());
	}
}
