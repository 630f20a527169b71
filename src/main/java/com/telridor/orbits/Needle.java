package com.telridor.orbits;

import android.graphics.PointF;

/**
 * A ball held on a wheel. Its center lies at the wheel radius plus length from the wheel center,
 * at angleRadian, as Wheel.rotate places it.
 */
public class Needle
{
	public float angleRadian;
	public float length;
	public float radius;
	public PointF center;
	Wheel wheel;
	
	public Needle(float i_angle, Wheel i_wheel, float i_length)
	{
		wheel = i_wheel;
		length = i_length;
		radius = i_length;
		center = new PointF();
		setAngle(i_angle);
	}
	
	public void setAngle(float i_angle)
	{
		// degrees to radians
		angleRadian = i_angle * 0.017453292F;
		float ra = wheel.radius + length;
		center.x = (float) (wheel.center.x + ra * Math.cos(angleRadian));
		center.y = (float) (wheel.center.y + ra * Math.sin(angleRadian));
	}
	
	/**
	 * The two balls overlap: their centers are closer than their radii together.
	 */
	public boolean intersects(Needle i_needle)
	{
		float dx = center.x - i_needle.center.x;
		float dy = center.y - i_needle.center.y;
		float reach = radius + i_needle.radius;
		return dx * dx + dy * dy < reach * reach;
	}
	
	public boolean isNear(Needle i_needle)
	{
		// The eraser reaches what it touches: the needle itself and every ball it intersects.
		return this == i_needle || intersects(i_needle);
	}
	
}
