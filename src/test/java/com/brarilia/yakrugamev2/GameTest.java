/*
 * Plays GameActivity through real touches and reads its private lists by reflection. step()
 * advances the main looper 50 ms and records what changed: where and when each yak was first seen
 * (used by speed), arrivals per kind (came), what one hit added to score and stored saves (gains),
 * and costly yaks lost past the left edge (escaped). play() repeats step() and throws at yaks
 * worth it within a save limit. throwAt drags the player and taps where aim() computes a horn will
 * meet the moving yak while missing the others. All maps and time are per-test instance state, and
 * time counts looper seconds idled.
 */
package com.brarilia.yakrugamev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brarilia.yakrugamev2.common.Constants;
import com.brarilia.yakrugamev2.model.SpriteModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The game screen and the rules it rests on, played through touches on the game
 * view. The yaks' places and the drawn score, life icons and banners are read from the game's
 * sprites; a small player throws at where each yak will be, keeping clear of white yaks.
 */
public class GameTest extends AppHost {
	// the game's lists of yaks (the black ones in SpriteModels), and those that cost a life when they get away
	private static final List<String> KINDS = Arrays.asList("targetLL", "strongspritearray", "torTargetLL", "pinkTargetLL", "bonusYakTargetLL",
			"bonustargetLL", "bicycletargetLL", "bicycletargetLL2", "bicycletargetLL3", "bicycletargetLL4", "bicycletargetLL5", "bicycletargetLL6");
	/**
	 * A yak of these kinds that leaves at x < 0 costs a life, and step() adds it to escaped.
	 */
	private static final List<String> COSTLY = Arrays.asList("targetLL", "strongspritearray", "torTargetLL", "pinkTargetLL");
	private ActivityController<GameActivity> controller;
	private GameActivity game;
	private SharedPreferences prefs;
	/**
	 * Looper seconds idled since open(). Only idle() advances it.
	 */
	private float time;
	private int escaped;
	/**
	 * Per yak: {first x, time first seen, last x}. A yak whose x grows between steps was reused
	 * from its pool and counts as a new arrival.
	 */
	private final Map<Object, float[]> seen = new IdentityHashMap<>();
	/**
	 * The game time by which the last horn thrown at a yak should have landed. play() does not
	 * throw at that yak again before then.
	 */
	private final Map<Object, Float> thrown = new IdentityHashMap<>();
	// the saves a horn still flying is to bring
	private final Map<Object, Integer> pending = new IdentityHashMap<>();
	// saves and stored saves gained by one hit of each kind of yak
	private final Map<String, Set<String>> gains = new TreeMap<>();
	/**
	 * Arrivals per kind since the last clear(), counted by step().
	 */
	private final Map<String, Integer> came = new TreeMap<>();
	/**
	 * When set, the orange yak is thrown at even with all three lives.
	 */
	private boolean orange;

	@Before
	public void setUpGame() {
		// The Constants are static and shared by every test, so the per-hit values are restored
		// before each case.
		Constants.blackTargetHitcount = 3;
		Constants.bicycleTargetHitcount = 40;
		Constants.torTargetHitcount = 25;
		Constants.pinkTargetHitcount = 50;
		Constants.BGSOUND = true;
		Constants.FXSOUND = true;
		Constants.setNormalStage();
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("User_Date", Context.MODE_PRIVATE);
		// Clearing all prefs makes each case start with no player chosen and no instructions seen.
		prefs.edit().clear().commit();
	}

	// A bonus stage still running (a thread of ten real seconds) would end the next test's one; the
	// music goes back on for the tests after.
	@After
	public void letTheBonusStageEnd() throws Exception {
		// Waits up to 240 × 50 ms, 12 s, longer than the ten-second stage.
		for (int i = 0; i < 240 && Constants.isBonusStage(); i++)
			Thread.sleep(50);
		Constants.BGSOUND = true;
	}

	@Test
	public void startAsksForThePlayerShowsInstructionsOnceAndOffersAHeadStart() throws Exception {
		// gamestart is true and start is unset, so player selection comes first and the engine
		// waits.
		open(0);
		Dialog select = ShadowDialog.getLatestDialog();
		assertFalse(game.getEngine().isRunning());
		assertNotNull(select.findViewById(R.id.yr_select_player1));
		select.findViewById(R.id.yr_select_player2).performClick();
		// Choosing the second player stores "2".
		assertEquals("2", prefs.getString("setPlayer", ""));
		Dialog instructions = ShadowDialog.getLatestDialog();
		instructions.findViewById(R.id.yr_instructions_cross).performClick();
		assertFalse(instructions.isShowing());
		assertTrue(game.getEngine().isRunning());
		assertTrue(visible(game, "player2"));

		open(0);
		ShadowDialog.getLatestDialog().findViewById(R.id.yr_select_player1).performClick();
		// start is now set, so the instructions are skipped and the game runs.
		assertTrue("no instructions the second time", game.getEngine().isRunning());
		// 3500 saves afford the first level, so the head start follows the selection.
		open(3500);
		ShadowDialog.getLatestDialog().findViewById(R.id.yr_select_player1).performClick();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.yr_headstart_ivcross));
		assertFalse(game.getEngine().isRunning());
	}

	@Test
	public void playThrowsHornsAtYaksFromADraggedPlayerUntilTheLivesAreGone() throws Exception {
		prefs.edit().putInt("HighScore", 5).putBoolean("start", true).commit();
		// With 99 stored saves, the first hit makes 100, that is 20 coins.
		open(99);
		ShadowDialog.getLatestDialog().findViewById(R.id.yr_select_player2).performClick();
		// 2.5 s passes the 2 s target spawn delay, so a brown yak is listed.
		idle(2.5f);
		AnimatedSprite yak = yaks("targetLL").get(0);
		float x = yak.getX();
		idle(0.5f);
		assertTrue("walks in from the right", x > 800 && yak.getX() < x);

		AnimatedSprite player = sprite("player2");
		// drag keeps the finger's offset from the sprite's top, so the top lands exactly on the
		// value given.
		drag(120);
		assertEquals(120, player.getY(), 0.01);
		drag(300);
		assertEquals(300, player.getY(), 0.01);
		// Taps on the far side from the yak, so this horn cannot hit it.
		tap(700, yak.getY() < 240 ? 470 : 10); // away from the yak
		idle(0.2f);
		List<?> horns = (List<?>) part(game, "projectileLL");
		assertTrue("a touch throws a horn from the player", horns.size() == 1 && thrownBy(horns.get(0), player));

		// Plays for up to 20 s with a limit of one save and stops when the score shows 1.
		play(20, 1, none(), () -> score() == 1);
		assertEquals("SAVES : 1", score(game));
		assertEquals(100, prefs.getInt("hitCount", 0));
		assertEquals("20", prefs.getString("totalcoins", ""));
		List<Shape> hit = hitYaks();
		assertEquals("the hit yak is shown", 1, hit.size());
		// One second of steps with no throws lets the hit sprite fade and leave the scene.
		idleUntil(1, () -> false);
		assertFalse("and fades away", hit.get(0).hasParent());

		escaped = 0;
		// No more throws from here: it waits up to 10 s for a costly yak to get away.
		idleUntil(10, () -> escaped > 0);
		assertEquals("each yak that got away took a life", 3 - escaped, lives(game));
		assertTrue(visible(game, "emptylife1"));
		// Runs until the last life is gone and the engine stops.
		idleUntil(30, () -> !game.getEngine().isRunning());
		assertEquals(0, lives(game));
		assertFalse(game.getEngine().isRunning());
		Dialog over = ShadowDialog.getLatestDialog();
		assertEquals(3, page(over));
		assertEquals("GAME OVER ! ", text(over, R.id.yr_pop_txttitle2));
		assertEquals("YOU SAVED:" + score(), text(over, R.id.yr_pop_txtscore2));

		prefs.edit().putString("bike", "yes").commit(); // as for one who owns the bike: the restart rides it
		press(over, R.id.yr_pop_imgcross_saveme);
		press(over, R.id.yr_pop_txtrestart2);
		idle(0.1f);
		// The second player was chosen, so the bike variant shown is playerWBike2.
		AnimatedSprite bike = sprite("playerWBike2");
		drag(150);
		assertEquals(150, bike.getY(), 0.01);
		tap(700, 10);
		idle(0.2f);
		// The newest horn is the last in the list.
		assertTrue("the bike throws", thrownBy(horns.get(horns.size() - 1), bike));
	}

	@Test
	public void levelsRaiseTheStageAndBringNewYaks() throws Exception {
		// 3500 buys the first level, so the score shows 350 and 3500 − 3500 + 350 = 350 are
		// stored.
		start(3500);
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_goforit1).performClick();
		assertEquals("SAVES : 350", score(game));
		assertEquals(350, prefs.getInt("hitCount", 0));
		// no touch yet: the coins of the head start wait for the first one
		assertTrue("stage 2 banner", shows("stage2Image", () -> idle(2.1f)));
		// Checked right after the banner, while its sound still plays.
		assertTrue("level-up sound", ((Sound) part(game, "levelup1")).isPlaying());
		came.clear();
		// 35 s of play with no limit, to count white yaks arriving.
		play(35, Integer.MAX_VALUE, none(), () -> false);
		assertTrue("white yaks keep coming", came.get("nontargetLL") >= 3);
		// Waits until a brown yak has walked past x 600, long enough for speed() to have a
		// measurement.
		idleUntil(10, () -> !yaks("targetLL").isEmpty() && yaks("targetLL").get(0).getX() < 600);
		// 1100 px over 4 s is 275 px/s, with 8 px/s allowed either way.
		assertEquals("brown yaks cross in 4 s", 1100 / 4f, speed(yaks("targetLL").get(0)), 8);
	}

	@Test
	public void theOrangeYakAtTheBonusCountStartsATenSecondBonusStage() throws Exception {
		Constants.BGSOUND = false; // music off
		start(0);
		// Limit 0 means no throws until a yak gets away. play() only throws at the orange yak once
		// a life is missing.
		play(30, 0, none(), () -> lives(game) < 3);
		// Throws up to bonuscount saves while leaving the orange yak alone, stopping when it
		// appears.
		play(60, Constants.bonuscount, Arrays.asList("bonustargetLL"), () -> !yaks("bonustargetLL").isEmpty());
		assertEquals("SAVES : 10", score(game));
		AnimatedSprite bonusYak = yaks("bonustargetLL").get(0);
		int[] before = new int[4]; // score, stored saves, lives and yaks got away before the step of the hit
		orange = true;
		// The callable refreshes before[] every step and stops once the orange yak has left every
		// list, so before[] keeps the values from the step just before its hit.
		play(6, Integer.MAX_VALUE, none(), () -> {
			if (!alive(bonusYak))
				return true;
			before[0] = score();
			before[1] = prefs.getInt("hitCount", 0);
			before[2] = lives(game);
			before[3] = escaped;
			return false;
		});
		long begun = System.currentTimeMillis();
		// The hit adds at least 10 to the shown score, and the same gain to the stored saves
		// below.
		assertTrue("its hit is shown", score() - before[0] >= 10);
		assertEquals(score() - before[0], prefs.getInt("hitCount", 0) - before[1]);
		// Lives before the hit, minus any yak that got away since, plus the one given back.
		assertEquals("a life back", before[2] - (escaped - before[3]) + 1, lives(game));
		// Waits in real time for the stage thread to raise the flag.
		waitFor(Constants::isBonusStage);
		step(); // yaks that walked in while the stage began are noted before counting
		came.clear();
		gains.clear();
		// Counts arrivals and gains until the stage ends. play() sleeps 50 ms of real time per
		// step while the stage runs.
		play(15, Integer.MAX_VALUE, none(), () -> !Constants.isBonusStage());
		long lasted = System.currentTimeMillis() - begun;
		assertFalse(Constants.isBonusStage());
		// The stage runs 9 to 12 s of real time, measured from the hit.
		assertTrue("lasted " + lasted + " ms", lasted > 9000 && lasted < 12000);
		assertTrue("bonus yaks came", came.get("bonusYakTargetLL") >= 5);
		assertNull("and no other yaks", came.get("targetLL"));
		// Every bonus-stage hit added 10 to the score and 10 to the stored saves.
		assertEquals(new TreeSet<>(Arrays.asList("10/10")), gains.get("bonusYakTargetLL"));
		// Brown yaks return within 3 s of the stage's end.
		idleUntil(3, () -> came.containsKey("targetLL"));
		assertTrue("yaks walk again", came.containsKey("targetLL"));
		drag(150);
		assertEquals("the player is dragged again", 150, shooter().getY(), 0.01);
	}

	@Test
	public void everyFiftyStoredSavesShowTheCoinsEarned() throws Exception {
		// With 49 stored saves, the first hit makes 50, a multiple of 50, that is 10 coins.
		start(49);
		Thread.sleep(1200); // the stage banner's timer shares its tick count with the coins' timer
		play(20, 1, none(), () -> score() == 1);
		assertEquals(50, prefs.getInt("hitCount", 0));
		assertEquals("10", prefs.getString("totalcoins", ""));
		assertEquals("10", ((ChangeableText) part(game, "coins")).getText());
		// The coins banner is shown by a real-time timer, so the wait is in real time.
		waitFor(() -> visible(game, "CoinsImage"));
		assertTrue("the coins are shown", visible(game, "CoinsImage"));
	}

	@Test
	public void collectingTheSixBicyclePartsSwitchesToTheBikeAndCongratulates() throws Exception {
		// 7500 saves buy the second level, starting the score at 750.
		start(7500);
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_goforit2).performClick();
		assertEquals("SAVES : 750", score(game));
		// Up to 1500 s of play, until the congratulation dialog with Proceed appears.
		play(1500, Integer.MAX_VALUE, none(), () -> ShadowDialog.getLatestDialog().findViewById(R.id.ivproceed) != null);
		for (String part : new String[] { "first", "second", "third", "fourth", "fifth", "sixth" })
			assertTrue(part + " at " + time + " s, " + score(game) + ", lives " + lives(game), prefs.getInt("bicycle" + part, 0) > 0);
		// All six parts are drawn on the scene.
		for (int i = 1; i <= 6; i++)
			assertTrue("part " + i + " shown", ((Shape) part(game, "bicyclePart" + i)).hasParent());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(visible(game, "playerWBike"));
		assertFalse(visible(game, "player"));
		// The engine stays stopped while the congratulation dialog is up.
		assertFalse(game.getEngine().isRunning());
		game.onWindowFocusChanged(false); // the dialog has the window until Proceed closes it
		ShadowDialog.getLatestDialog().findViewById(R.id.ivproceed).performClick();
		game.onWindowFocusChanged(true);
		assertTrue("the game goes on", game.getEngine().isRunning());
	}

	@Test
	public void aBlackYakFallsAtItsThirdHitAndHittingAWhiteYakCostsALife() throws Exception {
		start(0);
		// Black yaks and the orange yak are left to the single throws below, so play() never hits
		// them.
		List<String> leave = Arrays.asList("strongspritearray", "bonustargetLL");
		play(10, Integer.MAX_VALUE, leave, () -> !yaks("strongspritearray").isEmpty());
		AnimatedSprite black = yaks("strongspritearray").get(0);
		for (int hit = 1; hit <= 3; hit++) {
			// One horn per call, so the black yak stays listed until its third hit.
			throwOne(black, 1, leave);
			assertEquals("after hit " + hit, hit < 3, alive(black));
		}
		play(10, Integer.MAX_VALUE, leave, () -> !yaks("strongspritearray").isEmpty());
		AnimatedSprite second = yaks("strongspritearray").get(0);
		// Four horns thrown at once also fell the black yak.
		throwOne(second, 4, leave);
		assertFalse("four hits at once fell it too", alive(second));

		play(10, Integer.MAX_VALUE, leave, () -> !yaks("nontargetLL").isEmpty());
		AnimatedSprite white = yaks("nontargetLL").get(0);
		int lives = lives(game), lost = escaped;
		throwOne(white, 1, leave);
		assertFalse(alive(white));
		// The hit white yak takes one life, besides any yaks that got away meanwhile.
		assertEquals("the white yak took a life", lives - 1 - (escaped - lost), lives(game));
	}

	@Test
	public void twoWhiteYaksHitTogetherWithOneLifeLeftEndTheGame() throws Exception {
		start(0);
		// Sets the game's life count to one directly, by reflection.
		field(GameActivity.class, "life").setInt(game, 1);
		// Spawns two white yaks at once.
		game.addNonTarget();
		game.addNonTarget();
		idle(0.1f);
		// The top and bottom taps send the two horns apart.
		tap(700, 10);
		tap(700, 470);
		idle(0.2f);
		List<?> horns = (List<?>) part(game, "projectileLL");
		List<AnimatedSprite> whites = yaks("nontargetLL");
		assertEquals(2, horns.size());
		assertEquals(2, whites.size());
		for (int i = 0; i < 2; i++) // each white yak meets a horn in the same step
			whites.get(i).setPosition(((Shape) horns.get(i)).getX(), ((Shape) horns.get(i)).getY());
		// The game must end on the game-over page although both white hits come in the same step.
		idle(3);
		assertFalse(game.getEngine().isRunning());
		assertEquals(3, page(ShadowDialog.getLatestDialog()));
	}

	@Test
	public void thresholdsRefillALifeRaiseTheStageAndEachKindOfYakAddsItsSaves() throws Exception {
		start(7500);
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_goforit2).performClick();
		// hike leaves the sixth bicycle kind alone. exact also leaves the orange yak alone, so
		// only counted hits move the score.
		List<String> hike = Arrays.asList("bicycletargetLL6"), exact = Arrays.asList("bicycletargetLL6", "bonustargetLL");
		// Plays up to 1200 saves.
		play(900, 1200, hike, () -> score() >= 1200);
		// no stage notice comes during a bonus stage; a life is lost at 1249 only if none was before
		play(300, 1249, exact, () -> score() >= 1249 && !Constants.isBonusStage());
		// Limit 1249 means no more throws: it waits for a yak to get away, so the refill at 1250
		// can be seen.
		play(30, 1249, exact, () -> lives(game) < 3);
		int[] lives = new int[1];
		Object terrain = background();
		AtomicBoolean banner = watch("stage4Image"); // the stage may turn 4 in the step that reaches 1250
		// Records the lives each step until the score reaches 1250.
		play(300, 1250, exact, () -> {
			if (score() >= 1250)
				return true;
			lives[0] = lives(game);
			return false;
		});
		assertEquals("at " + time + " s, lives " + lives(game), "SAVES : 1250", score(game));
		// Exactly one life is given back at 1250.
		assertEquals("a life back at exactly 1250", lives[0] + 1, lives(game));
		// the coins and the life shown at 1250 share the banner's tick count (real-time timers), so
		// the play goes on once both have been gone for 300 ms
		for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < 300; Thread.sleep(5))
			if (visible(game, "CoinsImage") || visible(game, "bonuslife"))
				quiet = System.currentTimeMillis();
		play(2.1f, 1250, exact, () -> false); // no throw: a coin banner would share the stage banner's tick count
		waitFor(banner::get);
		assertTrue("stage 4 banner", banner.get());
		assertTrue("level-up sound", ((Sound) part(game, "levelup3")).isPlaying());
		// The stage change replaces the scene's background object.
		assertNotSame("new terrain", terrain, background());
		came.clear();
		// Up to 240 s, until a tor yak hit has been measured and a fifth-kind bicycle yak has
		// arrived.
		play(240, Integer.MAX_VALUE, hike, () -> gains.containsKey("torTargetLL") && came.containsKey("bicycletargetLL5"));
		assertTrue("at " + time + " s, lives " + lives(game) + ", " + came, game.getEngine().isRunning());
		// Each entry reads score gain / stored gain for a single hit. A brown yak on foot gives
		// 1/1.
		assertEquals(new TreeSet<>(Arrays.asList("1/1")), gains.get("targetLL"));
		assertEquals(new TreeSet<>(Arrays.asList("3/3")), gains.get("strongspritearray"));
		assertEquals(new TreeSet<>(Arrays.asList("25/25")), gains.get("torTargetLL"));
		assertTrue(gains.containsKey("bicycletargetLL2"));
		for (String kind : gains.keySet())
			if (kind.startsWith("bicycle"))
				assertEquals(kind, new TreeSet<>(Arrays.asList("40/40")), gains.get(kind));
		// Coins stay equal to the stored saves divided by 5.
		assertEquals(String.valueOf(prefs.getInt("hitCount", 0) / 5), prefs.getString("totalcoins", ""));
	}

	private static List<String> none() {
		return new ArrayList<>();
	}

	// --- the game as the menu starts it, and what it shows

	// Opens the game with the prefs the menu leaves (a new game and the stored saves).
	private void open(int saves) {
		// gamestart true is what the menu leaves for a new game, with coins as saves / 5.
		prefs.edit().putBoolean("gamestart", true).putInt("hitCount", saves).putString("totalcoins", String.valueOf(saves / 5)).commit();
		// Only one game may run at a time, so the earlier one is torn down first.
		if (game != null)
			controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = controller.get();
		// The game clock restarts with each new game.
		time = 0;
	}

	// Opens the game after the instructions were seen and picks player 1.
	private void start(int saves) {
		// start true skips the instructions after the player is chosen.
		prefs.edit().putBoolean("start", true).commit();
		open(saves);
		ShadowDialog.getLatestDialog().findViewById(R.id.yr_select_player1).performClick();
	}

	private AnimatedSprite sprite(String name) throws Exception {
		return (AnimatedSprite) part(game, name);
	}

	private Object background() throws Exception {
		return ((Scene) part(game, "mMainScene")).getBackground();
	}

	// Throws the horns at the yak, clear of the others, and waits for them while the others are played.
	private void throwOne(AnimatedSprite yak, int horns, List<String> leave) throws Exception {
		// Removing the entry lets play() throw at this yak right away.
		thrown.remove(yak);
		// Passing every kind as left alone means play() throws at nothing by itself. The throw
		// happens inside the done callable, so play() stops as soon as throwAt succeeds, with all
		// other yaks kept clear.
		play(8, Integer.MAX_VALUE, leave, () -> yak.getX() < 760 && throwAt(yak, horns, KINDS, true));
		// The game time by which the horns should have reached the yak.
		float landed = thrown.get(yak);
		play(3, Integer.MAX_VALUE, leave, () -> time > landed || !alive(yak)); // a yak gone may come back from its pool
	}

	// The hit yaks drawn on the scene, plain sprites of 60x60, as each fades.
	private List<Shape> hitYaks() throws Exception {
		List<Shape> hit = new ArrayList<>();
		// Reads the scene's children by reflection. Only plain Sprite objects 60 px wide count,
		// which excludes animated yaks and horns.
		for (Object o : (List<?>) field(org.anddev.andengine.entity.Entity.class, "mChildren").get(part(game, "mMainScene")))
			if (o.getClass() == org.anddev.andengine.entity.sprite.Sprite.class && ((Shape) o).getWidth() == 60)
				hit.add((Shape) o);
		return hit;
	}

	private boolean alive(AnimatedSprite yak) throws Exception {
		// A yak is alive while any list holds it, including the white yaks.
		for (String kind : KINDS)
			if (yaks(kind).contains(yak))
				return true;
		return yaks("nontargetLL").contains(yak);
	}

	private int score() throws Exception {
		// Parses the number after "SAVES : ". For example, "SAVES : 350" gives 350.
		return Integer.parseInt(score(game).substring("SAVES : ".length()));
	}

	private List<AnimatedSprite> yaks(String kind) throws Exception {
		List<AnimatedSprite> yaks = new ArrayList<>();
		// strongspritearray holds SpriteModels, so their sprites are unwrapped, and the other
		// lists hold sprites directly.
		for (Object o : (List<?>) part(game, kind))
			yaks.add(o instanceof SpriteModel ? ((SpriteModel) o).getStrongSprite() : (AnimatedSprite) o);
		return yaks;
	}

	/**
	 * A runnable that may throw, so shows() can take lambdas that read by reflection.
	 */
	private interface Play {
		void run() throws Exception;
	}

	// Whether the banner shows during or after the play: its real-time timer shows it for about
	// 0.9 s, however long the play takes to run.
	private boolean shows(String banner, Play play) throws Exception {
		// The watcher starts before the play, so a banner shown for under a second is not missed.
		AtomicBoolean seen = watch(banner);
		play.run();
		waitFor(seen::get);
		return seen.get();
	}

	// Notes from now on whether the banner shows; the watch ends when it has, or after two minutes.
	private AtomicBoolean watch(String banner) {
		AtomicBoolean seen = new AtomicBoolean();
		// The watch ends after two minutes of real time if the banner never shows.
		long end = System.currentTimeMillis() + 120000;
		new Thread(() -> {
			try {
				while (!seen.get() && System.currentTimeMillis() < end) {
					// Polls every 5 ms from its own thread, independent of the looper.
					seen.set(visible(game, banner));
					Thread.sleep(5);
				}
			} catch (Exception stopped) {
			}
		}).start();
		return seen;
	}

	private AnimatedSprite shooter() throws Exception {
		// The first of the four player sprites that is both visible and attached.
		for (String name : new String[] { "player", "player2", "playerWBike", "playerWBike2" })
			if (sprite(name).isVisible() && sprite(name).hasParent())
				return sprite(name);
		throw new AssertionError("no player shown");
	}

	private void idle(float seconds) {
		// Rounds to whole milliseconds, so one step of 0.05 s is exactly 50 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
		time += seconds;
	}

	// --- touches on the game view, given in camera coordinates (800x480)

	private void touch(int action, float x, float y) {
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		// Scales camera coordinates to view pixels, with down time 0 for every event.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x * view.getWidth() / 800, y * view.getHeight() / 480, 0);
		view.dispatchTouchEvent(event);
		// Each event is recycled once dispatched.
		event.recycle();
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	// Drags the player by its middle to the given top.
	private void drag(float top) throws Exception {
		AnimatedSprite player = shooter();
		// Grabs the sprite 50 px below its top and moves to top + 50, so its top lands exactly on
		// top.
		float x = player.getX() + player.getWidth() / 2;
		touch(MotionEvent.ACTION_DOWN, x, player.getY() + 50);
		touch(MotionEvent.ACTION_MOVE, x, top + 50);
		touch(MotionEvent.ACTION_UP, x, top + 50);
	}

	// A horn flying right from the player's hand (30 px left of its right side, 30 px below its top).
	private static boolean thrownBy(Object horn, Shape player) {
		Shape h = (Shape) horn;
		// The horn must be past the player's right side minus 30 px, and within 20 px of its top +
		// 30.
		return h.getX() > player.getX() + player.getWidth() - 30 && Math.abs(h.getY() - player.getY() - 30) < 20;
	}

	// --- a player: throws at every yak that walks in, but not at the kinds left alone, nor beyond
	// the limit of saves; a lost life is won back at the bonus yak when kinds are not left alone

	// Lets 50 ms pass, noting where each yak was first seen, the yaks that came and what one hit gained.
	private void step() throws Exception {
		// Every listed yak and its kind before the 50 ms pass. Those still listed after it are
		// removed below.
		Map<Object, String> before = new IdentityHashMap<>();
		for (String kind : KINDS)
			for (AnimatedSprite yak : yaks(kind))
				before.put(yak, kind);
		// Score and stored saves before the pass, used to measure one hit's gain.
		int score = score(), stored = prefs.getInt("hitCount", 0);
		boolean bonus = Constants.isBonusStage();
		idle(0.05f);
		for (String kind : KINDS)
			for (AnimatedSprite yak : yaks(kind))
				before.remove(yak);
		// Horns aimed at yaks that are gone no longer count as pending.
		pending.keySet().removeAll(before.keySet());
		// A yak gone past the left edge got away, and only costly kinds count.
		for (Map.Entry<Object, String> gone : before.entrySet())
			if (((AnimatedSprite) gone.getKey()).getX() < 0 && COSTLY.contains(gone.getValue()))
				escaped++;
		// What remains left the lists while still on screen, that is, it was hit.
		before.entrySet().removeIf(gone -> ((AnimatedSprite) gone.getKey()).getX() < 0);
		// A gain is recorded only when exactly one yak was hit and the score rose, so two hits in
		// one step are never mixed. For example, a tor yak adds "25/25".
		if (before.size() == 1 && score() > score)
			gains.computeIfAbsent(before.values().iterator().next(), k -> new TreeSet<>())
					.add((score() - score) + "/" + (prefs.getInt("hitCount", 0) - stored));
		if (bonus != Constants.isBonusStage())
			return; // yaks that came as the bonus stage began or ended are noted at the next step
		// White yaks are tracked for arrivals and speed too, though never thrown at.
		List<String> kinds = new ArrayList<>(KINDS);
		kinds.add("nontargetLL");
		for (String kind : kinds)
			for (AnimatedSprite yak : yaks(kind)) {
				float[] first = seen.get(yak);
				// A first sight, or an x that grew since the last step because a pooled sprite
				// came back at the right, counts as a new arrival.
				if (first == null || first[2] < yak.getX()) {
					seen.put(yak, first = new float[] { yak.getX(), time, 0 });
					came.merge(kind, 1, Integer::sum);
				}
				// The last x, compared at the next step.
				first[2] = yak.getX();
			}
	}

	private void idleUntil(float seconds, Callable<Boolean> done) throws Exception {
		// Steps until done or the given game seconds pass, never throwing.
		for (float end = time + seconds; time < end && !done.call();)
			step();
	}

	// Plays for up to the given game time, until done: throws at every yak that walks in, but not
	// at the kinds left alone nor beyond the limit of saves. The orange yak is thrown at for a lost
	// life, or always if orange is set; with one life left the saves are led to it (unless left alone).
	private void play(float seconds, int limit, List<String> leave, Callable<Boolean> done) throws Exception {
		// Also stops when the engine stops, at game over or when a dialog is up.
		for (float end = time + seconds; time < end && game.getEngine().isRunning();) {
			if (Constants.isBonusStage())
				Thread.sleep(50); // the bonus stage lasts ten seconds of real time
			if (done.call())
				break;
			step();
			// Horns whose landing time has passed no longer count as pending.
			pending.keySet().removeIf(yak -> time > thrown.get(yak));
			// Counts saves still in flight, so the limit is never overshot. For example, score
			// 1247 with one brown horn pending counts as 1248.
			int score = score() + pending.values().stream().mapToInt(Integer::intValue).sum();
			// With one life and the score under bonuscount, the aim drops to bonuscount, unless
			// the orange yak is left alone. For example, score 7 with no limit aims at 10, so the
			// orange yak comes.
			int aim = !leave.contains("bonustargetLL") && lives(game) == 1 && Constants.bonuscount > score() ? Math.min(limit, Constants.bonuscount) : limit;
			// Within 50 saves of the aim, every throw keeps clear of all other yaks.
			boolean near = aim - score < 50; // then thrown at clear of all other yaks
			for (String kind : KINDS) {
				// The orange yak is skipped at full lives unless orange is set.
				if (leave.contains(kind) || kind.equals("bonustargetLL") && lives(game) == 3 && !orange)
					continue;
				for (AnimatedSprite yak : yaks(kind)) {
					int worth = worth(kind), horns = 1;
					// A black yak gets the horns it still needs, with at least one.
					if (kind.equals("strongspritearray"))
						for (Object o : (List<?>) part(game, kind))
							if (((SpriteModel) o).getStrongSprite() == yak)
								horns = Math.max(1, 3 - ((SpriteModel) o).getHitCount());
					Float again = thrown.get(yak);
					// The throw must fit the aim, the yak must have walked in past x 760, and any
					// earlier horn must have had time to land.
					if (score + worth <= aim && yak.getX() < 760 && (again == null || time > again) && throwAt(yak, horns, leave, near)) {
						score += worth;
						pending.put(yak, worth);
					}
				}
			}
		}
	}

	private int worth(String kind) throws Exception {
		switch (kind) {
		case "targetLL":
			// A brown yak counts 1 on foot and 5 on the bike.
			return visible(game, "player") || visible(game, "player2") ? 1 : 5;
		case "strongspritearray":
			return Constants.blackTargetHitcount;
		case "torTargetLL":
			return Constants.torTargetHitcount;
		case "pinkTargetLL":
			return Constants.pinkTargetHitcount;
		default:
			// Bicycle kinds count bicycleTargetHitcount, and the bonus kinds count 10.
			return kind.startsWith("bicycle") ? Constants.bicycleTargetHitcount : 10;
		}
	}

	private float speed(AnimatedSprite yak) {
		float[] first = seen.get(yak);
		// -1 until the yak has been seen for 0.3 s, then its leftward speed in px/s since first
		// seen.
		return first == null || time - first[1] < 0.3f ? -1 : (first[0] - yak.getX()) / (time - first[1]);
	}

	// Throws at where the yak will be when the horn gets there, from the nearest height whose throw
	// misses the yaks to keep clear of (during the bonus stage the player cannot be dragged).
	private boolean throwAt(AnimatedSprite yak, int horns, List<String> leave, boolean careful) throws Exception {
		AnimatedSprite player = shooter();
		// During the bonus stage the player cannot be dragged, so only its current height is
		// tried.
		boolean drag = !Constants.isBonusStage();
		List<AnimatedSprite> far = yaks("nontargetLL"), near = new ArrayList<>();
		// far lists yaks no horn may reach anywhere on screen: bicycle kinds left alone, and the
		// orange yak at full lives. near lists yaks to miss only up to the target: other kinds
		// left alone, or every kind when careful.
		for (String kind : KINDS)
			if (leave.contains(kind) && kind.startsWith("bicycle") || kind.equals("bonustargetLL") && lives(game) == 3 && !orange)
				far.addAll(yaks(kind));
			else if (leave.contains(kind) || careful)
				near.addAll(yaks(kind));
		// The target is never an obstacle to itself.
		far.remove(yak);
		near.remove(yak);
		// at the yak's middle from the nearest start height first, then above and below its middle
		for (float off = 0; off < 40; off = off > 0 ? -off : 15 - off)
			for (float d = 0; d < (drag ? 300 : 1); d = d > 0 ? -d : 5 - d) {
				// off runs 0, 15, −15, 30, −30. d runs 0, 5, −5, … up to ±295 when dragging. The
				// start height is clamped to 61–349.
				float top = drag ? Math.max(61, Math.min(349, yak.getY() - 15 + d)) : player.getY();
				float[] aim = aim(yak, player.getX(), top, player.getWidth(), far, near, off);
				if (aim != null) {
					if (drag)
						drag(top);
					// Several horns go to the same touch point when a black yak needs more than
					// one.
					for (int i = 0; i < horns; i++)
						tap(player.getX() + aim[2] + 0.5f, aim[0]);
					// Half a second of slack beyond the computed flight time.
					thrown.put(yak, time + aim[1] + 0.5f);
					return true;
				}
			}
		return false;
	}

	// The touch (y, flight time, x from the player) that makes a horn thrown by a player at (px,
	// top) meet the yak and miss the others, or null. The game aims along the touch's slope from
	// the player, 40 px nearer for a touch lower than it is far; a horn flies 510 px/s after 0.15 s.
	private float[] aim(AnimatedSprite yak, float px, float top, float width, List<AnimatedSprite> far, List<AnimatedSprite> near, float off) {
		// The horn starts 30 px left of the player's right side and 30 px below its top, as
		// thrownBy checks.
		float v = speed(yak), sx = px + width - 30, sy = top + 30;
		// a is the horizontal gap to the yak's middle after it has walked for the 0.15 s delay, b
		// is the vertical gap including off, and c = 510² − v².
		float a = yak.getX() + 15 - 0.15f * v - sx, b = yak.getY() + 15 + off - sy, c = 510 * 510 - v * v;
		// The positive root of (a − v·t)² + b² = (510·t)², that is c·t² + 2·a·v·t − (a² + b²) = 0:
		// the horn's flight time to the meeting point.
		float tau = (float) ((-a * v + Math.sqrt(a * a * v * v + c * (a * a + b * b))) / c);
		// dx is the horizontal distance to the meeting point and k the slope to it. r scales k by
		// (815 − sx) / 815 to give the slope of the touch from the player.
		float dx = a - v * tau, k = b / dx, r = k * (815 - sx) / 815, y = -1, ox;
		// Tries touch offsets from 500 down to 150 px in steps of 50. A touch lower than it is far
		// is recomputed 40 px nearer, and kept only if it stays on the same side and within 2–478.
		for (ox = 500; ox >= 150; ox -= 50) {
			boolean low = (y = top + 40 + r * ox + 0.5f) > px + ox + 0.5f;
			if (low)
				y = top + 40 + r * (ox - 40) + 0.5f;
			if (y >= 2 && y <= 478 && low == y > px + ox + 0.5f)
				break;
		}
		// Returns null when the yak isn't moving left, the meeting point is under 20 px away, or
		// no offset fitted, which leaves ox at 100.
		if (v <= 0 || dx < 20 || ox < 150)
			return null;
		// The horn's horizontal speed along slope k: 510 / √(1 + k²).
		float ux = 510 / (float) Math.sqrt(1 + k * k);
		List<AnimatedSprite> others = new ArrayList<>(far);
		others.addAll(near);
		for (AnimatedSprite other : others) {
			// at is how far right the horn meets the other yak, from the closing speed ux + vo.
			float vo = Math.max(0, speed(other)), at = (other.getX() + 15 - 0.15f * vo - sx) / (ux + vo) * ux;
			// A clash means passing within 48 + 40·|k| px vertically. Near yaks count only up to
			// 40 px beyond the target, and far yaks up to the screen's right edge while the target
			// is past x 300.
			if ((at < dx + 40 || far.contains(other) && yak.getX() > 300 && at < 800 - sx) && Math.abs(sy + k * at - other.getY() - 15) < 48 + 40 * Math.abs(k))
				return null;
		}
		// y and ox locate the touch, and tau is the flight time that throwAt adds to thrown.
		return new float[] { y, tau, ox };
	}
}
