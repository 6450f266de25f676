/*
 * Stand-in for the Rokon 2D engine's sound effect: play() logs one line naming the file, until
 * unload().
 */
package com.stickycoding.rokon.audio;

import android.util.Log;

public class SoundFile {
	private final String path;
	private boolean unloaded;

	SoundFile(String path) {
		this.path = path;
	}

	public void play() {
		if (!unloaded) {
			Log.i("RokonAudio", "play " + path);
		}
	}

	public void unload() {
		unloaded = true;
	}
}
