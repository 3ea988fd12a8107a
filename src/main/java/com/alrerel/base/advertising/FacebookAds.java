/*
 * Shows a Facebook interstitial five seconds after displayInterstitial is called. The posted
 * Runnable creates the ad from a resource id and loads it. The listener shows the ad as soon as it
 * loads, destroys it when dismissed, and reports load errors to an optional FacebookAdsFailed
 * callback. onStart, onResume, onPause and onStop are empty; only onDestroy does any work.
 */
package com.alrerel.base.advertising;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.alrerel.app.learngermanbase.R;

public class FacebookAds {

	private static final String TAG = FacebookAds.class.getSimpleName();
	private Activity parentActivity;
	private FacebookAdsFailed facebookAdsFailed;
	private InterstitialAd interstitialAd;
	private Handler handler;
	
	
	public FacebookAds(Activity activity) {
		Log.d(TAG, "FacebookAds object successfully created");
		parentActivity = activity;
	}
	
	/**
	 * Optional. While it is null, ad errors are only logged.
	 */
	public void setFacebookAdsFailed(FacebookAdsFailed facebookAdsFailed) {
		this.facebookAdsFailed = facebookAdsFailed;
	}
	
	private Runnable DisplayInterstitial = new Runnable() {
		public void run() {
			AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
			// Each run builds a new InterstitialAd and replaces the field, so the listener always
			// acts on the most recently created ad.
			interstitialAd = new InterstitialAd(parentActivity, parentActivity.getResources().getString(R.string.facebookInterstitialID));
			interstitialAd.setAdListener(facebookAdsListener);
			interstitialAd.loadAd();
			Log.d(TAG, "DisplayInterstitial () called");
		}
	};
	
	/** Interstitial ad listeners **/
	private InterstitialAdListener facebookAdsListener = new InterstitialAdListener() {
		@Override
		public void onInterstitialDisplayed(Ad ad) {
			Log.d(TAG, "onInterstitialDisplayed () called");
		}
		
		@Override
		public void onInterstitialDismissed(Ad ad) {
			Log.d(TAG, "onInterstitialDismissed () called");
			// Destroying the ad and clearing the field means a later onDestroy finds null and
			// skips the ad.
			interstitialAd.destroy();
			interstitialAd = null;
		}
		
		@Override
		public void onError(Ad ad, AdError adError) {
			Log.d(TAG, "onError () called");
			// Passes the failure on without the error details; the callback receives no arguments.
			if(facebookAdsFailed != null)
				facebookAdsFailed.onFacebookAdsFailed();
		}
		
		@Override
		public void onAdLoaded(Ad ad) {
			Log.d(TAG, "onAdLoaded () called");	
			// Shows the ad immediately on load, so the five-second delay plus load time decides
			// when it appears.
			interstitialAd.show();
		}
		
		@Override
		public void onAdClicked(Ad ad) {
			Log.d(TAG, "onAdClicked () called");
		}
	};
	
	public void displayInterstitial() {
		// The Handler binds to the caller's Looper, so this method must be called from a thread
		// that has one.
		handler = new Handler();
		/** Display facebook interstitial ads after 5 seconds **/
		handler.postDelayed(DisplayInterstitial, 5000L);
	}
	
	public void onStart() {
		
	}
	
	public void onResume() {
	
	}
	
	public void onPause() {
		
	}
   
	public void onStop() {
		
	}

	/**
	 * Drops a display still pending and clears the field, so repeated calls do nothing.
	 */
	public void onDestroy() {
		// Cancels the display if its five-second delay has not yet run out. An ad that was already
		// created is handled by the block below.
		if(handler != null) {
			handler.removeCallbacks(DisplayInterstitial);
		}
		/** Destroy facebook interstitial ads **/
		if(interstitialAd != null) {
			interstitialAd.destroy();
			interstitialAd = null;
		}
	}
	
	
}
