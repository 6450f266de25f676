/*
 * Holds per-level tables indexed by the zero-based level: backgrounds, music, pill texture, point
 * thresholds and creature caps. It also advances the level as the score grows. setGameBackground
 * compares the points total with the current threshold. On an advance it clears every game object
 * through the scene, swaps the pill texture, background and music, and reports the level to the
 * UI. Packages whose name lacks "donate" stop after five levels. Passing the last allowed
 * threshold sets finishedDemo, which drops the creature cap to zero.
 */
package org.brivinex.ninjabeatle;

import com.stickycoding.rokon.Background;
import com.stickycoding.rokon.Texture;

import org.brivinex.ninjabeatle.gameobjects.BasicProjectile;
import org.brivinex.ninjabeatle.gameobjects.BasicTarget;
import org.brivinex.ninjabeatle.gameobjects.HeavyHammerPill;

public class LevelData {

	public static final String donateMessage = "Congratulations!  You have finished the game!  Stay tuned for frequently added new levels!";
	public static final String demoMessage = "Congratulations!  You have finished the demo!  Get the Donate Version for frequently added new levels!";
	/**
	 * Once true, getMaxAllowedCreatures returns 0, so no new targets spawn.
	 */
	boolean finishedDemo = false;

	/**
	 * Zero-based; players see level + 1.
	 */
	int level = 0;

	final Background backgrounds[] = { new ScrollingBackground(Textures.background1),
			new ScrollingBackground(Textures.background2), new ScrollingBackground(Textures.background3),
			new ScrollingBackground(Textures.background4), new ScrollingBackground(Textures.background5),
			new ScrollingBackground(Textures.background6), new ScrollingBackground(Textures.background7),
			new ScrollingBackground(Textures.background8), new ScrollingBackground(Textures.background9),
			new ScrollingBackground(Textures.background10) };
	final String music[] = { "audio/forest.mp3", "audio/forest.mp3", "audio/forest.mp3", "audio/forest.mp3",
			"audio/forest.mp3", "audio/forest.mp3", "audio/forest.mp3", "audio/forest.mp3", "audio/forest.mp3",
			"audio/forest.mp3", };
	final Texture textureForLevel[] = { Textures.hammer1, Textures.hammer2, Textures.hammer3, Textures.hammer4,
			Textures.hammer5, Textures.hammer6, Textures.hammer7, Textures.hammer1, Textures.hammer5, Textures.hammer7,

	};

	/**
	 * Total points needed to leave each level.
	 */
	private final int[] pointsPerLevel = new int[] { 200, 600, 1200, 2100, 3200, 4100, 5500, 7000, 9000, 12000 };

	private final int[] creaturesAllowedInLevel = new int[] { 5, 8, 12, 17, 25, 30, 35, 42, 52, 62 };

	private int maxLevels;

	private GameScene scene;

	public LevelData(GameScene scene) {
		if (!MainActivity.packageName.contains("donate")) {
			maxLevels = 5;
		} else {
			maxLevels = backgrounds.length;
		}
		this.scene = scene;
		// Throws unless the five table lengths sum to five times the background count; ten entries
		// each gives 50.
		int humanCheck = backgrounds.length + music.length + textureForLevel.length + pointsPerLevel.length
				+ creaturesAllowedInLevel.length;
		if (humanCheck != backgrounds.length * 5) {
			throw new RuntimeException(humanCheck + "!=" + backgrounds.length * 5);
		}
	}

	/**
	 * Compares the one-based level with the target's inclusive range first, then with its list of
	 * extra levels. Example: level 2 becomes 3, which a range of {1, 4} allows.
	 */
	public boolean isTargetAllowedInLevel(BasicTarget t) {
		int[] levelRanges = t.getLevelRange();
		int humanLevel = level + 1;
		if (humanLevel >= levelRanges[0] && humanLevel <= levelRanges[1]) {
			return true;
		} else {
			int[] allowedLevels = t.getSpecificLevels();
			for (int i = 0; i < allowedLevels.length; i++) {
				if (humanLevel == allowedLevels[i]) {
					return true;
				}
			}
		}
		return false;
	}

	public int getMaxAllowedProjectiles() {
		// Level indexes 0 to 4 give 1, 5 gives 2, 6 gives 3, 7 gives 4, and 8 or higher give 5.
		return (level == 5) ? 2 : (level == 6) ? 3 : (level == 7) ? 4 : (level > 7) ? 5 : 1;
	}

	public void setGameBackground(long pointsTotal) {
		if (pointsTotal == 0) {
			level = 0;
			scene.setBackground(backgrounds[0]);
		} else {
			int newLevel = level;
			// Only a quotient of exactly 1 advances. At level 0 (threshold 200), 250 points
			// advance, but 450 give 2 and do not.
			int divided = (int) (pointsTotal / pointsPerLevel[level]);

			if (divided == 1) {
				newLevel = level + 1;
			}

			if (newLevel != level && newLevel < maxLevels) {
				clearObjects();
				scene.setTargetTexture(HeavyHammerPill.class, textureForLevel[newLevel]);
				// Resets the scene's target ramp so creatures build up again on the new level.
				scene.maxAllowedTarget = 1;
				level = newLevel;
				GameSounds.levelUp.play();
				scene.setBackground(backgrounds[level]);
				MusicPlayer.stop();
				MusicPlayer.play(music[level], true);
				scene.showMessage("Level " + (level + 1));
			} else if (newLevel != level) {
				clearObjects();
				GameSounds.levelUp.play();
				finishedDemo = true;
				if (maxLevels > 5) {
					scene.showMessage(donateMessage);
				} else {
					scene.showMessage(demoMessage);
				}
			}
		}
		// Runs on every path, including a reset to zero points.
		MainActivity.uiHandler.setLevel(level + 1);
	}

	/**
	 * Switches off and re-initialises every target and projectile in the scene's pools.
	 */
	private void clearObjects() {
		for (final BasicTarget t : scene.getTargets()) {
			t.setOn(false);
			t.init();
		}
		for (final BasicProjectile p : scene.getProjectiles()) {
			p.setOn(false);
			p.init();
		}
	}

	public int getMaxAllowedCreatures() {
		return (finishedDemo) ? 0 : creaturesAllowedInLevel[level];
	}

}
