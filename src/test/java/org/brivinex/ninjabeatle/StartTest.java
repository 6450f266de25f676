/*
 * Checks the state right after start: the HUD text, the opening message, pool sizes of 45
 * projectiles and 65 targets, and the level music playing on a loop.
 */
package org.brivinex.ninjabeatle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameCase {

	@Test
	public void startShowsTheHudAndRunsTheSceneWithFullPoolsAndLevelMusic() {
		MainActivity.UIHandler hud = MainActivity.uiHandler;
		assertEquals("High Score: 0", text(hud.highScoreView));
		assertEquals("Score: 0", text(hud.scoreView));
		assertEquals("Level: 1", text(hud.levelView));
		assertEquals("Lives: 5", text(hud.livesView));
		assertEquals("Flick your weapons at creatures!", message());
		assertEquals(45, scene.getProjectiles().size());
		assertEquals(65, scene.getTargets().size());
		assertTrue(log("RokonMusic").contains("play audio/forest.mp3 looping"));
	}
}
