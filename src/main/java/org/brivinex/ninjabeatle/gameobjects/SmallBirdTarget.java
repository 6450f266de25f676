package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;

public class SmallBirdTarget extends BasicTarget {

	private boolean goingUp;
		
	public SmallBirdTarget(float x, float y, float width, float height, GameScene scene) {
		super(x, y, width, height, scene);
	}
	
	@Override
	public void init() {
		// Starts to the right of x 480, outside the bounds other objects bounce in.
		x = 515;
		this.points = 20;
		// For height 20, nextInt(147) gives y from 36.5 to 182.5. A height of 167.5 or more makes
		// the bound zero or less, and nextInt throws.
		setY(GameScene.GROUND_LEVEL-getHeight()-random.nextInt((int) (167.5f-getHeight()))); /*spawn only in one section of the sky*/
		// Speed is in (-3, 0], and the next line raises slow values to -0.5.
		constantVelocityX = (AbstractGameObject.random.nextInt(3)+AbstractGameObject.random.nextFloat())*-1;
		if(constantVelocityX > -0.5) constantVelocityX=-0.5f; /*for extreme low velocityX case*/
	}

	@Override
	public void moveObject() {
		super.moveObject();
		this.constantVelocityX -=0.005;/*gradually speed up towards the left*/
		
		// y-velocity swings between -4 and 4 for a flapping motion
		if(goingUp){
			this.constantVelocityY -=0.3;
			if(constantVelocityY< -4){
				goingUp = false;
			}
		}
		if(!goingUp){
			this.constantVelocityY +=0.3;
			if(constantVelocityY>4){
				goingUp = true;
			}
		}
		
		this.y+=constantVelocityY;
	}
	
}
