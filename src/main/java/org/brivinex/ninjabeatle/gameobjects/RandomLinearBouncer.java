/*
 * Drifts in a straight line with a constant spin, reversing each velocity component at the edges
 * of the game area. A collision or touch pushes its velocity away from the hit point, up to five
 * times. The next hit fades it out and switches it off.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

public class RandomLinearBouncer extends AbstractGameObject {

	public RandomLinearBouncer(float x, float y, float width, float height,GameScene scene) {
		super(x, y, width, height, scene);
	}
	
	@Override
	public void init() {
		// nextInt(3)+nextFloat gives each speed in [0,3); the rotation speed is in [0,4).
		this.constantVelocityX = AbstractGameObject.random.nextInt(3) + AbstractGameObject.random.nextFloat();
		this.constantVelocityY = AbstractGameObject.random.nextInt(3) + AbstractGameObject.random.nextFloat();
		this.rotateSpeed = AbstractGameObject.random.nextInt(4) + AbstractGameObject.random.nextFloat();
		this.touched = 0;
	}

	@Override
	public void moveObject() {
		// Flipping only while heading outward keeps an object stuck past an edge from reversing
		// every frame; it flips once and moves back in.
		if((x>=MainActivity.GAME_WIDTH && constantVelocityX>0) || (x<=0 && constantVelocityX<0)){
			constantVelocityX *= -1;
		}
		if((y>=MainActivity.GAME_HEIGHT && constantVelocityY>0) || (y<=0 && constantVelocityY<0)){
			constantVelocityY *= -1;
		}
		x += constantVelocityX;
		y += constantVelocityY;
		
		this.rotate(this.rotateSpeed);
	}

	@Override
	public void invokeCollisionBehavior(float x1, float y1) {
		// touched counts the nudges; hits one to five nudge, and the sixth takes the else branch.
		if(this.touched<5){
			this.touched++;
			invokeModifier();
			float midX = this.getX()+this.getWidth()/2;
			float midY = this.getY()+this.getHeight()/2;
			// A hit left of centre adds 1.5 to push it right, so x velocity 2.0 becomes 3.5. A hit
			// exactly on the centre line changes nothing.
			if(x1<midX){
				this.constantVelocityX += 1.5;
			}
			if(x1>midX){
				this.constantVelocityX -= 1.5;
			}
			if(y1<midY){
				this.constantVelocityY += 1.5;
			}
			if(y1>midY){
				this.constantVelocityY -= 1.5;
			}
		}
		else{
			this.fade(0f, 1000);// fading out for 1 sec
			this.setOn(false);
		}
	}

	@Override
	protected void invokeTouchedBehavior(float x, float y) {
		// touching behaves like a collision
		this.invokeCollisionBehavior(x, y);
	}


}
