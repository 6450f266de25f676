/*
 * Stand-in for the Rokon 2D engine's sound loader. Sound is a device, so its sound files write a
 * line to the log instead of playing.
 */
package com.stickycoding.rokon.audio;

public class RokonAudio {
	public SoundFile createSoundFile(String path) {
		return new SoundFile(path);
	}
}
