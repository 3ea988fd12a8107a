package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Facebook Audience Network SDK's interstitial, with no network: a load answers
 * on the main looper as loaded, and show marks the ad shown and tells its listener.
 */
public class InterstitialAd implements Ad {

	private static final String TAG = "FacebookStandIn";
	private String placementId;
	private InterstitialAdListener adListener;
	private boolean shown = false;

	public InterstitialAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd() {
		Log.d(TAG, "interstitial " + placementId + " loading");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				adListener.onAdLoaded(InterstitialAd.this);
			}
		});
	}

	public void show() {
		Log.d(TAG, "interstitial " + placementId + " shown");
		shown = true;
		adListener.onInterstitialDisplayed(this);
	}

	public void destroy() {
		Log.d(TAG, "interstitial " + placementId + " destroyed, shown: " + shown);
	}
}
