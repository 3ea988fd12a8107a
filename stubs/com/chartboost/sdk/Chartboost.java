package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Chartboost SDK, with no network: caching a location marks it cached at once.
 * A location shows only once it was cached, an interstitial only while the delegate allows it,
 * and back closes the ad that is open.
 */
public class Chartboost {

	private static final String TAG = "ChartboostStandIn";
	private static ChartboostDelegate delegate;
	private static Set<String> cachedInterstitials = new HashSet<String>();
	private static Set<String> cachedRewardedVideos = new HashSet<String>();
	private static String openLocation;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Log.d(TAG, "started with app " + appId);
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void cacheInterstitial(String location) {
		cachedInterstitials.add(location);
		Log.d(TAG, "interstitial " + location + " cached");
	}

	public static void cacheRewardedVideo(String location) {
		cachedRewardedVideos.add(location);
		Log.d(TAG, "rewarded video " + location + " cached");
	}

	public static void showInterstitial(String location) {
		if(cachedInterstitials.contains(location) && (delegate == null || delegate.shouldRequestInterstitial(location))) {
			cachedInterstitials.remove(location);
			show(location);
		}
	}

	public static void showRewardedVideo(String location) {
		if(cachedRewardedVideos.remove(location)) {
			show(location);
		}
	}

	private static void show(String location) {
		openLocation = location;
		Log.d(TAG, location + " shown");
	}

	/**
	 * Returns true when it closed an open ad, which consumes the back press.
	 */
	public static boolean onBackPressed() {
		if(openLocation == null) {
			return false;
		}
		Log.d(TAG, openLocation + " closed");
		openLocation = null;
		return true;
	}

	public static void onCreate(Activity activity) {
		Log.d(TAG, "onCreate " + activity);
	}

	public static void onStart(Activity activity) {
		Log.d(TAG, "onStart " + activity);
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "onResume " + activity);
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "onPause " + activity);
	}

	public static void onStop(Activity activity) {
		Log.d(TAG, "onStop " + activity);
	}

	public static void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy " + activity);
	}
}
