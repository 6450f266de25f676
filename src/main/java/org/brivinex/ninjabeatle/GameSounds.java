/*
 * Keeps the game's sound effects in shared static handles. init creates a RokonAudio and loads
 * each MP3 from the audio folder into a field, and destroy unloads them. GameScene calls init in
 * onReady and destroy in onPause, so the fields are meant to be played only between those calls.
 */
package org.brivinex.ninjabeatle;

import com.stickycoding.rokon.audio.RokonAudio;
import com.stickycoding.rokon.audio.SoundFile;

public class GameSounds {

	public static SoundFile monsterThrow1;
	public static SoundFile monsterThrow2;

	public static SoundFile nepoez;

	public static SoundFile birdDie;

	public static SoundFile bounce;

	public static SoundFile nepoezDie;

	public static SoundFile powerUp;

	public static SoundFile dropOnGrass;

	public static SoundFile grassMove;

	public static SoundFile throwSound;

	public static SoundFile lifeDown;

	public static SoundFile hitGround;

	public static SoundFile levelUp;

	public static SoundFile gameover;

	public static SoundFile squish;

	public static SoundFile smallBirdStart;

	/**
	 * Each call creates a new RokonAudio and replaces all sixteen fields with new sound files.
	 */
	public static void init() {
		// Create the audio class
		RokonAudio audio = new RokonAudio();

		// The field squish is loaded from bang.mp3.
		squish = audio.createSoundFile("audio/bang.mp3");

		levelUp = audio.createSoundFile("audio/levelUp.mp3");

		gameover = audio.createSoundFile("audio/gameover.mp3");

		hitGround = audio.createSoundFile("audio/hitGround.mp3");

		lifeDown = audio.createSoundFile("audio/lifeDown.mp3");

		throwSound = audio.createSoundFile("audio/throw.mp3");

		grassMove = audio.createSoundFile("audio/grassMove.mp3");

		smallBirdStart = audio.createSoundFile("audio/smallBirdStart.mp3");

		birdDie = audio.createSoundFile("audio/birdDie.mp3");

		bounce = audio.createSoundFile("audio/bounce.mp3");

		dropOnGrass = audio.createSoundFile("audio/dropOnGrass.mp3");

		nepoez = audio.createSoundFile("audio/nepoez.mp3");

		nepoezDie = audio.createSoundFile("audio/nepoezDie.mp3");

		powerUp = audio.createSoundFile("audio/powerUp.mp3");
		
		monsterThrow1 = audio.createSoundFile("audio/monsterThrow1.mp3");
		
		monsterThrow2 = audio.createSoundFile("audio/monsterThrow2.mp3");

	}

	/**
	 * Unloads the same sixteen files that init loads, so init must have run first.
	 */
	public static void destroy() {
		squish.unload();
		powerUp.unload();
		levelUp.unload();
		gameover.unload();
		hitGround.unload();
		lifeDown.unload();
		throwSound.unload();
		grassMove.unload();
		smallBirdStart.unload();
		birdDie.unload();
		bounce.unload();
		dropOnGrass.unload();
		nepoez.unload();
		nepoezDie.unload();
		monsterThrow1.unload();
		monsterThrow2.unload();
	}

}
