/*
 * Target launched by JumpingThrowerTarget; it keeps BasicTarget's motion but always spins at 8 per
 * frame.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;

public class BasicTargetThrownObject extends BasicTarget {

	public BasicTargetThrownObject(float x, float y, float width, float height,
			GameScene scene) {
		super(x, y, width, height, scene);
	}
	
	@Override
	public void init() {
		super.init();
		rotateSpeed = 8;
	}

}
