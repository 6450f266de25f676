/*
 * Pickup that, when hit, scores 3 and switches the scene's projectiles to GrenadeProjectile for
 * 15000 ms. It moves like HeavyHammerPill but replaces its hit reaction, so no texture is passed
 * to the scene.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

public class GrenadePill extends HeavyHammerPill {

	public GrenadePill(float x, float y, float width, float height,
			GameScene scene) {
		super(x, y, width, height, scene);
	}
	
	@Override
	public void invokeCollisionBehavior(float collX1, float collY2) {
		playDestroySounds();
		
		scene.showMessage("Grenades For 15 Seconds!!");
		MainActivity.uiHandler.addScore(3L);
		
		die();
		
		scene.upgradeProjectileType(GrenadeProjectile.class, 15000L);
	}

}
