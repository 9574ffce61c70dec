package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner view: the ad service is not rebuilt here. loadAd fetches
 * nothing and shows a plain placeholder banner, the word "Ad" on a solid strip.
 */
public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(46, 125, 50));
		setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
	}
}
