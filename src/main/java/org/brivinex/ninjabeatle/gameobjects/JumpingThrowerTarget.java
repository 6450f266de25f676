/*
 * Tougher jumping target that starts 50 above a random ground row, takes 2 to 6 hits and scores
 * 50. After its first landing, while falling or at rest, it relaunches an inactive
 * BasicTargetThrownObject from the scene at its own position with speed -2. The first throw needs
 * no delay and later throws need over 300 frames. stopThrowing allows one throw until it starts
 * rising again.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;

public class JumpingThrowerTarget extends JumpingTarget {

	private static final int[] animFrames = new int[]{5, 6, 7, 8, 9, 8, 7, 6, 5, 4};
	
	private boolean firstThrown;
	private boolean stopThrowing;
	/**
	 * Shadows JumpingTarget.wait and counts frames since the last throw; init resets both.
	 */
	private int wait;
	
	public JumpingThrowerTarget(float x, float y, float width, float height,
			GameScene scene) {
		super(x, y, width, height, scene);
		
		points = 50L;
	}

	@Override
	public void init() {
		// nextInt(5) + 2 gives 2 to 6 hits.
		lives = random.nextInt(5) + 2;
		
		minJumpvelocity = 5f;
		maxJumpvelocityIncrease = 15;
		x = 515f;
		groundPoint = GameScene.GROUND_LEVEL + random.nextInt((int) (GameScene.GROUND_AREA - getHeight()));
		groundPoint -= 50f;
		setY(groundPoint);
		generateInitialVelocity();
		
		wait = 0;
		super.wait = 0;
		hasLandedFirstTime = false;
		firstThrown = false;
	}

	@Override
	public void moveObject() {
		super.moveObject();
		
		if (!animated) {
			animate();
		}
		
		wait++;
		
		if (!stopThrowing && constantVelocityY >= 0 && hasLandedFirstTime
				&& (!firstThrown || wait > 300)) {
			for (BasicTarget go : scene.getTargets()) {
				if (!go.isOn() && go.getClass().equals(BasicTargetThrownObject.class)) {
					playThrowingAnimation();
					
					stopThrowing = true;
					firstThrown = true;
					go.init();
					go.x = x;
					go.y = y;
					go.setConstantVelocityX(-2f);
					go.setConstantVelocityY(0f);
					go.setOn(true);
					
					wait = 0;
					
					break;
				}
			}
		}
		
		if (constantVelocityY < 0) {
			stopThrowing = false;
		}
	}
	
	@Override
	public void invokeCollisionBehavior(float collX1, float collY2) {
		lives--;
		// Only the last hit scores and turns it off; earlier hits just play the destroy sounds.
		if (lives == 0) {
			super.invokeCollisionBehavior(collX1, collY2);
		} else {
			playDestroySounds();
		}
	}

	protected void playThrowingAnimation() {
		playExtraSound(2);
		
		// Plays animFrames once at 60 ms per frame.
		animate(animFrames, 60L, 1, false);
	}
	
}
