/*
 * Projectile launched from the left: init places it at x 20, y 310, and moveObject applies
 * gravity, horizontal drag and spin each frame. die turns it off when it leaves the screen, lands
 * or hits something. Its setOn override counts active projectiles rather than targets and records
 * the time of death.
 */
package org.brivinex.ninjabeatle.gameobjects;

import org.brivinex.ninjabeatle.GameScene;

public class BasicProjectile extends AbstractGameObject {
	
	public static final int LeftMargin = 20;
	
	protected boolean projecting = false;
	
	public BasicProjectile(float x, float y, float width, float height,
			GameScene scene) {
		super(x, y, width, height, scene);
	}

	@Override
	public void init() {
		projecting = false;
		x = LeftMargin;
		y = 310f;
		
		rotateSpeed = 0;
	}

	@Override
	public void moveObject() {
		
		// Drag pulls horizontal speed toward ±0.8 by 0.035 per frame; speeds already inside that
		// band are left alone.
		if (constantVelocityX > 0.8) {
			constantVelocityX -= 0.035;
		}
		if (constantVelocityX < -0.8) {
			constantVelocityX += 0.035;
		}
		constantVelocityY += 0.08;
		
		x += constantVelocityX;
		y += constantVelocityY;
		
		rotate(rotateSpeed);

		if (x > 565f || x < -50 || y < -85f) {
			die();
		} else {
			// The landing line is GROUND_LEVEL plus GROUND_AREA times the larger of |vx|/5.84 and
			// vy/10.95: vx 2.92 and vy 5.475 both give 0.5, so it lands halfway down the ground
			// area.
			float hitGroundPoint = constantVelocityX * GameScene.GROUND_AREA / 5.84f;
			if (hitGroundPoint < 0) {
				hitGroundPoint *= -1f;
			}
			
			float hitGroundPoint2 = constantVelocityY * GameScene.GROUND_AREA / 10.950001f;
			if (hitGroundPoint < hitGroundPoint2) {
				hitGroundPoint = hitGroundPoint2;
			} 
			
			// Only a falling projectile, with vy above 0.5, can land.
			if ((y > GameScene.WORLD_HEIGHT - this.getHeight() / 3f || y > GameScene.GROUND_LEVEL + hitGroundPoint) && constantVelocityY > 0.5) {
				playEndSounds();
				die();
			}
		}
	}

	@Override
	public void invokeCollisionBehavior(float collX1, float collY1) {
		playDestroySounds();
		
		die();
	}

	protected void die() {
		setProjecting(false);
		invokeModifier();
		fade(0, 500);
		setOn(false);
	}

	@Override
	protected void invokeTouchedBehavior(float x, float y) {
	}

	public void setProjecting(boolean projecting) {
		this.projecting = projecting;
		if (projecting) {
			// Spin comes from launch velocity: vx 6 and vy -4 give a rotateSpeed of 5.
			rotateSpeed = (constantVelocityX - constantVelocityY) / 2f;
			setAlpha(1f);
			playStartSound();
		}
	}

	public boolean isProjecting() {
		return projecting;
	}
	
	/**
	 * Doesn't call super, so neither the target count nor the last spawn time changes here.
	 */
	@Override
	public void setOn(final boolean on) {
		if (this.on != on) {
			this.on = on;
			if (on) {
				scene.setActiveProjectiles(scene.getActiveProjectiles() + 1);
				animate();
				stopFade();
				fade(1, 300);
			} else {
				projecting = false;
				scene.setActiveProjectiles(scene.getActiveProjectiles() - 1);
				long died = System.currentTimeMillis();
				scene.setLastProjectileDied(died);
				timeIGotTurnedOff = died;
				stop();
				stopAnimating();
				stopFade();
				fade(0, 300);
			}
		}
	}
	
	@Override
	protected void invokeModifier() {
		// Left empty on purpose: projectiles apply no modifier
	}
}
