package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the AdMob SDK's interstitial, with no network: a load answers on the main looper
 * as loaded, and show marks the ad shown and tells its listener.
 */
public class InterstitialAd {

	private static final String TAG = "AdMobStandIn";
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		Log.d(TAG, "interstitial " + adUnitId + " loading");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
				adListener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.d(TAG, "interstitial " + adUnitId + " shown");
		loaded = false;
		adListener.onAdOpened();
	}
}
