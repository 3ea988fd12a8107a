/*
 * Loads and shows one AdMob interstitial. initAndDisplayInterstitial builds the ad with the unit
 * id from resources, attaches adListener, and posts the load request one second later on a
 * Handler. When loading finishes, onAdLoaded shows the ad straight away. destroy cancels a load
 * request that has not run yet. The Runnable does nothing while interstitial is null, so
 * initAndDisplayInterstitial must be called before anything else.
 */
package com.alrerel.base.advertising;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.alrerel.app.learngermanbase.R;

public class AdmobInterstitial {

	public static final String TAG = AdmobInterstitial.class.getSimpleName();
	private Context context;
	private InterstitialAd interstitial;
	private Handler handler;
	
	/**
	 * Only starts the load request; showing the ad happens later in adListener.onAdLoaded.
	 */
	private Runnable DisplayInterstitial = new Runnable() {
		public void run() {
			if(interstitial != null) {
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
			}
		}
	};
	
	private AdListener adListener = new AdListener() {
		
		@Override
		public void onAdClosed() {
			super.onAdClosed();
			Log.d(TAG, "ADMOB: onAdClosed");
		}

		@Override
		public void onAdOpened() {
			Log.d(TAG, "ADMOB: onAdOpened");
			super.onAdOpened();
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			Log.d(TAG, "ADMOB: onAdLoaded");
		
			// Shows the ad only if the SDK reports it ready; otherwise this load produces no
			// display.
			if(interstitial.isLoaded()) {
				interstitial.show();
			}
		}
		
		@Override
		public void onAdLeftApplication() {
			Log.d(TAG, "ADMOB: onAdLeftApplication");
			super.onAdLeftApplication();
		}
		
		@Override
		public void onAdFailedToLoad(int errorCode) {
			Log.d(TAG, "ADMOB: onAdFailedToLoad");
			super.onAdFailedToLoad(errorCode);
		}
	};

	public AdmobInterstitial(Context ctx) {
		this.context = ctx;
	}
	
	public void initAndDisplayInterstitial() {
		// Create the interstitial.
		interstitial = new InterstitialAd(context);
		interstitial.setAdUnitId(context.getResources().getString(R.string.interstitialID));
		interstitial.setAdListener(adListener);
		// Begin loading the interstitial after a short delay.
		handler = new Handler();
		handler.postDelayed(DisplayInterstitial, 1000L);
		Log.d(TAG, "###### initAndDisplayInterstitial() called");
	}
	
	public void destroy() {
		if(handler != null) {
			// Removes only the load request still waiting in the queue. A load already started
			// will still reach onAdLoaded and show.
			handler.removeCallbacks(DisplayInterstitial);
			handler = null;
		}
	}
}
