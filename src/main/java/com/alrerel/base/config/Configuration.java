package com.alrerel.base.config;

/**
 * The app's settings, one instance for the whole app. Sound is on unless muted is set.
 */
public class Configuration {

	private static Configuration instance;
	private boolean muted = false;

	public static synchronized Configuration getInstance() {
		if(instance == null) {
			instance = new Configuration();
		}
		return instance;
	}

	public boolean isMuted() {
		return muted;
	}

	public void setMuted(boolean muted) {
		this.muted = muted;
	}
}
