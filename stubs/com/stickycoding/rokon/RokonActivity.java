/*
 * Stand-in for the Rokon 2D engine's activity (no registry serves the engine). It has no renderer:
 * it lays out a game view under the game's interface layout, runs the running scene's frame loop on
 * the main looper and hands the game view's touches to the scene.
 */
package com.stickycoding.rokon;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public abstract class RokonActivity extends Activity {
	static final long FRAME_MS = 16;

	private static float gameWidth, gameHeight;
	static Context context;
	static String graphicsPath = "";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (scene != null) {
				scene.onFrame();
			}
			handler.postDelayed(this, FRAME_MS);
		}
	};
	private RelativeLayout interfaceLayout;
	private Scene scene;
	private boolean paused;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getApplicationContext();
		onCreate();
	}

	/** The game's own start, run from the activity's onCreate. */
	public void onCreate() {
	}

	/** Called once the engine is up, after the activity has started. */
	public void onLoadComplete() {
	}

	public void forceFullscreen() {
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void forceLandscape() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	public void setGameSize(float width, float height) {
		gameWidth = width;
		gameHeight = height;
	}

	public static float getGameWidth() {
		return gameWidth;
	}

	public static float getGameHeight() {
		return gameHeight;
	}

	/** Draw order between the game and the interface; there is no renderer here. */
	public void setDrawPriority(int drawPriority) {
	}

	public void setGraphicsPath(String path) {
		graphicsPath = path;
	}

	public void createEngine(boolean fullscreen) {
		FrameLayout content = new FrameLayout(this);
		GameView gameView = new GameView(this);
		content.addView(gameView);
		interfaceLayout = new RelativeLayout(this);
		content.addView(interfaceLayout);
		setContentView(content);
		// the engine is up once its view stands in a window
		gameView.post(this::onLoadComplete);
		handler.post(frame);
	}

	public RelativeLayout getInterface() {
		return interfaceLayout;
	}

	public void setScene(Scene scene) {
		this.scene = scene;
		scene.onReady();
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		handler.removeCallbacks(frame);
		if (scene != null) {
			scene.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (paused) {
			paused = false;
			if (scene != null) {
				scene.onResume();
			}
			handler.post(frame);
		}
	}

	/** Fills the screen under the interface and turns its touches into game coordinates. */
	private class GameView extends View {
		GameView(Context context) {
			super(context);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (scene == null) {
				return true;
			}
			int index = event.getActionIndex();
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				scene.onTouchDown(gameX(event, index), gameY(event, index), event, index, event.getPointerId(index));
				break;
			case MotionEvent.ACTION_MOVE:
				for (int i = 0; i < event.getPointerCount(); i++) {
					scene.onTouchMove(gameX(event, i), gameY(event, i), event, i, event.getPointerId(i));
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				scene.onTouchUp(gameX(event, index), gameY(event, index), event, index, event.getPointerId(index));
				break;
			}
			return true;
		}

		private float gameX(MotionEvent event, int index) {
			return event.getX(index) * gameWidth / getWidth();
		}

		private float gameY(MotionEvent event, int index) {
			return event.getY(index) * gameHeight / getHeight();
		}
	}
}
