/*
 * Plays raw sound resources and keeps at most one MediaPlayer per resource id in players. play
 * stops any earlier player for that id, and can release all other players first. The listeners
 * start a player at the fixed volume and drop it from the map when it completes, while pauseAll,
 * resumeAll and releaseAll act on every player still tracked.
 */
package com.google.android.santatracker;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.SparseArray;

public class SoundPlayer {
	
	/**
	 * The same volume is applied to the left and right channels of every player.
	 */
	private static float VOLUME = 0.25f;
	private Context context;

	public SoundPlayer(Context context) {
		this.context = context;
		players = new SparseArray<MediaPlayer>();
	}
	/**
	 * Keyed by resource id; the completion listener and stop both look players up by that key.
	 */
	SparseArray<MediaPlayer> players;
	void applyVolumeAndStart(MediaPlayer mp) {
		mp.setVolume(VOLUME, VOLUME);
		mp.start();
	}
	
	public void pauseAll() {
		for (int i = 0; i < players.size(); i++){
			players.valueAt(i).pause();
		}
	}
	
	public void stop(int resId) {
		final MediaPlayer mp = players.get(resId);
		if (mp != null) {
			mp.stop();
			mp.release();
			players.remove(resId);
		}
	}
	
	public void play(int resId, boolean doLoop, boolean pauseOthers) {
		if (pauseOthers) {
			releaseAll();
		}
		// An earlier player of the same sound is stopped and released before it is replaced.
		stop(resId);
		final MediaPlayer mp = MediaPlayer.create(context, resId);
		// Stored under its id so that stop, the completion listener and the bulk methods can reach
		// it.
		players.put(resId, mp);
		mp.setLooping(doLoop);
		mp.setOnPreparedListener(new PlayerPreparedListener(this));
		mp.setOnCompletionListener(new PlayerCompletionListener(this, resId));

	}
	
	public void resumeAll() {
		for (int i = 0; i < players.size(); i++){
			// Every tracked player is restarted at the fixed volume, not only the ones that
			// pauseAll paused.
			applyVolumeAndStart(players.valueAt(i));
		}
	}
	
	public void releaseAll() {
		for (int i = 0; i < players.size(); i++){
			players.valueAt(i).release();
		}
		// The map is cleared after the loop so that no released player stays tracked.
		players.clear();
	}

}
