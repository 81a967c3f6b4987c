/*
 * Abstract Robolectric base whose @Before and @After bracket every test. GameServer is started and
 * the yakru.server property pointed at its url(), so ServiceHandler sends each test's calls to
 * that test's server. openMenu follows SplashScreen's delayed start into LandingPage and waits on
 * background threads. The static helpers read GameActivity's private scene fields by reflection
 * and dispatch real touch events.
 */
package com.brarilia.yakrugamev2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.facebook.Session;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import yakru.server.GameServer;

/**
 * Host setup shared by the tests and the start: media lengths for Robolectric's MediaPlayer, the
 * app's signature, the stand-in game server with the setting pointed at it, and the stand-ins
 * reset to unpaid and signed out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
	protected GameServer server;

	@Before
	public void setUpHost() throws Exception {
		// Every data source reports a 60000 ms duration and no preparation delay, so the shadow
		// MediaPlayer can prepare and start any track the app plays.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.brarilia.yakrugamev2").signatures = new Signature[] { new Signature("0102") };
		server = GameServer.start(0);
		// Set only after the server is up. ServiceHandler reads the property on every call, so
		// nothing issued before this line reaches the server.
		System.setProperty("yakru.server", server.url());
	}

	@After
	public void tearDownHost() {
		server.stop();
		// Cleared so that later code run without AppHost calls the URLs unchanged.
		System.clearProperty("yakru.server");
		IabHelper.setPaid(false);
		Session.setTestUser(null, null);
	}

	/**
	 * Opens the launcher and follows it to the main menu, then waits for both server answers, the
	 * top scores and the coin packs. The menu's player keeps a device's state rules.
	 */
	protected LandingPage openMenu() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Two seconds of main-looper time pass the splash's 1.5 s postDelayed, so openMenu has run
		// and the next started activity is LandingPage's intent.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		final LandingPage menu = Robolectric.buildActivity(LandingPage.class, next).setup().get();
		// A non-null adapter means the top scores were bound. callingServer() must also be false,
		// so the coin-pack call has finished as well.
		waitFor(() -> menu.adapter != null && !callingServer());
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(LandingPage.mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		return menu;
	}

	/** A thread of the menu's is still waiting for the server. */
	private static boolean callingServer() {
		// Scans every live thread's stack for a frame of a class whose name starts with
		// "LandingPage$". This detects the menu's server calls only while they run in its inner or
		// anonymous classes.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement frame : stack)
				if (frame.getClassName().startsWith(LandingPage.class.getName() + "$"))
					return true;
		return false;
	}

	/** Lets background threads answer, running what they post to the main looper, for up to 5 s. */
	protected static void waitFor(Callable<Boolean> done) throws Exception {
		// At most 100 rounds of 50 ms, about 5 s, then it returns without failing, and callers
		// assert afterwards. Idling each round runs what workers posted through a main-looper
		// Handler, such as CustomListViewAdapter's bitmap callback.
		for (int i = 0; i < 100 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	protected static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A part of the game's scene: its sprites and texts are private to the game; a player sees them drawn. */
	protected static Object part(GameActivity game, String name) throws Exception {
		return field(GameActivity.class, name).get(game);
	}

	protected static java.lang.reflect.Field field(Class<?> owner, String name) throws Exception {
		java.lang.reflect.Field f = owner.getDeclaredField(name);
		// Makes private fields readable. part() uses this for GameActivity, and GameTest uses it
		// for Entity's children.
		f.setAccessible(true);
		return f;
	}

	protected static boolean visible(GameActivity game, String name) throws Exception {
		return ((org.anddev.andengine.entity.Entity) part(game, name)).isVisible();
	}

	/** The full life icons shown. */
	protected static int lives(GameActivity game) throws Exception {
		// Each visible icon counts 1, so the result runs from 0 to 3.
		return (visible(game, "lifeI") ? 1 : 0) + (visible(game, "lifeII") ? 1 : 0) + (visible(game, "lifeIII") ? 1 : 0);
	}

	/** The score text drawn on the game, "SAVES : n". */
	protected static String score(GameActivity game) throws Exception {
		return ((org.anddev.andengine.entity.text.ChangeableText) part(game, "score")).getText();
	}

	protected static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** The page that the game's pop-up shows. */
	protected static int page(Dialog d) {
		return ((ViewFlipper) d.findViewById(R.id.yr_pop_flipper)).getDisplayedChild();
	}

	protected static void press(Dialog d, int id) {
		// Touches at (1,1), which lies inside any view at least 2 px wide and high.
		press(d.findViewById(id), 1, 1);
	}

	/** A finger down and up at a point of the view. */
	protected static void press(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// DOWN and UP share the down time t, with UP 50 ms later, so a click listener sees an
		// ordinary tap. idle then runs whatever the tap posted.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static int screen(android.app.Activity activity, int flipperId) {
		// Index of the shown child, so a test can tell which screen of a flipper is up.
		return ((ViewFlipper) activity.findViewById(flipperId)).getDisplayedChild();
	}
}
