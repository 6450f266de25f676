/*
 * Stand-in for the Rokon 2D engine's scene: layers of sprites, a background and a camera window,
 * with the hooks a game overrides. Layers bear adds and removes from the game's own threads.
 */
package com.stickycoding.rokon;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Scene {
	protected Window window;

	private final List<List<Sprite>> layers = new ArrayList<List<Sprite>>();
	private Background background;

	public Scene(int layerCount, int layerObjectCount) {
		for (int i = 0; i < layerCount; i++) {
			layers.add(new CopyOnWriteArrayList<Sprite>());
		}
	}

	/** A sprite stands once in its layer. */
	public void add(int layer, Sprite sprite) {
		sprite.remove();
		sprite.layer = layers.get(layer);
		sprite.layer.add(sprite);
	}

	public void setBackground(Background background) {
		this.background = background;
	}

	/** One frame: the game's loop, then every sprite's update. */
	void onFrame() {
		onGameLoop();
		for (List<Sprite> layer : layers) {
			for (Sprite sprite : layer) {
				sprite.onUpdate();
			}
		}
	}

	public void onGameLoop() {
	}

	public void onTouchDown(float x, float y, MotionEvent event, int pointerIndex, int pointerId) {
	}

	public void onTouchMove(float x, float y, MotionEvent event, int pointerIndex, int pointerId) {
	}

	public void onTouchUp(float x, float y, MotionEvent event, int pointerIndex, int pointerId) {
	}

	public void onPause() {
	}

	public void onReady() {
	}

	public void onResume() {
	}
}
