/*
 * Stand-in for the Rokon 2D engine's scene background; there is no renderer, so nothing calls onDraw.
 */
package com.stickycoding.rokon;

import javax.microedition.khronos.opengles.GL10;

public abstract class Background {
	public abstract void onDraw(GL10 gl);
}
