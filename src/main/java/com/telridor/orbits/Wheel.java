/*
 * Models a rotating wheel with needles held at set distances beyond its rim. Needles come from
 * getNewNeedle, are checked and attached, and move together through rotate.
 * removeIntersectingNeedles moves them into a recycle list, which getNewNeedle draws from before
 * it allocates new needles.
 */
package com.telridor.orbits;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class Wheel
{
	public PointF center;
	public float radius;
	List<Needle> needlesAttached;
	
	List<Needle> inRecyle;
	List<Needle> needlesToBeDeleted;
	Paint blackPaint;
	public Rect dirty;
	
	public Wheel(PointF i_center, float i_radius)
	{
		center = i_center;
		radius = i_radius;
		needlesAttached = new ArrayList<Needle>();
		needlesToBeDeleted = new ArrayList<Needle>();
		inRecyle = new ArrayList<Needle>();
		initPaints();
		
		// square around the wheel that covers the attached needles
		int iradius = (int)radius;
		// The half-width is 3r + r/4 + 5 with integer division; for radius 40 that is 120 + 10 + 5
		// = 135, so the square is 270 pixels wide.
		int itmp = iradius * 3 + iradius / 4 + 5;
		dirty = new Rect(
				(int)center.x - itmp, (int)center.y - itmp,
				(int)center.x + itmp, (int)center.y + itmp);
		
	}
	
	/**
	 * Returns true only when the given needle intersects none of the needles already attached.
	 */
	public boolean attachNeedle(Needle i_needle, BallType i_ballType)
	{
		boolean res = !checkNeedlesForIntersection(i_needle);
		if (res)
		{
			needlesAttached.add(i_needle);
		}
		else
		{
			needlesAttached.add(i_needle);
		}
		return res;		
	}
	
	public int removeIntersectingNeedles(Needle i_needle)
	{
		int nNeedles = needlesAttached.size();
		needlesToBeDeleted.clear();
		
		// Matches are collected first so that the attached list is not changed while it is being
		// indexed.
		for (int i = 0; i < nNeedles; i++)
		{
			if (needlesAttached.get(i).isNear(i_needle))
			{
				needlesToBeDeleted.add(needlesAttached.get(i));
			}
		}
		
		nNeedles = needlesToBeDeleted.size();
		for (int i = 0; i < nNeedles; i++)
		{
			needlesAttached.remove(needlesToBeDeleted.get(i));
			inRecyle.add(needlesToBeDeleted.get(i));
		}
		
		return nNeedles;
	}
	
	public Needle getNewNeedle(float i_angle, float i_length)
	{
		Needle n;
		if (inRecyle.isEmpty())
		{
			n = new Needle(i_angle, this, i_length);
		}
		else
		{
			// Only setAngle is called on a recycled needle; the length argument is used only for
			// newly created needles.
			n = inRecyle.get(0);
			inRecyle.remove(0);
			n.setAngle(i_angle);
		}
		return n;
	}
	
	public void rotate(float i_angle)
	{
		// rotate and checkNeedlesForIntersection both lock the attached list, so a rotation pass
		// and an intersection scan never interleave.
		synchronized (needlesAttached) {
			int n = needlesAttached.size();
			// degrees to radians
			i_angle *= 0.017453292F;
	
			Needle ni;
			for (int i = 0; i < n; i++)
			{
				ni = needlesAttached.get(i);
				// For example, a 90 degree turn adds about 1.5708 radians; the needle's center is
				// then placed radius + length from the wheel center along its new angle.
				ni.angleRadian += i_angle;
				float ra = radius + ni.length; 
				if (ni.center == null)
				{
					ni.center = new PointF();
				}
				ni.center.x = (float) (center.x + ra * Math.cos(ni.angleRadian));
				ni.center.y = (float) (center.y + ra * Math.sin(ni.angleRadian));
			}
		}
		
	}

	public boolean checkNeedlesForIntersection(Needle i_needle)
	{
		boolean res = false;
		synchronized (needlesAttached) {
			
			int n = needlesAttached.size();

			for (int i = 0; i < n; i++)
			{
				if (needlesAttached.get(i).intersects(i_needle))
				{
					res = true;
					break;
				}
			}
		}
		return res;
	}

	public void initPaints()
	{
		blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		blackPaint.setColor(Color.BLACK);
	}
	
}
