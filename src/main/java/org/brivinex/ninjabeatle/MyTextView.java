package org.brivinex.ninjabeatle;

import android.content.Context;
import android.widget.TextView;

/**
 * Text view of the HUD, laid over the game.
 */
public class MyTextView extends TextView {

	public MyTextView(Context context) {
		super(context);
	}

}
