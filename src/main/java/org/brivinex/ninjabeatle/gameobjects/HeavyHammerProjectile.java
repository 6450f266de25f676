/*
 * Projectile that lasts through collisions: init gives it three lives, each hit takes one, and the
 * third hit ends it. Landing or leaving the screen still ends it.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;

public class HeavyHammerProjectile extends BasicProjectile {
	
	private int live;

	public HeavyHammerProjectile(float x, float y, float width, float height,
			GameScene scene) {
		super(x, y, width, height, scene);
	}
	
	@Override
	public void init() {
		super.init();
		live = 3;
	}

	@Override
	public void invokeCollisionBehavior(float collX1, float collY1) {
		live--;
		if (live <= 0) {
			die();
		}
	}

}
