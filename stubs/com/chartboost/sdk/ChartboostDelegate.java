package com.chartboost.sdk;

/**
 * Stand-in for the Chartboost SDK's delegate: by default every location may show an interstitial.
 */
public abstract class ChartboostDelegate {

	public boolean shouldRequestInterstitial(String location) {
		return true;
	}
}
