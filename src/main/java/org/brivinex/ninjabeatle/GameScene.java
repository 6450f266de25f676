/*
 * Runs one play session of a flick-to-throw game. The constructor builds the projectile and target
 * pools. Each frame, onGameLoop moves the active objects, tests them for hits and scrolls the
 * camera window. A touch down followed by a touch up measures a flick that launches a ready
 * projectile. A TimedEvents thread started by onReady ticks every half second to raise the target
 * allowance, respawn objects and expire upgrades, sharing the counters and pools with the game
 * loop without locking. Public getters and setters expose the active counts and spawn or death
 * times so other code can keep them current.
 */
package org.brivinex.ninjabeatle;

import android.util.Log;
import android.view.MotionEvent;

import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.Texture;
import com.stickycoding.rokon.Window;
import com.stickycoding.rokon.audio.RokonMusic;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.brivinex.ninjabeatle.gameobjects.AbstractGameObject;
import org.brivinex.ninjabeatle.gameobjects.BasicProjectile;
import org.brivinex.ninjabeatle.gameobjects.BasicTarget;
import org.brivinex.ninjabeatle.gameobjects.HeavyHammerPill;
import org.brivinex.ninjabeatle.gameobjects.HeavyHammerProjectile;

/**
 * Main body of GAME!
 * 
 */
public class GameScene extends Scene {

	public static final float GROUND_LEVEL_OFFSET = 25;
	public static final float GROUND_AREA = 132.5f;
	public static final float GROUND_LEVEL = 202.5f;
	public static final float REMAINING_GROUND_LEVEL = 152.5f;
	public static final float WORLD_HEIGHT = 355f;

	public final LevelData levelData;

	private static final Random random = new Random();

	private final List<BasicTarget> targets = new ArrayList<BasicTarget>();
	private final List<BasicProjectile> projectiles = new ArrayList<BasicProjectile>();
	private final Projection projection = new Projection();

	private Sprite ninja;

	private Sprite bang;

	private int activeTargets;
	private long lastTargetSpawn;

	private int randomFewSeconds;

	private int activeProjectiles = 0;
	private long lastProjectileDied = 0;
	private int maxAllowedProjectiles;

	private Class<? extends BasicProjectile> projectileType;

	private long projectileUpgradeTimeLimit;
	private long lastUpgradeProjectileType;
	private long lastTimeGotExtraHammer;

	/**
	 * Grows by 0.03 per timer tick and is truncated in calculateAllowedTargets, so the target cap
	 * rises by one about every 33 ticks (roughly 17 seconds). LevelData resets it to 1 on a level
	 * change.
	 */
	double maxAllowedTarget;
	private BasicProjectile currentProjectile;

	/**
	 * Frames run forward to tile 4 and back so the throw pose returns to the idle tile 0.
	 */
	private int[] ninjaAnimationFrames = { 0, 1, 2, 3, 4, 3, 2, 1, 0 };

	/**
	 * Both fields are volatile because the TimedEvents thread polls them while the UI side writes
	 * them.
	 */
	private volatile boolean isPaused;
	private volatile TimedEvents timedEvents;

	public GameScene() {
		super(3, 110);

		levelData = new LevelData(this);
		setBackground(levelData.backgrounds[0]);

		MusicPlayer.play(levelData.music[0], true);

		// Order matters: initializeGameObjects iterates the pools that instantiateGameObjects
		// fills.
		instantiateGameObjects();
		initializeGameObjects();
		showMessage("Flick your weapons at creatures!");
	}

	private void instantiateGameObjects() {

		GameObjectSetup.instantiateGameObjects(this, projectiles, targets);

		bang = new Sprite(0, 0, Textures.bang1.getTileWidth(), Textures.bang1.getTileHeight());
		bang.setTexture(Textures.bang1);
		// Starts invisible; processCollision shows it at each hit.
		bang.setAlpha(0f);

		ninja = new Sprite(15, 290, Textures.ninja.getTileWidth(),
				Textures.ninja.getTileHeight());
		ninja.setTextureTile(Textures.ninja, 0);
		this.add(1, ninja);

		window = new Window(0, 0, MainActivity.GAME_WIDTH, MainActivity.GAME_HEIGHT);

	}

	protected void initializeGameObjects() {
		maxAllowedTarget = 1;
		activeTargets = 0;
		lastTargetSpawn = 0;
		activeProjectiles = 0;
		lastProjectileDied = 0;
		maxAllowedProjectiles = levelData.getMaxAllowedProjectiles();

		// Init all Targets
		setTargetTexture(HeavyHammerPill.class, levelData.textureForLevel[0]);

		// activateProjectile only revives projectiles whose exact class equals this, so subclasses
		// stay idle until upgradeProjectileType selects them.
		projectileType = BasicProjectile.class;

		setProjectileTexture(Textures.hammer1, HeavyHammerProjectile.class);

		for (final BasicTarget t : targets) {
			t.setOn(false);
			t.init();
		}

		for (final BasicProjectile p : projectiles) {
			p.setOn(false);
			p.init();
		}

	}

	/**
	 * Turns on the first switched-off projectile of the current type; if every one is already on,
	 * nothing happens.
	 */
	private void activateProjectile() {
		for (BasicProjectile p : projectiles) {
			if (projectileType.equals(p.getClass())) {
				if (!p.isOn()) {
					p.init();
					p.setOn(true);
					break;
				}
			}
		}
	}

	/**
	 * Draws random pool entries until it finds one that is off and allowed by the current level.
	 * It then picks a new spawn gap of 0 to 1999 ms for processRespawn.
	 */
	private void activateTarget() {
		bang.remove();
		BasicTarget t;
		do {
			t = targets.get(random.nextInt(targets.size()));
		} while (t.isOn() || !levelData.isTargetAllowedInLevel(t));

		t.init();
		t.setOn(true);

		randomFewSeconds = random.nextInt(2000);
	}

	@Override
	public void onGameLoop() {
		// Motion runs first so collisions and the camera use this frame's positions.
		processMotion();
		processCollision();
		processWindow();
	}

	/**
	 * For each flying projectile, every active target is tested. A hit flashes the bang sprite at
	 * the target and fades it over 250 ms, then lets the projectile react. Testing stops only once
	 * the projectile has stopped flying, so one that keeps flying can hit several targets in a
	 * frame.
	 */
	private void processCollision() {
		// Check targets vs projectiles
		for (BasicProjectile basicProjectile : projectiles) {
			if (basicProjectile.isProjecting()) {
				for (BasicTarget basicTarget : targets) {
					if (basicTarget.isOn()) {
						if (basicTarget.collision(basicProjectile)) {
							bang.x = basicTarget.x;
							bang.y = basicTarget.y;
							bang.setAlpha(1f);
							// Add( order, obj)
							add(1, bang);
							// Fade to (alpha, duration)
							bang.fade(0, 250);
							basicProjectile.invokeCollisionBehavior(0, 0);
							if (!basicProjectile.isProjecting()) {
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The camera aims at the projectile's position minus (240, 160) but moves at most one unit per
	 * axis per frame, clamped to 0..X_OFFSET and 0..Y_OFFSET. Example: window.x 10 and projectile
	 * x 300 give an aim of 60, so window.x becomes 11.
	 */
	private void processWindow() {
		if (currentProjectile != null && currentProjectile.isProjecting()) {

			float newX = currentProjectile.x - 240;
			float newY = currentProjectile.y - 160;
			if (window.x < newX) {
				newX = window.x + 1;
			}
			if (window.x > newX) {
				newX = window.x - 1;
			}
			if (window.y < newY) {
				newY = window.y + 1;
			}
			if (window.y > newY) {
				newY = window.y - 1;
			}

			if (newX > ScrollingBackground.X_OFFSET) {
				newX = ScrollingBackground.X_OFFSET;
			}
			if (newX < 0) {
				newX = 0;
			}
			if (newY > ScrollingBackground.Y_OFFSET) {
				newY = ScrollingBackground.Y_OFFSET;
			}
			if (newY < 0) {
				newY = 0;
			}

			window.x = newX;
			window.y = newY;

		} else {
			if (window.x > 0) {
				window.x = window.x - 1;
			}
			if (window.y < ScrollingBackground.Y_OFFSET) {
				window.y = window.y + 1;
			}
		}
	}

	private void processMotion() {
		for (BasicProjectile basicProjectile : projectiles) {
			if (basicProjectile.isOn() && basicProjectile.isProjecting()) {
				basicProjectile.moveObject();
			}
		}

		// Move all targets that are moveable
		for (final BasicTarget t : targets) {
			if (t.isOn()) {
				t.moveObject();
			}
		}
	}

	/**
	 * A projectile reloads when fewer than the maximum are active and the last one died over 500
	 * ms ago. A target spawns when fewer than the allowance are active and the last spawn is older
	 * than the random gap; with a gap of 1200, lastTargetSpawn must be over 1.2 s old.
	 */
	private void processRespawn() {
		long now = System.currentTimeMillis();
		long prevSpawn = now - randomFewSeconds;
		long prevReload = now - 500;
		if (activeProjectiles < maxAllowedProjectiles && lastProjectileDied < prevReload) {
			activateProjectile();
		}
		if (activeTargets < calculateAllowedTargets() && lastTargetSpawn < prevSpawn) {
			activateTarget();
		}

	}

	/**
	 * Returns the smaller of the level cap and the truncated ramp; for example, a ramp of 3.9 with
	 * a cap of 5 gives 3. Once the demo is finished, the cap is 0.
	 */
	private int calculateAllowedTargets() {
		int maxForLevel = levelData.getMaxAllowedCreatures();
		return (maxAllowedTarget > maxForLevel) ? maxForLevel : (int) maxAllowedTarget;
	}

	public void showMessage(String txt) {
		MainActivity.uiHandler.setStringMessage(txt);
	}

	/**
	 * Capped at GameObjectSetup.maxProjectilesAtOnce. The timestamp lets processStopUpgrades keep
	 * the extra for 25 seconds.
	 */
	public void addMaxAllowedProjectiles(int i) {
		int temp = maxAllowedProjectiles + i;
		if (temp > GameObjectSetup.maxProjectilesAtOnce) {
			maxAllowedProjectiles = GameObjectSetup.maxProjectilesAtOnce;
		} else {
			maxAllowedProjectiles = temp;
		}
		lastTimeGotExtraHammer = System.currentTimeMillis();
	}

	public void upgradeProjectileType(Class<? extends BasicProjectile> projectileType,
			long projectileUpgradeTimeLimit) {
		this.projectileUpgradeTimeLimit = projectileUpgradeTimeLimit;
		lastUpgradeProjectileType = System.currentTimeMillis();
		this.projectileType = projectileType;
	}

	/**
	 * Runs every tick. The type upgrade reverts once its time limit has passed. Once 25 s have
	 * passed since the last extra hammer, the projectile maximum is reset on every tick: to the
	 * level default for the basic type, otherwise to 2 (if above 1 and the level default is at
	 * least 3) or to 1. Example: level index 7 (default 4) with an upgraded type and a maximum of
	 * 4 becomes 2.
	 */
	private void processStopUpgrades() {

		// remove projectile upgrade
		if (lastUpgradeProjectileType < System.currentTimeMillis() - projectileUpgradeTimeLimit) {
			projectileType = BasicProjectile.class;
		}

		// remove pill upgrade
		if (lastTimeGotExtraHammer < System.currentTimeMillis() - 25000) {
			if (projectileType.equals(BasicProjectile.class)) {
				// remove any upgrades
				maxAllowedProjectiles = levelData.getMaxAllowedProjectiles(); // depends on the level
			} else if (maxAllowedProjectiles > 1 && levelData.getMaxAllowedProjectiles() >= 3) { // upgraded
				maxAllowedProjectiles = 2;
			} else { // look just like basic - set of 1
				maxAllowedProjectiles = 1;
			}
		}

	}

	/**
	 * Matching is by exact class, so subclasses of projectileType keep their texture. Width and
	 * height follow the texture tile.
	 */
	public void setProjectileTexture(Texture texture, Class<? extends BasicProjectile> projectileType) {
		for (BasicProjectile item : getProjectiles()) {
			if (item.getClass().equals(projectileType)) {
				item.setTextureTile(texture, 0);
				item.setWidth(texture.getTileWidth());
				item.setHeight(texture.getTileHeight());
			}
		}
	}

	void setTargetTexture(Class<? extends BasicTarget> targetType, Texture texture) {
		for (BasicTarget item : this.targets) {
			if (item.getClass().equals(targetType)) {
				item.setTextureTile(texture, 0);
				item.setWidth(texture.getTileWidth());
				item.setHeight(texture.getTileHeight());
			}

		}
	}

	@Override
	public void onTouchMove(float x, float y, final MotionEvent event, int pointerIndex, int pointerId) {

	}

	@Override
	public void onTouchDown(float x, float y, final MotionEvent event, int pointerIndex, int pointerId) {
		projection.start(x, y);
	}

	@Override
	public void onTouchUp(float x, float y, final MotionEvent event, int pointerIndex, int pointerId) {
		// Picks the last projectile in the list that is on but not yet flying.
		BasicProjectile ready = null;
		for (BasicProjectile p : projectiles) {
			if (!p.isProjecting() && p.isOn()) {
				ready = p;
			}
		}

		if (ready != null && !ready.isProjecting()) {
			projection.end(x, y);
			float[] vel = projection.calcXYVelocity();
			float xv = vel[0];
			float yv = vel[1];
			// A flick with x velocity below 3.65 and y velocity above -2 is ignored, and the
			// projectile stays ready for the next flick.
			if (xv < 3.65 && yv > -2.0f) {
				// not in firing range
			} else {
				ninja.animate(ninjaAnimationFrames, 60, 1, false);

				ready.setConstantVelocityX(xv);
				ready.setConstantVelocityY(yv);
				ready.setProjecting(true);
				// processWindow follows this projectile while it flies.
				currentProjectile = ready;
			}
		} else {
			showMessage("Wait for weapon to reload!");
		}
	}

	@Override
	public void onPause() {
		// Setting isPaused makes the timer thread exit after its current tick; the sounds unloaded
		// here are reloaded in onReady.
		isPaused = true;
		RokonMusic.stop();
		GameSounds.destroy();
	}

	@Override
	public void onReady() {
		isPaused = false;
		RokonMusic.play();
		GameSounds.init();
		// Each call starts a new thread. That thread ends after onPause sets isPaused or a later
		// call starts another, once its current sleep and tick finish.
		TimedEvents e = new TimedEvents();
		timedEvents = e;
		e.setDaemon(true);
		e.start();
	}

	@Override
	public void onResume() {
		onReady();
	}

	public int getActiveTargets() {
		return activeTargets;
	}

	public void setActiveTargets(int activeObjects) {
		// Negative counts are clamped to 0.
		activeTargets = activeObjects < 0 ? 0 : activeObjects;
	}

	public long getLastTargetSpawn() {
		return lastTargetSpawn;
	}

	public void setLastTargetSpawn(long lastSpawn) {
		this.lastTargetSpawn = lastSpawn;
	}

	public void setActiveProjectiles(int activeProjectiles) {
		this.activeProjectiles = activeProjectiles < 0 ? 0 : activeProjectiles;
	}

	public int getActiveProjectiles() {
		return activeProjectiles;
	}

	public void setLastProjectileDied(long lastProjectileSpawn) {
		lastProjectileDied = lastProjectileSpawn;
	}

	public long getLastProjectileDied() {
		return lastProjectileDied;
	}

	public List<BasicProjectile> getProjectiles() {
		return projectiles;
	}

	public List<BasicTarget> getTargets() {
		return targets;
	}

	/**
	 * Ends when the scene pauses or a newer thread replaces it in timedEvents. An interrupt is
	 * only logged, and the tick still runs.
	 */
	private class TimedEvents extends Thread {
		@Override
		public void run() {
			Log.i("MyGame", "TimedEvents thread STARTED");
			while (!isPaused && timedEvents == this) {
				try {
					Thread.sleep(500L);
				} catch (InterruptedException e) {
					Log.e("MyGame", "TimedEvents", e);
				}
				maxAllowedTarget += 0.03d;
				processRespawn();
				processStopUpgrades();
			}
			Log.i("MyGame", "TimedEvents thread ENDED");
		}
	}

}
