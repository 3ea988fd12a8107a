package com.startapp.android.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.video.VideoListener;

/**
 * Stand-in for the StartApp SDK's ad, with no network: a load answers on the main looper as
 * loaded, and show tells its listener the ad was displayed. No rewarded video ever plays.
 */
public class StartAppAd implements Ad {

	private static final String TAG = "StartAppStandIn";

	public enum AdMode {
		REWARDED_VIDEO
	}

	public StartAppAd(Context context) {
	}

	public void loadAd(final AdEventListener adEventListener) {
		Log.d(TAG, "interstitial loading");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				adEventListener.onReceiveAd(StartAppAd.this);
			}
		});
	}

	public void loadAd(AdMode adMode) {
		Log.d(TAG, adMode + " loading");
	}

	public void setVideoListener(VideoListener videoListener) {
	}

	public void showAd(AdDisplayListener adDisplayListener) {
		Log.d(TAG, "interstitial shown");
		adDisplayListener.adDisplayed(this);
	}
}
