/*
 * Robolectric tests that drive the main menu activity with touches, clicks and swipes, then check
 * which flipper screen shows, view texts and images, saved preferences, started intents and
 * services, and toasts. Every test commits its preferences before opening the menu, because the
 * assertions expect the opened menu to show those saved values. Helpers post to the score server
 * through ServiceHandler, both to seed players and to read the top-scores list back. The last test
 * instead answers from a local HttpServer that a system property points the code at. Input helpers
 * drain the main looper afterwards so that posted work has run before anything is asserted.
 */
package com.brarilia.yakrugamev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Session;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The main menu's screens and actions, then the rules they rest on. */
public class LandingPageTest extends AppHost {
	/**
	 * The exact toast text expected whenever a sharing or shop action runs without a network.
	 */
	private static final String OFFLINE = "It seems like you dont have network connection";
	/**
	 * One application instance shared by the preference, package-manager and connectivity helpers,
	 * so all of them see the same shadowed state.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Opens the preference file that the assertions read and the tests seed; the file name must
	 * match the one the menu uses, as it stands.
	 */
	private SharedPreferences prefs() {
		return app.getSharedPreferences("User_Date", Context.MODE_PRIVATE);
	}

	/** A later launch: How to play was already shown once. */
	private SharedPreferences.Editor returning() {
		// Returns the editor uncommitted so callers can chain more values and commit once; the
		// first test shows that a real first opening writes this same false itself.
		return prefs().edit().putBoolean("FirstLaunch", false);
	}

	private static void idle() {
		// Runs every task queued on the main looper, so handlers posted by a click, touch or swipe
		// have finished before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger down and up on a view whose OnTouchListener acts. */
	private static void touch(LandingPage menu, int id) {
		// Some menu buttons act in an OnTouchListener rather than an OnClickListener, so
		// performClick would not reach them; a real down/up pair does.
		View v = menu.findViewById(id);
		long t = SystemClock.uptimeMillis();
		// Both events sit at (5, 5) in the view's own coordinates, inside any non-empty view, and
		// the up comes 50 ms after the down.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		idle();
	}

	private static void click(LandingPage menu, int id) {
		// performClick only fires the OnClickListener; use touch for the buttons that react to raw
		// touches.
		menu.findViewById(id).performClick();
		idle();
	}

	/** A quick swipe over the menu, right to left (next page) or left to right. */
	private static void swipe(LandingPage menu, boolean next) {
		// For the next page the finger moves from x 600 to x 100, right to left; otherwise it
		// moves from 100 to 600; y stays at 200 throughout.
		float from = next ? 600 : 100, to = next ? 100 : 600;
		long t = SystemClock.uptimeMillis();
		// The events go straight to the activity's onTouchEvent, with a move at the midpoint (350)
		// and the up 40 ms after the down, so the gesture reads as a quick horizontal fling.
		menu.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 200, 0));
		menu.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, 200, 0));
		menu.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to, 200, 0));
		idle();
	}

	private static int colour(LandingPage menu, int viewId) {
		// Throws ClassCastException if the view's background is not a plain colour, so only use it
		// on the slider indicator views.
		return ((ColorDrawable) menu.findViewById(viewId).getBackground()).getColor();
	}

	private static int drawable(LandingPage menu, int imageId) {
		// Reads the resource id the shown drawable was loaded from, so the assertions can compare
		// it with R.drawable ids instead of with bitmaps.
		return shadowOf(((ImageView) menu.findViewById(imageId)).getDrawable()).getCreatedFromResId();
	}

	private static String call(String path, String... pairs) {
		// Pairs alternate name then value; an odd count throws ArrayIndexOutOfBoundsException on
		// the last name.
		List<NameValuePair> p = new ArrayList<NameValuePair>();
		for (int i = 0; i < pairs.length; i += 2)
			p.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
		// Goes through the app's own ServiceHandler with method code 1 and returns the response
		// body as a string, so seeding uses the same request path as the app.
		return new ServiceHandler().makeServiceCall("http://app-backend.example/app/" + path, 1, p);
	}

	private static void seed(String id, String name, int score) {
		// Registers the player first and then posts the score under the same id; the image is left
		// empty.
		call("fbinsert.php", "fb_id", id, "fb_name", name, "fb_image", "");
		call("highscoreinsert.php", "score", "" + score, "fb_id", id);
	}

	/** The server's top-scores entry for a player ({name, score}), or null. */
	private static String[] onServer(String id) throws Exception {
		// Fetches the whole top-scores list and searches it linearly; a response that is not JSON,
		// or that has no score array, throws instead of returning null.
		JSONArray rows = new JSONObject(call("getJson.php")).getJSONArray("score");
		for (int i = 0; i < rows.length(); i++)
			if (rows.getJSONObject(i).getString("fb_id").equals(id))
				return new String[] { URLDecoder.decode(rows.getJSONObject(i).getString("name"), "UTF-8"), "" + rows.getJSONObject(i).getInt("score") };
		return null;
	}

	private static String row(LandingPage menu, int position, int textId) {
		ListView list = (ListView) menu.findViewById(R.id.list);
		// Builds the row through the adapter with no recycled view, so the texts come from the
		// adapter's current data, not from whatever the ListView last laid out.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
	}

	/** The Facebook app, taking shared texts and pictures. */
	private void installFacebook() {
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = "com.facebook.katana";
		pm.installPackage(info);
		ComponentName share = new ComponentName("com.facebook.katana", "com.facebook.katana.ShareActivity");
		pm.addActivityIfNotPresent(share);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		try {
			filter.addDataType("text/plain");
			filter.addDataType("image/*");
		} catch (IntentFilter.MalformedMimeTypeException e) {
			// Both type strings are fixed literals, so this checked exception cannot occur; it is
			// rethrown only to satisfy the compiler.
			throw new AssertionError(e);
		}
		pm.addIntentFilterForActivity(share, filter);
	}

	private void offline() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Marks both mobile and wifi as disconnected, so a check of either network type reports no
		// connection.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI })
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
	}

	private static boolean isMusicService(Intent service) {
		// getNextStartedService returns null once the queue is empty, so the null test turns
		// "nothing started" into a failed assertion rather than an exception.
		return service != null && service.getComponent().getClassName().equals(MusicService.class.getName());
	}

	@Test
	public void openingShowsSavedProgressAndStartsMusicFirstLaunchShowsHowToPlay() throws Exception {
		ShadowApplication shadowApp = shadowOf(app);
		LandingPage first = openMenu();
		assertEquals(3, screen(first, R.id.viewFlipper1));
		assertEquals(0, screen(first, R.id.viewFlipper3));
		assertFalse(prefs().getBoolean("FirstLaunch", true));
		assertTrue(isMusicService(shadowApp.getNextStartedService()));

		// The assertions expect the coin count shown to be hitCount divided by five: 5000 shows as
		// 1000.
		prefs().edit().putInt("HighScore", 1234).putInt("hitCount", 5000).commit();
		LandingPage menu = openMenu();
		assertEquals(0, screen(menu, R.id.viewFlipper1));
		assertEquals("HIGHEST SAVES : 1234", text(menu, R.id.yr_landing_txthighscore));
		assertEquals("TOTAL COINS : 1000", text(menu, R.id.yr_landing_txtcoins));
		assertTrue(isMusicService(shadowApp.getNextStartedService()));
	}

	@Test
	public void soundSettingsSwitchMusicAndEffectsAndSaveTheChoice() throws Exception {
		// Both sound switches start on, so every click below is checked against a known starting
		// state.
		returning().putBoolean("BACKGROUND_MUSIC", true).putBoolean("FX_MUSIC", true).commit();
		LandingPage menu = openMenu();
		touch(menu, R.id.yr_imgsound);
		assertEquals(1, screen(menu, R.id.viewFlipper1));
		assertEquals(R.drawable.volume_on, drawable(menu, R.id.yr_landing_imgbgvol));

		click(menu, R.id.yr_landing_imgbgvol);
		assertEquals(R.drawable.volume_off, drawable(menu, R.id.yr_landing_imgbgvol));
		assertFalse(prefs().getBoolean("BACKGROUND_MUSIC", true));
		// Turning the music off must both save false and stop the music service.
		assertTrue(isMusicService(shadowOf(app).getNextStoppedService()));
		click(menu, R.id.yr_landing_imgbgvol);
		assertEquals(R.drawable.volume_on, drawable(menu, R.id.yr_landing_imgbgvol));
		assertTrue(prefs().getBoolean("BACKGROUND_MUSIC", false));
		assertTrue(LandingPage.mp.isPlaying());
		// The repeated off/on pair checks that playback follows every toggle, not only the first
		// one.
		click(menu, R.id.yr_landing_imgbgvol);
		assertFalse(LandingPage.mp.isPlaying());
		click(menu, R.id.yr_landing_imgbgvol);
		assertTrue(LandingPage.mp.isPlaying());

		click(menu, R.id.yr_landing_imgfxvol);
		assertEquals(R.drawable.volume_off, drawable(menu, R.id.yr_landing_imgfxvol));
		assertFalse(prefs().getBoolean("FX_MUSIC", true));
		click(menu, R.id.yr_landing_imgfxvol);
		assertEquals(R.drawable.volume_on, drawable(menu, R.id.yr_landing_imgfxvol));
		assertTrue(prefs().getBoolean("FX_MUSIC", false));
		click(menu, R.id.yr_landing_imgcrossvol);
		assertEquals(0, screen(menu, R.id.viewFlipper1));
	}

	@Test
	public void appInfoPageShowsTheInfo() throws Exception {
		returning().commit();
		LandingPage menu = openMenu();
		touch(menu, R.id.yr_imginfo);
		assertEquals(2, screen(menu, R.id.viewFlipper1));
		assertEquals(menu.getString(R.string.app_info), text(menu, R.id.yr_landing_appinfotext));
		click(menu, R.id.yr_landing_imgcrossappinfo);
		assertEquals(0, screen(menu, R.id.viewFlipper1));
	}

	@Test
	public void howToPlaySwipesThroughElevenPagesWithTheIndicator() throws Exception {
		returning().commit();
		LandingPage menu = openMenu();
		touch(menu, R.id.yr_imghelp);
		assertEquals(3, screen(menu, R.id.viewFlipper1));
		int[] sliders = { R.id.yr_landing_howtosliderv1, R.id.yr_landing_howtosliderv2, R.id.yr_landing_howtosliderv3,
				R.id.yr_landing_howtosliderv4, R.id.yr_landing_howtosliderv5, R.id.yr_landing_howtosliderv6,
				R.id.yr_landing_howtosliderv7, R.id.yr_landing_howtosliderv8, R.id.yr_landing_howtosliderv9,
				R.id.yr_landing_howtosliderv10, R.id.yr_landing_howtosliderv11 };
		int current = menu.getResources().getColor(R.color.theme1), other = menu.getResources().getColor(R.color.theme);
		// There are eleven pages (0 to 10), and the loop swipes twelve times; min(page, 10) makes
		// the last pass check that a swipe on the final page stays there.
		for (int page = 0; page < 12; page++) {
			int shown = Math.min(page, 10);
			assertEquals(shown, screen(menu, R.id.viewFlipper3));
			for (int i = 0; i < 11; i++)
				assertEquals("page " + page + " slider " + i, i == shown ? current : other, colour(menu, sliders[i]));
			swipe(menu, true);
		}
		// One swipe back from page 10 must land on 9 and move the highlight with it.
		swipe(menu, false);
		assertEquals(9, screen(menu, R.id.viewFlipper3));
		assertEquals(current, colour(menu, sliders[9]));
		assertEquals(other, colour(menu, sliders[10]));
	}

	@Test
	public void knowTheYaksSwipesThroughEightPagesWithSoundAndColour() throws Exception {
		returning().commit();
		LandingPage menu = openMenu();
		touch(menu, R.id.yr_knowyaks);
		assertEquals(6, screen(menu, R.id.viewFlipper1));
		int[] sliders = { R.id.yr_landing_knowyakssliderv1, R.id.yr_landing_knowyakssliderv2, R.id.yr_landing_knowyakssliderv3,
				R.id.yr_landing_knowyakssliderv4, R.id.yr_landing_knowyakssliderv5, R.id.yr_landing_knowyakssliderv6,
				R.id.yr_landing_knowyakssliderv7, R.id.yr_landing_knowyakssliderv8 };
		int[] colours = { R.color.yak1, R.color.yak2, R.color.yak3, R.color.yak4, R.color.yak5, R.color.yak6, R.color.player1, R.color.player2 };
		// Only the first six pages have a sound; the two nulls keep the array aligned with the
		// eight pages.
		android.media.MediaPlayer[] sounds = { LandingPage.mp_dawa, LandingPage.mp_karma, LandingPage.mp_kuttu, LandingPage.mp_xuxu,
				LandingPage.mp_dwangre, LandingPage.mp_bubu, null, null };
		for (int page = 0; page < 8; page++) {
			assertEquals(page, screen(menu, R.id.viewFlipper2));
			for (int i = 0; i < 8; i++)
				assertEquals("page " + page + " slider " + i, menu.getResources().getColor(i == page ? colours[i] : R.color.theme), colour(menu, sliders[i]));
			for (int i = 0; i < 6; i++)
				assertEquals("page " + page + " sound " + i, i == page, sounds[i].isPlaying());
			// Each playing sound is paused before the swipe so that the next page's check sees
			// only the newly started sound playing.
			for (android.media.MediaPlayer sound : sounds)
				if (sound != null && sound.isPlaying())
					sound.pause();
			swipe(menu, true);
		}
		// Eight swipes on eight pages: the last one must keep the flipper on page 7.
		assertEquals(7, screen(menu, R.id.viewFlipper2));
	}

	@Test
	public void topScoresFillFromTheServerAndTheSignedInScoreIsSent() throws Exception {
		seed("11", "Pema Lhamo", 5000);
		seed("12", "Tashi", 3000);
		// The signed-in id 42 with a saved high score of 900 should reach the server just from
		// opening the menu; waitFor polls for it because the request runs in the background.
		returning().putString("facebook_id", "42").putInt("HighScore", 900).commit();
		LandingPage menu = openMenu();
		waitFor(() -> onServer("42") != null);
		assertEquals("900", onServer("42")[1]);
		click(menu, R.id.yr_imgscoreboard);
		assertEquals(4, screen(menu, R.id.viewFlipper1));
		// The shared server may hold other players, such as 42 with 900, so only a lower bound on
		// the count is checked, and the seeded scores are expected to rank first and second.
		assertTrue(((ListView) menu.findViewById(R.id.list)).getAdapter().getCount() >= 2);
		assertEquals("1", row(menu, 0, R.id.tv_singlecount));
		assertEquals("Pema Lhamo", row(menu, 0, R.id.tv_singlename));
		assertEquals("5000", row(menu, 0, R.id.tv_singlescore));
		assertEquals("2", row(menu, 1, R.id.tv_singlecount));
		assertEquals("Tashi", row(menu, 1, R.id.tv_singlename));
		assertEquals("3000", row(menu, 1, R.id.tv_singlescore));
	}

	@Test
	public void buyCoinsShowsServerPricesAndAPackStartsAPurchase() throws Exception {
		// 5000 in hitCount shows as 1000 coins, the same ratio as on the main screen.
		returning().putInt("hitCount", 5000).commit();
		LandingPage menu = openMenu();
		click(menu, R.id.yr_imginapp);
		assertEquals(5, screen(menu, R.id.viewFlipper1));
		assertEquals("1000", text(menu, R.id.tv1000coins));
		assertEquals("$0.99", text(menu, R.id.tv1000coinsprice));
		assertEquals("$1.99", text(menu, R.id.tv3000coinsprice));
		assertEquals("$2.99", text(menu, R.id.tv6000coinsprice));
		assertEquals("15000", text(menu, R.id.tv15000coins));
		assertEquals("$4.99", text(menu, R.id.tv15000coinsprice));
		assertEquals("YOUR COINS : 1000", text(menu, R.id.yr_landing_tvyourcoins));
		click(menu, R.id.yr_landing_1000coinsll);
		// A dialog was created and is already dismissed, and the unpaid tap left hitCount and the
		// total unchanged.
		assertNotNull(ShadowDialog.getLatestDialog());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(5000, prefs().getInt("hitCount", 0));
		assertEquals("TOTAL COINS : 1000", text(menu, R.id.yr_landing_txtcoins));
	}

	@Test
	public void theBikeIsTradedForFifteenThousandCoinsOtherwiseBought() throws Exception {
		// 80000 hitCount is 16000 coins, so the fifteen-thousand trade is offered; afterwards
		// 80000 − 15000×5 = 5000 remains, shown as 1000.
		returning().putInt("hitCount", 80000).commit();
		LandingPage menu = openMenu();
		click(menu, R.id.yr_landing_imgbuybikes);
		assertEquals(7, screen(menu, R.id.viewFlipper1));
		View bike = menu.findViewById(R.id.yr_landing_bike15000coinsll2);
		assertEquals(View.VISIBLE, bike.getVisibility());
		click(menu, R.id.yr_landing_bike15000coinsll2);
		assertEquals("yes", prefs().getString("cointobike", "no"));
		assertEquals(5000, prefs().getInt("hitCount", 0));
		assertEquals("TOTAL COINS : 1000", text(menu, R.id.yr_landing_txtcoins));
		assertEquals("You are now able to ride a bike!!!!", ShadowToast.getTextOfLatestToast());

		// With the preferences cleared there are no coins, so the bike has to be bought through
		// the purchase button instead.
		prefs().edit().clear().putBoolean("FirstLaunch", false).commit();
		menu = openMenu();
		click(menu, R.id.yr_landing_imgbuybikes);
		bike = menu.findViewById(R.id.yr_landing_bike15000coinsll);
		assertEquals(View.VISIBLE, bike.getVisibility());
		click(menu, R.id.yr_landing_bike15000coinsll);
		assertEquals("no", prefs().getString("bike", "no"));
		// Only after the purchase helper reports a paid result does the click unlock the bike; the
		// coins stay at 0 and the button stops taking clicks.
		IabHelper.setPaid(true);
		click(menu, R.id.yr_landing_bike15000coinsll);
		assertEquals("yes", prefs().getString("bike", "no"));
		assertEquals(0, prefs().getInt("hitCount", 0));
		assertFalse(bike.isClickable());
	}

	@Test
	public void bragSendsTheSignedInPlayerAndSharesAScreenshot() throws Exception {
		installFacebook();
		// The saved id, name, image and score stand for a signed-in player, so Brag needs no
		// login.
		returning().putString("facebook_id", "77").putString("facebook_username", "Dawa Tshering")
				.putString("facebook_image", "http://graph.facebook.com/77/picture").putInt("HighScore", 2500).commit();
		LandingPage menu = openMenu();
		click(menu, R.id.yr_imgscoreboard);
		click(menu, R.id.img_brag);
		Intent shared = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, shared.getAction());
		assertEquals("com.facebook.katana", shared.getPackage());
		assertEquals("image/*", shared.getType());
		assertNotNull(prefs().getString("screenshot", null));
		// The shared image's URI must equal the screenshot path saved in the preferences.
		assertEquals(prefs().getString("screenshot", null), shared.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		waitFor(() -> onServer("77") != null && onServer("77")[0].equals("Dawa Tshering"));
		assertEquals("Dawa Tshering", onServer("77")[0]);
	}

	@Test
	public void sharingTheHighScoreSendsItsTextToTheFacebookApp() throws Exception {
		installFacebook();
		returning().putInt("HighScore", 1234).commit();
		LandingPage menu = openMenu();
		touch(menu, R.id.yr_imgfb);
		Intent shared = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, shared.getAction());
		assertEquals("com.facebook.katana", shared.getPackage());
		// The shared text starts with the saved high score and ends with the app link string.
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("I have just saved 1234 Yaks in the Himalayas."));
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(menu.getString(R.string.applink)));
	}

	@Test
	public void playOpensTheGameAndTheCrossClosesTheApp() throws Exception {
		returning().commit();
		LandingPage menu = openMenu();
		touch(menu, R.id.yr_imgplay);
		assertEquals(GameActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// Play starts the game and finishes the menu; the cross finishes it without starting
		// anything.
		assertTrue(menu.isFinishing());

		LandingPage again = openMenu();
		click(again, R.id.yr_landing_imgcrossmain);
		assertTrue(again.isFinishing());
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void eachPaidCoinPackAddsItsCoinsAnUnpaidOneNothing() throws Exception {
		returning().commit();
		LandingPage menu = openMenu();
		click(menu, R.id.yr_imginapp);
		int[] packs = { R.id.yr_landing_1000coinsll, R.id.yr_landing_3000coinsll, R.id.yr_landing_6000coinsll, R.id.yr_landing_15000coinsll };
		int[] coins = { 1000, 3000, 6000, 15000 };
		// These taps happen while the purchase helper reports unpaid, and none of them may add
		// coins.
		for (int pack : packs)
			click(menu, pack);
		assertEquals(0, prefs().getInt("hitCount", 0));
		assertEquals("TOTAL COINS : 0", text(menu, R.id.yr_landing_txtcoins));
		IabHelper.setPaid(true);
		int total = 0;
		// Totals add up: 1000, 4000, 10000 and 25000 coins, stored as hitCount 5000, 20000, 50000
		// and 125000, and as the string "totalcoins".
		for (int i = 0; i < 4; i++) {
			click(menu, packs[i]);
			total += coins[i];
			assertEquals(total * 5, prefs().getInt("hitCount", 0));
			assertEquals("" + total, prefs().getString("totalcoins", ""));
			assertEquals("TOTAL COINS : " + total, text(menu, R.id.yr_landing_txtcoins));
			assertEquals("YOUR COINS : " + total, text(menu, R.id.yr_landing_tvyourcoins));
		}
	}

	@Test
	public void bragWithoutTheAppSharesTheLinkAndWithoutASignInAsksForIt() throws Exception {
		returning().commit();
		LandingPage menu = openMenu();
		// Without the Facebook app, Brag falls back to a chooser sharing only the app link and
		// shows the install toast.
		click(menu, R.id.img_brag);
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(menu.getString(R.string.applink), share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("PLease install Facebook App.", ShadowToast.getTextOfLatestToast());

		// with the app and nobody signed in Brag starts the login; answered, the screenshot is shared
		installFacebook();
		// The first pass logs in with no test user, and sharing still happens while no facebook_id
		// is saved; the second pass seeds player 88 with an empty name, and the login saves that
		// id.
		for (String user : new String[] { null, "88" }) {
			if (user != null) {
				seed("88", "", 400);
				Session.setTestUser("88", "Karma Wangdi");
			}
			click(menu, R.id.img_brag);
			ShadowActivity.IntentForResult login = shadowOf(menu).getNextStartedActivityForResult();
			// The login must start for a result with this request code; the test then feeds back
			// RESULT_OK as if the user had signed in.
			assertEquals(64206, login.requestCode);
			shadowOf(menu).receiveResult(login.intent, Activity.RESULT_OK, null);
			Intent shared = shadowOf(menu).getNextStartedActivity();
			assertEquals("com.facebook.katana", shared.getPackage());
			assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("I have just saved 0 Yaks"));
			assertEquals(prefs().getString("screenshot", null), shared.getParcelableExtra(Intent.EXTRA_STREAM).toString());
			assertEquals(user, prefs().getString("facebook_id", null));
		}
		assertEquals("Karma Wangdi", prefs().getString("facebook_username", null));
		// The stored picture address follows the player id.
		assertEquals("http://graph.facebook.com/88/picture", prefs().getString("facebook_image", null));
		// The server name for 88 starts empty from seeding and must be replaced by the login name.
		waitFor(() -> onServer("88")[0].equals("Karma Wangdi"));
		assertEquals("Karma Wangdi", onServer("88")[0]);
	}

	@Test
	public void offlineTheSharingAndShopButtonsShowTheMessage() throws Exception {
		installFacebook();
		returning().commit();
		LandingPage menu = openMenu();
		// Going offline after opening means the menu has already loaded normally; only the taps
		// below run offline.
		offline();
		click(menu, R.id.img_brag);
		assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(menu).getNextStartedActivity());
		ShadowToast.reset();
		touch(menu, R.id.yr_imgfb);
		assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(menu).getNextStartedActivity());
		ShadowToast.reset();
		click(menu, R.id.yr_imginapp);
		assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
		// The shop screen still opens offline, but its packs cannot be tapped.
		assertEquals(5, screen(menu, R.id.viewFlipper1));
		assertFalse(menu.findViewById(R.id.yr_landing_1000coinsll).isClickable());
	}

	/**
	 * The local server for the current test, replaced on each call to answering and stopped after
	 * every test.
	 */
	private HttpServer fake;
	/**
	 * Counts the requests answered, so a test can wait until the background requests have
	 * finished.
	 */
	private final AtomicInteger calls = new AtomicInteger();

	/** Points the code at a server answering getJson and inapp with these bodies (null: it fails, 503). */
	private void answering(final String scores, final String packs) throws Exception {
		if (fake != null)
			fake.stop(0);
		// Port 0 lets the system pick a free loopback port, which is then written into the
		// property.
		fake = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		fake.createContext("/app/", ex -> {
			String path = ex.getRequestURI().getPath();
			// Any path other than getJson or inapp gets "1" as its body.
			String body = path.endsWith("getJson.php") ? scores : path.endsWith("inapp.php") ? packs : "1";
			byte[] bytes = (body != null ? body : "0").getBytes("UTF-8");
			// A failed answer sends "0" with status 503; an empty body sends content length −1,
			// which HttpServer treats as a response without a body.
			ex.sendResponseHeaders(body != null ? 200 : 503, bytes.length == 0 ? -1 : bytes.length);
			ex.getResponseBody().write(bytes);
			ex.close();
			// The count is raised only after the reply is closed, so a waiter sees finished
			// exchanges.
			calls.incrementAndGet();
		});
		fake.start();
		System.setProperty("yakru.server", "http://127.0.0.1:" + fake.getAddress().getPort());
	}

	@After
	public void stopFake() {
		// Stops the local server so its port and thread do not outlive the test.
		if (fake != null)
			fake.stop(0);
	}

	private static void assertDefaultPrices(LandingPage menu) {
		// These values differ from the server-supplied ones in the shop test ("1000" and "$4.99"),
		// so they show that the menu kept its own texts.
		assertEquals("1000 COINS", text(menu, R.id.tv1000coins));
		assertEquals("$3.99", text(menu, R.id.tv15000coinsprice));
	}

	@Test
	public void aFailedOrEmptyServerAnswerLeavesTheListEmptyAndTheDefaultPrices() throws Exception {
		returning().commit();
		answering(null, null);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Advances the main looper clock two seconds so the splash screen's queued work runs and
		// it starts its next activity, whose intent then opens the menu.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		LandingPage menu = Robolectric.buildActivity(LandingPage.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		// Both requests must have been answered (with 503) before the looper is drained, otherwise
		// the assertions could run before the failures are handled.
		waitFor(() -> calls.get() == 2);
		idle();
		// A failed answer leaves the list with no adapter at all, while an empty body gives an
		// adapter with zero rows.
		assertNull(((ListView) menu.findViewById(R.id.list)).getAdapter());
		assertDefaultPrices(menu);

		answering("", "");
		menu = openMenu();
		assertEquals(0, ((ListView) menu.findViewById(R.id.list)).getAdapter().getCount());
		assertDefaultPrices(menu);

		// The second entry has no image key, and only the first entry is expected in the list;
		// "{}" for the packs keeps the default prices.
		answering("{\"score\":[{\"fb_id\":\"1\",\"name\":\"Sonam\",\"score\":700,\"image\":\"\"},"
				+ "{\"fb_id\":\"2\",\"name\":\"Chimi\",\"score\":600}]}", "{}");
		menu = openMenu();
		assertEquals(1, ((ListView) menu.findViewById(R.id.list)).getAdapter().getCount());
		assertEquals("Sonam", row(menu, 0, R.id.tv_singlename));
		assertDefaultPrices(menu);
	}
}
