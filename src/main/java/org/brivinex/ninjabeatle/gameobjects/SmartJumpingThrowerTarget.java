/*
 * A jumping thrower that keeps its horizontal direction between jumps and turns around only near
 * the sides. After init it is worth 85 points and has 4 or 5 lives, replacing the 15 set in the
 * constructor.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;

public class SmartJumpingThrowerTarget extends JumpingThrowerTarget {

	private boolean goingLeft;
	
	public SmartJumpingThrowerTarget(float x, float y, float width, float height, GameScene scene) {
		super(x, y, width, height, scene);
		this.points = 85;
		lives = 15;
	}

	@Override
	public void init() {
		goingLeft = true;// for the first time fixed..
		super.init();
		lives = random.nextInt(2)+4;
	}

	@Override
	protected void generateInitialVelocity() {
		super.generateInitialVelocity();
		// For x between 150 and 405 the previous direction is kept.
		if(x<150) goingLeft = false;
		if(x>405) goingLeft = true;
		if(!goingLeft){
			constantVelocityX *= -1;
		}
	}
	
}
