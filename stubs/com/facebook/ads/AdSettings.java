package com.facebook.ads;

import android.util.Log;

/**
 * Stand-in for the Facebook Audience Network SDK's settings: a test device is only logged.
 */
public class AdSettings {

	public static void addTestDevice(String deviceHash) {
		Log.d("FacebookStandIn", "test device " + deviceHash);
	}
}
