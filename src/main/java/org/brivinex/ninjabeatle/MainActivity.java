/*
 * Hosts the game on the Rokon engine and keeps its score, lives, level and centre message on
 * screen. onCreate sets up the engine, reads the saved high score, builds five overlay text views
 * and hands them to a UIHandler kept in the static uiHandler. Game code changes state through that
 * handler's setters, which store the value and post a numbered message. handleMessage then
 * refreshes the matching view and saves a new high score to preferences. onLoadComplete loads
 * textures and installs the GameScene that addScore and addLives call back into.
 */
package org.brivinex.ninjabeatle;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stickycoding.rokon.RokonActivity;

public class MainActivity extends RokonActivity {
	/**
	 * Message codes are 0 score, 1 lives, 2 centre message and 3 level. Setters only post a code,
	 * and the views are changed later in handleMessage on the looper of the thread that built the
	 * handler, which is the onCreate thread.
	 */
	public class UIHandler extends Handler {
		/**
		 * Clears the centre message. It checks every 2 s and clears a message older than 3200 ms,
		 * so a message stays visible for 3.2 to 5.2 s. Clearing sets the message again, which
		 * restamps the time.
		 */
		public class CleanupThread extends Thread {
			@Override
			public void run() {
				Log.i("MyGame", "CleanupThread started");		
				while (true) {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						Log.e("MyGame", "CleanupThread", e);
					}
					// Same monitor as the synchronized setStringMessage, so the age check and the
					// clear cannot interleave with a new message being set.
					synchronized (UIHandler.this) {
						// messageDisplayedAt is still 0 after construction, so the first check at
						// 2 s clears at once and posts code 2 with an empty message.
						if (messageDisplayedAt < (System.currentTimeMillis() - 3200)) {
							setStringMessage("");
						}
					}
				}
			}
        }
		
		/**
		 * The five views are assigned by onCreate straight after construction and must be set
		 * before any message is handled.
		 */
		protected TextView scoreView;
		protected TextView highScoreView;
		protected TextView levelView;
		/**
		 * Starting at 0 lets the first new record be written at once.
		 */
		private long lastSave = 0;  //last time high score was saved
		private long score;
		private int level;
		/**
		 * Matches the "Lives: 5" text set in onCreate, and game over resets it to the same value.
		 */
		private int lives = 5;
		protected TextView livesView;
		protected TextView messageView;
		private String message = "";
		/**
		 * Time in ms when the current message was set, read by the cleanup thread.
		 */
		private long messageDisplayedAt;
		
		public UIHandler() {
			CleanupThread t = new CleanupThread();
			// As a daemon, the endless loop does not keep the process alive.
			t.setDaemon(true);
			t.start();
        }

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				scoreView.setText("Score: " + score);	
				// The cached highscore and its view follow every new record, while the disk write
				// below is throttled.
				if (score > highscore) {
					MainActivity.this.highscore = score; //for quick access
					highScoreView.setText("High Score: " + score);
					long now = System.currentTimeMillis();
					// Example: records at 0 s and 6 s are written, but a record at 3 s only
					// updates memory and the view.
					long someTimeAgo = now - 5000; //save every 5 seconds at most
					if(lastSave < someTimeAgo) {
						lastSave = now;
						// Same private preferences file that onCreate reads HIGHSCORE from; commit
						// writes synchronously.
						SharedPreferences settings = getPreferences(MODE_PRIVATE);
						settings.edit().putLong(HIGHSCORE, score).commit();
					}
				}
			} else if (msg.what == 1) {
				livesView.setText("Lives: " + this.lives);
			} else if (msg.what == 2) {
				this.messageView.setText(this.message);
			} else if (msg.what == 3) {
				levelView.setText("Level: " + level);
			}
		}
		
		/**
		 * Posts through the static uiHandler, which is this instance once onCreate has run.
		 */
		public void setLevel(int level) {
			this.level = level;
			uiHandler.sendEmptyMessage(3);
		}

		/**
		 * The message depends on the result. Game over happens only when lives lands exactly on 0.
		 * Any other negative l gives "Ouch!!!", and any other l, 0 included, gives "Extra
		 * Life!!!". It uses scene, so it must not run before onLoadComplete.
		 */
		public void addLives(int l) {
			this.lives += l;
			if (lives == 0) {
				setStringMessage("GAME OVER");
				GameSounds.gameover.play();
				this.score = 0;
				// With s equal to 0 this skips "First Kill!", yet still refreshes the score view
				// and background for the reset total.
				addScore(0);
				this.lives = 5;
				scene.initializeGameObjects();
			} else if (l < 0) {
				setStringMessage("Ouch!!!");
			} else {
				setStringMessage("Extra Life!!!");
			}
			// Posted last, so after game over the view shows the reset 5.
			uiHandler.sendEmptyMessage(1);
		}
		/**
		 * Example: 0 + 10 shows "First Kill!", but 10 + 10 does not. The new total then refreshes
		 * the view via code 0 and goes to levelData.setGameBackground, so scene must already be
		 * set.
		 */
		public void addScore(long s) {
			if (score == 0 && s != 0) {
				setStringMessage("First Kill!");
			}
			this.score += s;
			uiHandler.sendEmptyMessage(0);
			scene.levelData.setGameBackground(score);
		}
		/**
		 * Once the message equals either LevelData message, every later call is ignored, the
		 * cleanup thread's clear included. Otherwise it stores the text, stamps the time and posts
		 * code 2.
		 */
		public synchronized void setStringMessage(String message) {
			if (!this.message.equals(LevelData.donateMessage)) { //never delete the "you have finished" message
					if (!this.message.equals(LevelData.demoMessage)) { //never delete the "you have finished" message
					this.message = message;
					this.messageDisplayedAt = System.currentTimeMillis();
					sendEmptyMessage(2);
				}
			}
		}
	
	}

	/**
	 * Screen WIDTH of your game in pixels <p/>
	 * eg. if building for 800x480, set GAME_WIDTH = 800f
	 */
	public static final float GAME_WIDTH = 480f;
	
	/**
	 * Screen HEIGHT of your game in pixels <p/>
	 * eg. if building for 480x320, set GAME_HEIGHT = 320f
	 */
	public static final float GAME_HEIGHT = 320f;
	/**
	 * Static so other game classes can reach these without an activity reference; both are set in
	 * onCreate.
	 */
	public static String packageName;
	public static UIHandler uiHandler;
	
	private static final String HIGHSCORE = "highscore";
	/**
	 * Best score in memory, loaded in onCreate and raised by handleMessage on each new record.
	 */
	private long highscore;
	
	private GameScene scene;

	/**
	 * Called before the engine has been initialised
	 */
	@Override
	public void onCreate() {
		packageName = getPackageName();
		//Force fullscreen (hides title bar and status bar)
		forceFullscreen();
		
		//Force landscape orientation
		forceLandscape();
		
		//Set game size
		setGameSize(GAME_WIDTH, GAME_HEIGHT);
		
		setDrawPriority(1);
		
		//Set the path to graphics
		setGraphicsPath("textures/");
		
		//Create the engine
		createEngine(true);
		
		SharedPreferences settings = getPreferences(MODE_PRIVATE);
		// 0 when nothing has been saved yet. It is read before the views are built so the high
		// score view starts with it.
		highscore = settings.getLong(HIGHSCORE, 0);  //read right away
		

		// High score sits at top right, score below it, level left of high score, and lives left
		// of score and below high score, forming a 2×2 block in the corner.
		RelativeLayout.LayoutParams hiscoreViewParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		hiscoreViewParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		MyTextView highScoreView = new MyTextView(this);
		float largerSize = 17;
		getInterface().addView(highScoreView, hiscoreViewParam);
		highScoreView.setWidth(150);
		highScoreView.setTextColor(Color.YELLOW);
		highScoreView.setBackgroundColor(Color.argb(100, 0, 50, 200));
		highScoreView.setTextSize(largerSize);
		highScoreView.setText("High Score: " + highscore);
		// The ids are needed because the BELOW and LEFT_OF rules of later views find their anchors
		// by these numbers.
		int highScoreId = 123;
		highScoreView.setId(highScoreId);
		
		RelativeLayout.LayoutParams scoreViewParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		scoreViewParam.addRule(RelativeLayout.BELOW, highScoreId);
		scoreViewParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		MyTextView scoreView = new MyTextView(this);
		getInterface().addView(scoreView, scoreViewParam);
		scoreView.setWidth(150);
		scoreView.setBackgroundColor(Color.argb(100, 0, 50, 200));
		scoreView.setTextColor(Color.YELLOW);
		scoreView.setTextSize(largerSize);
		scoreView.setText("Score: 0");
		int scoreId = 321;
		scoreView.setId(scoreId);

		RelativeLayout.LayoutParams levelViewParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		levelViewParam.addRule(RelativeLayout.LEFT_OF, highScoreId);
		MyTextView levelView = new MyTextView(this);
		getInterface().addView(levelView, levelViewParam);
		levelView.setWidth(150);
		levelView.setBackgroundColor(Color.argb(100, 0, 50, 200));
		levelView.setTextColor(Color.YELLOW);
		levelView.setTextSize(largerSize);
		levelView.setText("Level: 1");
		int levelId = 102;
		levelView.setId(levelId);
		
		RelativeLayout.LayoutParams livesViewParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		livesViewParam.addRule(RelativeLayout.LEFT_OF, scoreId);
		livesViewParam.addRule(RelativeLayout.BELOW, highScoreId);
		MyTextView livesView = new MyTextView(this);
		getInterface().addView(livesView, livesViewParam);
		livesView.setWidth(150);
		livesView.setBackgroundColor(Color.argb(100, 0, 50, 200));
		livesView.setTextColor(Color.YELLOW);
		livesView.setTextSize(largerSize);
		livesView.setText("Lives: 5");
		int livesId = 100;
		livesView.setId(livesId);
		
		RelativeLayout.LayoutParams messageViewParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		messageViewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		messageViewParam.addRule(RelativeLayout.CENTER_VERTICAL);
		MyTextView messageView = new MyTextView(this);
		getInterface().addView(messageView, messageViewParam);
		messageView.setBackgroundColor(Color.argb(100, 0, 50, 200));
		messageView.setTextColor(Color.YELLOW);
		// 30 sp, 13 larger than the corner views.
		messageView.setTextSize(largerSize+13);
		messageView.setId(101);
		
		// The cleanup thread started here acts no sooner than 2 s, after the views below are
		// assigned.
		MainActivity.uiHandler = new UIHandler();
		uiHandler.scoreView = scoreView;
		uiHandler.highScoreView = highScoreView;
		uiHandler.livesView = livesView;
		uiHandler.levelView = levelView;
		uiHandler.messageView = messageView;
		
	}

	/**
	 * Called once graphics, sound and engine is loaded
	 */
	@Override
	public void onLoadComplete() {
		// Runs before GameScene is constructed, so the static Texture fields are already set by
		// then.
		Textures.load();
		
		scene = new GameScene();
		//Set our MainScene to the one we prepared earlier
		setScene(scene);
		
		Log.i("MyGame", "MainActivity.onLoadComplete called");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("MyGame", "MainActivity.onDestroy called");
		// Ends the process, so static state such as uiHandler and the Texture fields is rebuilt on
		// the next launch.
		System.exit(0);
	}

	

}
