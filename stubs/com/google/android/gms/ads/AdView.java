package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads SDK's banner, which serves no real ads: once loaded it shows
 * as a plain solid box of its ad size.
 */
public class AdView extends View {

	private AdSize adSize;
	private boolean loaded = false;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		setBackgroundColor(Color.rgb(120, 144, 156));
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		if (loaded) {
			setMeasuredDimension((int) (adSize.width * density),
					(int) (adSize.height * density));
		} else {
			setMeasuredDimension(0, 0);
		}
	}

}
