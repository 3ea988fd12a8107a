package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's ad listener.
 */
public interface AdListener {

	public void onError(Ad ad, AdError adError);

	public void onAdLoaded(Ad ad);

	public void onAdClicked(Ad ad);
}
