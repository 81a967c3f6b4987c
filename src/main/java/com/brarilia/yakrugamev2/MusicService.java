/*
 * Holds one looping MediaPlayer from onCreate to onDestroy. Each start request begins play only
 * when the player is not already playing, so repeated startService calls never restart the track
 * from the beginning.
 */
package com.brarilia.yakrugamev2;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Plays the menu music (R.raw.yakru) in a loop while started.
 */
public class MusicService extends Service {

	private MediaPlayer player;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		player = MediaPlayer.create(this, R.raw.yakru);
		player.setLooping(true);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!player.isPlaying())
			player.start();
		// The system does not recreate the service after killing it, so the music stays off until
		// the service is started again.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		player.stop();
		player.release();
		super.onDestroy();
	}
}
