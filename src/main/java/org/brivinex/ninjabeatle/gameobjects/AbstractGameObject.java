/*
 * Base sprite for every moving game object: it holds per-frame velocity and spin, the on/off
 * state, sounds, animation frames and level filters, while subclasses supply spawn setup,
 * movement, collision and touch reactions. The constructor calls the subclass init() before
 * setting alpha to zero, so init runs before any subclass field initializer or constructor body.
 * setOn switches activity and keeps the scene's active-target count in step. fade and onUpdate
 * work together to show the sprite when it fades in and hide it once a fade-out ends. collision
 * tests overlap and passes the other object's centre to the subclass.
 */
package org.brivinex.ninjabeatle.gameobjects;

import com.stickycoding.rokon.Modifier;
import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.audio.SoundFile;

import java.util.Random;

import org.brivinex.ninjabeatle.GameScene;

public abstract class AbstractGameObject extends Sprite {

	protected GameScene scene;
	
	/**
	 * Static, so all objects of every subclass draw from one shared random sequence.
	 */
	protected static Random random = new Random();
	
	protected Modifier modifier;
	
	protected float constantVelocityX;
	protected float constantVelocityY;
	
	protected float rotateSpeed;
	
	/**
	 * Starts off; only setOn(true) activates the object and updates the scene counters.
	 */
	protected boolean on = false;
	
	protected int touched = 0;
	protected long timeIGotTurnedOff = 0;
	
	private SoundFile[] destroySounds;
	private SoundFile[] endSounds;
	private SoundFile[] extraSounds;
	private SoundFile startSound;
	
	private int[] animationFrames;
	private int animationPauseBtFrames;
	
	/**
	 * Setters ignore null, so these defaults mean neither field is ever null.
	 */
	protected int[] levelRange = new int[]{-1, -1};
	protected int[] specificLevels = new int[]{};

	public AbstractGameObject(final float x, final float y, final float width, final float height, final GameScene scene) {
		super(x, y, width, height);
		this.scene = scene;
		init();
		setAlpha(0.0f);
	}
	
	public final void setModifier(final Modifier modifier) {
		this.modifier = modifier;
	}
	
	/**
	 * Returns false for the object itself or when the two don't overlap. Otherwise the subclass
	 * reacts at go's centre: go at (100, 200) with size 20x40 gives (110, 220).
	 */
	public final boolean collision(final AbstractGameObject go) {
		if (equals(go) || !intersects(go)) {
			return false;
		}
		invokeCollisionBehavior(go.x + go.getWidth() / 2f, go.y + go.getHeight() / 2f);
		return true;
	}
	
	public abstract void invokeCollisionBehavior(final float collX1, final float collY1);
	
	/**
	 * Touches are ignored while the object is off.
	 */
	public void touchObject(final float x, final float y) {
		if (on) {
			if (gotTouched(x, y)) {
				invokeTouchedBehavior(x, y);
			}
		}
	}
	
	/**
	 * Strict inequalities, so a point exactly on an edge is not a hit.
	 */
	protected final boolean gotTouched(final float x, final float y) {
		return x < getX() + getWidth() && x > getX() && y < getY() + getHeight() && y > getY();
	}
	
	protected abstract void invokeTouchedBehavior(final float x, final float y);
	
	/**
	 * Adds the modifier only if one was given through setModifier.
	 */
	protected void invokeModifier() {
		if (modifier != null) {
			addModifier(modifier);
		}
	}

	public abstract void init();

	public abstract void moveObject();

	public boolean isOn() {
		return on;
	}

	public void setOn(final boolean on) {
		// The scene's last spawn time is updated on every call, even when the state doesn't
		// change.
		scene.setLastTargetSpawn(System.currentTimeMillis());
		// Repeated calls with the same value do nothing, so the active-target count changes once
		// per transition.
		if (this.on != on) {
			this.on = on;
			if (on) {
				playStartSound();
				scene.setActiveTargets(scene.getActiveTargets() + 1);
				animate();
				// Cancels any running fade so a pending fade-out doesn't override the 150 ms
				// fade-in.
				stopFade();
				fade(1, 150);
			} else {
				timeIGotTurnedOff = System.currentTimeMillis();
				scene.setActiveTargets(scene.getActiveTargets() - 1);
				stop();
				stopAnimating();
				stopFade();
				fade(0, 1000);
			}
		}
	}
	
	@Override
	public void onUpdate() {
		// A finished fade-out (alpha and its target both zero) hides the sprite; fade() shows it
		// again for any nonzero target.
		if (!invisible) {
			super.onUpdate();
			if (alpha == 0 && fadeTo == 0) {
				hide(); 
			}
		}
	}
	
	@Override
	public void fade(final float alpha, final int time) {
		// Shows the sprite first, since onUpdate may have hidden it after an earlier fade-out.
		if (alpha != 0) {
			show();
		}
		super.fade(alpha, time);
	}

	protected void playDestroySounds() {
		if (destroySounds != null) {
			for (SoundFile sound : destroySounds) {
				sound.play();
			}
		}
	}
	
	protected void playEndSounds() {
		if (endSounds != null) {
			for (SoundFile sound : endSounds) {
				sound.play();
			}
		}
	}
	
	/**
	 * Indexes past the end and null slots are skipped without sound.
	 */
	protected void playExtraSound(final int index) {
		if (extraSounds != null && index < extraSounds.length) {
			SoundFile s = extraSounds[index];
			if (s != null) {
				s.play();
			}
		}
	}
	
	protected void playStartSound() {
		if (startSound != null) {
			startSound.play();
		}
	}

	public float getConstantVelocityX() {
		return constantVelocityX;
	}

	public void setConstantVelocityX(float constantVelocityX) {
		this.constantVelocityX = constantVelocityX;
	}

	public float getConstantVelocityY() {
		return constantVelocityY;
	}

	public void setConstantVelocityY(float constantVelocityY) {
		this.constantVelocityY = constantVelocityY;
	}

	public float getRotateSpeed() {
		return rotateSpeed;
	}

	public void setRotateSpeed(float rotateSpeed) {
		this.rotateSpeed = rotateSpeed;
	}

	public long getTimeIGotTurnedOff() {
		return timeIGotTurnedOff;
	}
	
	/**
	 * Does nothing when no frames are set, so objects without animation can still call it.
	 */
	public void animate() {
		if (animationFrames != null) {
			animate(animationFrames, animationPauseBtFrames);
		}
	}
	
	public void stopAnimating() {
		animate(0, 0, 100, 1, false);
	}
	
	/**
	 * Resets animationCustomPosition to -1 after the superclass starts each sequence.
	 */
	@Override
	public void animate(int[] animationTiles, long frameTime, int loops, boolean returnToStart) {
		super.animate(animationTiles, frameTime, loops, returnToStart);
		animationCustomPosition = -1;
	}
	
	public void setDestroySounds(SoundFile[] destroySounds) {
		this.destroySounds = destroySounds;
	}

	public void setStartSound(SoundFile startSound) {
		this.startSound = startSound;
	}

	public void setEndSounds(SoundFile[] endSounds) {
		this.endSounds = endSounds;
	}
	
	public void setAnimationFrames(int[] animationFrames) {
		this.animationFrames = animationFrames;
	}

	public void setAnimationPauseBtFrames(int animationPauseBtFrames) {
		this.animationPauseBtFrames = animationPauseBtFrames;
	}

	public void setExtraSounds(SoundFile[] extraSounds) {
		this.extraSounds = extraSounds;
	}

	public int[] getLevelRange() {
		return levelRange;
	}

	/**
	 * A null argument is ignored and the previous range stays.
	 */
	public void setLevelRange(int[] levelRange) {
		if (levelRange != null) {
			this.levelRange = levelRange;
		}
	}

	public int[] getSpecificLevels() {
		return specificLevels;
	}

	public void setSpecificLevels(int[] specificLevels) {
		if (specificLevels != null) {
			this.specificLevels = specificLevels;
		}
	}
	
	
}
