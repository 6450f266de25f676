/*
 * Projectile that bursts into up to eight fragments when it dies. Each idle basic or heavy-hammer
 * projectile in the scene is reset to the grenade's position and launched with the next pair of
 * velocities.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

public class GrenadeProjectile extends BasicProjectile {

	/**
	 * Paired by index with fragYVelocities; both arrays must have the same length, which caps the
	 * fragments at eight.
	 */
	private final float[] fragXVelocities = new float[]{6.0f, -6.0f, 6.0f, -6.0f, 7, 0, -7, 0};
	private final float[] fragYVelocities = new float[]{6.0f, -6.0f, -6.0f, 6.0f, 0, 7f, 0, -11f};
	
	public GrenadeProjectile(float x, float y, float width, float height,
			GameScene scene) {
		super(x, y, width, height, scene);
	}
	
	@Override
	protected void die() {
		super.die();
		
		// No fragments are made when the grenade dies past the left, right or top edge.
		if (x > MainActivity.GAME_WIDTH || y < 0 || x < 0) {
			return;
		}
		
		int numberOfFrags = 0;
		for (BasicProjectile projectile : scene.getProjectiles()) {
			if (isNotAllowedToActivate(projectile)) {
				continue;
			}
			projectile.init();
			projectile.setX(x);
			projectile.setY(y);
			projectile.setConstantVelocityX(fragXVelocities[numberOfFrags]);
			projectile.setConstantVelocityY(fragYVelocities[numberOfFrags]);
			projectile.setOn(true);
			projectile.setProjecting(true);
			numberOfFrags++;
			if (numberOfFrags == fragXVelocities.length) {
				return;
			}
		}
	}

	/**
	 * Only idle projectiles whose class is exactly BasicProjectile or HeavyHammerProjectile
	 * qualify, so grenades never release grenades.
	 */
	protected boolean isNotAllowedToActivate(final BasicProjectile projectile) {
		return (!projectile.getClass().equals(BasicProjectile.class) 
				&& !projectile.getClass().equals(HeavyHammerProjectile.class)) 
				|| projectile.isProjecting();
	}
	
}
