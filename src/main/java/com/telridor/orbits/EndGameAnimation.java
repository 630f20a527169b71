/*
 * Grows a filled circle outward from a center in 100 equal steps until it reaches the given
 * radius. Callers alternate advance and draw, and stop once done is true.
 */
package com.telridor.orbits;

import android.graphics.Canvas;
import android.graphics.Paint;

public class EndGameAnimation {

	float radius;
	float centerx;
	float centery;

	Paint paint;
	int circleCount = 100;
	float step = 0;

	float current;
	public boolean done = false;

	public EndGameAnimation(float radius, float centerx, float centery,
			Paint paint) {
		this.radius = radius;
		this.centerx = centerx;
		this.centery = centery;

		// Example: radius 200 gives a step of 2; current starts at 2, and done becomes true after
		// 99 calls to advance.
		this.step = radius / circleCount;

		this.current = step;
		this.paint = paint;

	}

	public void advance() {

		current += step;
		if (current >= radius)
			done = true;

	}

	public void draw(Canvas canvas) {

		canvas.drawCircle(centerx, centery, current, paint);

	}

}
