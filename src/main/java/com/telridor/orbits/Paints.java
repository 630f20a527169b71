package com.telridor.orbits;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * One filled paint per ball type, shared by the balls in the queue and the needles on the wheels.
 */
public class Paints
{
	private static Paint[] ballPaints;
	
	public static void initPaints()
	{
		int[] colors = {
				Color.rgb(26, 111, 138),	// Normal1, blue
				Color.rgb(255, 153, 40),	// Normal2, orange
				Color.rgb(131, 166, 66),	// Normal3, green
				Color.rgb(30, 30, 30) };	// Eraser, near black
		
		ballPaints = new Paint[colors.length];
		for (int i = 0; i < colors.length; i++)
		{
			ballPaints[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
			ballPaints[i].setStyle(Paint.Style.FILL);
			ballPaints[i].setColor(colors[i]);
		}
	}
	
	public static Paint getBallPaint(BallType i_ballType)
	{
		return ballPaints[i_ballType.ordinal()];
	}
	
}
