package com.alrerel.base.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.alrerel.base.config.Configuration;

/**
 * Plays one sound of res/raw at a time. The completion listener stays set for every later sound.
 */
public class AudioPlayer {

	public static final String TAG = AudioPlayer.class.getSimpleName();
	private Context context;
	private MediaPlayer mediaPlayer;
	private AudioPlayerCompletionListener audioPlayerCompletionListener;

	public AudioPlayer(Context context) {
		this.context = context;
	}

	public void setAudioPlayerCompletionListener(AudioPlayerCompletionListener audioPlayerCompletionListener) {
		this.audioPlayerCompletionListener = audioPlayerCompletionListener;
	}

	/**
	 * Stops the sound before, then plays res/raw/<name>. Nothing plays when muted, or when
	 * MediaPlayer cannot play the sound.
	 */
	public void play(String name) {
		if(mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if(Configuration.getInstance().isMuted()) {
			return;
		}
		mediaPlayer = MediaPlayer.create(context, context.getResources().getIdentifier(name, "raw", context.getPackageName()));
		if(mediaPlayer == null) {
			Log.d(TAG, "cannot play " + name);
			return;
		}
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if(audioPlayerCompletionListener != null) {
					audioPlayerCompletionListener.playAudioCompleted();
				}
			}
		});
		mediaPlayer.start();
	}
}
