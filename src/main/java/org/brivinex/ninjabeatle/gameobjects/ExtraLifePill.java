/*
 * Pill that moves like ExtraWeaponPill but, when hit, shows a message and gives one life; it
 * replaces the parent's ammo reaction entirely.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

public class ExtraLifePill extends ExtraWeaponPill {

	public ExtraLifePill(float x, float y, float width, float height,
			GameScene scene) {
		super(x, y, width, height, scene);
	}
	
	@Override
	public void invokeCollisionBehavior(float collX1, float collY2) {
		playDestroySounds();
		
		scene.showMessage("1 UP!!");
		MainActivity.uiHandler.addLives(1);
		
		die();
	}
}
