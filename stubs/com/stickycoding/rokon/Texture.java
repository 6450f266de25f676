/*
 * Stand-in for the Rokon 2D engine's texture: an image in the assets under the graphics path, cut
 * into a grid of tiles. Only the image's size is read; nothing is drawn.
 */
package com.stickycoding.rokon;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Texture {
	private final int tileWidth, tileHeight;

	public Texture(String file) {
		this(file, 1, 1);
	}

	public Texture(String file, int columns, int rows) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = RokonActivity.context.getAssets().open(RokonActivity.graphicsPath + file)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new RuntimeException("Texture " + file, e);
		}
		tileWidth = bounds.outWidth / columns;
		tileHeight = bounds.outHeight / rows;
	}

	public int getTileWidth() {
		return tileWidth;
	}

	public int getTileHeight() {
		return tileHeight;
	}
}
