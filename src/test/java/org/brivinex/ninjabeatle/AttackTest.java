/*
 * Tests how creatures and their thrown objects cost lives or get shot down, and how losing the
 * last life starts the game again. Each test first calls quiet so the game clock brings no
 * creature of its own. It then switches on a pooled creature with activate and steps frames on the
 * main looper. Results are read from the HUD text views, the message view and the RokonAudio log
 * lines.
 */
package org.brivinex.ninjabeatle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.stickycoding.rokon.Sprite;

import org.brivinex.ninjabeatle.gameobjects.BasicProjectile;
import org.brivinex.ninjabeatle.gameobjects.BasicTarget;
import org.brivinex.ninjabeatle.gameobjects.BasicTargetThrownObject;
import org.brivinex.ninjabeatle.gameobjects.JumpingThrowerTarget;
import org.brivinex.ninjabeatle.gameobjects.ObjectThrowingTarget;
import org.junit.Test;

public class AttackTest extends GameCase {

	@Test
	public void creatureReachingTheLeftEdgeCostsALife() {
		quiet();
		BasicTarget creature = activate(BasicTarget.class);
		// At x = -50 the creature is past the left edge, and two frames are enough for the scene
		// to switch it off and take a life, from the starting 5 down to 4.
		creature.x = -50;
		frames(2);
		assertFalse(creature.isOn());
		assertEquals("Lives: 4", text(MainActivity.uiHandler.livesView));
		assertEquals("Ouch!!!", message());
		assertTrue(log("RokonAudio").contains("play audio/lifeDown.mp3"));
	}

	@Test
	public void throwerStopsAndItsSpitFliesLeftToCostALifeOrIsShotDown() {
		quiet();
		ObjectThrowingTarget thrower = activate(ObjectThrowingTarget.class);
		// pointToStopAndThrow is read by reflection, and putting the thrower exactly there makes
		// it stop and throw within three frames.
		float stop = get(thrower, "pointToStopAndThrow");
		thrower.x = stop;
		frames(3);
		float x = thrower.x;
		Sprite spit = get(thrower, "thrownObject");
		assertEquals(1f, spit.alpha, 0);
		assertTrue(log("RokonAudio").contains("play audio/monsterThrow1.mp3"));
		frames(2);
		assertEquals(x, thrower.x, 0);
		assertTrue(spit.x < x);

		// Steps until the spit has faded to alpha 0, for at most 200 frames; lives then read 4,
		// one fewer than the start.
		for (int i = 0; i < 200 && spit.alpha > 0; i++) {
			frames(1);
		}
		assertEquals("Lives: 4", text(MainActivity.uiHandler.livesView));
		assertEquals(0f, spit.alpha, 0);

		// the next spit comes after a wait, and a weapon shoots it down
		for (int i = 0; i < 300 && spit.alpha == 0; i++) {
			frames(1);
		}
		// hit throws the loaded weapon and moves it onto the spit before the frame runs; lives
		// stay at 4, so a spit that is shot down costs nothing.
		BasicProjectile weapon = hit(spit);
		assertEquals(0f, spit.alpha, 0);
		assertFalse(weapon.isOn());
		assertEquals("Lives: 4", text(MainActivity.uiHandler.livesView));
	}

	@Test
	public void jumpingThrowerThrowsAtThePlayer() {
		quiet();
		JumpingThrowerTarget jumper = activate(JumpingThrowerTarget.class);
		BasicTarget thrown = null;
		for (int i = 0; i < 200 && thrown == null; i++) {
			frames(1);
			for (BasicTarget t : scene.getTargets()) {
				if (t.isOn() && t instanceof BasicTargetThrownObject) {
					thrown = t;
				}
			}
		}
		assertTrue(log("RokonAudio").contains("play audio/monsterThrow2.mp3"));
		// The thrown object is found by scanning the pool for one that is on and is a
		// BasicTargetThrownObject; it must fly left at -2 and start within 2 pixels of the
		// jumper's x.
		assertEquals(-2f, thrown.getConstantVelocityX(), 0);
		assertEquals(jumper.x, thrown.x, 2f);
	}

	@Test
	public void lastLifeLostEndsTheGameAndStartsAgain() {
		quiet();
		// Score 250 and lives 5 - 4 = 1, so the creature slipping past takes the last life.
		MainActivity.uiHandler.addScore(250);
		MainActivity.uiHandler.addLives(-4);
		BasicTarget creature = activate(BasicTarget.class);
		creature.x = -50;
		frames(2);

		assertEquals("GAME OVER", message());
		assertTrue(log("RokonAudio").contains("play audio/gameover.mp3"));
		// After game over the HUD is back to its start values, the first level's background is
		// shown, and every pooled target and projectile is off.
		assertEquals("Score: 0", text(MainActivity.uiHandler.scoreView));
		assertEquals("Lives: 5", text(MainActivity.uiHandler.livesView));
		assertEquals("Level: 1", text(MainActivity.uiHandler.levelView));
		assertSame(scene.levelData.backgrounds[0], get(scene, "background"));
		for (BasicTarget t : scene.getTargets()) {
			assertFalse(t.isOn());
		}
		for (BasicProjectile p : scene.getProjectiles()) {
			assertFalse(p.isOn());
		}
		assertEquals(0, scene.getActiveTargets());
	}
}
