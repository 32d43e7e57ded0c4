/*
 * Starts a sound at SoundPlayer's fixed volume once its MediaPlayer reports that it is prepared.
 */
package com.google.android.santatracker;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	private final SoundPlayer soundPlayer;

	PlayerPreparedListener(SoundPlayer soundPlayer) {
		this.soundPlayer = soundPlayer;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		this.soundPlayer.applyVolumeAndStart(mp);
	}
}
