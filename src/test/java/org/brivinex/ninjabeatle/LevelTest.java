/*
 * Tests LevelData. It covers advancing a level when the score meets a threshold, and what the
 * level change brings: a sound, the background, a music restart, pill textures, HUD text and the
 * creature cap. It also covers the end of the demo past level five and the levels in which each
 * creature or pill may come.
 */
package org.brivinex.ninjabeatle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.brivinex.ninjabeatle.gameobjects.BasicTarget;
import org.brivinex.ninjabeatle.gameobjects.ExtraLifePill;
import org.brivinex.ninjabeatle.gameobjects.HeavyHammerPill;
import org.brivinex.ninjabeatle.gameobjects.SproutingGrenadePill;
import org.junit.Test;

public class LevelTest extends GameCase {

	@Test
	public void reachingTheThresholdBringsTheNextLevel() {
		activate(BasicTarget.class);
		// A score of 200 meets the first threshold, and raising the score switches off every
		// pooled target at once, before any frame.
		MainActivity.uiHandler.addScore(200);
		for (BasicTarget t : scene.getTargets()) {
			assertFalse(t.isOn());
		}
		frames(1);
		assertTrue(log("RokonAudio").contains("play audio/levelUp.mp3"));
		assertSame(scene.levelData.backgrounds[1], get(scene, "background"));
		List<String> music = log("RokonMusic");
		// The last two RokonMusic lines show the music stopped and then started again, looping.
		assertEquals("stop audio/forest.mp3", music.get(music.size() - 2));
		assertEquals("play audio/forest.mp3 looping", music.get(music.size() - 1));
		for (BasicTarget t : scene.getTargets()) {
			// On level 2 the heavy hammer pills take the hammer2 texture.
			if (t.getClass().equals(HeavyHammerPill.class)) {
				assertSame(Textures.hammer2, t.texture);
			}
		}
		assertEquals("Level 2", message());
		assertEquals("Level: 2", text(MainActivity.uiHandler.levelView));
		assertEquals(8, scene.levelData.getMaxAllowedCreatures());
	}

	@Test
	public void demoEndsPastLevelFiveWithAMessageThatStaysAndNoMoreCreatures() {
		long[] thresholds = { 200, 600, 1200, 2100, 3200 };
		long score = 0;
		// Adds each difference in turn, so the score climbs through 200, 600, 1200, 2100 and 3200
		// one threshold at a time.
		for (long threshold : thresholds) {
			MainActivity.uiHandler.addScore(threshold - score);
			score = threshold;
		}
		frames(1);
		assertEquals(LevelData.demoMessage, message());
		assertEquals("Level: 5", text(MainActivity.uiHandler.levelView));
		assertEquals(0, scene.levelData.getMaxAllowedCreatures());

		// Even with the cap raised to 100, 5.5 s of play brings no creature, and the demo message
		// stays up.
		scene.maxAllowedTarget = 100;
		play(5500);
		assertEquals(LevelData.demoMessage, message());
		assertEquals(0, scene.getActiveTargets());
	}

	@Test
	public void levelAdvancesOnlyWhileTheScoreIsFromTheThresholdToTwiceIt() {
		// 199 is under the threshold of 200, and 450 is past 2 × 200 = 400, so neither advances;
		// dropping to 350 falls within 200 to 400, and the level becomes 1.
		MainActivity.uiHandler.addScore(199);
		assertEquals(0, scene.levelData.level);
		MainActivity.uiHandler.addScore(251);
		assertEquals(0, scene.levelData.level);
		MainActivity.uiHandler.addScore(-100);
		assertEquals(1, scene.levelData.level);
	}

	@Test
	public void creaturesComeInTheirLevelRangeOrTheirListedLevels() {
		LevelData levels = scene.levelData;
		BasicTarget sprouts = activate(SproutingGrenadePill.class);
		BasicTarget extraLife = activate(ExtraLifePill.class);
		boolean[] sproutsIn = new boolean[10];
		boolean[] extraLifeIn = new boolean[10];
		// Sets level directly for each of 0 to 9 and asks whether each pill is allowed: sprouts
		// come from level 3 on, and extra lives on the odd levels from 3 on.
		for (int level = 0; level < 10; level++) {
			levels.level = level;
			sproutsIn[level] = levels.isTargetAllowedInLevel(sprouts);
			extraLifeIn[level] = levels.isTargetAllowedInLevel(extraLife);
		}
		assertEquals("[false, false, false, true, true, true, true, true, true, true]",
				Arrays.toString(sproutsIn));
		assertEquals("[false, false, false, true, false, true, false, true, false, true]",
				Arrays.toString(extraLifeIn));
	}
}
