package com.alrerel.base.player;

/**
 * Told by AudioPlayer each time a sound has played to its end.
 */
public interface AudioPlayerCompletionListener {

	public void playAudioCompleted();
}
