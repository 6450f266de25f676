package org.brivinex.ninjabeatle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.stickycoding.rokon.Sprite;

import org.brivinex.ninjabeatle.gameobjects.BasicProjectile;
import org.brivinex.ninjabeatle.gameobjects.BasicTarget;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts MainActivity as the game is started, on a display of the game's size, and drives it:
 * frames on the main looper, touches on the game view, and what the HUD, the log and the scene
 * show. The activity is paused after each test, never destroyed: onDestroy ends the process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public abstract class GameCase {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected GameScene scene;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		frames(2);
		scene = get(activity, "scene");
	}

	@After
	public void pause() {
		controller.pause();
	}

	/** Runs n frames of the engine's loop on the main looper's clock. */
	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/** Runs frames in step with the wall clock, which the game's own timers follow. */
	static void play(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			sleep(16);
			frames(1);
		}
	}

	/** Plays until a weapon is loaded and returns it: the one a flick throws. */
	BasicProjectile loadedWeapon() {
		for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; play(50)) {
			BasicProjectile ready = null;
			for (BasicProjectile p : scene.getProjectiles()) {
				if (p.isOn() && !p.isProjecting()) {
					ready = p;
				}
			}
			if (ready != null) {
				return ready;
			}
		}
		throw new AssertionError("no weapon loaded");
	}

	/** Throws the loaded weapon with a quick flick up and to the right. */
	BasicProjectile throwWeapon() {
		BasicProjectile weapon = loadedWeapon();
		flick(100, 250, 45, -35, 40);
		return weapon;
	}

	/** Throws the loaded weapon and puts it on the target before the next frame. */
	BasicProjectile hit(Sprite target) {
		BasicProjectile weapon = throwWeapon();
		weapon.x = target.x;
		weapon.y = target.y;
		frames(1);
		return weapon;
	}

	/** Switches on an idle pooled creature or pill of exactly this class, as the game clock does. */
	<T extends BasicTarget> T activate(Class<T> type) {
		for (BasicTarget t : scene.getTargets()) {
			if (t.getClass().equals(type) && !t.isOn()) {
				t.init();
				t.setOn(true);
				return type.cast(t);
			}
		}
		throw new AssertionError("no idle " + type);
	}

	/** Clears the field and lets the game clock bring no creature during the test. */
	void quiet() {
		scene.maxAllowedTarget = -1000;
		for (BasicTarget t : scene.getTargets()) {
			t.setOn(false);
		}
	}

	/** A drag on the game view from (x, y) by (dx, dy) screen pixels, taking ms. */
	void flick(float x, float y, float dx, float dy, long ms) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		sleep(ms);
		touch(MotionEvent.ACTION_UP, x + dx, y + dy);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	static String text(TextView view) {
		return view.getText().toString();
	}

	static String message() {
		return text(MainActivity.uiHandler.messageView);
	}

	/** The lines the engine's sound (tag RokonAudio) or music (tag RokonMusic) wrote. */
	static List<String> log(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Reads a field the game keeps to itself. */
	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String name) {
		try {
			return (T) field(o, name).get(o);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** Sets a field the game keeps to itself, such as a timer's start. */
	static void set(Object o, String name, Object value) {
		try {
			field(o, name).set(o, value);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static Field field(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new IllegalArgumentException(name);
	}
}
