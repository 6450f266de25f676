/*
 * A pickup that, on collision, plays its sound, shows a message and adds 3 to the score. It then
 * dies and makes the scene use SuperGrenadeProjectile as the projectile type for 15000 ms.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

public class SuperGrenadePill extends HeavyHammerPill {

	public SuperGrenadePill(float x, float y, float width, float height, GameScene scene) {
		super(x, y, width, height, scene);
	}

	@Override
	public void invokeCollisionBehavior(float x, float y) {
		this.playDestroySounds();
		scene.showMessage("Super Grenades For 15 Seconds!!");
		MainActivity.uiHandler.addScore(3);
		this.die();
		scene.upgradeProjectileType(SuperGrenadeProjectile.class, 15000);
	}
	
}
