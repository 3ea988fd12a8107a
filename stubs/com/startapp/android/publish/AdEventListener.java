package com.startapp.android.publish;

/**
 * Stand-in for the StartApp SDK's load listener.
 */
public interface AdEventListener {

	public void onReceiveAd(Ad ad);

	public void onFailedToReceiveAd(Ad ad);
}
