/*
 * Tests throwing. A flick on the game view launches the loaded weapon with the velocity that
 * Projection works out; the ninja animates and the camera window follows. It also covers a weapon
 * landing or leaving the screen, and the last test drives Projection alone.
 */
package org.brivinex.ninjabeatle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.Window;

import org.brivinex.ninjabeatle.gameobjects.BasicProjectile;
import org.junit.Test;

public class ThrowTest extends GameCase {

	@Test
	public void flickLaunchesTheLoadedWeaponWithTheProjectionsVelocityAndTheCameraFollows() {
		BasicProjectile weapon = loadedWeapon();
		assertEquals(20f, weapon.x, 0);
		assertEquals(310f, weapon.y, 0);
		// The flick touches down at (100, 250) and lifts 40 ms later, 45 right and 35 up.
		flick(100, 250, 45, -35, 40);

		assertTrue(weapon.isProjecting());
		// The scene's Projection, read by reflection, gives the same velocity the weapon got.
		float[] velocity = ((Projection) get(scene, "projection")).calcXYVelocity();
		assertEquals(velocity[0], weapon.getConstantVelocityX(), 0);
		assertEquals(velocity[1], weapon.getConstantVelocityY(), 0);
		assertTrue(log("RokonAudio").contains("play audio/throw.mp3"));
		Sprite ninja = get(scene, "ninja");
		frames(8);
		assertTrue(ninja.animated);
		assertTrue(ninja.tile > 0);

		Window window = get(scene, "window");
		frames(40);
		// After 48 frames the weapon is past mid-screen (240), the window has scrolled right, and
		// the ninja's animation is back at tile 0.
		assertTrue(weapon.x > 240);
		assertTrue(window.x > 0);
		assertEquals(0, ninja.tile);

		// it leaves the screen on the right with no landing sound
		frames(60);
		assertFalse(weapon.isOn());
		assertFalse(log("RokonAudio").contains("play audio/hitGround.mp3"));
	}

	@Test
	public void dragTooSmallLaunchesNothingAndWithNoWeaponLoadedTheHudSaysWait() {
		BasicProjectile weapon = loadedWeapon();
		// A drag of 5 by 3 is too small to launch anything.
		flick(100, 250, 5, -3, 80);
		assertFalse(weapon.isProjecting());

		flick(100, 250, 45, -35, 40);
		assertTrue(weapon.isProjecting());
		// The second throw comes with no weapon loaded, and one frame later the HUD asks the
		// player to wait.
		flick(100, 250, 45, -35, 40);
		frames(1);
		assertEquals("Wait for weapon to reload!", message());
	}

	@Test
	public void landedWeaponPlaysItsEndSoundAndTheNextIsLoadedHalfASecondLater() {
		BasicProjectile weapon = loadedWeapon();
		flick(100, 250, 30, -40, 110);
		assertTrue(weapon.isProjecting());
		for (int i = 0; i < 200 && weapon.isOn(); i++) {
			frames(1);
		}
		assertFalse(weapon.isOn());
		assertTrue(log("RokonAudio").contains("play audio/hitGround.mp3"));
		long landed = scene.getLastProjectileDied();

		BasicProjectile next = loadedWeapon();
		// The next weapon is loaded only after more than 500 ms have passed since
		// getLastProjectileDied.
		assertTrue(System.currentTimeMillis() - landed > 500);
		assertTrue(next.isOn());
	}

	@Test
	public void projectionCapsTheDragAt70AndTheTimeAt100Ms() {
		Projection projection = new Projection();
		// The drag is (140, -70) over 400 ms, and the result keeps its x:y ratio of 2:-1.
		projection.start(0, 200);
		projection.end(140, 130);
		projection.endTime = projection.startTime + 400;
		assertArrayEquals(new float[] { 7f, -3.5f }, projection.calcXYVelocity(), 0.0001f);

		// The drag is (35, -140) over 50 ms, and again the result keeps the drag's ratio, 1:-4.
		projection.end(35, 60);
		projection.endTime = projection.startTime + 50;
		assertArrayEquals(new float[] { 3.5f, -14f }, projection.calcXYVelocity(), 0.0001f);
	}
}
