package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

/**
 * Stand-in for the AdMob SDK's banner, with no network: a View that a load fills, on the main
 * looper, with a placeholder text.
 */
public class AdView extends TextView {

	private static final String TAG = "AdMobStandIn";
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
		Log.d(TAG, "banner " + adUnitId + " loading");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				setText("AdMob banner");
			}
		});
	}
}
