/*
 * Target that hops toward the player: it waits on its ground line for a random number of frames,
 * then jumps with new random velocities and falls under a gravity of 1.2 per frame. It is worth 15
 * points, and the player loses a life if it passes x -50. Extra sound 1 plays on landing and extra
 * sound 0 on each jump.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;

public class JumpingTarget extends BasicTarget {
	
	protected float minJumpvelocity;
	protected int maxJumpvelocityIncrease;
	
	protected int wait;
	protected float groundPoint;
	protected boolean hasLandedFirstTime;

	public JumpingTarget(float x, float y, float width, float height,
			GameScene scene) {
		super(x, y, width, height, scene);
		points = 15;
	}

	@Override
	public void init() {
		minJumpvelocity = 1f;
		maxJumpvelocityIncrease = 20;
		x = 515f;
		groundPoint = GameScene.GROUND_LEVEL + random.nextInt((int) (GameScene.GROUND_AREA - getHeight()));
		setY(groundPoint);
		generateInitialVelocity();
		wait = 0;
		hasLandedFirstTime = false;
	}

	protected void generateInitialVelocity() {
		constantVelocityX = (random.nextInt(4) + random.nextFloat()) * -1f;
		if (constantVelocityX > -0.5) {
			constantVelocityX = -0.5f;
		}
		
		// Jump speed is -(minJumpvelocity + 0..19 + fraction), clamped to at least 7 upward: 1 + 3
		// + 0.5 gives -4.5, which is raised to -7.
		constantVelocityY = (minJumpvelocity + random.nextInt(maxJumpvelocityIncrease) + random.nextFloat()) * -1f;
		if (constantVelocityY > -7) {
			constantVelocityY = -7;
		}
	}

	@Override
	public void moveObject() {
		// Counts as landed when it is at or below its ground line while falling.
		if (y >= groundPoint && constantVelocityY > 0) {
			
			// wait is 0 only on the first landed frame, so the landing sound plays once per
			// landing.
			if (wait == 0) {
				playExtraSound(1);
				hasLandedFirstTime = true;
			}
			
			wait++;
			// The limit is redrawn every frame and clamped to 20..99, so leaving becomes likelier
			// as wait grows: at wait 30 only draws 0..30 pass, a 31% chance.
			int waitTime = random.nextInt(100);
			if (waitTime < 20) {
				waitTime = 20;
			}
			if (wait < waitTime) {
				return;
			}
			wait = 0;
			generateInitialVelocity();
			
			playExtraSound(0);
		}
		if (constantVelocityX < -0.8) {
			constantVelocityX += 0.035;
		}
		
		constantVelocityY += 1.20;
		
		x += constantVelocityX;
		y += constantVelocityY;
		
		if (x <= endX) {
			gotPastPlayer();
			die();
		}
	}
}
