/*
 * Stand-in for the Rokon 2D engine's music player: one track at a time, started, stopped and
 * resumed with a log line each instead of sound.
 */
package com.stickycoding.rokon.audio;

import android.util.Log;

public class RokonMusic {
	private static String track;
	private static boolean loop;

	public static void play(String path, boolean loop) {
		track = path;
		RokonMusic.loop = loop;
		play();
	}

	/** Resumes the last track. */
	public static void play() {
		if (track != null) {
			Log.i("RokonMusic", "play " + track + (loop ? " looping" : ""));
		}
	}

	public static void stop() {
		if (track != null) {
			Log.i("RokonMusic", "stop " + track);
		}
	}
}
