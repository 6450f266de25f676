/*
 * Stand-in for the Rokon 2D engine's sprite modifier: started once, updated every frame until it
 * calls end(), then ended.
 */
package com.stickycoding.rokon;

public abstract class Modifier {
	boolean ended;

	public abstract void onStart(Sprite sprite);

	public abstract void onUpdate(Sprite sprite);

	public abstract void onEnd(Sprite sprite);

	public void end() {
		ended = true;
	}
}
