/*
 * Wraps one StartAppAd created in the constructor. displayNow posts a Runnable that requests an ad
 * and then calls showAd, with listeners that only log. showRewardedVideoAds loads in
 * rewarded-video mode and sets a completion listener that does nothing. destroy cancels a display
 * that has not run yet. getStartAppAd returns the same shared instance.
 */
package com.alrerel.base.advertising;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.video.VideoListener;

public class StartAppAds {
	
	private static final String TAG = StartAppAds.class.getSimpleName();
	private Context context;
	private StartAppAd startAppAd;
	private boolean active = false;
	private Handler handler;

	public StartAppAds(Context context) {
		this.context = context;
		startAppAd = new StartAppAd(context);
	}
	
	/**
	 * showAd is called right after loadAd starts, not from onReceiveAd. The listeners in this
	 * Runnable only log events.
	 */
	private Runnable DisplayInterstitial = new Runnable() {
		public void run() {
			startAppAd.loadAd(new AdEventListener() {
				@Override
				public void onReceiveAd(Ad ad) {
					Log.d(TAG, "### onReceiveAd() called");
				}
				
				@Override
				public void onFailedToReceiveAd(Ad ad) {
					Log.d(TAG, "### onFailedToReceiveAd() called");
				}
			});
			startAppAd.showAd(new AdDisplayListener() {
				@Override
				public void adHidden(Ad ad) {
					Log.d(TAG, "### adHidden() called");
				}
				
				@Override
				public void adDisplayed(Ad ad) {
					Log.d(TAG, "###adDisplayed() called");
				}
				
				@Override
				public void adClicked(Ad ad) {
					Log.d(TAG, "### adClicked() called");
				}
				
				@Override
				public void adNotDisplayed(Ad ad) {
					Log.d(TAG, "### adNotDisplayed() called");
				}
			});
		}
	};
	
	public void displayNow() {
		handler = new Handler();
		// Even a 1 ms delay defers the work to a later pass of the Looper, so displayNow returns
		// before loading begins.
		handler.postDelayed(DisplayInterstitial, 1L);
	}
	
	public StartAppAd getStartAppAd() {
		return startAppAd;
	}
	
	public void showRewardedVideoAds() {
		Log.d(TAG, "### showRewardedVideoAds() called");
		// Only requests the video; nothing in this method calls showAd.
		startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
		startAppAd.setVideoListener(new VideoListener() {
			@Override
			public void onVideoCompleted() {
			}
		});
	}
	
	public void destroy() {
		// Clearing the handler makes further destroy calls do nothing.
		if(handler != null) {
			handler.removeCallbacks(DisplayInterstitial);
			handler = null;
		}
	}
}
