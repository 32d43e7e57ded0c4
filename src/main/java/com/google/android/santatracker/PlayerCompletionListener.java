package com.google.android.santatracker;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	private final SoundPlayer soundPlayer;
	private final int index;

	PlayerCompletionListener(SoundPlayer player, int index) {
		soundPlayer = player;
		this.index = index;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Removes by resource id, which is the players map's key, not by position.
		this.soundPlayer.players.remove(index);
		mp.release();
	}
}
