/*
 * Fades a sprite from pure red back to white by raising its green and blue channels each update.
 */
package org.brivinex.ninjabeatle.modifiers;

import com.stickycoding.rokon.Modifier;
import com.stickycoding.rokon.Sprite;

public class ColorModifier extends Modifier {
	private float color;
	
	@Override
	public void onStart(Sprite sprite) {
		color = 0.0f;
	}

	@Override
	public void onUpdate(Sprite sprite) {
		sprite.setRGB(1.0f, color, color);
		color+=0.1;
		// Stops after roughly ten 0.1 steps; onEnd then sets exact white.
		if (color >= 1.0f){
			end();
		}
	}

	@Override
	public void onEnd(Sprite sprite) {
		sprite.setRGB(1.0f,1.0f, 1.0f);
	}

}
