/*
 * An object-throwing walker worth 30 points that throws the spit2 texture. It has 5 lives after
 * each init, replacing the 2 set by ObjectThrowingTarget.init.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.Textures;

public class ToughObjectThrowingTarget extends ObjectThrowingTarget {

	public ToughObjectThrowingTarget(float x, float y, float width, float height, GameScene scene) {
		super(x, y, width, height, scene);
		this.points = 30;
	}

	@Override
	public void init() {
		super.init();
		this.lives = 5;
	}
	
	@Override
	protected void createThrowableObject() {
		// uses a different texture than ObjectThrowingTarget
		createThrowableObject(Textures.spit2);		
	}

}
