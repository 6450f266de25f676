/*
 * A basic target whose init zeroes rotateSpeed after the base init, so it moves without spinning.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;

public class WalkingTarget extends BasicTarget {

	public WalkingTarget(float x, float y, float width, float height, GameScene scene) {
		super(x, y, width, height, scene);
	}

	@Override
	public void init() {
		super.init();
		rotateSpeed = 0;		
	}
	
	
	
}
