/*
 * Tests the work the scene's game clock does on its own: loading weapons, sending creatures in
 * from the right, raising maxAllowedTarget and running out upgrades. The clock follows wall time
 * rather than looper frames. So sleep is used where only the clock is under test, and play where
 * frames must run as well.
 */
package org.brivinex.ninjabeatle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.brivinex.ninjabeatle.gameobjects.BasicProjectile;
import org.brivinex.ninjabeatle.gameobjects.BasicTarget;
import org.brivinex.ninjabeatle.gameobjects.HeavyHammerProjectile;
import org.junit.Test;

public class GameClockTest extends GameCase {

	/**
	 * Returns the first pooled target that is on, or null if there is none.
	 */
	private BasicTarget creatureOn() {
		for (BasicTarget t : scene.getTargets()) {
			if (t.isOn()) {
				return t;
			}
		}
		return null;
	}

	@Test
	public void clockLoadsAWeaponAndSendsCreaturesInFromTheRight() {
		BasicProjectile weapon = loadedWeapon();
		assertSame(BasicProjectile.class, weapon.getClass());
		// A loaded basic weapon waits at (20, 310) until it is thrown.
		assertEquals(20f, weapon.x, 0);
		assertEquals(310f, weapon.y, 0);

		quiet();
		scene.maxAllowedTarget = 1;
		BasicTarget creature = null;
		// Waits at most 60 × 50 ms = 3 s with no frames run, so the creature found is still at its
		// entry x of 515, right of the 480-wide display.
		for (int i = 0; i < 60 && creature == null; i++) {
			sleep(50);
			creature = creatureOn();
		}
		assertTrue(scene.levelData.isTargetAllowedInLevel(creature));
		assertEquals(515f, creature.x, 0);
		frames(10);
		assertTrue(creature.x < 515f);
	}

	@Test
	public void creaturesAllowedGrowWithTheClockUpToTheLevelsCap() {
		quiet();
		scene.maxAllowedTarget = 1;
		// In about 1.1 s the cap grows from 1 to at least 1.06.
		sleep(1100);
		assertTrue(scene.maxAllowedTarget >= 1.06);

		// with no frames run, no creature moves or leaves
		for (int i = 0; i < 4; i++) {
			activate(BasicTarget.class);
		}
		scene.maxAllowedTarget = 100;
		sleep(3000);
		// With maxAllowedTarget raised to 100, the active count stays at 5 across 5.5 s, so the
		// level's own cap holds it.
		assertEquals(5, scene.getActiveTargets());
		sleep(2500);
		assertEquals(5, scene.getActiveTargets());
	}

	@Test
	public void upgradesRunOut() {
		// The hammer upgrade lasts 600 ms, so after 1.5 s of play the type is BasicProjectile
		// again while the extra slot keeps the count at 2.
		scene.upgradeProjectileType(HeavyHammerProjectile.class, 600);
		scene.addMaxAllowedProjectiles(1);
		play(1500);
		assertSame(BasicProjectile.class, get(scene, "projectileType"));
		assertEquals(2, (int) get(scene, "maxAllowedProjectiles"));

		set(scene, "lastTimeGotExtraHammer", System.currentTimeMillis() - 25000);
		// With lastTimeGotExtraHammer moved 25 s back, 900 ms of play is enough for the extra slot
		// to expire, taking the count from 2 to 1.
		play(900);
		assertEquals(1, (int) get(scene, "maxAllowedProjectiles"));

		// A 25 s hammer upgrade outlives the 900 ms run, so the type stays HeavyHammerProjectile
		// even though the extra slot, again backdated, runs out.
		scene.upgradeProjectileType(HeavyHammerProjectile.class, 25000);
		scene.addMaxAllowedProjectiles(1);
		set(scene, "lastTimeGotExtraHammer", System.currentTimeMillis() - 25000);
		play(900);
		assertSame(HeavyHammerProjectile.class, get(scene, "projectileType"));
		assertEquals(1, (int) get(scene, "maxAllowedProjectiles"));
	}
}
