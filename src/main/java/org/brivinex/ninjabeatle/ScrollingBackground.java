/*
 * Draws one textured rectangle as the game background, and setTexture swaps its picture in place
 * without rebuilding the object.
 */
package org.brivinex.ninjabeatle;

import com.stickycoding.rokon.Background;
import com.stickycoding.rokon.DrawableObject;
import com.stickycoding.rokon.RokonActivity;
import com.stickycoding.rokon.Texture;

import javax.microedition.khronos.opengles.GL10;

public class ScrollingBackground extends Background {
	public static final float X_OFFSET = 35f;
	public static final float Y_OFFSET = X_OFFSET;
	
	private DrawableObject background;

	public ScrollingBackground(Texture t) {
		// Anchored at the origin and 35 px larger each way, so a 480×320 game gets a 515×355
		// rectangle.
		background = new DrawableObject(0, 0, RokonActivity.getGameWidth() + X_OFFSET, RokonActivity.getGameHeight() + Y_OFFSET, t);	
	}
	
	@Override
	public void onDraw(GL10 gl) {
		background.onDraw(gl);
	}
	
	public void setTexture(Texture t) {
		this.background.setTexture(t);
	}

}
