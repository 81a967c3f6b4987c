/*
 * Exercises GameActivity's dialogs. Each case opens a game through game(), which seeds the
 * "User_Date" prefs with saves, coins (saves / 5), bike ownership and best, then tears down the
 * previous game. Dialogs are found as ShadowDialog's latest and driven with press. pause() and
 * gameOver() wait for a new dialog on a known flipper page: 0 for pause and 3 for game over. Page
 * 1 follows closing save-me, and page 2 holds the volume settings. Window focus changes are
 * delivered by hand where the engine's running state depends on them.
 */
package com.brarilia.yakrugamev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brarilia.yakrugamev2.common.Constants;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The game's menus: pause, game over, head start, ride or hike, and their rules. */
public class GameMenuTest extends AppHost {
	@Before
	public void sound() {
		// Both sounds start on, so each volume press below turns its setting off.
		Constants.BGSOUND = true;
		Constants.FXSOUND = true;
		// controller is static, so without this the first game() of a case would tear down an
		// activity from the previous case.
		controller = null;
	}

	// the pause button opens the pause menu: resume, volume, main menu; restart
	@Test
	public void pauseButtonOpensThePauseMenu() throws Exception {
		GameActivity a = game(100, 0, "no");
		Dialog d = pause(a);
		assertEquals("GAME PAUSED", text(d, R.id.yr_pop_txttitle));
		// Opening the pause menu stops the engine. Resume plus regained focus starts it again.
		assertFalse(a.getEngine().isRunning());
		press(d, R.id.yr_pop_txtresume);
		// Focus is delivered by hand after the dialog closes, and the engine check below depends
		// on it.
		a.onWindowFocusChanged(true);
		assertFalse(d.isShowing());
		assertTrue(a.getEngine().isRunning());
		d = pause(a);
		press(d, R.id.yr_pop_txtvolume);
		assertEquals(2, page(d));
		// Each press flips one setting from on to off, and the prefs keep the new value under its
		// key.
		press(d, R.id.yr_pop_imgbgvol);
		press(d, R.id.yr_pop_imgfxvol);
		assertFalse(prefs().getBoolean("BACKGROUND_MUSIC", true));
		assertFalse(prefs().getBoolean("FX_MUSIC", true));
		press(d, R.id.yr_pop_imgcross);
		// The cross goes back from the volume page to the menu page.
		assertEquals(0, page(d));
		press(d, R.id.yr_pop_txtmenu);
		assertTrue(a.isFinishing());
		// "yes" marks a return through the game's menu. Brag returns with "no".
		assertEquals("yes", opened(a, LandingPage.class).getStringExtra("menuclick"));

		// Home while paused and back: Resume runs the game on, the yaks walk by
		a = game(100, 0, "no");
		d = pause(a);
		// Simulates Home and back while the pause menu is up. Resume must still run the game
		// afterwards.
		controller.pause().stop();
		controller.restart().resume();
		press(d, R.id.yr_pop_txtresume);
		a.onWindowFocusChanged(true);
		// Idles up to 100 × 200 ms, 20 s of looper time, until an untouched yak gets away and a
		// life icon goes out.
		for (int i = 0; i < 100 && lives(a) == 3; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(a.getEngine().isRunning());
		assertTrue(lives(a) < 3);
		press(pause(a), R.id.yr_pop_txtrestart);
		assertTrue(a.getEngine().isRunning());
		// Restart brings back all three lives.
		assertEquals(3, lives(a));
	}

	// when the window comes back (after the notification shade) the game waits, stopped;
	// Back or Menu then opens one pause menu
	@Test
	public void backOrMenuOpensThePauseMenuWhileTheGameWaits() throws Exception {
		for (int key : new int[] { KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU }) {
			GameActivity a = game(100, 0, "no");
			// Losing and regaining focus with no dialog up leaves the engine stopped, waiting for
			// a key.
			a.onWindowFocusChanged(false);
			a.onWindowFocusChanged(true);
			assertFalse(a.getEngine().isRunning());
			int shown = ShadowDialog.getShownDialogs().size();
			a.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
			// Exactly one more dialog: one key press opens one pause menu.
			assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
			Dialog d = ShadowDialog.getLatestDialog();
			assertEquals(0, page(d));
			press(d, R.id.yr_pop_txtresume);
			assertFalse(d.isShowing());
			assertTrue(a.getEngine().isRunning());
		}
	}

	// game over: save me, score and a new best, brag; then restart and main menu
	@Test
	public void gameOverShowsTheScoreAndOffersSaveMeRestartMenuAndBrag() throws Exception {
		// Taking the first level costs 3500 stored saves and gives back 350, so 13950 − 3500 + 350
		// = 10800 remain. That is 10800 / 5 = 2160 coins, as the game-over page shows.
		GameActivity a = game(13950, 200, "no");
		press(ShadowDialog.getLatestDialog(), R.id.iv_goforit1);
		Dialog d = gameOver(a);
		assertEquals(3, page(d));
		assertEquals("YOUR COINS: 2160", text(d, R.id.yr_pop_txtcoins2));
		// Save me takes 10000 saves, leaving 10800 − 10000 = 800, and refills all three lives.
		press(d, R.id.yr_pop_saveme);
		assertFalse(d.isShowing());
		assertTrue(a.getEngine().isRunning());
		assertEquals(3, lives(a));
		assertEquals(800, prefs().getInt("hitCount", 0));
		d = gameOver(a);
		// Best was 200 and the score is 350 from the head start, so the title announces a new best
		// and HighScore becomes 350.
		assertEquals("NEW HIGHEST SAVES !", shown(d, R.id.yr_pop_txttitle2));
		assertEquals("350", shown(d, R.id.yr_pop_txtscore2));
		assertEquals(350, prefs().getInt("HighScore", 0));
		press(d, R.id.yr_pop_imgcross_saveme);
		assertEquals(1, page(d));
		press(d, R.id.yr_pop_img_brag);
		assertTrue(a.isFinishing());
		assertEquals("no", opened(a, LandingPage.class).getStringExtra("menuclick"));

		// With best 350 and no hit, the page shows 0 saved and the old best, and brag is hidden.
		a = game(800, 350, "no");
		d = gameOver(a);
		assertEquals("GAME OVER ! ", shown(d, R.id.yr_pop_txttitle2));
		assertEquals("YOU SAVED:0", shown(d, R.id.yr_pop_txtscore2));
		assertEquals("HIGHEST SAVES : 350", shown(d, R.id.yr_pop_txthighscore2));
		press(d, R.id.yr_pop_imgcross_saveme);
		assertEquals(View.GONE, d.findViewById(R.id.yr_pop_img_brag).getVisibility());
		press(d, R.id.yr_pop_txtrestart2);
		assertFalse(d.isShowing());
		assertTrue(a.getEngine().isRunning());
		d = gameOver(a);
		press(d, R.id.yr_pop_imgcross_saveme);
		press(d, R.id.yr_pop_txtmenu2);
		assertTrue(a.isFinishing());
		assertEquals("yes", opened(a, LandingPage.class).getStringExtra("menuclick"));
	}

	// the first level, the second, the cross; with 15000 coins and no bike ride or hike is asked
	@Test
	public void headStartBuysALevelOrIsSkipped() throws Exception {
		// Parallel arrays: the button pressed, the score shown after it and the saves it costs.
		// The cross buys nothing.
		int[] choice = { R.id.iv_goforit1, R.id.iv_goforit2, R.id.yr_headstart_ivcross };
		int[] level = { 350, 750, 0 };
		int[] cost = { 3500, 7500, 0 };
		for (int i = 0; i < 3; i++) {
			// 16000 saves are 3200 coins, below the 15000 that open the ride-or-hike question, so
			// the engine runs right after the choice.
			GameActivity a = game(16000, 0, "no");
			assertFalse(a.getEngine().isRunning());
			press(ShadowDialog.getLatestDialog(), choice[i]);
			assertTrue(a.getEngine().isRunning());
			assertEquals("SAVES : " + level[i], score(a));
			// For the second level: 16000 − 7500 + 750 = 9250.
			assertEquals(16000 - cost[i] + level[i], prefs().getInt("hitCount", 0));
		}
		// the second level needs 7500 saves
		GameActivity a = game(3500, 0, "no");
		// 3500 saves cannot buy the second level, so the press changes nothing.
		press(ShadowDialog.getLatestDialog(), R.id.iv_goforit2);
		assertEquals(3500, prefs().getInt("hitCount", 0));
		// 100000 saves are 20000 coins with no bike owned, so the head start is followed by the
		// ride-or-hike dialog and the engine keeps waiting.
		a = game(100000, 0, "no");
		press(ShadowDialog.getLatestDialog(), R.id.iv_goforit1);
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.bikeorhike_goforit1));
		assertFalse(a.getEngine().isRunning());
	}

	// ride pays 15000 coins (75000 saves) for the bike; hike walks for free
	@Test
	public void rideSwitchesToTheBikeForItsCoinsAndHikeWalks() throws Exception {
		// 80000 saves are 16000 coins. Ride takes 15000 coins, that is 75000 saves, leaving 5000
		// saves and 1000 coins.
		GameActivity a = game(80000, 0, "no");
		press(ShadowDialog.getLatestDialog(), R.id.yr_headstart_ivcross);
		press(ShadowDialog.getLatestDialog(), R.id.bikeorhike_goforit1);
		// One second of looper time lets the switch to the bike sprite happen.
		idle(1);
		assertTrue(a.getEngine().isRunning());
		assertTrue(visible(a, "playerWBike"));
		assertFalse(visible(a, "player"));
		assertEquals(5000, prefs().getInt("hitCount", 0));
		assertEquals("1000", prefs().getString("totalcoins", ""));

		a = game(80000, 0, "no");
		press(ShadowDialog.getLatestDialog(), R.id.yr_headstart_ivcross);
		press(ShadowDialog.getLatestDialog(), R.id.bikeorhike_goforit2);
		idle(1);
		assertTrue(a.getEngine().isRunning());
		assertTrue(visible(a, "player"));
		assertFalse(visible(a, "playerWBike"));
		// Hike leaves the stored saves untouched.
		assertEquals(80000, prefs().getInt("hitCount", 0));

		// after a ride, a restart from the pause menu or the game over plays one track
		for (int restart : new int[] { R.id.yr_pop_txtrestart, R.id.yr_pop_txtrestart2 }) {
			// 76000 saves leave 1000 after the ride, enough for the ride and not for save me.
			a = game(76000, 0, "no");
			press(ShadowDialog.getLatestDialog(), R.id.yr_headstart_ivcross);
			press(ShadowDialog.getLatestDialog(), R.id.bikeorhike_goforit1);
			a.onWindowFocusChanged(false); // the dialogs give the window back
			a.onWindowFocusChanged(true);
			Dialog d = restart == R.id.yr_pop_txtrestart ? pause(a) : gameOver(a);
			if (restart == R.id.yr_pop_txtrestart2)
				press(d, R.id.yr_pop_imgcross_saveme);
			press(d, restart);
			// Only one of the walking and bike tracks may play after the restart.
			assertFalse(playing(a, "backgroundMusic") && playing(a, "backgroundMusicBicycle"));
		}
	}

	@Test
	public void saveMeWithoutEnoughSavesSellsCoins() throws Exception {
		// not enough saves: the coin purchase opens; an unpaid purchase adds nothing
		GameActivity a = game(100, 500, "no");
		// 100 saves are 20 coins, far below save me's 10000 saves, so save me opens the coin
		// purchase page.
		Dialog d = gameOver(a);
		press(d, R.id.yr_pop_saveme);
		assertEquals("YOUR COINS: 20", text(d, R.id.yr_landing_tvyourcoins));
		press(d, R.id.yr_purchase_1000);
		// While unpaid, the purchase reports a user cancel in a toast. The dialog stays, the
		// engine stays stopped and the saves stay 100.
		assertEquals("failure in purchase:User canceled.", ShadowToast.getTextOfLatestToast());
		assertTrue(d.isShowing());
		assertFalse(a.getEngine().isRunning());
		assertEquals(100, prefs().getInt("hitCount", 0));

		// a paid pack adds five saves a coin; from 10000 saves the game goes on for 10000 of them
		IabHelper.setPaid(true);
		// Parallel arrays of pack buttons and the coins each adds.
		int[] packs = { R.id.yr_purchase_1000, R.id.yr_purchase_top3000, R.id.yr_purchase_6000, R.id.yr_purchase_15000 };
		int[] coins = { 1000, 3000, 6000, 15000 };
		for (int i = 0; i < packs.length; i++) {
			a = game(100, 500, "no");
			d = gameOver(a);
			press(d, R.id.yr_pop_saveme);
			press(d, packs[i]);
			boolean on = i > 0;
			// For example, 1000 coins give 100 + 5000 = 5100 saves, still short of 10000, so the
			// game stays over. 3000 coins give 100 + 15000 − 10000 = 5100 and the game goes on.
			assertEquals(100 + coins[i] * 5 - (on ? 10000 : 0), prefs().getInt("hitCount", 0));
			assertEquals(on, a.getEngine().isRunning());
			assertEquals("pack " + coins[i], !on, d.isShowing());
			// The coin text is refreshed from the stored total after every pack.
			assertEquals("YOUR COINS: " + prefs().getString("totalcoins", ""), text(d, R.id.yr_landing_tvyourcoins));
		}
	}

	// the trade needs 15000 coins and is not offered to an owner
	@Test
	public void bikeIsOfferedFrom15000CoinsUnlessOwned() throws Exception {
		// 75000 saves are exactly 15000 coins, so the ride leaves 0 saves and "0" coins and still
		// switches to the bike.
		GameActivity a = game(75000, 0, "no");
		press(ShadowDialog.getLatestDialog(), R.id.yr_headstart_ivcross);
		press(ShadowDialog.getLatestDialog(), R.id.bikeorhike_goforit1);
		assertEquals(0, prefs().getInt("hitCount", -1));
		assertEquals("0", prefs().getString("totalcoins", ""));
		assertTrue(visible(a, "playerWBike"));

		for (String bike : new String[] { "no", "yes" }) {
			// 74999 saves are 14999 coins by integer division, one short. An owner gets no
			// question either. In both cases closing the head start opens nothing new.
			a = game(bike.equals("no") ? 74999 : 80000, 0, bike);
			Dialog d = ShadowDialog.getLatestDialog();
			press(d, R.id.yr_headstart_ivcross);
			assertSame(d, ShadowDialog.getLatestDialog());
			assertTrue(a.getEngine().isRunning());
			assertEquals(bike.equals("yes"), visible(a, "playerWBike"));
		}
	}

	private static ActivityController<GameActivity> controller;

	private static SharedPreferences prefs() {
		// The prefs file that GameActivity reads its saves, coins and settings from.
		return RuntimeEnvironment.getApplication().getSharedPreferences("User_Date", Context.MODE_PRIVATE);
	}

	// a game opened from the menu after the first: the player is chosen and the instructions were shown
	private static GameActivity game(int saves, int best, String bike) {
		if (controller != null) // one game at a time: an earlier one's game over would come in between
			controller.pause().stop().destroy();
		ShadowDialog.reset();
		// gamestart false and start true skip player selection and instructions. Coins are derived
		// as saves / 5, for example 80000 saves give "16000".
		prefs().edit().putBoolean("gamestart", false).putBoolean("start", true).putString("setPlayer", "1")
				.putInt("hitCount", saves).putString("totalcoins", "" + saves / 5).putString("bike", bike)
				.putString("cointobike", "no").putInt("HighScore", best).commit();
		// setup() creates, starts and resumes the activity, so the head-start dialog, when
		// offered, is already the latest dialog.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		return controller.get();
	}

	private static boolean playing(GameActivity a, String music) throws Exception {
		return ((org.anddev.andengine.audio.music.Music) part(a, music)).isPlaying();
	}

	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	// the yaks walk by untouched until the lives are gone and the game-over menu opens
	private static Dialog gameOver(GameActivity a) {
		Dialog before = ShadowDialog.getLatestDialog();
		// Up to 60 s of looper time with no throws, until the lives are gone and a new dialog
		// appears.
		for (int i = 0; i < 60 && ShadowDialog.getLatestDialog() == before; i++) idle(1);
		Dialog d = ShadowDialog.getLatestDialog();
		// The new dialog must be showing on the game-over page, 3.
		assertTrue(d != before && d.isShowing() && page(d) == 3);
		return d;
	}

	// the pause button sits at (10,5) of the camera
	private static Dialog pause(GameActivity a) {
		Dialog before = ShadowDialog.getLatestDialog();
		int shown = ShadowDialog.getShownDialogs().size();
		// (30,25) lies 20 px inside the pause button placed at (10,5).
		tapGame(a, 30, 25);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d != before && d.isShowing() && page(d) == 0);
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		// Focus is taken by hand, as the shown dialog would take it on a device.
		a.onWindowFocusChanged(false);
		return d;
	}

	// a tap on the game's view at a point of the 800x480 camera
	private static void tapGame(GameActivity a, float x, float y) {
		View v = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		// Scales camera coordinates to view pixels. On a 1600-pixel-wide view, x = 30 becomes 60.
		press(v, x * v.getWidth() / 800f, y * v.getHeight() / 480f);
	}

	private static Intent opened(GameActivity a, Class<?> screen) {
		// Pops the next started activity, so each call consumes one intent.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	// a text on the page that the pop-up shows
	private static String shown(Dialog d, int id) {
		// The lookup starts at the displayed page's view, so only a text on that page is read.
		return ((TextView) ((ViewFlipper) d.findViewById(R.id.yr_pop_flipper)).getCurrentView().findViewById(id)).getText().toString();
	}
}
