/*
 * Holds the position, size and paint of one ball tied to a Wheel. Its radius is one fifteenth of
 * the wheel radius, and it moves only vertically, with y decreasing as it moves up.
 */
package com.telridor.orbits;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PointF;

public class Ball {

	PointF center;
	Wheel wheel;
	float radius;
	Paint paint;
	Context context;
	BallType ballType;

	public Ball(PointF center, Wheel wheel, BallType ballType) {
		// The PointF is kept, not copied, so moves also change the caller's point.
		this.center = center;
		this.wheel = wheel;
		radius = (wheel.radius / 15);
		this.ballType = ballType;

		paint = Paints.getBallPaint(ballType);
	}

	public float getRadius() {
		return radius;
	}

	public void move(float n) {
		center.y -= n;
	}

	public void moveUp() {
		// With a wheel radius of 150 the ball radius is 10, so this moves it up 30.
		center.y -= 3 * radius;
	}

	public void setLocationY(float n) {
		center.y = n;
	}

	public void reinit() {
		paint = Paints.getBallPaint(ballType);
	}

	public static boolean isNormal(BallType ballType) {
		return ballType == BallType.Normal1 || ballType == BallType.Normal2
				|| ballType == BallType.Normal3;
	}

}
