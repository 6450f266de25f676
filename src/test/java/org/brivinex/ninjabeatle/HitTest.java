/*
 * Tests what a hit does to a creature: it is switched off, the bang sprite shows, sounds play, and
 * the score and messages change. It also tests how creatures with lives take several hits. The
 * first test throws a real weapon through hit; the second calls collision directly, with one
 * weapon placed on the target each time.
 */
package org.brivinex.ninjabeatle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.stickycoding.rokon.Sprite;

import java.util.List;

import org.brivinex.ninjabeatle.gameobjects.AbstractGameObject;
import org.brivinex.ninjabeatle.gameobjects.BasicProjectile;
import org.brivinex.ninjabeatle.gameobjects.JumpingThrowerTarget;
import org.brivinex.ninjabeatle.gameobjects.ObjectThrowingTarget;
import org.brivinex.ninjabeatle.gameobjects.SmallBirdTarget;
import org.brivinex.ninjabeatle.gameobjects.ToughWalker;
import org.junit.Test;

public class HitTest extends GameCase {

	@Test
	public void hitCreatureBangsAndScoresWithTheFirstKillMessage() {
		quiet();
		SmallBirdTarget bird = activate(SmallBirdTarget.class);
		bird.setXY(300, 100);
		// The bang appears where the bird was and fades to alpha 0 within 20 frames; the bird
		// scores 20, and as the first kill it brings its own message.
		BasicProjectile weapon = hit(bird);

		assertFalse(bird.isOn());
		assertFalse(weapon.isProjecting());
		Sprite bang = get(scene, "bang");
		assertEquals(bird.x, bang.x, 0);
		assertEquals(bird.y, bang.y, 0);
		assertTrue(bang.alpha > 0);
		List<String> sounds = log("RokonAudio");
		assertTrue(sounds.contains("play audio/bang.mp3"));
		assertTrue(sounds.contains("play audio/birdDie.mp3"));
		assertEquals("Score: 20", text(MainActivity.uiHandler.scoreView));
		assertEquals("First Kill!", message());
		frames(20);
		assertEquals(0f, bang.alpha, 0);
	}

	@Test
	public void toughCreaturesTakeSeveralHits() {
		quiet();
		BasicProjectile weapon = scene.getProjectiles().get(0);

		ToughWalker walker = activate(ToughWalker.class);
		int lives = get(walker, "lives");
		// Runs lives - 1 hits that the walker survives; after each one, a single moveObject must
		// carry it right, so x grows.
		for (int i = 1; i < lives; i++) {
			float x = walker.x;
			assertTrue(strike(walker, weapon));
			walker.moveObject();
			assertTrue(walker.isOn());
			assertTrue(walker.x > x);
		}
		assertTrue(strike(walker, weapon));
		assertFalse(walker.isOn());

		ObjectThrowingTarget thrower = activate(ObjectThrowingTarget.class);
		// The thrower survives one hit and goes down on the second.
		assertTrue(strike(thrower, weapon));
		assertTrue(thrower.isOn());
		assertTrue(strike(thrower, weapon));
		assertFalse(thrower.isOn());

		JumpingThrowerTarget jumper = activate(JumpingThrowerTarget.class);
		lives = get(jumper, "lives");
		for (int i = 1; i < lives; i++) {
			strike(jumper, weapon);
			assertTrue(jumper.isOn());
		}
		strike(jumper, weapon);
		assertFalse(jumper.isOn());
		frames(1);
		// Walker 30, thrower 30 and jumper 50 add up to 110, and one frame lets the HUD show the
		// total.
		assertEquals("Score: " + (30 + 30 + 50), text(MainActivity.uiHandler.scoreView));
	}

	/**
	 * Puts the weapon on the target's position and returns whether collision counted a hit; no
	 * frame is run.
	 */
	private static boolean strike(AbstractGameObject target, BasicProjectile weapon) {
		weapon.setXY(target.x, target.y);
		return target.collision(weapon);
	}
}
