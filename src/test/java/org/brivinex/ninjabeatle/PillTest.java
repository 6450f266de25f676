/*
 * Tests each pill: a hit gives a message, points and the power-up sound, followed by the weapons
 * or life it grants. hitPill sets up a quiet field with a prior score so the first-kill message
 * does not cover the pill's. hitCreatureWith throws the next loaded weapon into a walking
 * creature. flying collects the projectiles of one exact class that are in flight.
 */
package org.brivinex.ninjabeatle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.brivinex.ninjabeatle.gameobjects.BasicProjectile;
import org.brivinex.ninjabeatle.gameobjects.BasicTarget;
import org.brivinex.ninjabeatle.gameobjects.ExtraLifePill;
import org.brivinex.ninjabeatle.gameobjects.ExtraWeaponPill;
import org.brivinex.ninjabeatle.gameobjects.GrenadePill;
import org.brivinex.ninjabeatle.gameobjects.GrenadeProjectile;
import org.brivinex.ninjabeatle.gameobjects.HeavyHammerPill;
import org.brivinex.ninjabeatle.gameobjects.HeavyHammerProjectile;
import org.brivinex.ninjabeatle.gameobjects.SproutingGrenadePill;
import org.brivinex.ninjabeatle.gameobjects.SproutingGrenades;
import org.brivinex.ninjabeatle.gameobjects.SuperGrenadePill;
import org.brivinex.ninjabeatle.gameobjects.SuperGrenadeProjectile;
import org.brivinex.ninjabeatle.gameobjects.WalkingTarget;
import org.junit.Test;

public class PillTest extends GameCase {

	/**
	 * Hits a pill of this class with the loaded weapon, after a first kill (whose message would
	 * cover the pill's), and checks its message, points and sound.
	 */
	private BasicTarget hitPill(Class<? extends BasicTarget> type, String message, int points) {
		quiet();
		// Ten points first means the pill hit is not the first kill, and the HUD should then read
		// 10 plus the pill's points.
		MainActivity.uiHandler.addScore(10);
		BasicTarget pill = activate(type);
		pill.setXY(300, 150);
		hit(pill);
		assertFalse(pill.isOn());
		assertEquals(message, message());
		assertEquals("Score: " + (10 + points), text(MainActivity.uiHandler.scoreView));
		assertTrue(log("RokonAudio").contains("play audio/powerUp.mp3"));
		return pill;
	}

	/**
	 * Compares exact classes, not subclasses, so fragments of different types must be collected by
	 * separate calls.
	 */
	private List<BasicProjectile> flying(Class<?> type) {
		List<BasicProjectile> flying = new ArrayList<BasicProjectile>();
		for (BasicProjectile p : scene.getProjectiles()) {
			if (p.getClass().equals(type) && p.isProjecting()) {
				flying.add(p);
			}
		}
		return flying;
	}

	/** Throws the next loaded weapon, which must be of this class, into a creature. */
	private BasicProjectile hitCreatureWith(Class<?> type) {
		// The creature at (240, 200) fixes the spot that the sprouts later spread around.
		BasicTarget creature = activate(WalkingTarget.class);
		creature.setXY(240, 200);
		BasicProjectile weapon = hit(creature);
		assertSame(type, weapon.getClass());
		return weapon;
	}

	@Test
	public void extraWeaponPillLoadsOneMoreWeapon() {
		hitPill(ExtraWeaponPill.class, "Extra Ammo For 25 Seconds!!", 1);
		// After 2.5 s two weapons are loaded, that is, on and not in flight.
		play(2500);
		int loaded = 0;
		for (BasicProjectile p : scene.getProjectiles()) {
			loaded += p.isOn() && !p.isProjecting() ? 1 : 0;
		}
		assertEquals(2, loaded);
	}

	@Test
	public void heavyHammerPillGivesHammersOfItsTextureThatSurviveThreeHits() {
		BasicTarget pill = hitPill(HeavyHammerPill.class, "Power Shot For 25 Seconds!!", 2);
		BasicProjectile hammer = loadedWeapon();
		assertSame(HeavyHammerProjectile.class, hammer.getClass());
		assertSame(pill.texture, hammer.texture);
		// Collisions are fed directly: the hammer stays on after two and goes off on the third.
		hammer.invokeCollisionBehavior(0, 0);
		hammer.invokeCollisionBehavior(0, 0);
		assertTrue(hammer.isOn());
		hammer.invokeCollisionBehavior(0, 0);
		assertFalse(hammer.isOn());
	}

	@Test
	public void grenadePillGivesGrenadesThatBurstIntoFragments() {
		hitPill(GrenadePill.class, "Grenades For 15 Seconds!!", 3);
		BasicProjectile grenade = hitCreatureWith(GrenadeProjectile.class);
		assertFalse(grenade.isOn());
		// Eight fragments fly, counted across BasicProjectile and HeavyHammerProjectile.
		List<BasicProjectile> fragments = flying(BasicProjectile.class);
		fragments.addAll(flying(HeavyHammerProjectile.class));
		assertEquals(8, fragments.size());
	}

	@Test
	public void superGrenadePillGivesGrenadesThatBurstIntoGrenades() {
		hitPill(SuperGrenadePill.class, "Super Grenades For 15 Seconds!!", 3);
		hitCreatureWith(SuperGrenadeProjectile.class);
		assertEquals(8, flying(GrenadeProjectile.class).size());
	}

	@Test
	public void sproutingGrenadeDropsOnAHitAndSproutsSevenGrenades200MsApart() {
		hitPill(SproutingGrenadePill.class, "Crazy Sprouts For 15 Seconds!!", 3);
		BasicProjectile sprout = hitCreatureWith(SproutingGrenades.class);
		assertTrue(sprout.isProjecting());
		float x = sprout.x;
		// After the hit the sprout drops straight down: x is unchanged when it goes off below y
		// 290.
		for (int i = 0; i < 100 && sprout.isOn(); i++) {
			frames(1);
		}
		assertEquals(x, sprout.x, 0);
		assertTrue(sprout.y > 290);
		assertFalse(sprout.isOn());

		// 100 ms after it lands fewer than seven grenades are out; by 1.5 s seven fly up from y
		// 290 at -7, at x 240 and 50, 100 and 150 to each side.
		sleep(100);
		assertTrue(flying(GrenadeProjectile.class).size() < 7);
		sleep(1400);
		Set<Float> xs = new HashSet<Float>();
		for (BasicProjectile grenade : flying(GrenadeProjectile.class)) {
			assertEquals(290f, grenade.y, 0);
			assertEquals(-7f, grenade.getConstantVelocityY(), 0);
			xs.add(grenade.x);
		}
		assertEquals(Set.of(240f, 190f, 290f, 140f, 340f, 90f, 390f), xs);
	}

	@Test
	public void extraLifePillGivesALife() {
		quiet();
		// With no earlier score, the extra life takes lives from 5 to 6.
		BasicTarget pill = activate(ExtraLifePill.class);
		pill.setXY(300, 150);
		hit(pill);
		assertEquals("Lives: 6", text(MainActivity.uiHandler.livesView));
		assertEquals("Extra Life!!!", message());
		assertTrue(log("RokonAudio").contains("play audio/powerUp.mp3"));
	}
}
