package org.brivinex.ninjabeatle;

import org.brivinex.ninjabeatle.gameobjects.BasicProjectile;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the game for about 20 s under Robolectric, flicks a weapon now and then, and
 * prints the HUD as it changes and the engine's sound and music lines. It asserts nothing.
 * Run it with: mvn test -Dtest=Play
 */
public class Play extends GameCase {

	@Override
	@Before
	public void start() {
		ShadowLog.stream = new java.io.PrintStream(System.out) {
			@Override
			public void println(String line) {
				if (line.contains("RokonAudio") || line.contains("RokonMusic")) {
					super.println(line);
				}
			}
		};
		super.start();
	}

	@Test
	public void play() {
		String hud = "", field = "";
		long end = System.currentTimeMillis() + 20000;
		for (int tick = 0; System.currentTimeMillis() < end; tick++) {
			play(100);
			if (tick % 12 == 11) {
				flick(40, 280, 45, -35, 40);
			}
			String now = text(MainActivity.uiHandler.highScoreView) + " | "
					+ text(MainActivity.uiHandler.scoreView) + " | "
					+ text(MainActivity.uiHandler.levelView) + " | "
					+ text(MainActivity.uiHandler.livesView) + " | " + message();
			if (!now.equals(hud)) {
				System.out.println("HUD: " + now);
				hud = now;
			}
			int flying = 0;
			for (BasicProjectile p : scene.getProjectiles()) {
				flying += p.isProjecting() ? 1 : 0;
			}
			now = scene.getActiveTargets() + " creatures and pills, " + flying + " weapons flying";
			if (!now.equals(field)) {
				System.out.println("Field: " + now);
				field = now;
			}
		}
	}
}
