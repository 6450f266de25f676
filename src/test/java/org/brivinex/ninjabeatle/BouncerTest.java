/*
 * Tests a RandomLinearBouncer built by hand rather than taken from the pools. It is added to the
 * scene, given a ColorModifier and switched on. moveObject then checks the bounces off the edges,
 * and direct collision calls check the push from a hit, the red flash and that it takes five hits.
 */
package org.brivinex.ninjabeatle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.brivinex.ninjabeatle.gameobjects.BasicProjectile;
import org.brivinex.ninjabeatle.gameobjects.RandomLinearBouncer;
import org.brivinex.ninjabeatle.modifiers.ColorModifier;
import org.junit.Test;

public class BouncerTest extends GameCase {

	@Test
	public void bouncerBouncesOffTheEdgesAndTakesFiveHitsWithARedFlash() {
		RandomLinearBouncer bouncer = new RandomLinearBouncer(0, 0, 64, 64, scene);
		bouncer.setModifier(new ColorModifier());
		scene.add(0, bouncer);
		bouncer.setOn(true);

		// At (480, 320), the far corner of the game's display, one moveObject reverses both
		// velocity parts; at (0, 0) they reverse back.
		bouncer.setXY(480, 320);
		bouncer.setConstantVelocityX(2);
		bouncer.setConstantVelocityY(1);
		bouncer.moveObject();
		assertEquals(-2f, bouncer.getConstantVelocityX(), 0);
		assertEquals(-1f, bouncer.getConstantVelocityY(), 0);
		bouncer.setXY(0, 0);
		bouncer.moveObject();
		assertEquals(2f, bouncer.getConstantVelocityX(), 0);
		assertEquals(1f, bouncer.getConstantVelocityY(), 0);

		// a weapon hitting the upper left, its top just inside the bouncer's, pushes it right and down
		BasicProjectile weapon = scene.getProjectiles().get(0);
		bouncer.setXY(200, 100);
		weapon.setXY(190, 101);
		// Each hit adds 1.5 to both velocity parts, so after hit 3 the velocity is (6.5, 5.5); one
		// frame later the colour is pure red, and 11 frames after that green and blue are back at
		// 1.
		for (int hit = 1; hit <= 5; hit++) {
			assertTrue(bouncer.collision(weapon));
			assertEquals(2f + 1.5f * hit, bouncer.getConstantVelocityX(), 0.0001f);
			assertEquals(1f + 1.5f * hit, bouncer.getConstantVelocityY(), 0.0001f);
			frames(1);
			assertEquals(1f, bouncer.red, 0);
			assertEquals(0f, bouncer.green, 0);
			assertEquals(0f, bouncer.blue, 0);
			frames(11);
			assertEquals(1f, bouncer.green, 0);
			assertEquals(1f, bouncer.blue, 0);
			assertTrue(bouncer.isOn());
		}
		// The sixth hit switches the bouncer off.
		bouncer.collision(weapon);
		assertFalse(bouncer.isOn());
	}
}
