/*
 * Stand-in for the Rokon 2D engine's drawable object: a textured box. There is no renderer, so
 * onDraw draws nothing.
 */
package com.stickycoding.rokon;

import javax.microedition.khronos.opengles.GL10;

/**
 * Keeps a box's position, size and texture in plain fields that the getters and setters read and
 * write directly.
 */
public class DrawableObject {
	public float x, y;
	public Texture texture;
	protected float width, height;

	public DrawableObject(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public DrawableObject(float x, float y, float width, float height, Texture texture) {
		this(x, y, width, height);
		this.texture = texture;
	}

	public void onDraw(GL10 gl) {
	}

	public void setTexture(Texture texture) {
		this.texture = texture;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}
}
