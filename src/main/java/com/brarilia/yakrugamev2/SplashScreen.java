/*
 * onCreate stores the music intent in the static svc and schedules openMenu 1.5 s later on the
 * main looper. openMenu starts LandingPage and finishes the splash.
 */
package com.brarilia.yakrugamev2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Launcher: shows the splash, names the menu music service for LandingPage and opens the main menu.
 */
public class SplashScreen extends Activity {

	// the menu music service; LandingPage starts and stops it
	static Intent svc;
	private Handler handler = new Handler(Looper.getMainLooper());
	private Runnable openMenu = new Runnable() {
		@Override
		public void run() {
			startActivity(new Intent(SplashScreen.this, LandingPage.class));
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		svc = new Intent(this, MusicService.class);
		handler.postDelayed(openMenu, 1500);
	}

	@Override
	protected void onDestroy() {
		// Removing the pending runnable means a splash left before 1.5 s never opens the menu from
		// a destroyed activity.
		handler.removeCallbacks(openMenu);
		super.onDestroy();
	}
}
