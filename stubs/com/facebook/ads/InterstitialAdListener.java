package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's interstitial listener.
 */
public interface InterstitialAdListener extends AdListener {

	public void onInterstitialDisplayed(Ad ad);

	public void onInterstitialDismissed(Ad ad);
}
