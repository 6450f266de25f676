package org.brivinex.ninjabeatle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

	/** A drag on the game view from (x, y) by (dx, dy) screen pixels, taking ms. */
	void flick(float x, float y, float dx, float dy, long ms) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		sleep(ms);
		touch(MotionEvent.ACTION_UP, x + dx, y + dy);
		frames(1);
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

	/** Reads a field the game keeps to itself, looking up the class chain. */
	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}
}
