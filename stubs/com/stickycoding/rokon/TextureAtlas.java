/*
 * Stand-in for the Rokon 2D engine's texture atlas, which packs textures for the GPU. There is no
 * renderer here, so nothing is packed.
 */
package com.stickycoding.rokon;

public class TextureAtlas {
	public void insert(Texture texture) {
	}

	public void complete() {
	}
}
