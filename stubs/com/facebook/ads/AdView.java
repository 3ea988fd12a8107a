package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

/**
 * Stand-in for the Facebook Audience Network SDK's banner, with no network: a View that a load
 * fills, on the main looper, with a placeholder text before it tells its listener.
 */
public class AdView extends TextView implements Ad {

	private static final String TAG = "FacebookStandIn";
	private String placementId;
	private AdListener adListener;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		this.placementId = placementId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd() {
		Log.d(TAG, "banner " + placementId + " loading");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				setText("Facebook banner");
				adListener.onAdLoaded(AdView.this);
			}
		});
	}

	public void destroy() {
		Log.d(TAG, "banner " + placementId + " destroyed");
	}
}
