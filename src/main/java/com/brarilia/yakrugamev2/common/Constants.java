/*
 * Mutable statics read across the app's screens and threads. Only isBonus is volatile, so the flag
 * set by the stage thread is seen by the engine's handlers without locking. Thresholds, spawn
 * delays and crossing times are final. Hit counts, bonuscount and the sound flags can change at
 * run time, which is why GameTest resets them before each case.
 */
package com.brarilia.yakrugamev2.common;

// Game state and settings shared by LandingPage and GameActivity.
public class Constants {

	public static int HIGHSCORE = 0;
	public static boolean BGSOUND = true;
	public static boolean FXSOUND = true;
	// LandingPage measures the display; until then the 800x480 of the layout comments
	public static int displaywidth = 800;
	public static int displayheight = 480;
	// a placeholder, not a Play licence key: no store accepts it
	public static final String base64EncodedPublicKey = "NOT-A-PLAY-LICENSE-KEY";

	// Stage thresholds in saves of one game. A head start takes 3500 stored saves and gives back
	// FIRST_LEVEL, or 7500 and SECOND_LEVEL: ten stored saves for each save of the level.
	public static final int FIRST_LEVEL = 350;
	/**
	 * For example, a head start to the second level takes 7500 stored saves and shows 750, that is
	 * 750 × 10.
	 */
	public static final int SECOND_LEVEL = 750;
	public static final int THIRD_LEVEL = 1250;
	/**
	 * GameTest expects stage 4, a new terrain and a life back at the moment the score reaches
	 * THIRD_LEVEL, 1250.
	 */
	public static final int FOURTH_LEVEL = 2000;

	// Saves per yak on foot; bike mode makes them five times as much, as it does pointsPerHit.
	public static int blackTargetHitcount = 3;
	/**
	 * GameTest expects each hit on a bicycle-part yak to add 40 to both the shown and the stored
	 * saves, and a tor yak 25 to both.
	 */
	public static int bicycleTargetHitcount = 40;
	public static int torTargetHitcount = 25;
	public static int pinkTargetHitcount = 50;

	// the bonus yak comes when the saves of the game reach bonuscount
	public static int bonuscount = 10;
	/**
	 * Not final: with the value 10, GameTest's orange yak arrives once the score shows SAVES : 10,
	 * and each bonus-stage yak then adds 10 to both counts.
	 */
	public static int bonusaddpoint = 10;

	// spawn delays in seconds
	public static final float targetSpawnDelay = 2f;
	public static final float nonTargetSpawnDelay = 10f;
	public static final float strongTargetSpawnDelay = 6f;
	public static final float bonusTargetSpawnDelay = 1f;

	// crossing times in whole seconds, from min up to max - 1
	public static final int minTargetDuration = 4;
	public static final int maxTargetDuration = 8;
	/**
	 * With the range rule above, a strong yak takes 8, 9, 10 or 11 whole seconds to cross.
	 */
	public static final int minStrongTargetDuration = 8;
	public static final int maxStrongTargetDuration = 12;
	public static final int minBicycleTargetDuration = 5;
	public static final int maxBicycleTargetDuration = 9;

	// set by the bonus-stage thread, read by the engine's handlers
	public static volatile boolean isBonus = false;

	/**
	 * Called from the bonus-stage thread. The volatile write makes the change visible to the
	 * update thread on its next read.
	 */
	public static void setBonusStage() {
		isBonus = true;
	}

	public static void setNormalStage() {
		isBonus = false;
	}

	public static boolean isBonusStage() {
		return isBonus;
	}

	// the bonus stage's yaks cross at the fastest pace of the walking yaks
	public static int getBonusTargetDuration() {
		return minTargetDuration;
	}
}
