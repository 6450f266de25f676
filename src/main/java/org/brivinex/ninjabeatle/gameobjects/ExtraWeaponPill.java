/*
 * Floating pickup that drifts left, moves slightly up or down, and gains leftward speed each
 * frame. Hitting it allows one more projectile in the scene, while missing it costs nothing
 * because gotPastPlayer is empty.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

public class ExtraWeaponPill extends BasicTarget {

	public ExtraWeaponPill(float x, float y, float width, float height,
			GameScene scene) {
		super(x, y, width, height, scene);
	}
	
	@Override
	public void init() {
		x = 515f;
		// nextInt(1) is always 0, so speed is the negated fraction, clamped to at most -0.5.
		constantVelocityX = (random.nextInt(1) + random.nextFloat()) * -1f;
		if (constantVelocityX > -0.5) {
			constantVelocityX = -0.5f;
		}
		
		rotateSpeed = constantVelocityX * 1.75f;
		constantVelocityY = (random.nextFloat() - 0.5f) * -1f;
		// Spawns at GROUND_LEVEL minus 0 to 166.
		setY(GameScene.GROUND_LEVEL - random.nextInt(167));
	}
	
	@Override
	public void moveObject() {
		super.moveObject();
		constantVelocityX -= 0.02;
		y += constantVelocityY;
	}
	
	@Override
	protected void gotPastPlayer() {
	}

	@Override
	public void animate() {
	}

	@Override
	public void invokeCollisionBehavior(float collX1, float collY2) {
		die();
		
		scene.addMaxAllowedProjectiles(1);
		scene.showMessage("Extra Ammo For 25 Seconds!!");
		MainActivity.uiHandler.addScore(1L);
		playDestroySounds();
	}
}
