/*
 * A walker that survives hits until touched reaches lives, which is 2 or 3 per init. Each survived
 * hit plays a sound and rolls it back: it moves opposite to its walking velocity at triple speed
 * and spins 50 degrees per frame for 15 frames. Reaching endX counts as getting past the player.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;

public class ToughWalker extends WalkingTarget {

	protected boolean rollingBack;
	protected float rollBackDegree = 0f;

	public ToughWalker(float x, float y, float width, float height,GameScene scene) {
		super(x, y, width, height, scene);
		this.points = 30;
	}

	@Override
	public void init() {
		super.init();
		this.touched = 0;
		this.lives = random.nextInt(2)+2;
	}
	
	@Override
	public void moveObject() {
		if(x<=endX){
			gotPastPlayer();
			die();
		}
		if(!rollingBack){
			goingForward();
		}
		else {
			x -=constantVelocityX*3;
			rollBackDegree += 50f;
			rotate(50f);
			if(rollBackDegree>=720f){
				rollingBack = false;
				rollBackDegree = 0f;
				setRotation(0f);
			}
		}
	}
	
	protected void goingForward(){
		x += constantVelocityX;
	}
	
	
	@Override
	public void invokeCollisionBehavior(float x, float y) {
		touched++;
		// With lives at 2, the first hit rolls it back and the second goes to the base collision
		// behaviour.
		if(touched<lives){
			this.playDestroySounds();
			rollingBack = true;
		}
		else{
			super.invokeCollisionBehavior(x, y);
		}
	}

	

}
