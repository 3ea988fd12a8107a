package com.alrerel.base.advertising;

import android.app.Activity;
import android.os.Handler;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.alrerel.app.learngermanbase.R;

public class ChartboostAds {

	private static final String TAG = ChartboostAds.class.getSimpleName();
	private Activity parentActivity;
	private Handler handler;

	/**
	 * Constructing this starts the SDK and calls its onCreate. The owning activity must forward
	 * its later lifecycle events.
	 */
	public ChartboostAds(Activity activity) {
		
		parentActivity = activity;
	    Chartboost.startWithAppId(parentActivity, parentActivity.getResources().getString(R.string.ChartboostAppId), parentActivity.getResources().getString(R.string.ChartboostAppSignatur));
	    Chartboost.setDelegate(delegate);
	    Chartboost.onCreate(parentActivity);
	}
	
	private Runnable DisplayInterstitial = new Runnable() {
		public void run() {
			Chartboost.showInterstitial("Default");
		}
	};

	private Runnable DisplayRewardedVideo = new Runnable() {
		public void run() {
			Chartboost.showRewardedVideo("Game Over");
		}
	};
	
	/**
	 * Defers to the default answer, so every location may request an interstitial.
	 */
	private ChartboostDelegate  delegate = new ChartboostDelegate () {

	    /*
	     * shouldRequestInterstitial()
	     *
	     * This is used to control when an interstitial should or should not be shown
	     * If you should not show an interstitial return false, otherwise return true (or don't override this method)
	     */
	    
	    @Override
	    public boolean shouldRequestInterstitial(String location) {
	        return super.shouldRequestInterstitial(location);
	    }
	};
	
	/**
	 * Caches the Default location first, then shows it 5000 ms later so the cache has time to
	 * fill. All calls share one Handler.
	 */
	public void displayInterstitial() {
		if(handler == null) handler = new Handler();
		Chartboost.cacheInterstitial("Default");
		handler.postDelayed(DisplayInterstitial, 5000L);
	}
	
	public void displayRewardedVideo() {
		if(handler == null) handler = new Handler();
		Chartboost.cacheRewardedVideo("Game Over");
		// The rewarded video waits 30000 ms after caching, six times the interstitial delay.
		handler.postDelayed(DisplayRewardedVideo, 30000L);
	}
	
	public void onStart() {
		Chartboost.onStart(parentActivity);
	}
	
	public void onResume() {
		Chartboost.onResume(parentActivity);
	}
	
	public void onPause() {
		Chartboost.onPause(parentActivity);
	}
   
	public void onStop() {
		Chartboost.onStop(parentActivity);
	}

	/**
	 * Cancels shows still pending on the Handler so they do not fire after destroy.
	 */
	public void onDestroy() {
		Chartboost.onDestroy(parentActivity);

		if(handler != null) {
			handler.removeCallbacks(DisplayInterstitial);
			handler.removeCallbacks(DisplayRewardedVideo);
			handler = null;
		}
	}
}
