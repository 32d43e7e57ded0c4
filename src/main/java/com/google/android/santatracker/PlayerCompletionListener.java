/*
 * When a sound ends, removes its player from SoundPlayer's map by resource id and releases it, so
 * SoundPlayer stops tracking it.
 */
package com.google.android.santatracker;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	private final SoundPlayer soundPlayer;
	private final int resId;

	PlayerCompletionListener(SoundPlayer soundPlayer, int resId) {
		this.soundPlayer = soundPlayer;
		this.resId = resId;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		this.soundPlayer.players.remove(resId);
		mp.release();
	}
}
