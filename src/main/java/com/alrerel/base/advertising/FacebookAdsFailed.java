package com.alrerel.base.advertising;

/** 
 * Interface that gives the possibility to notify the caller object when a Facebook ad failed.
 *
 */
public interface FacebookAdsFailed {

	/**
	 * Called from the ad listener's onError, once per error callback.
	 */
	public void onFacebookAdsFailed();
}
