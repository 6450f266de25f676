/*
 * Stand-in for the Rokon 2D engine's sprite: a textured box in a scene's layer that fades,
 * animates through its texture's tiles, rotates and runs modifiers, each step on the frame loop and
 * timed by SystemClock.uptimeMillis(). Nothing is drawn.
 */
package com.stickycoding.rokon;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Sprite extends DrawableObject {
	public float alpha = 1, fadeTo;
	public boolean invisible, animated;
	/** Index of the current frame in the running animation. */
	public int animationCustomPosition;
	public float red = 1, green = 1, blue = 1;
	public float rotation;
	public int tile;

	/** The layer this sprite stands in, or null. */
	List<Sprite> layer;

	private boolean fading;
	private float fadeSpeed;
	private long lastFadeStep;

	private int[] animationTiles;
	private long frameTime, lastFrameAt;
	private int loops, loopsDone;
	private boolean returnToStart;

	private final List<Modifier> modifiers = new ArrayList<Modifier>();

	public Sprite(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public void setTextureTile(Texture texture, int tile) {
		this.texture = texture;
		this.tile = tile;
	}

	@Override
	public void setTexture(Texture texture) {
		setTextureTile(texture, 0);
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	/** Moves alpha to the given value over time ms. */
	public void fade(float alpha, int time) {
		fadeTo = alpha;
		fadeSpeed = time > 0 ? Math.abs(alpha - this.alpha) / time : Float.MAX_VALUE;
		lastFadeStep = SystemClock.uptimeMillis();
		fading = true;
	}

	public void stopFade() {
		fading = false;
	}

	public void hide() {
		invisible = true;
	}

	public void show() {
		invisible = false;
	}

	/** Loops the tiles, each shown frameTime ms. */
	public void animate(int[] tiles, long frameTime) {
		animate(tiles, frameTime, 0, false);
	}

	/** Plays the tiles loops times (0 loops forever), then stops, on the first tile if returnToStart. */
	public void animate(int[] tiles, long frameTime, int loops, boolean returnToStart) {
		animationTiles = tiles;
		this.frameTime = frameTime;
		this.loops = loops;
		this.returnToStart = returnToStart;
		loopsDone = 0;
		animationCustomPosition = 0;
		tile = tiles[0];
		lastFrameAt = SystemClock.uptimeMillis();
		animated = true;
	}

	public void animate(int firstTile, int lastTile, long frameTime) {
		animate(firstTile, lastTile, frameTime, 0, false);
	}

	public void animate(int firstTile, int lastTile, long frameTime, int loops, boolean returnToStart) {
		int[] tiles = new int[lastTile - firstTile + 1];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = firstTile + i;
		}
		animate(tiles, frameTime, loops, returnToStart);
	}

	/** Halts motion that the engine drives; this stand-in drives none. */
	public void stop() {
	}

	public void rotate(float degrees) {
		rotation += degrees;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public boolean intersects(Sprite other) {
		return x < other.x + other.width && other.x < x + width && y < other.y + other.height
				&& other.y < y + height;
	}

	/** Starts the modifier, or starts it again if it already runs on this sprite. */
	public void addModifier(Modifier modifier) {
		modifiers.remove(modifier);
		modifiers.add(modifier);
		modifier.onStart(this);
	}

	public void setRGB(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/** Takes the sprite out of its layer; harmless when it stands in none. */
	public void remove() {
		List<Sprite> from = layer;
		if (from != null) {
			from.remove(this);
			layer = null;
		}
	}

	/** One frame of the fade, the animation and the modifiers. */
	public void onUpdate() {
		long now = SystemClock.uptimeMillis();
		if (fading) {
			float step = fadeSpeed * (now - lastFadeStep);
			lastFadeStep = now;
			if (Math.abs(fadeTo - alpha) <= step) {
				alpha = fadeTo;
				fading = false;
			} else {
				alpha += fadeTo > alpha ? step : -step;
			}
		}
		if (animated) {
			stepAnimation(now);
		}
		for (Iterator<Modifier> it = modifiers.iterator(); it.hasNext();) {
			Modifier modifier = it.next();
			modifier.ended = false;
			modifier.onUpdate(this);
			if (modifier.ended) {
				it.remove();
				modifier.onEnd(this);
			}
		}
	}

	private void stepAnimation(long now) {
		if (now - lastFrameAt >= frameTime) {
			lastFrameAt = now;
			animationCustomPosition++;
			if (animationCustomPosition >= animationTiles.length) {
				loopsDone++;
				if (loops > 0 && loopsDone >= loops) {
					animated = false;
					animationCustomPosition = returnToStart ? 0 : animationTiles.length - 1;
				} else {
					animationCustomPosition = 0;
				}
			}
			tile = animationTiles[animationCustomPosition];
		}
	}
}
