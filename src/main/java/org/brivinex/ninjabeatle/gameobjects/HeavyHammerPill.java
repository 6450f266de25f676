/*
 * Pickup that, when hit, scores 2, switches projectiles to HeavyHammerProjectile for 25000 ms and
 * passes its own texture to the scene for that projectile type.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

public class HeavyHammerPill extends ExtraWeaponPill {

	public HeavyHammerPill(float x, float y, float width, float height,
			GameScene scene) {
		super(x, y, width, height, scene);
	}
	
	@Override
	public void invokeCollisionBehavior(float collX1, float collY2) {
		playDestroySounds();
		
		scene.showMessage("Power Shot For 25 Seconds!!");
		MainActivity.uiHandler.addScore(2L);
		
		die();
		
		scene.upgradeProjectileType(HeavyHammerProjectile.class, 25000L);
		scene.setProjectileTexture(texture, HeavyHammerProjectile.class);
	}
}
