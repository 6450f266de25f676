/*
 * Ground target that spawns at x 515 on a random row of the ground area and moves left at a
 * constant speed while spinning. When hit it scores points; when it reaches x -50 the player loses
 * a life.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

public class BasicTarget extends AbstractGameObject {

	protected static final float endX = -50f;
	protected long points = 5;
	protected int lives;
	
	public BasicTarget(final float x, final float y, final float width, final float height, 
			final GameScene scene) {
		super(x, y, width, height, scene);
	}

	@Override
	public void invokeCollisionBehavior(float collX1, float collY2) {
		playDestroySounds();
		
		MainActivity.uiHandler.addScore(points);
		
		die();
	}

	@Override
	protected void invokeTouchedBehavior(float x, float y) {
		
	}

	@Override
	public void init() {
		setY(GameScene.GROUND_LEVEL + random.nextInt((int) (GameScene.GROUND_AREA - getHeight())));
		// nextInt(2) gives 0 or 1, plus a fraction, negated; anything slower than -0.5 is clamped
		// to -0.5, so speed lies from -0.5 to just under -2.
		constantVelocityX = (random.nextInt(2) + random.nextFloat()) * -1f;
		if (constantVelocityX > -0.5) {
			constantVelocityX = -0.5f;
		}
		
		rotateSpeed = constantVelocityX * 1.75f;
		
		x = 515f;
	}

	@Override
	public void moveObject() {
		// The check runs before moving, so the object still moves once on the frame it dies.
		if (x <= endX) {
			gotPastPlayer();
			die();
		}
		x += constantVelocityX;
		rotate(rotateSpeed);
	}

	protected void gotPastPlayer() {
		MainActivity.uiHandler.addLives(-1);
		playEndSounds();
	}
	
	protected void die() {
		setOn(false);
	}
}
