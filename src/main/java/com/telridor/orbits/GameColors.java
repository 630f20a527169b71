/*
 * Keeps a fixed palette of twelve semi-transparent colors handed out in round-robin order, plus a
 * loader for the game font asset. Initialize must run before GetLineColor, and later calls to
 * Initialize change nothing.
 */
package com.telridor.orbits;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;

public class GameColors {

	private static ArrayList<Integer> colors;

	private static boolean initalized = false;
	/**
	 * Shared by all callers, so successive colors cycle across every caller.
	 */
	private static int curColorIndex = 0;

	public static void Initialize() {
		if (!initalized) {

			curColorIndex = 0;
			colors = new ArrayList<Integer>();			

			colors.add(Color.argb(100, 26, 111, 138));
			colors.add(Color.argb(100, 255, 217, 36));
			colors.add(Color.argb(100, 216, 67, 63));
			colors.add(Color.argb(100, 131, 166, 66));
			colors.add(Color.argb(100, 165, 87, 210));
			colors.add(Color.argb(150, 255, 153, 40));		
			
			colors.add(Color.argb(100, 163, 129, 163));		
			colors.add(Color.argb(100, 255, 230, 111));		
			colors.add(Color.argb(100, 137, 211, 152));		
			colors.add(Color.argb(100, 255, 98, 94));
			colors.add(Color.argb(100, 61, 174, 228));
			colors.add(Color.argb(100, 213, 94, 168));

			initalized = true;
		}
	}

	public static Integer GetLineColor() {				
		int c = colors.get(curColorIndex);

		curColorIndex++;
		// Wraps after the twelfth color, so the thirteenth call returns the first color again.
		curColorIndex %= colors.size();
		return c;
	}
	
	
	public static Typeface GetFont(Context context){
		// Builds a new Typeface from the asset on every call.
		return Typeface.createFromAsset(context.getAssets(), "fonts/raleway.ttf");			
		
	}

}
