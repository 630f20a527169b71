package com.telridor.orbits;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the FlipImageView library: an ImageView with a front and a flipped drawable.
 * toggleFlip turns to the other side at once, without the library's animation.
 */
public class FlipImageView extends ImageView {

	private Drawable drawable;
	private Drawable flippedDrawable;
	private boolean isFlipped = false;

	public FlipImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
		if (!isFlipped)
			setImageDrawable(drawable);
	}

	public void setFlippedDrawable(Drawable flippedDrawable) {
		this.flippedDrawable = flippedDrawable;
		if (isFlipped)
			setImageDrawable(flippedDrawable);
	}

	public boolean isFlipped() {
		return isFlipped;
	}

	public void toggleFlip() {
		isFlipped = !isFlipped;
		setImageDrawable(isFlipped ? flippedDrawable : drawable);
	}

}
