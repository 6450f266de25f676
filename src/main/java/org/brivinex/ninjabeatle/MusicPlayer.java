package org.brivinex.ninjabeatle;

import com.stickycoding.rokon.audio.RokonMusic;

/**
 * Plays the level music through the engine's music player, so that the scene's pause and resume
 * stop and restart the same track.
 */
public class MusicPlayer {

	public static void play(String path, boolean loop) {
		RokonMusic.play(path, loop);
	}

	public static void stop() {
		RokonMusic.stop();
	}

}
