/*
 * Stand-in for the Rokon 2D engine's camera window: the part of the world that is shown.
 */
package com.stickycoding.rokon;

public class Window {
	public float x, y, width, height;

	public Window(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
