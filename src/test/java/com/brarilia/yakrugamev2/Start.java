/*
 * Reads the landing page through helpers from AppHost and prints each value, then taps Play and
 * builds GameActivity from the intent that tap queued. The last line reports the game's state
 * right after setup.
 */
package com.brarilia.yakrugamev2;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start (README): opens SplashScreen in Robolectric with the stand-in game server
 * running, follows it to the main menu and prints what the menu shows, then presses Play.
 */
public class Start extends AppHost {
	@Test
	public void start() throws Exception {
		LandingPage menu = openMenu();
		// Ordered by the index screen() returns for viewFlipper1; an index outside 0 to 7 throws
		// ArrayIndexOutOfBoundsException.
		String[] screens = { "menu", "sound settings", "app info", "how to play", "top scores", "buy coins", "know the yaks", "buy bike" };
		System.out.println("game server: " + server.url());
		System.out.println("screen shown: " + screens[screen(menu, R.id.viewFlipper1)]);
		System.out.println(text(menu, R.id.yr_landing_txthighscore));
		System.out.println(text(menu, R.id.yr_landing_txtcoins));
		System.out.println("top scores: " + menu.adapter.getCount() + " rows");
		System.out.println("coin packs: " + text(menu, R.id.tv1000coins) + " " + text(menu, R.id.tv1000coinsprice) + ", "
				+ text(menu, R.id.tv3000coins) + " " + text(menu, R.id.tv3000coinsprice) + ", "
				+ text(menu, R.id.tv6000coins) + " " + text(menu, R.id.tv6000coinsprice) + ", "
				+ text(menu, R.id.tv15000coins) + " " + text(menu, R.id.tv15000coinsprice));
		View play = menu.findViewById(R.id.yr_imgplay);
		// Both events share one timestamp and one point, DOWN then UP with no movement between
		// them, so the pair reads as a single tap.
		long t = SystemClock.uptimeMillis();
		play.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		play.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		// getNextStartedActivity hands back the intent the tap started, or null if none; setup()
		// drives the activity from create through resume before the engine is asked.
		GameActivity game = Robolectric.buildActivity(GameActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		// This is null when no dialog has been shown; the player-one view tells the player-choice
		// dialog apart from any other dialog.
		boolean asks = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.yr_select_player1) != null;
		System.out.println("Play opens the game: engine " + (game.getEngine().isRunning() ? "running" : "stopped")
				+ (asks ? ", asking for player 1 or 2" : ""));
	}
}
