/*
 * Runs one session of a side-scrolling yak-shooting game on AndEngine, from loading assets to game
 * over and the coin shop. onLoadResources cuts every region, pool, font and sound. onLoadScene
 * builds the scene, registers the spawn timers and the detect handler, and ends with restart.
 * Timer callbacks put new targets in staging lists; detect moves them into live lists each frame,
 * tests them against projectiles, and writes session saves, lives and the stored totals in the
 * "User_Date" preferences. Touches fire projectiles through onSceneTouchEvent. The pop-up dialogs
 * stop and start the engine and share runningFlag, pauseFlag and the music fields with the
 * lifecycle methods.
 */
package com.brarilia.yakrugamev2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLES10;
import android.opengl.GLES11;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import com.brarilia.yakrugamev2.common.Constants;
import com.brarilia.yakrugamev2.common.ProjectilesPool;
import com.brarilia.yakrugamev2.common.TargetsPool;
import com.brarilia.yakrugamev2.model.SpriteModel;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.entity.util.ScreenCapture;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.StreamUtils;
import org.anddev.andengine.util.modifier.IModifier;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Game screen that spawns yak sprites just off the right edge and slides them left, fires
 * projectiles from the player, and shows short fading hit sprites. Scene changes made from
 * modifier callbacks are deferred with runOnUpdateThread.
 * <p>
 * One game session. Its state lives in fields, while progress that must survive a restart is kept
 * in the "User_Date" prefs.
 * <p>
 * It is also the scene's touch listener, which is registered on the
 * main scene once that scene is created.
 */
public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener {
	// ===========================================================
	// FB Variable
	// =======
	private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Four billing helpers, one per coin pack. The save-me handler in menuDialog creates all four
	 * together. Each one is disposed and nulled by its own consume listener, and onDestroy
	 * disposes whichever are still set. onActivityResult offers every result other than the share
	 * request to each helper that is not null.
	 */
	private static IabHelper mHelper;
	private static IabHelper mHelper2;
	private static IabHelper mHelper3;
	private static IabHelper mHelper4;
	private static final String TAG = "BillingService";
	/**
	 * Pixel size of the stroked font built in onLoadResources; the plain font uses 25.
	 */
	private static final int FONT_SIZE = 26;
	static String profile_pic;
	String FILENAME = "AndroidSSO_data";
	Button btnFbGetProfile;
	Button btnFbLogin;
	Button btnPostToWall;
	Button btnShowAccessTokens;
	// user settings
	/***Saving High cores**/
	//An open preferences file
	SharedPreferences dataPref;
	String path;
	/**
	 * Screen-capture entity. onLoadScene creates one, and TakeScreenShot replaces it with a new
	 * one attached to the scene before each capture.
	 */
	ScreenCapture screenCapture;
	/**
	 * Coin labels on the pop-up pages. menuDialog binds the first four every time it builds a
	 * dialog, and the purchase page binds txtyourcoins. The consume listeners write to all five,
	 * so those views must have been bound before a purchase completes.
	 */
	TextView txtcoins;
	TextView txtcoins2;
	TextView txtcoins3;
	TextView txttotalcoins;
	TextView txtyourcoins;
	// ===========================================================
	// Fields
	// ===========================================================

    // ---------------------------------------
    // CAMERA PROPERTIES
    // ---------------------------------------
	private int  cameraWidth ,
			cameraHeight;
	/**
	 * Filled in onLoadEngine from MultiTouch.isSupported, and false whenever that check throws.
	 */
	private boolean mMultiTouchSupported;
	private PinchZoomDetector mPinchZoomDetector;

	/**
	 * The camera the returned engine renders through. Its width and height set the spawn x just
	 * past the right edge, the random height bands, the heart and bar positions, and the
	 * projectile off-screen tests in detect.
	 */
	private Camera mCamera;
	private ZoomCamera mZoomCamera;
	//score display
	private ChangeableText score;

	/**
	 * The single game scene. detect and the fading hit images run on it, this activity is its
	 * touch listener, and restart empties and refills its children.
	 */
	private Scene mMainScene;
	private CameraScene mResultScene;
	private Sprite bg;
	private TextureRegion mbackground;

	/**
	 * A 1024 by 512 atlas with premultiplied bilinear filtering. It holds the particle region and
	 * the horn projectile region, both cut from the same image at different offsets.
	 */
	private BitmapTextureAtlas mBitmapTextureAtlas;
	/**
	 * Each background region sits at 0,0 in an atlas of its own, so one full-size image can fill
	 * its whole atlas.
	 */
	//---layers
	private TextureRegion mParallaxLayer;
	/**
	 * Region for the pause icon drawn at the top left.
	 */
	private TextureRegion mPauseTextureRegion;
	/**
	 * Terrain images chosen by changeTerrain: mParallax2 for code 3, mParallax3 for code 4, and
	 * mParallax4 for every code other than 1, 3 and 4. mParallax2 is also the layer shown after
	 * the second head-start option.
	 */
	private TextureRegion mParallax2;
	private TextureRegion mParallax3;
	private TextureRegion mParallax4;
	/**
	 * Background shown while the bonus stage runs and for one second after a head start is bought.
	 */
	private TextureRegion mBonusLayer;
	private TextureRegion mBackgroundTextureRegion;
	// Initialising textures,  fonts, music and sounds and other resources
	/** textures **/
	private BitmapTextureAtlas autoParallaxBackgroundBitmapTextureAtlas;

	/**
	 * Every terrain and bonus atlas is 4096 square with one image at 0,0, and all of them are
	 * loaded into the texture manager at the end of onLoadResources.
	 */
	private BitmapTextureAtlas autoParallaxBackgroundBitmapTextureAtlas2; 
	private BitmapTextureAtlas autoParallaxBackgroundBitmapTextureAtlas3;
	private BitmapTextureAtlas autoParallaxBackgroundBitmapTextureAtlas4;
	private BitmapTextureAtlas autoBonusBackgroundBitmapTextureAtlas;
	private BitmapTextureAtlas backgroundBitmapTextureAtlas;
	/**
	 * Shared 4096 by 4096 sheet for the players, yaks, hearts, banners and bicycle parts. Each
	 * region sits at a set pixel offset, so a new region needs an area no other region uses, or
	 * its pixels overwrite theirs.
	 */
	private BitmapTextureAtlas objectsheetBitmapTextureAtlas ;
	private BitmapTextureAtlas objectsheetBitmapTextureAtlas1 ;


	//Custom TextureRegion for Yaks,Bike,Obstacles and projectile
	private TextureRegion mProjectileTextureRegion;
	/**
	 * Still images shown briefly where a target was hit: white for a non-target, black for strong
	 * yaks and parts 1 and 4, brown for ordinary yaks and parts 2 and 5, turquoise, pink, and
	 * orange for bonus targets and parts 3 and 6.
	 */
	private TextureRegion mWhiteWHTextureRegion;
	/**
	 * Particle image for the bonus-stage effect, cut from the same horn image as
	 * mHornTextureRegion but at 200,400.
	 */
	private TextureRegion mParticleTextureRegion;
	private TextureRegion mBlackWHTextureRegion;
	private TextureRegion mBrownWHTextureRegion;
	private TextureRegion mTorWHtextureRegion;
	private TextureRegion mPinkWHtextureRegion;
	private TextureRegion mBonusOrangeYakWHTextureRegion;
	/**
	 * Projectile image. ProjectilesPool is built on it, so every horn fired draws this region.
	 */
	private TextureRegion mHornTextureRegion;
	//Tiled TextureRegion for Yaks and Bike
	private TiledTextureRegion mPlayerTextureRegion;
	private TiledTextureRegion mPlayerTextureRegion2;
	/**
	 * Riding player sheets with four frames, looped at 200 ms per frame from onLoadScene.
	 */
	private TiledTextureRegion mBikeTextureRegion;
	private TiledTextureRegion mBikeTextureRegion2;
	/**
	 * Four-frame walk sheets for each target kind. Each TargetsPool in onLoadResources is built on
	 * one of them.
	 */
	private TiledTextureRegion mWhiteYakNTargetTextureRegion;
	private TiledTextureRegion mBlackYakTextureRegion;
	private TiledTextureRegion mBrownYakTextureRegion;
	private TiledTextureRegion mTorYakTextureRegion;
	private TiledTextureRegion mPinkYakTextureRegion;
	private TiledTextureRegion mBonusOrangeYakTextureRegion;
	private TiledTextureRegion mbonusTextureRegion;
	/**
	 * Full and empty heart images. Each full heart sprite has an empty one at the same spot, and
	 * removelife and addlife choose which of each pair is visible.
	 */
	private TextureRegion mLifeITextureRegion;
	private TextureRegion mLifeIITextureRegion;
	private TextureRegion mLifeIIITextureRegion;
	private TextureRegion mEmptyLifeIITextureRegion;
	private TextureRegion mEmptyLifeIIITextureRegion;
	private TextureRegion mEmptyLifeITextureRegion;

	//Bicycle parts

	private TextureRegion mBicyclePartTextureRegion1;
	private TextureRegion mBicyclePartInactiveTextureRegion1;
	private TextureRegion mBicycleBarTextureRegion;
	/**
	 * Walk sheets for the six part-carrying yaks, one for each bicycle timer and bicycle pool.
	 */
	private TiledTextureRegion mBicycleYakTextureRegion;

	private TextureRegion mBicyclePartTextureRegion2;
	private TextureRegion mBicyclePartInactiveTextureRegion2;
	private TiledTextureRegion mBicycleYakTextureRegion2;

	private TextureRegion mBicyclePartTextureRegion3;
	private TextureRegion mBicyclePartInactiveTextureRegion3;
	private TiledTextureRegion mBicycleYakTextureRegion3;

	private TextureRegion mBicyclePartTextureRegion4;
	private TextureRegion mBicyclePartInactiveTextureRegion4;
	private TiledTextureRegion mBicycleYakTextureRegion4;

	private TextureRegion mBicyclePartTextureRegion5;
	private TextureRegion mBicyclePartInactiveTextureRegion5;
	private TiledTextureRegion mBicycleYakTextureRegion5;

	private TextureRegion mBicyclePartTextureRegion6;
	private TextureRegion mBicyclePartInactiveTextureRegion6;
	private TiledTextureRegion mBicycleYakTextureRegion6;

	//Coins
	private TiledTextureRegion mCoinsTextureRegion;

	/**
	 * Eleven-frame banner sheets for stages 1 to 4. stage_notify passes arrays of eleven frame
	 * durations, so the tile count and the array length must stay equal.
	 */
	private TiledTextureRegion mstage1TextureRegion;
	private TiledTextureRegion mstage2TextureRegion;
	private TiledTextureRegion mstage3TextureRegion;
	private TiledTextureRegion mstage4TextureRegion;
	private TiledTextureRegion mstage5TextureRegion;
	/**
	 * Saves in the current game. The stored total is kept separately under "hitCount".
	 */
    // ---------------------------------------
    // PLAYER PROPERTIES
    // ---------------------------------------
	private int hitCount;
	/**HeadStart**/
	private boolean headstart_flag = false;
	/**
	 * Copy of the "gamestart" preference. When it is true, restart opens player selection instead
	 * of starting play and clears the preference.
	 */
	private boolean isfirstlaunch = false;
	/**
	 * Starts at 1, is raised by the spawn timer and is set back to 1 by restart.
	 */
	int stage = 1;
	/**
	 * Last stage whose banner was shown. detect calls stage_notify when stage differs from it,
	 * stage_notify stores the stage it was given, and restart sets 0 so the stage 1 banner can
	 * show again.
	 */
	int stage_flag = 0;
	/**
	 * Thread started by the first head-start option that puts the stage 1 layer back after one
	 * second of bonus background.
	 */
	Thread timer1 =null;

	//Score Points
	private int points,coinsCount;
	/**
	 * Saves per ordinary brown yak. restart sets 1, and detect sets 5 on every frame the bike-mode
	 * test passes.
	 */
	private int pointsPerHit;

	//Animated Sprite
	private AnimatedSprite player;
	private AnimatedSprite player2;
	private AnimatedSprite playerWBike; 
	private AnimatedSprite playerWBike2; 
	/**Stage Images**/
	private AnimatedSprite stage1Image;
	private AnimatedSprite stage2Image;
	private AnimatedSprite stage3Image;
	private AnimatedSprite stage4Image;
	private AnimatedSprite stage5Image;
	/**
	 * Pause icon. It is a registered touch area, and its handler pauses the game through onPause.
	 */
	private Sprite pause_button;
	/**
	 * Bonus-stage banner, shown by stage_notify with code 10.
	 */
	private AnimatedSprite bonusImage;
	/**
	 * Coin animation that addCoins shows for about one second.
	 */
	private AnimatedSprite CoinsImage;
	//Game Control
	//-------------Game running variables------------
	private boolean runningFlag = false;
	/**
	 * Marks a pause made by the game itself. onResumeGame clears it once instead of resuming
	 * music, and detect sets it before the bike congratulation.
	 */
	private boolean pauseFlag = false;
	/**
	 * Set by the pause icon just before it forwards its touch to onSceneTouchEvent, which clears
	 * it and fires nothing, so pausing does not also throw a horn.
	 */
	private boolean onpauseClick = false;
	/**
	 * Set when the pause icon starts the pause track, so the onPause call right after leaves that
	 * track playing; onPause clears it.
	 */
	private boolean pauseClick = false;
	/**
	 * Guard on the repeated totalcoins write in detect. Every hit branch sets it back to 0
	 * straight after.
	 */
	int check = 0;
	/**
	 * Stored total divided by 50 at the last coin award. restart and addCoins set it, and detect
	 * awards coins once the stored total reaches a multiple of 50 with a different quotient.
	 */
	int checkCoins = 0;
	int count = 0;


	/**
	 * Live target lists that detect reads every frame. Spawners add only to the matching ToBeAdded
	 * list, and detect appends those after its pass, so no live list grows while detect walks it.
	 * The lists are raw: they hold AnimatedSprite targets, and projectileLL holds Sprite
	 * projectiles.
	 */
	private LinkedList targetLL;
	/**Bonus Stage**/
	private LinkedList bonustargetLL;
	private LinkedList nontargetLL;
	/**Turquoise Yak**/
	private LinkedList torTargetLL;
	private LinkedList bicycletargetLL;
	private LinkedList bicycletargetLL2;
	private LinkedList bicycletargetLL3;
	private LinkedList bicycletargetLL4;
	private LinkedList bicycletargetLL5;
	private LinkedList bicycletargetLL6;
	/**Pink Yak**/
	private LinkedList pinkTargetLL;
	private LinkedList bonusYakTargetLL;
	private LinkedList projectileLL;
	/**
	 * Staging lists. The spawn methods and the projectile delay callback fill them, detect empties
	 * them into the live lists at the end of each pass, and restart clears them.
	 */
	private LinkedList projectilesToBeAdded;
	private LinkedList TargetsToBeAdded;
	private LinkedList BonusTargetsToBeAdded;
	private LinkedList NonTargetsToBeAdded;
	private LinkedList torTargetsToBeAdded;
	private LinkedList bicycleTargetsToBeAdded;
	private LinkedList bicycleTargetsToBeAdded2;
	private LinkedList bicycleTargetsToBeAdded3;
	private LinkedList bicycleTargetsToBeAdded4;
	private LinkedList bicycleTargetsToBeAdded5;
	private LinkedList bicycleTargetsToBeAdded6;
	private LinkedList pinkTargetsToBeAdded;
	private LinkedList BonusYakTargetsToBeAdded;

	/**
	 * Strong targets with their own hit counters. addStrongTarget adds to this list directly,
	 * unlike the other kinds. detect removes an entry once its counter reaches three or its sprite
	 * leaves the screen.
	 */
	ArrayList<SpriteModel> strongspritearray = new ArrayList<>();

	// Pools of objects
	ProjectilesPool pPool;
	TargetsPool tPool;
	private TargetsPool nonTargetPool;
	private TargetsPool bicyclePool;
	private TargetsPool bicyclePool2;
	private TargetsPool bicyclePool3;
	private TargetsPool bicyclePool4;
	private TargetsPool bicyclePool5;
	private TargetsPool bicyclePool6;
	/**Strong Yak**/
	private TargetsPool strongtPool;
	private TargetsPool torYakPool;
	private TargetsPool pinkYakPool;
	private TargetsPool bonustPool;
	/**Bonus Stage Yak**/
	TargetsPool bonusYakPool;
	/**
	 * Red-to-white fountain built in onLoadScene. It is visible only while the bonus stage runs.
	 */
	private ParticleSystem particleSystem;
	/**
	 * Bicycle part sprites. They are children of bicycleBar, so their positions are offsets from
	 * the bar. restart attaches either all six inactive ones or all six active ones.
	 */
	private Sprite bicyclePart1; 
	private Sprite bicyclePartinactive1; 
	private Sprite bicyclePart2; 
	private Sprite bicyclePartinactive2;
	private Sprite bicyclePart3; 
	private Sprite bicyclePartinactive3;
	private Sprite bicyclePart4; 
	private Sprite bicyclePartinactive4;
	private Sprite bicyclePart5; 
	private Sprite bicyclePartinactive5;
	private Sprite bicyclePart6; 
	private Sprite bicyclePartinactive6;

	//lifeBar	
	private Sprite lifeI;
	private Sprite lifeII;	
	private Sprite lifeIII;
	private Sprite emptylife1;
	private Sprite emptylife2;
	private Sprite emptylife3;

	//sbikeBar
	private Sprite bicycleBar;

	/**
	 * Lives remaining. fail() runs when a loop sees 0 or fewer.
	 */
	private int life;
	/**
	 * Copy of the stored "HighScore" taken by restart. The fail pop-up compares the session's
	 * saves against it.
	 */
	private int highscore=0;
	/**
	 * Set in the non-target loop of detect when a white yak is hit, and cleared in the same frame
	 * after the life is taken.
	 */
	private boolean nontargethit = false;
	/**
	 * Bonus targets spawned so far at stages 2, 3 and 4. detect uses them to choose the next
	 * threshold step, and restart sets them to 0.
	 */
	private int bonusStage2Count = 0;
	private int bonusStage3Count = 0;
	private int bonusStage4Count = 0;
	private boolean startfinaltargethandler = false;

	//updatehandler
	TimerHandler spriteTimerHandler;
	private TimerHandler spriteTurTargetTimerHandler;
	private TimerHandler spriteBicycleTimerHandler;
	private TimerHandler spriteBicycleTimerHandler2;
	private TimerHandler spriteBicycleTimerHandler3;
	private TimerHandler spriteBicycleTimerHandler4;
	private TimerHandler spriteBicycleTimerHandler5;
	private TimerHandler spriteBicycleTimerHandler6;
	private TimerHandler spritePinkTargetTimerHandler;
	TimerHandler spriteBonusTimeHandler;
	private TimerHandler spriteStrongTargetTimerHandler;
	TimerHandler spriteNonTargetTimerHandler;
	TimerHandler spriteBonusTargetTimerHandler;
	TimerHandler spriteFinalTargetTimerHandler;
	TimerHandler spritebgSplashTimerHandler;
	//fontMap
	private BitmapTextureAtlas mFontTexture,mCardDeckTexture;
	/**
	 * The "+10 Points" label under the score, flashed when a bonus-stage yak is hit.
	 */
	private ChangeableText bonuspoint;
	/**
	 * The "+1 Life" label, shown by addlife for about one second.
	 */
	private ChangeableText bonuslife;
	/**
	 * Coin award label. addCoins writes ten times the number of fifties in the stored total.
	 */
	private ChangeableText  coins;
	/**
	 * Text built from the stored part counters, rebuilt after each part yak hit and by restart.
	 */
	private ChangeableText bicycleparts;
	/**
	 * Yellow font with a one-pixel darker stroke, used by every ChangeableText in the scene.
	 */
	private StrokeFont strokedFont;
	//Fonts
	private Font mFont;
	//Music
	private Music backgroundMusic;		//Main GAme BackGroung Sound
	private Music backgroundMusicSetPlayer;
	private Music backgroundMusicBonus;
	private Music backgroundMusicBicycle; //Bicycle GAme BG SOund
	/** Sounds and music **/
	private Music backgroundMusicPause;	//Pause SCreen BackGround Sound

	//VIBRATION
	private Vibrator mVibrator;
	//SoundFile
	private Sound shootingSound;
	private Sound hitSound;
	private Sound highscoreSound;
	private Sound failSound;
	private Sound lifeaddSound;
	/***Coins**/
	private Sound coinadd;
	private Sound bonuspointSound;
	private Sound gamecompletedSound;
	private Sound kuttuHitSound;
	private Sound karmaHitSound;
	private Sound bubuHitSound;
	private Sound dawaHitSound;
	private Sound xuxuHitSound;
	private Sound bighitSound;
	private Sound dwangreHitSound;
	private Sound missSound;
	private Sound levelup1;
	private Sound levelup2;
	private Sound levelup3;
	private Sound levelup4;
	private float hitx;
	private float hity;	
	/**
	 * Set when the bonus threshold target is hit and cleared near the end of the same detect pass,
	 * so on that frame the threshold catch-up branch does not run.
	 */
	private boolean bonusTrack;

	boolean flagCoins;


	/**
	 * Circle outline emitter of radius 120, created at the screen centre and moved to 10,270 later
	 * in onLoadScene.
	 */
	private CircleOutlineParticleEmitter particleEmitter;

	/**
	 * Copy of the "start" preference. While it is false, picking a player opens the instructions
	 * before play.
	 */
	private boolean start;
	/**
	 * Tick counter for the bonus label flash, shared with the timer thread. bonusFlashTickLimit is
	 * the number of ticks.
	 */
	private int bonusFlashTicks =0;
	private int bonusFlashTickLimit =6;
	/**
	 * Tick counter and tick limit for the banner timers; stage_notify, addCoins and addlife read
	 * and write the counter.
	 */
	private int bannerTicks =0;
	private int bannerTickLimit =10;

	/**
	 * Progress dialog for the purchase setup and the coin buttons. The share branch of
	 * onActivityResult dismisses it, so it must have been shown before that result arrives.
	 */
	private ProgressDialog pDialog;
	/**
	 * Current pop-up built by menuDialog. The consume listeners dismiss it when they revive the
	 * game.
	 */
	Dialog dialog =null;
	/**
	 * Set by the pause pop-up and by the bike congratulation.
	 */
	private boolean flagpause = false;

	/**
	 * Set by detect when all six stored part counters are positive and firsttime is still false;
	 * the next detect pass sees it and shows the congratulation. firsttime then blocks a repeat
	 * until restart clears both.
	 */
	protected boolean flag_bike = false;
	protected boolean firsttime = false;

    /**
     * Request code for the share flow. onActivityResult handles it before offering results to the
     * billing helpers.
     */
    private static final int REQUEST_RETURN_SCREENSHOT_PATH = 64206;


	/**
	 * Per-frame game logic, registered on the main scene. For each target kind it drops targets
	 * that left the screen, tests each against every live projectile, and scores hits into
	 * hitCount and the stored total. It then moves the bonus threshold, grants level-up lives,
	 * applies bike mode, merges the staging lists, shows stage banners and awards coins.
	 */
	IUpdateHandler detect = new IUpdateHandler() {
		// Bonus-stage yak under test, kept as a field of this handler rather than a local.
		private AnimatedSprite _bonusYakTarget;
		// Hit flag for the bonus-stage yak loop, separate from hit.
		private boolean hitbonus = false;
		// One-shot flags for the extra life at FIRST_LEVEL, SECOND_LEVEL and THIRD_LEVEL. They
		// belong to this handler, which lives as long as the activity, and restart does not reset
		// them.
		private boolean flag2up = true;
		private boolean flag1up = true;
		private boolean flag3up = true;
		// Positions captured at hit time, so the hit image appears where the target was before
		// recycling moves it.
		private float bonushitx, bonushity, stronghitx, stronghity, nontargethitx, nontargethity;

		// pSecondsElapsed is not read; all motion comes from the entity modifiers registered when
		// each sprite spawns.
		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Iterators are taken once per pass. The live lists only grow in the merge after the
			// big try block, and removals go through these iterators, so they stay usable for the
			// loops below.
			final Iterator<AnimatedSprite> targets = targetLL.iterator();		
			final Iterator<AnimatedSprite> nontargets = nontargetLL.iterator();
			final Iterator<AnimatedSprite> bonustargets = bonustargetLL.iterator();
			final Iterator<AnimatedSprite> bicycletargets = bicycletargetLL.iterator();
			final Iterator<AnimatedSprite> bicycletargets2 = bicycletargetLL2.iterator();
			final Iterator<AnimatedSprite> bicycletargets3 = bicycletargetLL3.iterator();
			final Iterator<AnimatedSprite> bicycletargets4 = bicycletargetLL4.iterator();
			final Iterator<AnimatedSprite> bicycletargets5 = bicycletargetLL5.iterator();
			final Iterator<AnimatedSprite> bicycletargets6 = bicycletargetLL6.iterator();
			final Iterator<AnimatedSprite> bonusYakTargets = bonusYakTargetLL.iterator();
			final Iterator<AnimatedSprite> pinkTargets = pinkTargetLL.iterator();
			final Iterator<AnimatedSprite> torTargets = torTargetLL.iterator();
			// Shared hit flag for the single-hit loops; each scoring branch sets it back to false.
			boolean hit = false;
			// One catch covers every target loop. An exception skips the remaining loops for this
			// frame, but the bonus, bike and merge steps after the catch still run.
			try {
				// Turquoise yaks: a miss costs a life, and a hit is worth
				// Constants.torTargetHitcount saves.
				while (torTargets.hasNext()) {
					final AnimatedSprite _tortarget = torTargets.next();
					// A target counts as gone once its right edge is left of x = 0; with a width
					// of 100 that is x = -100. Its MoveXModifier ends at exactly -width, so every
					// target that finishes its walk meets this test.
					if (_tortarget.getX() <= -_tortarget.getWidth()) {
						torYakPool.recyclePoolItem(_tortarget);
						torTargets.remove();
						// The life is taken before removelife so the hearts match the new count.
						// fail runs at the end of the loop body once life is 0 or less.
						life--;
						// The miss sound plays only with effects on; the 300 ms vibration happens
						// either way.
						if (Constants.FXSOUND)
							missSound.play();
						mVibrator.vibrate(300);
						removelife();
					}
					// A new projectile iterator per target, so each target is tested against every
					// live projectile. A projectile that left the screen is recycled by whichever
					// loop meets it first.
					final Iterator<Sprite> projectiles = projectileLL.iterator();
					Sprite _projectile;
					while (projectiles.hasNext()) {
						_projectile = projectiles.next();
						// A projectile is gone once it passes the right edge, or lies more than
						// its own height below the bottom, or more than its own height above the
						// top.
						if (_projectile.getX() >= mCamera.getWidth()|| _projectile.getY() >= mCamera.getHeight() + _projectile.getHeight()|| _projectile.getY() <= -_projectile.getHeight())
						{
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
						} 
						else if (_tortarget.collidesWith(_projectile)) {
							hit = true;
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
							break;	
						}	
					}
					if (hit) {
						// Constants.torTargetHitcount is 125 once bike mode is on, because detect
						// writes it on each frame the bike test passes.
						hitCount = hitCount + Constants.torTargetHitcount;
						addTurquoiseWHSprite(_tortarget.getX(), _tortarget.getY());
						torYakPool.recyclePoolItem(_tortarget);
						torTargets.remove();
						hit = false;
						// The on-screen score shows session saves, not the stored total.
						score.setText("SAVES : " + String.valueOf(hitCount));	
						// The stored total is reread, raised and written back, then "totalcoins"
						// is stored as the string of that total divided by 5. Example: 1234 stored
						// plus a 125 hit gives 1359, so "totalcoins" becomes "271".
						dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
						points = dataPref.getInt("hitCount", 0);
						points = points + Constants.torTargetHitcount;
						dataPref.edit().putInt("hitCount", points).commit();
						dataPref.edit().putString("totalcoins",String.valueOf((dataPref.getInt("hitCount", 0)/5))).commit();
						
				// When the new total is 0, 1 or 2 above a multiple of 50, "totalcoins" is written
				// again with the same total / 5. Example: 1351 % 50 is 1, so "270" is stored.
				if((points%50==0||points%50==1||points%50==2)&&check==0)
				{
					check = check+1;
					dataPref.edit().putString("totalcoins","" +(points)/5 ).commit();
				}
				// check goes back to 0 here, so the guard above passes again on the next hit.
				check=0;
					}
					
					// fail stops the engine only while it runs, so meeting this test again in the
					// same pass does nothing more.
					if (life <= 0) {
						fail();
					}
				}
				// First part yak. A miss calls removelife without taking a life. A hit swaps part
				// 1 to active on the bar, counts it in "bicyclefirst" and scores
				// Constants.bicycleTargetHitcount saves.
				while (bicycletargets.hasNext()) {
					final AnimatedSprite _bicycletarget = bicycletargets.next();
					// A part yak that walks off takes no life; removelife only redraws the hearts
					// for the current count.
					if (_bicycletarget.getX() <= -_bicycletarget.getWidth()) {
						bicyclePool.recyclePoolItem(_bicycletarget);
						bicycletargets.remove();
						if (Constants.FXSOUND)
							missSound.play();
						mVibrator.vibrate(300);
						removelife();
					}
					final Iterator<Sprite> projectiles = projectileLL.iterator();
					Sprite _projectile;
					while (projectiles.hasNext()) {
						_projectile = projectiles.next();
						if (_projectile.getX() >= mCamera.getWidth()|| _projectile.getY() >= mCamera.getHeight() + _projectile.getHeight()|| _projectile.getY() <= -_projectile.getHeight())
						{
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
						} 
						else if (_bicycletarget.collidesWith(_projectile)) {
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
							hit = true;
							// For part 1, the bar swap and the stored counter happen inside the
							// projectile loop, before the break.
							dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
							bicycleBar.detachChild(bicyclePartinactive1);
							bicycleBar.attachChild(bicyclePart1);		
							// The stored counter grows on every hit and can pass 1; the spawners
							// only test whether it is positive.
							dataPref.edit().putInt("bicyclefirst", dataPref.getInt("bicyclefirst", 0) + 1).commit();
							break;
						}
					}
					if (hit) {
						// Hit image for part 1 is the black one.
						addBlackWHSprite(_bicycletarget.getX(), _bicycletarget.getY());
						bicyclePool.recyclePoolItem(_bicycletarget);
						bicycletargets.remove();
						hit = false;
						// Constants.bicycleTargetHitcount is 200 once bike mode is on.
						hitCount = hitCount + Constants.bicycleTargetHitcount;
						score.setText("SAVES : " + String.valueOf(hitCount));	
						dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
						points = dataPref.getInt("hitCount", 0);
						points = points + Constants.bicycleTargetHitcount;
						dataPref.edit().putInt("hitCount", points).commit();
						dataPref.edit().putString("totalcoins",String.valueOf((dataPref.getInt("hitCount", 0)/5))).commit();
						if((points%50==0||points%50==1||points%50==2)&&check==0)
						{
							check = check+1;
							dataPref.edit().putString("totalcoins","" +(points)/5 ).commit();
						}
						check=0;
						// Joins the first five stored counters with no separator: counters of 1,
						// 0, 1, 0, 0 give "10100".
						bicycleparts.setText(dataPref.getInt("bicyclefirst", 0) + "" + dataPref.getInt("bicyclesecond", 0) +dataPref.getInt("bicyclethird", 0) + "" + dataPref.getInt("bicyclefourth", 0) +dataPref.getInt("bicyclefifth", 0));		
					}
					if (life <= 0) {
						fail();
					}
				}		
				// Second part yak. As for part 1, but the counter is written in the projectile
				// loop and the bar swap waits for the hit block.
				while (bicycletargets2.hasNext()) {
					final AnimatedSprite _bicycletarget2 = bicycletargets2.next();
					if (_bicycletarget2.getX() <= -_bicycletarget2.getWidth()) {
						bicyclePool2.recyclePoolItem(_bicycletarget2);
						bicycletargets2.remove();
						if (Constants.FXSOUND)
							missSound.play();
						mVibrator.vibrate(300);
						removelife();
					}
					final Iterator<Sprite> projectiles = projectileLL.iterator();
					Sprite _projectile;
					while (projectiles.hasNext()) {
						_projectile = projectiles.next();
						if (_projectile.getX() >= mCamera.getWidth()|| _projectile.getY() >= mCamera.getHeight() + _projectile.getHeight()|| _projectile.getY() <= -_projectile.getHeight())
						{
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
						} 
						else if (_bicycletarget2.collidesWith(_projectile)) {
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
							hit = true;
							dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
							// Stored counter for part 2; parts 3 and 4 only spawn once it is
							// positive.
							dataPref.edit().putInt("bicyclesecond", dataPref.getInt("bicyclesecond", 0) + 1).commit();
							break;
						}
					}
					if (hit) {
						addBrownWHSprite(_bicycletarget2.getX(), _bicycletarget2.getY());
						bicyclePool2.recyclePoolItem(_bicycletarget2);
						bicycletargets2.remove();
						hit = false;
						hitCount = hitCount + Constants.bicycleTargetHitcount;
						score.setText("SAVES : " + String.valueOf(hitCount));	
						dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
						points = dataPref.getInt("hitCount", 0);
						points = points + Constants.bicycleTargetHitcount;
						dataPref.edit().putInt("hitCount", points).commit();
						dataPref.edit().putString("totalcoins",String.valueOf((dataPref.getInt("hitCount", 0)/5))).commit();
						
						if((points%50==0||points%50==1||points%50==2)&&check==0)
						{
							check = check+1;
							dataPref.edit().putString("totalcoins","" +(points)/5 ).commit();
						}
						check=0;
					
						// For part 2 the inactive image leaves the bar after scoring and the
						// active one takes its offset.
						bicycleBar.detachChild(bicyclePartinactive2);	
						bicycleBar.attachChild(bicyclePart2);					
						bicycleparts.setText(dataPref.getInt("bicyclefirst", 0) + "" + dataPref.getInt("bicyclesecond", 0) +dataPref.getInt("bicyclethird", 0) + "" + dataPref.getInt("bicyclefourth", 0) +dataPref.getInt("bicyclefifth", 0));		
					}
					if (life <= 0) {
						fail();
					}
				}
				// Third part yak; its hit shows the orange image.
				while (bicycletargets3.hasNext()) {
					final AnimatedSprite _bicycletarget3 = bicycletargets3.next();
					if (_bicycletarget3.getX() <= -_bicycletarget3.getWidth()) {
						bicyclePool3.recyclePoolItem(_bicycletarget3);
						bicycletargets3.remove();
						if (Constants.FXSOUND)
							missSound.play();
						mVibrator.vibrate(300);
						removelife();
					}
					final Iterator<Sprite> projectiles = projectileLL.iterator();
					Sprite _projectile;
					while (projectiles.hasNext()) {
						_projectile = projectiles.next();
						if (_projectile.getX() >= mCamera.getWidth()|| _projectile.getY() >= mCamera.getHeight() + _projectile.getHeight()|| _projectile.getY() <= -_projectile.getHeight())
						{
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
						} 
						else if (_bicycletarget3.collidesWith(_projectile)) {
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
							hit = true;
							dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
							dataPref.edit().putInt("bicyclethird", dataPref.getInt("bicyclethird", 0) + 1).commit();
							break;
						}
					}
					if (hit) {
						addBonusWHSprite(_bicycletarget3.getX(), _bicycletarget3.getY());
						bicyclePool3.recyclePoolItem(_bicycletarget3);
						bicycletargets3.remove();
						hit = false;
						hitCount = hitCount + Constants.bicycleTargetHitcount;
						score.setText("SAVES : " + String.valueOf(hitCount));	
						dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
						points = dataPref.getInt("hitCount", 0);
						points = points + Constants.bicycleTargetHitcount;
						dataPref.edit().putInt("hitCount", points).commit();
						dataPref.edit().putString("totalcoins",String.valueOf((dataPref.getInt("hitCount", 0)/5))).commit();

						if((points%50==0||points%50==1||points%50==2)&&check==0)
						{
							check = check+1;
							dataPref.edit().putString("totalcoins","" +(points)/5 ).commit();
						}
						check=0;
						
						
						bicycleBar.detachChild(bicyclePartinactive3);	
						bicycleBar.attachChild(bicyclePart3);			
						bicycleparts.setText(dataPref.getInt("bicyclefirst", 0) + "" + dataPref.getInt("bicyclesecond", 0) +dataPref.getInt("bicyclethird", 0) + "" + dataPref.getInt("bicyclefourth", 0) +dataPref.getInt("bicyclefifth", 0));		
					}
					if (life <= 0) {
						fail();
					}
				}			
				// Fourth part yak; its hit shows the black image.
				while (bicycletargets4.hasNext()) {
					final AnimatedSprite _bicycletarget4 = bicycletargets4.next();
					if (_bicycletarget4.getX() <= -_bicycletarget4.getWidth()) {
						bicyclePool4.recyclePoolItem(_bicycletarget4);
						bicycletargets4.remove();
						if (Constants.FXSOUND)
							missSound.play();
						mVibrator.vibrate(300);
						removelife();
					}
					final Iterator<Sprite> projectiles = projectileLL.iterator();
					Sprite _projectile;
					while (projectiles.hasNext()) {
						_projectile = projectiles.next();
						if (_projectile.getX() >= mCamera.getWidth()|| _projectile.getY() >= mCamera.getHeight() + _projectile.getHeight()|| _projectile.getY() <= -_projectile.getHeight())
						{
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
						} 
						else if (_bicycletarget4.collidesWith(_projectile)) {
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
							hit = true;
							dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
							dataPref.edit().putInt("bicyclefourth", dataPref.getInt("bicyclefourth", 0) + 1).commit();
							break;
						}
					}
					if (hit) {
						addBlackWHSprite(_bicycletarget4.getX(), _bicycletarget4.getY());
						bicyclePool4.recyclePoolItem(_bicycletarget4);
						bicycletargets4.remove();
						hit = false;
						hitCount = hitCount + Constants.bicycleTargetHitcount;
						score.setText("SAVES : " + String.valueOf(hitCount));	
						dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
						points = dataPref.getInt("hitCount", 0);
						points = points + Constants.bicycleTargetHitcount;
						dataPref.edit().putInt("hitCount", points).commit();
						dataPref.edit().putString("totalcoins",String.valueOf((dataPref.getInt("hitCount", 0)/5))).commit();
						
						if((points%50==0||points%50==1||points%50==2)&&check==0)
						{
							check = check+1;
							dataPref.edit().putString("totalcoins","" +(points)/5 ).commit();
						}
						check=0;
			
						bicycleBar.detachChild(bicyclePartinactive4);
						bicycleBar.attachChild(bicyclePart4);
						bicycleparts.setText(dataPref.getInt("bicyclefirst", 0) + "" + dataPref.getInt("bicyclesecond", 0) +dataPref.getInt("bicyclethird", 0) + "" + dataPref.getInt("bicyclefourth", 0) +dataPref.getInt("bicyclefifth", 0));		
					}
					if (life <= 0) {
						fail();
					}
				}
				// Fifth part yak; its hit shows the brown image.
				while (bicycletargets5.hasNext()) {
					final AnimatedSprite _bicycletarget5 = bicycletargets5.next();
					if (_bicycletarget5.getX() <= -_bicycletarget5.getWidth()) {
						bicyclePool5.recyclePoolItem(_bicycletarget5);
						bicycletargets5.remove();
						if (Constants.FXSOUND)
							missSound.play();
						mVibrator.vibrate(300);
						removelife();
					}
					final Iterator<Sprite> projectiles = projectileLL.iterator();
					Sprite _projectile;
					while (projectiles.hasNext()) {
						_projectile = projectiles.next();
						if (_projectile.getX() >= mCamera.getWidth()|| _projectile.getY() >= mCamera.getHeight() + _projectile.getHeight()|| _projectile.getY() <= -_projectile.getHeight())
						{
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
						} 
						else if (_bicycletarget5.collidesWith(_projectile)) {
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
							hit = true;
							dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
							dataPref.edit().putInt("bicyclefifth", dataPref.getInt("bicyclefifth", 0) + 1).commit();
							break;
						}
					}
					if (hit) {
						addBrownWHSprite(_bicycletarget5.getX(), _bicycletarget5.getY());
						bicyclePool5.recyclePoolItem(_bicycletarget5);
						bicycletargets5.remove();
						hit = false;
						hitCount = hitCount + Constants.bicycleTargetHitcount;
						score.setText("SAVES : " + String.valueOf(hitCount));	
						dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
						points = dataPref.getInt("hitCount", 0);
						points = points + Constants.bicycleTargetHitcount;
						dataPref.edit().putInt("hitCount", points).commit();
						dataPref.edit().putString("totalcoins",String.valueOf((dataPref.getInt("hitCount", 0)/5))).commit();
						
						if((points%50==0||points%50==1||points%50==2)&&check==0)
						{
							check = check+1;
							dataPref.edit().putString("totalcoins","" +(points)/5 ).commit();
						}
						check=0;
			
						bicycleBar.detachChild(bicyclePartinactive5);
						bicycleBar.attachChild(bicyclePart5);		
						bicycleparts.setText(dataPref.getInt("bicyclefirst", 0) + "" + dataPref.getInt("bicyclesecond", 0) +dataPref.getInt("bicyclethird", 0) + "" + dataPref.getInt("bicyclefourth", 0) +dataPref.getInt("bicyclefifth", 0));		
					}

					if (life <= 0) {
						fail();
					}
				}
				// Sixth part yak; its hit shows the orange image.
				while (bicycletargets6.hasNext()) {
					final AnimatedSprite _bicycletarget6 = bicycletargets6.next();
					if (_bicycletarget6.getX() <= -_bicycletarget6.getWidth()) {
						bicyclePool6.recyclePoolItem(_bicycletarget6);
						bicycletargets6.remove();
						if (Constants.FXSOUND)
							missSound.play();
						mVibrator.vibrate(300);
						removelife();
					}
					final Iterator<Sprite> projectiles = projectileLL.iterator();
					Sprite _projectile;
					while (projectiles.hasNext()) {
						_projectile = projectiles.next();
						if (_projectile.getX() >= mCamera.getWidth()|| _projectile.getY() >= mCamera.getHeight() + _projectile.getHeight()|| _projectile.getY() <= -_projectile.getHeight())
						{
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
						} 
						else if (_bicycletarget6.collidesWith(_projectile)) {
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
							hit = true;
							dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
							// A positive "bicyclesixth" is what lets part 1 begin to spawn.
							dataPref.edit().putInt("bicyclesixth", dataPref.getInt("bicyclesixth", 0) + 1).commit();
							break;
						}
					}
					if (hit) {
						addBonusWHSprite(_bicycletarget6.getX(), _bicycletarget6.getY());
						bicyclePool6.recyclePoolItem(_bicycletarget6);
						bicycletargets6.remove();
						hit = false;
						hitCount = hitCount + Constants.bicycleTargetHitcount;
						score.setText("SAVES : " + String.valueOf(hitCount));	
						dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
						points = dataPref.getInt("hitCount", 0);
						points = points + Constants.bicycleTargetHitcount;
						dataPref.edit().putInt("hitCount", points).commit();
						dataPref.edit().putString("totalcoins",String.valueOf((dataPref.getInt("hitCount", 0)/5))).commit();
						if((points%50==0||points%50==1||points%50==2)&&check==0)
						{
							check = check+1;
							dataPref.edit().putString("totalcoins","" +(points)/5 ).commit();
						}
						check=0;
						
						bicycleBar.detachChild(bicyclePartinactive6);	
						bicycleBar.attachChild(bicyclePart6);		
						bicycleparts.setText(dataPref.getInt("bicyclefirst", 0) + "" + dataPref.getInt("bicyclesecond", 0) +dataPref.getInt("bicyclethird", 0) + "" + dataPref.getInt("bicyclefourth", 0) +dataPref.getInt("bicyclefifth", 0));		
					}
					if (life <= 0) {
						fail();
					}
				}		
				// Ordinary brown yaks: a miss costs a life, and a hit is worth pointsPerHit, 1 on
				// foot and 5 in bike mode.
				while (targets.hasNext()) {
					final AnimatedSprite _target = targets.next();
					if (_target.getX() <= -_target.getWidth()) {
						// The sprite goes back to its pool, then leaves the live list through this
						// iterator.
						tPool.recyclePoolItem(_target);
						targets.remove();
						life--;
						if (Constants.FXSOUND)
							missSound.play();
						mVibrator.vibrate(300);
						removelife();
					}
					final Iterator<Sprite> projectiles = projectileLL.iterator();
					Sprite _projectile;
					while (projectiles.hasNext()) {
						_projectile = projectiles.next();
						if (_projectile.getX() >= mCamera.getWidth()|| _projectile.getY() >= mCamera.getHeight() + _projectile.getHeight()|| _projectile.getY() <= -_projectile.getHeight())
						{
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
						} else if (_target.collidesWith(_projectile)) {
							hit = true;
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
							break;	
						}
						
					}
					// A brown yak hit shows the brown image.
					if (hit) {
						addBrownWHSprite(_target.getX(), _target.getY());
						tPool.recyclePoolItem(_target);
						targets.remove();
						hit = false;
						hitCount = hitCount + pointsPerHit;
						dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
						points = dataPref.getInt("hitCount", 0);
						points = points + pointsPerHit;
						dataPref.edit().putInt("hitCount", points).commit();
						dataPref.edit().putString("totalcoins",String.valueOf((dataPref.getInt("hitCount", 0)/5))).commit();
						score.setText("SAVES : " + String.valueOf(hitCount));	
						dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
						if((points%50==0||points%50==1||points%50==2)&&check==0)
						{
							check = check+1;
							dataPref.edit().putString("totalcoins","" +(points)/5 ).commit();
						}
						check=0;
					}
					
					if (life <= 0) {
						fail();
					}
				}		
				// Pink yaks: a miss costs a life, and a hit is worth Constants.pinkTargetHitcount,
				// 250 in bike mode.
				while (pinkTargets.hasNext()) {
					final AnimatedSprite _pinktarget = pinkTargets.next();
					if (_pinktarget.getX() <= -_pinktarget.getWidth()) {
						pinkYakPool.recyclePoolItem(_pinktarget);
						pinkTargets.remove();
						life--;
						if (Constants.FXSOUND)
							missSound.play();
						mVibrator.vibrate(300);
						removelife();
					}
					final Iterator<Sprite> projectiles = projectileLL.iterator();
					Sprite _projectile;
					while (projectiles.hasNext()) {
						_projectile = projectiles.next();
						if (_projectile.getX() >= mCamera.getWidth()|| _projectile.getY() >= mCamera.getHeight() + _projectile.getHeight()|| _projectile.getY() <= -_projectile.getHeight())
						{
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
						} 
						else if (_pinktarget.collidesWith(_projectile)) {
							hit = true;
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
							break;	
						}	
					}
					if (hit) {
						addPinkWHSprite(_pinktarget.getX(), _pinktarget.getY());
						pinkYakPool.recyclePoolItem(_pinktarget);
						pinkTargets.remove();
						hit = false;
						hitCount = hitCount + Constants.pinkTargetHitcount;
						score.setText("SAVES : " + String.valueOf(hitCount));	
						dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
						points = dataPref.getInt("hitCount", 0);
						points = points + Constants.pinkTargetHitcount;
						dataPref.edit().putInt("hitCount", points).commit();
						dataPref.edit().putString("totalcoins",String.valueOf((dataPref.getInt("hitCount", 0)/5))).commit();
						if((points%50==0||points%50==1||points%50==2)&&check==0)
						{
							check = check+1;
							dataPref.edit().putString("totalcoins","" +(points)/5 ).commit();
						}
						check=0;
					}
					if (life <= 0) {
						fail();
					}
				}
				// Strong black yaks, walked by index because each entry carries its own hit
				// counter. Every projectile touching the yak in this frame adds one hit, with no
				// break, so two horns arriving together count twice.
				for (int i = 0; i< strongspritearray.size(); i++) {
					final SpriteModel smodel = strongspritearray.get(i);
					final AnimatedSprite _strongtarget = smodel.getStrongSprite();
					int stronghitcount = smodel.getHitCount();
					// An off-screen strong yak costs a life like an ordinary one.
					if (_strongtarget.getX() <= -_strongtarget.getWidth()) {
						strongtPool.recyclePoolItem(_strongtarget);
						strongspritearray.remove(i);
						life--;
						if (Constants.FXSOUND)
							missSound.play();
						mVibrator.vibrate(300);
						removelife();
					}
					final Iterator<Sprite> projectiles = projectileLL.iterator();
					Sprite _projectile;
					while (projectiles.hasNext()) {
						_projectile = projectiles.next();
						if (_projectile.getX() >= mCamera.getWidth()|| _projectile.getY() >= mCamera.getHeight() + _projectile.getHeight()|| _projectile.getY() <= -_projectile.getHeight())
						{
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
						} 
						else if (_strongtarget.collidesWith(_projectile)) {
							// The latest hit position is kept for the image shown when the third
							// hit lands.
							stronghitx = _strongtarget.getX();
							stronghity = _strongtarget.getY();
							stronghitcount++;
							smodel.setHitCount(stronghitcount);
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
						}
					}
					// a strong target goes down after three hits
					if (smodel.getHitCount() >= 3) {
						// The counter returns to 0 before the sprite goes back to its pool, and
						// Constants.blackTargetHitcount saves are scored, 15 in bike mode.
						smodel.setHitCount(0);
						strongtPool.recyclePoolItem(_strongtarget);
						strongspritearray.remove(i);
						addBlackWHSprite(stronghitx, stronghity);
						hitCount = hitCount + Constants.blackTargetHitcount;
						dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
						points = dataPref.getInt("hitCount", 0);
						points = points + Constants.blackTargetHitcount;
						dataPref.edit().putInt("hitCount", points).commit();
						dataPref.edit().putString("totalcoins",String.valueOf((dataPref.getInt("hitCount", 0)/5))).commit();
						score.setText("SAVES : " + String.valueOf(hitCount));	
						dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
						if((points%50==0||points%50==1||points%50==2)&&check==0)
						{
							check = check+1;
							dataPref.edit().putString("totalcoins","" +(points)/5 ).commit();
						}
						check=0;
					}
					if (life <= 0) {
						fail();
					}
				}
				// Bonus-stage yaks, spawned only while the bonus stage runs. A miss costs nothing;
				// a hit flashes the "+10 Points" label and scores 10 saves.
				while (bonusYakTargets.hasNext()) {
					_bonusYakTarget = bonusYakTargets.next();
					// A bonus-stage yak that walks off is only recycled.
					if (_bonusYakTarget.getX() <= -_bonusYakTarget.getWidth()) {
						bonusYakPool.recyclePoolItem(_bonusYakTarget);
						bonusYakTargets.remove();	
					}
					final Iterator<Sprite> projectiles = projectileLL.iterator();
					Sprite _projectile;
					while (projectiles.hasNext()) {
						_projectile = projectiles.next();
						if (_projectile.getX() >= mCamera.getWidth()|| _projectile.getY() >= mCamera.getHeight() + _projectile.getHeight()|| _projectile.getY() <= -_projectile.getHeight())
						{
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
						} 
						else if (_bonusYakTarget.collidesWith(_projectile)) {

							// flash the bonus points label for a few ticks
							final Timer timer = new Timer();
							// The TimerTask runs on the timer's own thread every 100 ms, starting
							// at once. bonusFlashTicks counts ticks up to bonusFlashTickLimit (6), so the
							// label stays up for six ticks, until about 500 ms. bonusFlashTicks is reset
							// to 0 for the next flash.
							timer.schedule(new TimerTask() {
								public void run() {
									bonusFlashTicks++;
									bonuspoint.setVisible(true);
									if (bonusFlashTicks >= bonusFlashTickLimit) {
										timer.cancel();
										bonuspoint.setVisible(false);
										bonusFlashTicks = 0;
									}
								}
							}, 0, 100);

							
							// Each hit starts its own flash timer, and all of those timers share
							// bonusFlashTicks.
							hitbonus = true;
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
							break;	
						}	
					}
					if (hitbonus) {
						addBonusWHSprite(_bonusYakTarget.getX(), _bonusYakTarget.getY());
						bonusYakPool.recyclePoolItem(_bonusYakTarget);
						bonusYakTargets.remove();
						hitbonus = false;
						// Bonus-stage yaks are worth a flat 10 in both the session and the stored
						// count.
						hitCount = hitCount + 10;
					
						dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
						points = dataPref.getInt("hitCount", 0);
						points = points + 10;
						dataPref.edit().putInt("hitCount", points).commit();
						dataPref.edit().putString("totalcoins",String.valueOf((dataPref.getInt("hitCount", 0)/5))).commit();
						
						score.setText("SAVES : " + String.valueOf(hitCount));	
						if((points%50==0||points%50==1||points%50==2)&&check==0)
						{
							dataPref.edit().putString("totalcoins","" +(points)/5 ).commit();
						}
						check=0;
					}
				}
				// The orange threshold target. A miss only vibrates. A hit switches to the bonus
				// background, shows the particles, parks the players at the left edge without
				// touch areas, clears the other targets, scores 10 saves and runs the ten-second
				// bonus stage on its own thread.
				while (bonustargets.hasNext()) {
					final AnimatedSprite _bonustarget = bonustargets.next();
					// An uncaught threshold target costs no life, only a 300 ms vibration.
					if (_bonustarget.getX() <= -_bonustarget.getWidth()) {
						bonustPool.recyclePoolItem(_bonustarget);
						bonustargets.remove();
						mVibrator.vibrate(300);	
					}
					final Iterator<Sprite> projectiles = projectileLL.iterator();
					Sprite _projectile;
					while (projectiles.hasNext()) {
						_projectile = projectiles.next();
						if (_projectile.getX() >= mCamera.getWidth()|| _projectile.getY() >= mCamera.getHeight() + _projectile.getHeight()|| _projectile.getY() <= -_projectile.getHeight())
						{
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
						} 
						else if (_bonustarget.collidesWith(_projectile)) {
							// Change of 2 per second at factor 30 scrolls the bonus image about 60
							// pixels per second, the same speed as the terrain layers.
							AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 2); 
							autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(30.0f, new Sprite(-2f, 0, mBonusLayer)));
							mMainScene.setBackground(autoParallaxBackground);
							particleSystem.setVisible(true);
							// Vertical centring for each player sheet: a camera height of 480 and
							// a sheet height of 120 give 180; the int cast drops any fraction.
							final int PlayerY = (int)((mCamera.getHeight() - mPlayerTextureRegion.getHeight()) /2.0f);
							final int bikePlayerY = (int)((mCamera.getHeight() - mBikeTextureRegion.getHeight()) /2.0f);
							final int bikePlayerY2 = (int)((mCamera.getHeight() - mBikeTextureRegion2.getHeight()) /2.0f);
							final int PlayerY2 = (int)((mCamera.getHeight() - mPlayerTextureRegion2.getHeight()) /2.0f);
							// Touch areas are removed so no drag moves a player during the bonus
							// stage; the bonus thread registers all four again when it ends.
							mMainScene.unregisterTouchArea(player);
							mMainScene.unregisterTouchArea(player2);
							mMainScene.unregisterTouchArea(playerWBike);
							mMainScene.unregisterTouchArea(playerWBike2);
							// All four sprites go to x = -1, including the ones created at -5 and
							// -15.
							player.setPosition(-1, PlayerY);
							player2.setPosition(-1, PlayerY2);
							playerWBike.setPosition(-1, bikePlayerY);
							playerWBike2.setPosition(-1, bikePlayerY2);
							// The hit position is read before recycling; the hit image uses it.
							bonushitx = _bonustarget.getX();
							bonushity = _bonustarget.getY();
							bonustPool.recyclePoolItem(_bonustarget);
							bonustargets.remove();
							addBonusWHSprite(bonushitx, bonushity);
							hitCount = hitCount + 10;
							score.setText("SAVES : " + String.valueOf(hitCount));
							// bonusTrack holds off the threshold catch-up for the rest of this
							// pass.
							bonusTrack = true;
							// true leaves both bonus lists alone, so the bonus list this loop is
							// walking keeps its iterator.
							targetRemove(true);
							// The bonus stage runs on a plain thread so its ten-second sleep does
							// not hold up the update thread. Constants.setBonusStage makes every
							// ordinary spawner skip its ticks and turns on the bonus-stage spawner
							// until setNormalStage.
							new Thread(new Runnable() {

								public void run() {
									Constants.setBonusStage();
									// Code 10 shows the bonus banner.
									stage_notify(10);
									try {
										if(Constants.BGSOUND){
											backgroundMusicBonus.play();
											// If play leaves the bonus track silent, a new Music
											// is built from the bonus asset with the engine's
											// music manager, set to loop and played.
											if (!backgroundMusicBonus.isPlaying()) {
												backgroundMusicBonus = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), GameActivity.this, "v2/bonus_stage.mp3");
												backgroundMusicBonus.setLooping(true);
												backgroundMusicBonus.play();
											}
											// Game and bike tracks pause so only the bonus track
											// is heard.
											if (backgroundMusic.isPlaying())
												backgroundMusic.pause();
											if (backgroundMusicBicycle.isPlaying())
												backgroundMusicBicycle.pause();
										}
										// the bonus stage lasts ten seconds
										Thread.sleep(10000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									} catch (IllegalStateException e) {
										e.printStackTrace();
									} catch (IOException e) {
										e.printStackTrace();
									}
									Constants.setNormalStage();
									// The bonus hit unregistered all four players; they get their
									// touch areas back whatever the music setting.
									mMainScene.registerTouchArea(player);
									mMainScene.registerTouchArea(player2);
									mMainScene.registerTouchArea(playerWBike);
									mMainScene.registerTouchArea(playerWBike2);
									// Music returns for whichever player pair is visible; the bike
									// track waits while the select or bonus track still plays.
									if(Constants.BGSOUND){
										if (backgroundMusicBonus.isPlaying()) {
											Log.e("sam->background bonus music stop","backg"+backgroundMusicBonus.isPlaying());
											backgroundMusicBonus.stop();
										}
										// Game track for a walker: resume, then play, then rebuild
										// from the asset if it is still silent.
										if(player.isVisible()||player2.isVisible())
										{
											backgroundMusic.resume();

											if (!backgroundMusic.isPlaying()) {
												backgroundMusic.play();
											}
											if (!backgroundMusic.isPlaying()) {
												try {
													backgroundMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), GameActivity.this, "v2/game.mp3");
												} catch (IllegalStateException e) {
													e.printStackTrace();
												} catch (IOException e) {
													e.printStackTrace();
												}
												backgroundMusic.setLooping(true);
												backgroundMusic.play();
											}
										}
										// Bike track for a rider, only when neither the select
										// track nor the bonus track is playing.
										if(playerWBike.isVisible()||playerWBike2.isVisible())
										{
											if (!backgroundMusicSetPlayer.isPlaying()&&!backgroundMusicBonus.isPlaying()) {
												backgroundMusicBicycle.resume();
												if (!backgroundMusicBicycle.isPlaying()) {
													backgroundMusicBicycle.play();
												}
												if (!backgroundMusicBicycle.isPlaying()) {

													try {
														backgroundMusicBicycle = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), GameActivity.this, "v2/game_bicycle.mp3");
													} catch (IllegalStateException e) {
														e.printStackTrace();
													} catch (IOException e) {
														e.printStackTrace();
													}
													backgroundMusicBicycle.setLooping(true);
													backgroundMusicBicycle.play();
												}
											}	
										}
									}
									// The terrain for the current stage comes back; stage 2 uses
									// the stage 1 layer.
									if(stage == 3)
										changeTerrain(3);
									else if (stage == 1 || stage == 2)
										changeTerrain(1);
									else if (stage == 4)
										changeTerrain(4);
									else if (stage == 5)
										changeTerrain(5);
									particleSystem.setVisible(false);
									Log.e("APP", "Bonus Stage Unsets ?" + Constants.isBonus);
								}
							}).start();							
							// The stored total gains the same 10 saves.
							dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
							points = dataPref.getInt("hitCount", 0);
							points = points + 10;
							dataPref.edit().putInt("hitCount", points).commit();
							dataPref.edit().putString("totalcoins",String.valueOf((dataPref.getInt("hitCount", 0)/5))).commit();
							Log.d("Yakru", "bonus GameActivity life before "+life);
							// A bonus target hit tops up lives through awardExtraLife only
							// while fewer than 3 remain.
							if(life<3){
								awardExtraLife(life);
							}
							Log.d("Yakru", "bonus GameActivity life after "+life);
							dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
							if((points%50==0||points%50==1||points%50==2)&&check==0)
							{
								dataPref.edit().putString("totalcoins","" +(points)/5 ).commit();
							}
							check=0;
						
							// The projectile is recycled only after the scoring and the bonus
							// thread start, then removed from the list.
							pPool.recyclePoolItem(_projectile);
						
							projectiles.remove();
							break;	
						}		
					}
					if (life <= 0) {
						fail();
					}
				}
				// White non-targets: leaving the screen costs nothing, but hitting one costs a
				// life.
				while (nontargets.hasNext()) {
					final AnimatedSprite _nontarget = nontargets.next();
					if (_nontarget.getX() <= -_nontarget.getWidth()) {
						nonTargetPool.recyclePoolItem(_nontarget);
						nontargets.remove();
					}
					final Iterator<Sprite> projectiles = projectileLL.iterator();
					Sprite _projectile;
					while (projectiles.hasNext()) {
						_projectile = projectiles.next();
						if (_projectile.getX() >= mCamera.getWidth()|| _projectile.getY() >= mCamera.getHeight() + _projectile.getHeight()|| _projectile.getY() <= -_projectile.getHeight())
						{
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
						} 
						else if (_nontarget.collidesWith(_projectile)) {
							// Position saved before recycling so the white hit image shows where
							// the yak stood.
							nontargethitx = _nontarget.getX();
							nontargethity = _nontarget.getY();
							// Any exception from recycling or removal is ignored, and the hit
							// still counts.
							try {
								nonTargetPool.recyclePoolItem(_nontarget);
								nontargets.remove();
								pPool.recyclePoolItem(_projectile);
								projectiles.remove();
							} catch (Exception e) {
							}
							nontargethit = true;
							break;
						}
					}
					// hitting a non-target costs a life
					if (nontargethit) {
						addWhiteWHSprite(nontargethitx, nontargethity);
						nontargethit = false;
						// A non-target hit vibrates for 350 ms, 50 longer than a miss.
						mVibrator.vibrate(350);
						life--;
						removelife();
					}
				}
			} catch (Exception e) {
			}
			// flag_bike was raised by the bike test at the end of an earlier pass; here the game
			// pauses and the congratulation shows.
			if(flag_bike){					
				pauseFlag = true;
				congratulations_bike();	
			}					
			// A bonus target spawns only when the session count equals the threshold exactly. Many
			// hits are worth several saves, so the count often jumps past it. The else-if below
			// then raises the threshold without spawning anything.
			if (hitCount == Constants.bonuscount) {						
				// The next step depends on stage and lives. Stage 1: 25 with fewer than two lives,
				// else FIRST_LEVEL + 25. Stage 2: 180 with fewer than two lives, else 250 on the
				// first spawn and 120 on the second and third; 200 from the fourth. Stage 3: 250
				// from the ninth spawn. Stage 4: 350 from the tenth. Other stages: 1000. Where no
				// value is set, the last step is used again.
				addBonusTarget();
				if (stage == 1) {							 
					if (life < 2)
						Constants.bonusaddpoint = 25;
					else
						Constants.bonusaddpoint = Constants.FIRST_LEVEL + 25;
				} else if (stage == 2) {
					bonusStage2Count++;							
					if(bonusStage2Count<4)  {							
						if (life < 2){	
							Constants.bonusaddpoint = 180;
						}
						else{
							if(bonusStage2Count>=2){									
								Constants.bonusaddpoint = 120;
							}
							else{																								
								Constants.bonusaddpoint = 250;
							}
							Log.e("sam->lifeyes",Constants.bonusaddpoint+":"+Constants.bonuscount);
						}						
					}
					else{								
						Constants.bonusaddpoint = 200;
						Log.e("sam->2finished","bonus stage completed forsecond level"+Constants.bonusaddpoint+":"+Constants.bonuscount);									
					}	
					// bonusTrack is cleared after each stage 2 threshold spawn and again below for
					// every stage.
					bonusTrack = false;
				} else if (stage == 3) {
					bonusStage3Count++;
					Log.e("sam:3078","stage3 bonus count"+bonusStage3Count);
					if(bonusStage3Count>8)
					{
						Constants.bonusaddpoint = 250;
						Log.e("sam->3081","bonus stage in stage 3 nocompleted"+Constants.bonusaddpoint+":"+Constants.bonuscount);
					}
					else{
						Log.e("sam->3083","bonus stage in stage 3 completed"+Constants.bonusaddpoint+":"+Constants.bonuscount);
					}
				} else  if (stage == 4) {
					bonusStage4Count++;								
					if(bonusStage4Count>9)  
					{
						Constants.bonusaddpoint = 350;
						Log.e("sam->3089","bonus stage in stage 4 not completed"+Constants.bonusaddpoint+":"+Constants.bonuscount);	
					}	
					else{
						Log.e("sam->3091","bonus stage in stage 4 completed"+Constants.bonusaddpoint+":"+Constants.bonuscount);
					}								
				} 
				else{
					Log.e("sam->3094","bonus stage in greater than stage 4 "+Constants.bonusaddpoint+":"+Constants.bonuscount);
					Constants.bonusaddpoint = 1000;
				}
				bonusTrack = false;
				// The next threshold is the old one plus the chosen step. After restart the
				// threshold is 10, so the first bonus target appears at exactly 10 saves; at stage
				// 1 with three lives the next comes at 10 + FIRST_LEVEL + 25.
				Constants.bonuscount = Constants.bonuscount + Constants.bonusaddpoint;	
				Log.i("sam->3101bonuscount",""+Constants.bonuscount+bonusTrack);					
			}
				else if(hitCount>Constants.bonuscount&&!bonusTrack)
				{								
					if(stage==1)
					{							
						Constants.bonusaddpoint = hitCount/2;
						
					}
					else if(stage==2)
					{
						// At stage 2 the step is 50 in bike mode, else 20; stage 3 uses 70 or 40,
						// stage 4 uses 90 or 40, and stage 5 uses 100 or 60.
						if((dataPref.getInt("bicyclefirst", 0) > 0 && dataPref.getInt("bicyclesecond", 0) > 0 && dataPref.getInt("bicyclethird", 0) > 0 && dataPref.getInt("bicyclefourth", 0) > 0 && dataPref.getInt("bicyclefifth", 0) > 0 && dataPref.getInt("bicyclesixth", 0) > 0) || (dataPref.getString("bike", "no").equals("yes")) || (dataPref.getString("rideorhike", "hike").equals("ride")))
							Constants.bonusaddpoint = 50;
						else
							Constants.bonusaddpoint = 20;
					}
					else if(stage==3)
					{
						if((dataPref.getInt("bicyclefirst", 0) > 0 && dataPref.getInt("bicyclesecond", 0) > 0 && dataPref.getInt("bicyclethird", 0) > 0 && dataPref.getInt("bicyclefourth", 0) > 0 && dataPref.getInt("bicyclefifth", 0) > 0 && dataPref.getInt("bicyclesixth", 0) > 0) || (dataPref.getString("bike", "no").equals("yes")) || (dataPref.getString("rideorhike", "hike").equals("ride")))
							Constants.bonusaddpoint = 70;
						else
							Constants.bonusaddpoint = 40;
					}
					else if(stage==4)
					{
						if((dataPref.getInt("bicyclefirst", 0) > 0 && dataPref.getInt("bicyclesecond", 0) > 0 && dataPref.getInt("bicyclethird", 0) > 0 && dataPref.getInt("bicyclefourth", 0) > 0 && dataPref.getInt("bicyclefifth", 0) > 0 && dataPref.getInt("bicyclesixth", 0) > 0) || (dataPref.getString("bike", "no").equals("yes")) || (dataPref.getString("rideorhike", "hike").equals("ride")))
							Constants.bonusaddpoint = 90;
						else
							Constants.bonusaddpoint = 40;
					}
					else
					{
						if((dataPref.getInt("bicyclefirst", 0) > 0 && dataPref.getInt("bicyclesecond", 0) > 0 && dataPref.getInt("bicyclethird", 0) > 0 && dataPref.getInt("bicyclefourth", 0) > 0 && dataPref.getInt("bicyclefifth", 0) > 0 && dataPref.getInt("bicyclesixth", 0) > 0) || (dataPref.getString("bike", "no").equals("yes")) || (dataPref.getString("rideorhike", "hike").equals("ride")))
							Constants.bonusaddpoint = 100;
						else
							Constants.bonusaddpoint = 60;	
					}
					// Example at stage 2 on foot: 31 saves against a threshold of 25 move it to
					// 45.
					Constants.bonuscount = Constants.bonusaddpoint + Constants.bonuscount;
					
					Log.i("sam->2620hitcount is greater than bonuscount","and bonustract is false"+Constants.bonuscount);
					bonusTrack = false;	
				}		
				bonusTrack = false;
			// An extra life at each level total, only when hitCount equals it and lives are below
			// three; each flag allows the level at most one.
			if(flag1up){ 
			if (hitCount == Constants.FIRST_LEVEL) {

				Log.d("Yakru", "GameActivity life before level up "+life);
				if(life<3){
					awardExtraLife(life);
				}
				flag1up = false;
			}
			}
			if (flag2up) {
				if (hitCount == Constants.SECOND_LEVEL) {
					if(life<3){
						awardExtraLife(life);
					}
					flag2up = false;
				}
			}
			if (flag3up) {
				if (hitCount == Constants.THIRD_LEVEL) {
					if(life<3){
						awardExtraLife(life);
					}
					flag3up = false;
				}
			}

			// Bike mode holds when all six stored part counters are positive, or "bike" is "yes",
			// or "rideorhike" is "ride", or "cointobike" is "yes". On every pass where it holds,
			// the walkers hide, the rider for "setPlayer" shows, the bike track is started and the
			// per-hit values rise.
			if ((dataPref.getInt("bicyclefirst", 0) > 0 && dataPref.getInt("bicyclesecond", 0) > 0 && dataPref.getInt("bicyclethird", 0) > 0 && dataPref.getInt("bicyclefourth", 0) > 0 && dataPref.getInt("bicyclefifth", 0) > 0 && dataPref.getInt("bicyclesixth", 0) > 0) || (dataPref.getString("bike", "no").equals("yes")) || (dataPref.getString("rideorhike", "hike").equals("ride")) || (dataPref.getString("cointobike", "no").equals("yes"))) {
				// Only collecting all six parts raises flag_bike for the congratulation, and only
				// while firsttime is false.
				if ((dataPref.getInt("bicyclefirst", 0) > 0 && dataPref.getInt("bicyclesecond", 0) > 0 && dataPref.getInt("bicyclethird", 0) > 0 && dataPref.getInt("bicyclefourth", 0) > 0 && dataPref.getInt("bicyclefifth", 0) > 0 && dataPref.getInt("bicyclesixth", 0) > 0)&&!firsttime)
					flag_bike = true;

				player.setVisible(false);
				player2.setVisible(false);
				// The game track stops and the bike track starts unless the select or bonus track
				// is playing; this is tried on each pass while bike mode holds.
				if(Constants.BGSOUND){
					if (backgroundMusic.isPlaying()) {
						backgroundMusic.stop();
					}
					if (!backgroundMusicSetPlayer.isPlaying()&&!backgroundMusicBonus.isPlaying()) {
						backgroundMusicBicycle.play();
					}
				}
				// The rider look follows "setPlayer"; the other rider keeps its current
				// visibility.
				if (dataPref.getString("setPlayer", "1").equals("1"))
					playerWBike.setVisible(true);
				else
					playerWBike2.setVisible(true);
				// These writes go to the shared Constants fields. restart puts pointsPerHit back
				// to 1 but does not touch the Constants values.
				pointsPerHit = 5;
				Constants.bicycleTargetHitcount=200;
				Constants.torTargetHitcount=125;
				Constants.pinkTargetHitcount = 250;
				Constants.blackTargetHitcount = 15;
			}
			// Staged sprites join the live lists only here, after every loop above is done with
			// its iterators, and each staging list is emptied in the same step.
			try {
				projectileLL.addAll(projectilesToBeAdded);
				projectilesToBeAdded.clear();
				targetLL.addAll(TargetsToBeAdded);
				TargetsToBeAdded.clear();
				bonusYakTargetLL.addAll(BonusYakTargetsToBeAdded);
				BonusYakTargetsToBeAdded.clear();
				pinkTargetLL.addAll(pinkTargetsToBeAdded);
				pinkTargetsToBeAdded.clear();
				torTargetLL.addAll(torTargetsToBeAdded);
				torTargetsToBeAdded.clear();
				bonustargetLL.addAll(BonusTargetsToBeAdded);
				BonusTargetsToBeAdded.clear();
				nontargetLL.addAll(NonTargetsToBeAdded);
				NonTargetsToBeAdded.clear();
				bicycletargetLL.addAll(bicycleTargetsToBeAdded);
				bicycleTargetsToBeAdded.clear();
				bicycletargetLL2.addAll(bicycleTargetsToBeAdded2);
				bicycleTargetsToBeAdded2.clear();
				bicycletargetLL3.addAll(bicycleTargetsToBeAdded3);
				bicycleTargetsToBeAdded3.clear();
				bicycletargetLL4.addAll(bicycleTargetsToBeAdded4);
				bicycleTargetsToBeAdded4.clear();
				bicycletargetLL5.addAll(bicycleTargetsToBeAdded5);
				bicycleTargetsToBeAdded5.clear();
				bicycletargetLL6.addAll(bicycleTargetsToBeAdded6);
				bicycleTargetsToBeAdded6.clear();
			} catch (Exception e) {
				
			}
		
			// Banner for a newly reached stage, skipped during the bonus stage; the stage 1 banner
			// is also skipped after a head start. Stage 5 has no banner test.
			if(stage==1&&stage!=stage_flag&&headstart_flag==false&&!Constants.isBonusStage())
			{
				Log.e("sam->stage1","stage1"+headstart_flag);
				stage_notify(stage);
			}
			if(stage==2&&stage!=stage_flag&&!Constants.isBonusStage())
			{
				Log.e("sam->stage2","stage2");
				stage_notify(stage);
			}
			if(stage==3&&stage!=stage_flag&&!Constants.isBonusStage())
			{
				Log.e("sam->stage3","stage3");
				stage_notify(stage);
			}
			if(stage==4&&stage!=stage_flag&&!Constants.isBonusStage())
			{
				stage_notify(stage);
			}
		
			// stage_flag follows stage even on frames where no banner was due.
			stage_flag = stage;
			// Coins are awarded when the stored total is above 49, its remainder by 50 is below
			// 49, and its count of fifties differs from checkCoins. Example: with checkCoins at 2,
			// a total of 150 gives 150 / 50 = 3 and remainder 0, so addCoins runs and shows 30;
			// 149 has remainder 49 and is skipped.
			if(dataPref.getInt("hitCount", 0)>49&&(dataPref.getInt("hitCount", 0)%50)<49&&checkCoins!=(dataPref.getInt("hitCount", 0)/50)&&!Constants.isBonusStage()&&!headstart_flag) {
				addCoins();
		}
		}
		@Override
		public void reset() {
		}
		// Runs once per session. It lowers flag_bike, raises firsttime so the test cannot raise
		// flag_bike again, clears the targets and stops the engine. The dialog is built on the UI
		// thread, because detect calls this from the update thread.
		private void congratulations_bike() {
				flag_bike=false;
				firsttime = true;
				flagpause = true;
				targetRemove(true);
			if (mEngine.isRunning()) {
				mEngine.stop();				
				runOnUiThread(new Runnable() {					
					@Override
					public void run() {
						menuDialogCongratulation();						
					}
				});
			}
		}
		// Another threshold step rule. Stage 1 matches onUpdate. Stage 2 uses 100 with fewer than
		// two lives or bonuscount + 80 on its first two spawns, then SECOND_LEVEL - FIRST_LEVEL +
		// 100; other stages reuse the last step. The step is then added to bonuscount.
		private void maintainBonusStage() {
			if (stage == 1) {
				if (life < 2){	
					Constants.bonusaddpoint = 25;
				}
				else{							
					Constants.bonusaddpoint = Constants.FIRST_LEVEL + 25;
				}	
			} else if (stage == 2) {
				bonusStage2Count++;
				if (bonusStage2Count < 3) {
					if (life < 2)
						Constants.bonusaddpoint = 100;
					else
						Constants.bonusaddpoint = Constants.bonuscount + 80;
				} else {
					Constants.bonusaddpoint = Constants.SECOND_LEVEL - Constants.FIRST_LEVEL + 100;
				}
			}
			bonusTrack = false;
			Constants.bonuscount += Constants.bonusaddpoint;
		}
		// Congratulation pop-up with a transparent window background. Its proceed image acts only
		// while the engine is stopped: it closes the dialog and removes any child scene.
		private void menuDialogCongratulation() {
			final Dialog dialog = new Dialog(GameActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// A transparent window background, so only the layout's own art shows.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));	
			dialog.setContentView(R.layout.congratulations);
			ImageView ivproceed = (ImageView)dialog.findViewById(R.id.ivproceed);
			ivproceed.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					if (!mEngine.isRunning()) {
						dialog.dismiss();
						mMainScene.clearChildScene();
					}
				}
			});
			dialog.show();		
		}
	};
	
	
	/**
	 * Result listener for the first coin pack. On success with the matching product id it calls
	 * consumeItem(1), which queries the inventory and then consumes; the saves are credited only
	 * in mConsumeFinishedListener. A failure shows a toast with the billing message.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener(){
		@Override
		public void onIabPurchaseFinished(IabResult result,
				Purchase purchase) {
			if (result.isFailure()) {
				Toast.makeText(GameActivity.this, "failure in purchase:"+result.mMessage, Toast.LENGTH_SHORT).show();
				return;
			}      
			else if (purchase.getSku().equals("1000coins")) {
				consumeItem(1);}
			
		}
	};
	
	
	/**
	 * Result listener for the third pack, paired with mHelper3; failures return without a message.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener3 = new IabHelper.OnIabPurchaseFinishedListener(){
		@Override
		public void onIabPurchaseFinished(IabResult result,
				Purchase purchase) {
			if (result.isFailure()) {
				return;
				}
				else if (purchase.getSku().equals("6000coins")) {
					consumeItem(3);}
		}
	};
	
	/**
	 * Result listener for the second pack, paired with mHelper2.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener2 = new IabHelper.OnIabPurchaseFinishedListener(){
		@Override
		public void onIabPurchaseFinished(IabResult result,
				Purchase purchase) {

			if (result.isFailure()) {
				return;
			}
			else if (purchase.getSku().equals("3000coins")) {
				consumeItem(2);
			}

		}
	};
	
	/**
	 * Result listener for the fourth pack, paired with mHelper4.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener4 = new IabHelper.OnIabPurchaseFinishedListener(){
		@Override
		public void onIabPurchaseFinished(IabResult result,
				Purchase purchase) {
			if (result.isFailure()) {
				return;
			}
			else if (purchase.getSku().equals("15000coins")) {
				consumeItem(4);}
			
		}
	};




	/**
	 * After a successful query, the owned purchase of this product is consumed through the same
	 * helper, which lets the pack be bought again; the credit is given in the consume listener.
	 */
	private IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			if (result.isFailure()) {
				Toast.makeText(GameActivity.this, "Failure in receiving.", Toast.LENGTH_SHORT).show();
			} else {
				// getPurchase returns the owned purchase of that product from the inventory the
				// query just read.
				mHelper.consumeAsync(inventory.getPurchase("1000coins"),
						mConsumeFinishedListener);
			}
		}
	};


	/**
	 * The same query step for the second pack, through mHelper2.
	 */
	private IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener2 = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			if (result.isFailure()) {
				// failure is ignored
			} else {
				mHelper2.consumeAsync(inventory.getPurchase("3000coins"),
						mConsumeFinishedListener2);
			}
		}
	};

	/**
	 * The same query step for the third pack, through mHelper3.
	 */
	private IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener3 = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			if (result.isFailure()) {
				// failure is ignored
			} else {
				mHelper3.consumeAsync(inventory.getPurchase("6000coins"),
						mConsumeFinishedListener3);
			}
		}
	};

	/**
	 * The same query step for the fourth pack, through mHelper4.
	 */
	private IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener4 = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			if (result.isFailure()) {
				// failure is ignored
			} else {
				mHelper4.consumeAsync(inventory.getPurchase("15000coins"),
						mConsumeFinishedListener4);
			}
		}
	};

	/**
	 * Credits the first pack: 5000 saves, 1000 coins, added to the stored total. A stored total
	 * above 10000 then revives the current game and charges 10000 saves; anything less only
	 * refreshes the coin labels. On success the helper is disposed and nulled at the end.
	 */
	protected IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {

			if (result.isSuccess()) {
				// successfully consumed, so the purchased points are added to the coins
				Log.e("jordan->1success", "success304");



				// The field is rebound to the "User_Date" file before any read or write.
				dataPref = GameActivity.this.getSharedPreferences("User_Date", MODE_PRIVATE);
				// The pack's value is parked in "purchasepoints", moved into the total, and
				// "purchasepoints" goes back to 0.
				dataPref.edit().putInt("purchasepoints", 5000).commit();

				if(dataPref.getInt("purchasepoints", 0)!=0){
					dataPref.edit().putInt("hitCount",dataPref.getInt("hitCount",0) + dataPref.getInt("purchasepoints", 0)).commit();
					dataPref.edit().putString("totalcoins",""+dataPref.getInt("hitCount",0)/5).commit();
					dataPref.edit().putInt("purchasepoints", 0).commit();
				}

				// Revival needs a stored total above 10000 here; the other three listeners also
				// accept exactly 10000. Example: 6200 stored plus 5000 gives 11200, which
				// qualifies and leaves 1200 saves, 240 coins, after the charge.
				if(dataPref.getInt("hitCount", 0)>10000){

					// Revival: runningFlag off, three lives, every target but the bonus ones
					// cleared, all hearts full.
					runningFlag = false;
					life=3;
					targetRemove(true);
					lifeI.setVisible(true);
					lifeII.setVisible(true);
					lifeIII.setVisible(true);
					emptylife1.setVisible(false);
					emptylife2.setVisible(false);
					emptylife3.setVisible(false);


					// The same bike-mode test as detect. When it passes, the rider replaces the
					// walker and the bike track replaces the game track.
					if (dataPref.getInt("bicyclefirst", 0)>0 && dataPref.getInt("bicyclesecond", 0)>0 && dataPref.getInt("bicyclethird", 0)>0  && dataPref.getInt("bicyclefourth", 0)>0  && dataPref.getInt("bicyclefifth", 0)>0  && dataPref.getInt("bicyclesixth", 0)>0
							||	dataPref.getString("bike", "no").equals("yes")||dataPref.getString("rideorhike", "hike").equals("ride")||	dataPref.getString("cointobike", "no").equals("yes")){
						player.setVisible(false);
						player2.setVisible(false);
						if (Constants.BGSOUND && backgroundMusic.isPlaying()) {
							backgroundMusic.stop();
							if(!backgroundMusicSetPlayer.isPlaying()&&!backgroundMusicBonus.isPlaying()) backgroundMusicBicycle.play();
						}
						if(dataPref.getString("setPlayer", "1").equals("1"))playerWBike.setVisible(true);
						else playerWBike2.setVisible(true);}

					// Only a stopped engine is restarted and charged; if it is already running,
					// nothing is deducted.
					if(!mEngine.isRunning()){
						dialog.dismiss();
						mMainScene.clearChildScene();

						mEngine.start();
						// The charge comes right after the restart: 10000 saves, 2000 coins.
						dataPref.edit().putInt("hitCount",dataPref.getInt("hitCount",0) - 10000).commit();
						dataPref.edit().putString("totalcoins",""+dataPref.getInt("hitCount",0)/5).commit();
						txtcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
						txtcoins2.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
						txtcoins3.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
						txttotalcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
						txtyourcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
					}
					if (Constants.BGSOUND) {
						resumeMusic();
					}}
				else{
					txtcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
					txtcoins2.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
					txtcoins3.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
					txttotalcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
					txtyourcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));

				}
				// The helper is released after a successful consume, so the next save-me visit
				// builds new helpers.
				if (mHelper != null) mHelper.dispose();
				mHelper = null;
			} 

		}

	};

	/**
	 * Credits the second pack: 15000 saves, 3000 coins, then the same revival at 10000 or more. On
	 * a failed consume it only refreshes the coin labels, and it disposes mHelper2 either way.
	 */
	protected IabHelper.OnConsumeFinishedListener mConsumeFinishedListener2 = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {

			if (result.isSuccess()) {
				// successfully consumed, so the purchased points are added to the coins
				dataPref = GameActivity.this.getSharedPreferences("User_Date", MODE_PRIVATE);
				// 15000 parked in "purchasepoints2" and then moved into the total.
				dataPref.edit().putInt("purchasepoints2", 15000).commit();

				if(dataPref.getInt("purchasepoints2", 0)!=0){
					dataPref.edit().putInt("hitCount",dataPref.getInt("hitCount",0) + dataPref.getInt("purchasepoints2", 0)).commit();
					dataPref.edit().putString("totalcoins",""+dataPref.getInt("hitCount",0)/5).commit();
					dataPref.edit().putInt("purchasepoints2", 0).commit();
				}

				// Revival here starts at exactly 10000 stored saves.
				if(dataPref.getInt("hitCount", 0)>=10000){

					runningFlag = false;
					life=3;
					targetRemove(true);
					lifeI.setVisible(true);
					lifeII.setVisible(true);
					lifeIII.setVisible(true);
					emptylife1.setVisible(false);
					emptylife2.setVisible(false);
					emptylife3.setVisible(false);


					if (dataPref.getInt("bicyclefirst", 0)>0 && dataPref.getInt("bicyclesecond", 0)>0 && dataPref.getInt("bicyclethird", 0)>0  && dataPref.getInt("bicyclefourth", 0)>0  && dataPref.getInt("bicyclefifth", 0)>0  && dataPref.getInt("bicyclesixth", 0)>0
							||	dataPref.getString("bike", "no").equals("yes")||dataPref.getString("rideorhike", "hike").equals("ride")||	dataPref.getString("cointobike", "no").equals("yes")){
						player.setVisible(false);
						player2.setVisible(false);
						if (Constants.BGSOUND && backgroundMusic.isPlaying()) {
							backgroundMusic.stop();
							if(!backgroundMusicSetPlayer.isPlaying()&&!backgroundMusicBonus.isPlaying()) backgroundMusicBicycle.play();
						}
						if(dataPref.getString("setPlayer", "1").equals("1"))playerWBike.setVisible(true);
						else playerWBike2.setVisible(true);}

					if(!mEngine.isRunning()){
						dialog.dismiss();
						mMainScene.clearChildScene();

						mEngine.start();
						dataPref.edit().putInt("hitCount",dataPref.getInt("hitCount",0) - 10000).commit();
						dataPref.edit().putString("totalcoins",""+dataPref.getInt("hitCount",0)/5).commit();
						txtcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
						txtcoins2.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
						txtcoins3.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
						txttotalcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
						txtyourcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
					}
					if (Constants.BGSOUND) {
						resumeMusic();
					}			}
			} else {

				txtcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
				txtcoins2.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
				txtcoins3.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
				txttotalcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
				txtyourcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));

			}
			if (mHelper2 != null) mHelper2.dispose();
			mHelper2 = null;

		}

	};


    @Override
    public void onLoadComplete() {
    }
    /**
     * Sets the camera to 800 by 480 and returns a landscape engine on mCamera with
     * FillResolutionPolicy. It asks for music and sound, which MusicFactory and SoundFactory in
     * onLoadResources need.
     */
    @Override
    public Engine onLoadEngine() {
        this.cameraWidth = 800;
        this.cameraHeight = 480;
        this.mCamera = new Camera(0, 0, this.cameraWidth, cameraHeight);
        this.mZoomCamera = new ZoomCamera(0, 0, this.cameraWidth, cameraHeight);
        Engine engine = new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(this.cameraWidth, this.cameraHeight), mZoomCamera));

        // Any exception from the multi-touch check counts as no support.
        try {
            if (MultiTouch.isSupported(this)) {
                this.mMultiTouchSupported = true;
            } else {
                this.mMultiTouchSupported = false;
            }
        } catch (final Exception e) {
            this.mMultiTouchSupported = false;
        }
        // Fill policy stretches the 800 by 480 camera over the whole screen.
        return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), mCamera)
                .setNeedsMusic(true).setNeedsSound(true));
    }

    @Override
    public void onConfigurationChanged(Configuration pNewConfig) {
        super.onConfigurationChanged(pNewConfig);
    }

    /**
     * Releases whichever billing helpers are still set, and nulls each so nothing later uses a
     * disposed helper.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (mHelper != null)
            mHelper.dispose();
        mHelper = null;
        if (mHelper2 != null)
            mHelper2.dispose();
        mHelper2 = null;
        if (mHelper3 != null)
            mHelper3.dispose();
        mHelper3 = null;
        if (mHelper4 != null)
            mHelper4.dispose();
        mHelper4 = null;
    }

    /**
     * Credits the third pack: 30000 saves, 6000 coins, then the revival at 10000 or more.
     */
    protected IabHelper.OnConsumeFinishedListener mConsumeFinishedListener3 = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if (result.isSuccess()) {
                dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);

                // 30000 is parked in "purchasepoints3" and then moved into the total.
                int x = 30000;
                dataPref.edit().putInt("purchasepoints3", x).commit();
                if (dataPref.getInt("purchasepoints3", 0) != 0) {
                    dataPref.edit().putInt("hitCount", dataPref.getInt("hitCount", 0) + dataPref.getInt("purchasepoints3", 0))
                            .commit();
                    dataPref.edit().putString("totalcoins", "" + (dataPref.getInt("hitCount", 0) / 5)).commit();
                    dataPref.edit().putInt("purchasepoints3", 0).commit();
                }

                if (dataPref.getInt("hitCount", 0) >= 10000) {
                    runningFlag = false;
                    life = 3;
                    targetRemove(true);
                    lifeI.setVisible(true);
                    lifeII.setVisible(true);
                    lifeIII.setVisible(true);
                    emptylife1.setVisible(false);
                    emptylife2.setVisible(false);
                    emptylife3.setVisible(false);
                    if (dataPref.getInt("bicyclefirst", 0) > 0 && dataPref.getInt("bicyclesecond", 0) > 0
                            && dataPref.getInt("bicyclethird", 0) > 0 && dataPref.getInt("bicyclefourth", 0) > 0
                            && dataPref.getInt("bicyclefifth", 0) > 0
                            && dataPref.getInt("bicyclesixth", 0) > 0 || dataPref.getString("bike", "no").equals("yes") || dataPref.getString("rideorhike", "hike").equals("ride") || dataPref.getString("cointobike", "no").equals("yes")) {

                        player.setVisible(false);
                        player2.setVisible(false);
                        if (Constants.BGSOUND) {
                            if (backgroundMusic.isPlaying()) {
                                backgroundMusic.stop();
                                if(!backgroundMusicSetPlayer.isPlaying() && !backgroundMusicBonus.isPlaying()){
                                    backgroundMusicBicycle.play();}
                            }
                        }
                        if (dataPref.getString("setPlayer", "1").equals("1"))
                            playerWBike.setVisible(true);
                        else
                            playerWBike2.setVisible(true);

                    }

                    if (!mEngine.isRunning()) {
                        dialog.dismiss();
                        mMainScene.clearChildScene();
                        mEngine.start();
                        dataPref.edit().putInt("hitCount", dataPref.getInt("hitCount", 0) - 10000).commit();
                        dataPref.edit().putString("totalcoins", "" + (dataPref.getInt("hitCount", 0) / 5)).commit();
                        txtcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                        txtcoins2.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                        txtcoins3.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                        txttotalcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                        txtyourcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                    }
                    if (Constants.BGSOUND)
                        resumeMusic();

                }
            } else {
                txtcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                txtcoins2.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                txtcoins3.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                txttotalcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                txtyourcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
            }
            if (mHelper3 != null)
                mHelper3.dispose();
            mHelper3 = null;
        }
    };

    /**
     * Credits the fourth pack: 75000 saves, 15000 coins, then the revival at 10000 or more.
     */
    protected IabHelper.OnConsumeFinishedListener mConsumeFinishedListener4 = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if (result.isSuccess()) {
                dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);

                // 75000 is parked in "purchasepoints4" and then moved into the total.
                int x = 75000;
                dataPref.edit().putInt("purchasepoints4", x).commit();
                if (dataPref.getInt("purchasepoints4", 0) != 0) {
                    dataPref.edit().putInt("hitCount", dataPref.getInt("hitCount", 0) + dataPref.getInt("purchasepoints4", 0))
                            .commit();
                    dataPref.edit().putString("totalcoins", "" + (dataPref.getInt("hitCount", 0) / 5)).commit();
                    dataPref.edit().putInt("purchasepoints4", 0).commit();
                }

                if (dataPref.getInt("hitCount", 0) >= 10000) {
                    runningFlag = false;
                    life = 3;
                    targetRemove(true);
                    lifeI.setVisible(true);
                    lifeII.setVisible(true);
                    lifeIII.setVisible(true);
                    emptylife1.setVisible(false);
                    emptylife2.setVisible(false);
                    emptylife3.setVisible(false);
                    if (dataPref.getInt("bicyclefirst", 0) > 0 && dataPref.getInt("bicyclesecond", 0) > 0
                            && dataPref.getInt("bicyclethird", 0) > 0 && dataPref.getInt("bicyclefourth", 0) > 0
                            && dataPref.getInt("bicyclefifth", 0) > 0
                            && dataPref.getInt("bicyclesixth", 0) > 0 || dataPref.getString("bike", "no").equals("yes") || dataPref.getString("rideorhike", "hike").equals("ride") || dataPref.getString("cointobike", "no").equals("yes")) {

                        player.setVisible(false);
                        player2.setVisible(false);
                        if (Constants.BGSOUND) {
                            if (backgroundMusic.isPlaying()) {
                                backgroundMusic.stop();
                                if(!backgroundMusicSetPlayer.isPlaying() && !backgroundMusicBonus.isPlaying()){
                                    backgroundMusicBicycle.play();}
                            }
                        }
                        if (dataPref.getString("setPlayer", "1").equals("1"))
                            playerWBike.setVisible(true);
                        else
                            playerWBike2.setVisible(true);

                    }

                    if (!mEngine.isRunning()) {
                        dialog.dismiss();
                        mMainScene.clearChildScene();
                        mEngine.start();
                        dataPref.edit().putInt("hitCount", dataPref.getInt("hitCount", 0) - 10000).commit();
                        dataPref.edit().putString("totalcoins", "" + (dataPref.getInt("hitCount", 0) / 5)).commit();
                        txtcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                        txtcoins2.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                        txtcoins3.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                        txttotalcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                        txtyourcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                    }
                    if (Constants.BGSOUND)
                        resumeMusic();

                }
            } else {
                txtcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                txtcoins2.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                txtcoins3.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                txttotalcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                txtyourcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
            }
            if (mHelper4 != null)
                mHelper4.dispose();
            mHelper4 = null;
        }
    };

    /**
     * The share request is handled and returns. Every other result is offered to the four billing
     * helpers in turn, and super.onActivityResult runs once for each non-null helper that does not
     * claim it.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {

        // The share branch calls super first and never reaches the billing helpers.
        if (requestCode == REQUEST_RETURN_SCREENSHOT_PATH) {
            super.onActivityResult(requestCode, resultCode, intent);

            // The window is captured through the root view's drawing cache, saved as a JPEG and
            // inserted into the media store.
            Bitmap screenshot = takeScreenshot();
            saveBitmap(screenshot);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The stream URI comes from the "screenshot" preference.
            Uri uri = Uri.parse(dataPref.getString("screenshot", ""));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            // The share goes to an installed activity whose lower-cased package name starts with a
            // set prefix; with no match it becomes a plain view of the image.
            final List<ResolveInfo> matches = getPackageManager().queryIntentActivities(shareIntent, 0);
            boolean found = false;
            for (final ResolveInfo info : matches) {
                if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                    shareIntent.setPackage(info.activityInfo.packageName);
                    found = true;
                    break;
                }
            }
            if (!found) {
                // Without a match, the bitmap captured above is saved again and the media-store
                // URI string that saveBitmap returns becomes the view target.
                takeScreenshot();
                String imgPath = saveBitmap(screenshot);
                shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(imgPath));

            }

            // pDialog must already exist here, or this line throws.
            pDialog.dismiss();

            startActivity(shareIntent);
            return;
        }
        // Each helper gets the result in turn; every helper that returns false leads to another
        // super call.
        if (mHelper4 != null) {
            // Pass on the activity result to the helper for handling
            if (!mHelper4.handleActivityResult(requestCode, resultCode, intent)) {
                // not handled by the helper, so pass it to the superclass
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
        if (mHelper != null) {
            // Pass on the activity result to the helper for handling
            if (!mHelper.handleActivityResult(requestCode, resultCode, intent)) {
                // not handled by the helper, so pass it to the superclass
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
        if (mHelper2 != null) {
            // Pass on the activity result to the helper for handling
            if (!mHelper2.handleActivityResult(requestCode, resultCode, intent)) {
                // not handled by the helper, so pass it to the superclass
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
        if (mHelper3 != null) {
            // Pass on the activity result to the helper for handling
            if (!mHelper3.handleActivityResult(requestCode, resultCode, intent)) {
                // not handled by the helper, so pass it to the superclass
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }


    /////////////// INSERT FACEBOOK INFO
    Runnable insertFb = new Runnable() {

        @Override
        public void run() {
            // Sends the stored profile id, name and image as form pairs through ServiceHandler
            // with method code 1; missing preferences fall back to set test values.
            dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("fb_id", dataPref.getString("facebook_id", "1234")));
            params.add(new BasicNameValuePair("fb_name", dataPref.getString("facebook_username", "testfbname")));
            params.add(new BasicNameValuePair("fb_image", dataPref.getString("facebook_image", "testfbimage")));

            ServiceHandler sh = new ServiceHandler();

            // Making a request to url
            sh.makeServiceCall("http://game-host.example/app/fbinsert.php", 1, params);
        }
    };

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	public void onLoadResources() {
		
		/** All games assets to load **/
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		//objectsheet texture create
		
		this.objectsheetBitmapTextureAtlas = new BitmapTextureAtlas(4096,
				4096);
		
		// A second 4096 by 4096 sheet, built alongside the first.
		this.objectsheetBitmapTextureAtlas1 = new BitmapTextureAtlas(4096,
				4096);
		
		// 1024 by 512 atlas for the plain background image.
		this.backgroundBitmapTextureAtlas = new BitmapTextureAtlas(1024, 512);
		// Stage 1 terrain atlas, 4096 square with one image.
		this.autoParallaxBackgroundBitmapTextureAtlas = new BitmapTextureAtlas(
				4096, 4096);
		
		this.autoBonusBackgroundBitmapTextureAtlas = new BitmapTextureAtlas(
				4096, 4096);
		
		this.autoParallaxBackgroundBitmapTextureAtlas2 = new BitmapTextureAtlas(
				4096, 4096);
		
		this.autoParallaxBackgroundBitmapTextureAtlas3 = new BitmapTextureAtlas(
				4096, 4096);
		this.autoParallaxBackgroundBitmapTextureAtlas4 = new BitmapTextureAtlas(
				4096, 4096);
		
		/** Particle Effect Texture **/
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The particle region takes the horn image at 200,400; mHornTextureRegion cuts the same
		// image at 64,0 for projectiles.
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this, "horn.png",
						200, 400);
		
		
		/** Text Font **/
		// Create TextureAtlas //
		this.mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// Stage 1 terrain at 0,0 of its own atlas.
		this.mParallaxLayer = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.autoParallaxBackgroundBitmapTextureAtlas, this,
		"game_screen_bg.png", 0, 0);

		// Bonus background, used during the bonus stage and after a head start.
		this.mBonusLayer = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.autoBonusBackgroundBitmapTextureAtlas, this,
		"bonus terrain_1024.png", 0, 0);
		
		// Terrain images for the later stages, each alone in its atlas.
		this.mParallax2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.autoParallaxBackgroundBitmapTextureAtlas2,  this, "ice_terrain_three.png", 0, 0);
		this.mParallax3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.autoParallaxBackgroundBitmapTextureAtlas3,  this, "green_terrain_green.png", 0, 0);
		this.mParallax4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.autoParallaxBackgroundBitmapTextureAtlas4,  this, "greyterrain.png", 0, 0);
		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.backgroundBitmapTextureAtlas, this, "background.png", 0, 0);

		// Seven frames across one row; createTiledFromAsset divides the image width by 7.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
						"v2/Rider1_withoutbike_1024.png", 0, 212, 7, 1);
		
		// Second walking look, at 3300,500 on the shared sheet.
		this.mPlayerTextureRegion2 = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
						"v2/Rider2_withoutbike_1024.png", 3300, 500, 7, 1);
		
	
		// Four-frame walk sheets at set offsets on the shared sheet.
		this.mBrownYakTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
						"brown_yak_walk.png", 0, 0, 4, 1);
		
		// Strong yak sheet at 0,100.
		this.mBlackYakTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
						"black_yak_walk.png", 0, 100, 4, 1);
		
		//white yak
		this.mWhiteYakNTargetTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
						"white_yak_walk.png", 570, 0, 4, 1);
		
		
		// bonus orange Yak animatd texture
		this.mBonusOrangeYakTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
						"orange_yak_walk.png", 0, 500, 4, 1);
		
		// Still hit images at set offsets on the shared sheet.
		this.mBonusOrangeYakWHTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.objectsheetBitmapTextureAtlas,
						this, "v2/orange_yak2.png", 570, 500);
		
		// Brown hit image at 570,100.
		this.mBrownWHTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.objectsheetBitmapTextureAtlas,
						this, "v2/brown_withhorn2.png", 570, 100);
		
		this.mBlackWHTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.objectsheetBitmapTextureAtlas,
						this, "v2/black_withhorn2.png", 1500, 212);
		
		this.mWhiteWHTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.objectsheetBitmapTextureAtlas,
						this, "v2/white_front2.png", 1650, 212);
		
		
		
		// Riding sheets, four frames each.
		this.mBikeTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
						"v2/Rider1_withbike_1024.png", 1140, 0, 4, 1);
		
		this.mBikeTextureRegion2 = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
						"v2/Rider2_withbike_1024.png", 3400, 350, 4, 1);
		
		//pink yak
		this.mPinkYakTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
						"v2/pink_yak_walk.png", 2500, 0, 4, 1);
		
		// Pink hit image at 570,900.
		this.mPinkWHtextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.objectsheetBitmapTextureAtlas,
						this, "v2/pink_withhorn2.png", 570, 900);
		
		
		// Turquoise walk sheet at 3200,0.
		this.mTorYakTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
						"v2/turqoise_yak_walk.png", 3200, 0, 4, 1);
		
		this.mTorWHtextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.objectsheetBitmapTextureAtlas,
						this, "v2/turqoise_withhorn2.png", 1200, 900);
		
		
		
		
		
		//horn texture
		
		 this.mHornTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas,
						this, "horn.png", 64, 0);
		
		 //pause texture
		 this.mPauseTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.objectsheetBitmapTextureAtlas,
							this, "pause_gs.png", 0, 700);
		 
		//life texture
			 this.mLifeITextureRegion = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.objectsheetBitmapTextureAtlas,
								this, "full_life_gs.png", 80, 700);
			 // Each full heart region cuts the same image at its own offset, so the three icons
			 // have separate regions.
			 this.mLifeIITextureRegion = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.objectsheetBitmapTextureAtlas,
								this, "full_life_gs.png", 160, 700);
			 this.mLifeIIITextureRegion = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.objectsheetBitmapTextureAtlas,
								this, "full_life_gs.png", 240, 700);
			 // Empty heart regions; the third reuses offset 320,700 of the first, so those two
			 // regions share pixels.
			 this.mEmptyLifeITextureRegion = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.objectsheetBitmapTextureAtlas,
								this, "empty_life_gs.png", 320, 700);
			 this.mEmptyLifeIITextureRegion = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.objectsheetBitmapTextureAtlas,
								this, "empty_life_gs.png", 400, 700);
			 this.mEmptyLifeIIITextureRegion = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.objectsheetBitmapTextureAtlas,
								this, "empty_life_gs.png", 320, 700);
		//Coins
			 this.mCoinsTextureRegion = BitmapTextureAtlasTextureRegionFactory
						.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
								"v2/coin_animation_1024.png", 3500, 900, 6, 1);
		//stage
			 this.mstage1TextureRegion = BitmapTextureAtlasTextureRegionFactory
					 				.createTiledFromAsset(
						this.objectsheetBitmapTextureAtlas, this, "v2/stage11.png", 0, 1000, 11, 1);
			 
			 // Eleven-tile banner sheets stacked down the shared sheet at y 1000, 1100, 1200 and
			 // 1300.
			 this.mstage2TextureRegion = BitmapTextureAtlasTextureRegionFactory
		 				.createTiledFromAsset(
			this.objectsheetBitmapTextureAtlas, this, "v2/stage_2_1024.png", 0, 1100, 11, 1);
			 this.mstage3TextureRegion = BitmapTextureAtlasTextureRegionFactory
		 				.createTiledFromAsset(
			this.objectsheetBitmapTextureAtlas, this, "v2/stage_3_1024.png", 0, 1200, 11, 1);
			 
			 this.mstage4TextureRegion = BitmapTextureAtlasTextureRegionFactory
		 				.createTiledFromAsset(
			this.objectsheetBitmapTextureAtlas, this, "v2/stage_4_1024.png", 0, 1300, 11, 1);
			 
			 // Bonus banner sheet at y 1500.
			 this.mbonusTextureRegion = BitmapTextureAtlasTextureRegionFactory
		 				.createTiledFromAsset(
			this.objectsheetBitmapTextureAtlas, this, "v2/s.png", 0, 1500, 11, 1);
			 
		//bicycle texture
			 this.mBicycleBarTextureRegion = BitmapTextureAtlasTextureRegionFactory
					 .createFromAsset(this.objectsheetBitmapTextureAtlas, this,
								"bike_part_bar_1024.png", 1200, 700);

			 // Active part images along y = 700.
			 this.mBicyclePartTextureRegion1 = BitmapTextureAtlasTextureRegionFactory
					 .createFromAsset(this.objectsheetBitmapTextureAtlas, this,
								"part1_active_1024.png", 480, 700);
			 this.mBicyclePartTextureRegion2 = BitmapTextureAtlasTextureRegionFactory
					 .createFromAsset(this.objectsheetBitmapTextureAtlas, this,
								"part2_active_1024.png", 530, 700);
			 this.mBicyclePartTextureRegion3 = BitmapTextureAtlasTextureRegionFactory
					 .createFromAsset(this.objectsheetBitmapTextureAtlas, this,
								"part3_active_1024.png", 580, 700);
			 this.mBicyclePartTextureRegion4 = BitmapTextureAtlasTextureRegionFactory
					 .createFromAsset(this.objectsheetBitmapTextureAtlas, this,
								"part4_active_1024.png", 620, 700);
			 this.mBicyclePartTextureRegion5 = BitmapTextureAtlasTextureRegionFactory
					 .createFromAsset(this.objectsheetBitmapTextureAtlas, this,
								"part5_active_1024.png", 685, 700);
			 this.mBicyclePartTextureRegion6 = BitmapTextureAtlasTextureRegionFactory
					 .createFromAsset(this.objectsheetBitmapTextureAtlas, this,
								"part6_active_1024.png", 730, 700);
			 
			 
			 // Inactive part images on the same row, from x 800 to 1100.
			 this.mBicyclePartInactiveTextureRegion1 = BitmapTextureAtlasTextureRegionFactory
					 .createFromAsset(this.objectsheetBitmapTextureAtlas, this,
								"part1_inactive_1024.png", 800, 700);
			 this.mBicyclePartInactiveTextureRegion2 = BitmapTextureAtlasTextureRegionFactory
					 .createFromAsset(this.objectsheetBitmapTextureAtlas, this,
								"part2_inactive_1024.png", 860, 700);
			 this.mBicyclePartInactiveTextureRegion3 = BitmapTextureAtlasTextureRegionFactory
					 .createFromAsset(this.objectsheetBitmapTextureAtlas, this,
								"part3_inactive_1024.png", 920, 700);
			 this.mBicyclePartInactiveTextureRegion4 = BitmapTextureAtlasTextureRegionFactory
					 .createFromAsset(this.objectsheetBitmapTextureAtlas, this,
								"part4_inactive_1024.png", 980, 700);
			 this.mBicyclePartInactiveTextureRegion5 = BitmapTextureAtlasTextureRegionFactory
					 .createFromAsset(this.objectsheetBitmapTextureAtlas, this,
								"part5_inactive_1024.png", 1045, 700);
			 this.mBicyclePartInactiveTextureRegion6 = BitmapTextureAtlasTextureRegionFactory
					 .createFromAsset(this.objectsheetBitmapTextureAtlas, this,
								"part6_inactive_1024.png", 1100, 700);
			 
			 
			 
			 // Part-carrying yak sheets, four frames each.
			 this.mBicycleYakTextureRegion =  BitmapTextureAtlasTextureRegionFactory
							.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
									"black_yak_part1_1024.png", 0, 410, 4, 1);
			 this.mBicycleYakTextureRegion2 =BitmapTextureAtlasTextureRegionFactory
							.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
									"brown_yak_part2_1024.png", 0, 620, 4, 1);
			 this.mBicycleYakTextureRegion3 =BitmapTextureAtlasTextureRegionFactory
							.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
									"orange_yak_part3_1024.png", 0, 775, 4, 1);
			 this.mBicycleYakTextureRegion4 =BitmapTextureAtlasTextureRegionFactory
							.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
									"black_yak_part4_1024.png", 0, 850, 4, 1);
			 this.mBicycleYakTextureRegion5 =BitmapTextureAtlasTextureRegionFactory
							.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
									"brown_yak_part5_1024.png", 1900, 0, 4, 1);
			 this.mBicycleYakTextureRegion6 =BitmapTextureAtlasTextureRegionFactory
							.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
									"orange_yak_part6_1024.png", 3500, 700, 4, 1);
			
			 
		

		// Vibrator service used for miss and non-target feedback.
		this.mVibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);

		// Initialising Pools of objects
		
		this.pPool = new ProjectilesPool(this.mHornTextureRegion); // Projectile
		// Each target pool hands out sprites drawn with its own region. The region passed to
		// addDynamicTarget only sizes the spawn, so it must match the pool passed with it.
		this.tPool = new TargetsPool(this.mBrownYakTextureRegion);
		
		// One pool per part yak, each built on that part's sheet.
		this.bicyclePool = new TargetsPool(this.mBicycleYakTextureRegion);
		this.bicyclePool2 = new TargetsPool(this.mBicycleYakTextureRegion2);
		this.bicyclePool3 = new TargetsPool(this.mBicycleYakTextureRegion3);
		this.bicyclePool4 = new TargetsPool(this.mBicycleYakTextureRegion4);
		this.bicyclePool5 = new TargetsPool(this.mBicycleYakTextureRegion5);
		this.bicyclePool6 = new TargetsPool(this.mBicycleYakTextureRegion6);
		
		
		// Strong, white, bonus, pink and turquoise pools.
		this.strongtPool = new TargetsPool(this.mBlackYakTextureRegion);
		this.nonTargetPool = new TargetsPool(this.mWhiteYakNTargetTextureRegion);
		this.bonustPool = new TargetsPool(this.mBonusOrangeYakTextureRegion);
		// Both bonus pools use the orange sheet: bonustPool for the threshold target and
		// bonusYakPool for bonus-stage yaks.
		this.bonusYakPool = new TargetsPool(this.mBonusOrangeYakTextureRegion);
		this.pinkYakPool = new TargetsPool(this.mPinkYakTextureRegion);
		this.torYakPool = new TargetsPool(this.mTorYakTextureRegion);
		
		
		// Creating fonts from the bundled typeface
		this.strokedFont = new StrokeFont(this.mFontTexture, Typeface.createFromAsset(getAssets(),"fonts/GROBOLD.ttf"), FONT_SIZE, true,getResources().getColor(R.color.yellowtxt),1,getResources().getColor(R.color.yellowtxtstroke));
		
		// Plain 25-pixel font on the same glyph atlas as the stroked font.
		this.mFont = new Font(this.mFontTexture, Typeface.createFromAsset(getAssets(),"fonts/GROBOLD.ttf"), 25, true,getResources().getColor(R.color.yellowtxt));

		// sounds for the game
		SoundFactory.setAssetBasePath("mfx/");
		// All sounds load in one try block, so a failed asset leaves it and every later sound
		// unset.
		try {
			// create shooting sound
			this.shootingSound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "swipe2.mp3");
			// The horn sound plays at 18 percent volume on both channels.
			this.shootingSound.setVolume(0.18f, 0.18f);
			
			// create Miss sound
			this.missSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "liferemove.mp3");
			
			// fail sound
			this.failSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "failure5.wav");
			
			// high score
			this.highscoreSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "theaward4.wav");
			
			//bonus point
			this.bonuspointSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "bonuspoint.mp3");
			//game completed
			this.gamecompletedSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "gamecompleted.mp3");
			
			//life add sound
			this.lifeaddSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "lifeadd.mp3");
			
			
			// Hit sounds by yak colour: brown plays karmaHitSound, black dawaHitSound, white
			// xuxuHitSound, turquoise dwangreHitSound, pink bubuHitSound and orange kuttuHitSound.
			this.karmaHitSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "v2/yak3.mp3");
			
			this.kuttuHitSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "v2/orange.mp3");
			
			this.dawaHitSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "v2/yak2.mp3");
			
			this.xuxuHitSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "v2/white.mp3");
			
			this.dwangreHitSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "v2/tur.mp3");
			
			this.bubuHitSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "v2/pink.mp3");
			
			// Level-up sounds, played by the main spawner when stage rises to 2, 3, 4 and 5.
			this.levelup1 = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "v2/levelup1.mp3");
			this.levelup2 = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "v2/levelup2.mp3");
			this.levelup3 = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "v2/levelup3.mp3");
			this.levelup4 = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "v2/levelup4.mp3");
			
			// Coin sound for addCoins.
			this.coinadd = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "v2/coin.mp3");
		

		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		
		// Music loads from the same "mfx/" folder, and every track loops.
		MusicFactory.setAssetBasePath("mfx/");
		// One try for all tracks, so a failed asset leaves that track and the later ones unset.
		try {
			// background music
			this.backgroundMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "v2/game.mp3");
			this.backgroundMusic.setLooping(true);
			
			//background music bicycle
			this.backgroundMusicBicycle = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "v2/game_bicycle.mp3");
			this.backgroundMusicBicycle.setLooping(true);
			
			
			//background music set player
			this.backgroundMusicSetPlayer = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "v2/set_player.mp3");
			this.backgroundMusicSetPlayer.setLooping(true);
			
			//background music pause
			this.backgroundMusicPause = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "v2/landing_btns.mp3");
			// Pause track, played under the pause, head-start and fail pop-ups.
			this.backgroundMusicPause.setLooping(true);
			
			//background music bonus
			this.backgroundMusicBonus = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "v2/bonus_stage.mp3");
			this.backgroundMusicBonus.setLooping(true);
			
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		// Atlases and fonts are handed to the engine here; an atlas not listed is not loaded.
		this.mEngine.getTextureManager().loadTexture(this.autoParallaxBackgroundBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(this.backgroundBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(this.objectsheetBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		// Both fonts draw into mFontTexture and are uploaded through the font manager.
		this.mEngine.getFontManager().loadFonts(this.mFont,this.strokedFont);
		
		this.mEngine.getTextureManager().loadTexture(this.autoBonusBackgroundBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(this.autoParallaxBackgroundBitmapTextureAtlas2);
		this.mEngine.getTextureManager().loadTexture(this.autoParallaxBackgroundBitmapTextureAtlas3);
		this.mEngine.getTextureManager().loadTexture(this.autoParallaxBackgroundBitmapTextureAtlas4);
		
		
	}

    /**
     * Builds the scene once per activity: particle effect, players with drag handlers, lists, HUD
     * sprites and texts, spawn timers and the detect handler. restart then resets state and queues
     * the rebuild of the scene's children.
     */
    @Override
    public Scene onLoadScene() {
        // ---------------------------------------
        // ENABLE FPS DISPLAY
        // ---------------------------------------
        this.mEngine.registerUpdateHandler(new FPSLogger());
        // Create the sprites
        // Centres the sprite vertically. For example, a camera height of 480 and a region height
        // of 100 give y = 190. The int cast below drops the fraction.
        float y = (mCamera.getHeight() - mPlayerTextureRegion.getHeight()) / 2;
        int PlayerY=(int) y;
        float y2 = (mCamera.getHeight() - mPlayerTextureRegion2.getHeight()) / 2;
        int PlayerY2=(int) y2;


        // ---------------------------------------
        // Colliding Particles
        // ---------------------------------------
        this.particleEmitter = new CircleOutlineParticleEmitter(
                (this.cameraWidth * 0.5f), (this.cameraHeight * 0.5f + 20), 120);

        // Between 60 and 60 particles per second, so a steady 60, with at most 360 alive; at six
        // seconds of life each, that cap is reached exactly.
        this.particleSystem = new ParticleSystem(particleEmitter, 60, 60, 360,
                this.mParticleTextureRegion);

        // New particles start red and fully transparent, and additive blending makes overlaps
        // brighter.
        this.particleSystem.addParticleInitializer(new ColorInitializer(1, 0,
                0));
        this.particleSystem.addParticleInitializer(new AlphaInitializer(0));
        this.particleSystem.setBlendFunction(GLES10.GL_SRC_ALPHA,
                GLES10.GL_ONE);
        // Start velocity: x from -2 to 2, y from -20 to -10 pixels per second, a slow rise.
        this.particleSystem.addParticleInitializer(new VelocityInitializer(-2,
                2, -20, -10));
        this.particleSystem
                .addParticleInitializer(new RotationInitializer(0, 360));
        // Over its six seconds each particle doubles in size by 4 s, moves from red to orange by 3
        // s and toward white from 4 to 6 s, fades in during its first second and out between 3 and
        // 4 s, and expires at 6 s.
        this.particleSystem.addParticleModifier(new ScaleModifier(1.0f, 2.0f,
                0, 4f));
        this.particleSystem.addParticleModifier(new ColorModifier(1, 1, 0, .5f,
                0, 0, 0, 3));
        this.particleSystem.addParticleModifier(new ColorModifier(1, 1, .5f, 1,
                0, 1, 4, 6));
        this.particleSystem.addParticleModifier(new ExpireModifier(6, 6));
        this.particleSystem.addParticleModifier(new AlphaModifier(0, 1, 0, 1));
        this.particleSystem.addParticleModifier(new AlphaModifier(1, 0, 3, 4));

        // Every scene load starts with all six stored part counters at 0 and records
        // "alreadyPlayed".
        dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
        dataPref.edit().putInt("bicyclefirst", 0).commit();
        dataPref.edit().putInt("bicyclesecond", 0).commit();
        dataPref.edit().putInt("bicyclethird", 0).commit();
        dataPref.edit().putInt("bicyclefourth", 0).commit();
        dataPref.edit().putInt("bicyclefifth", 0).commit();
        dataPref.edit().putInt("bicyclesixth", 0).commit();
        dataPref.edit().putString("alreadyPlayed", "yes").commit();
        // First read of "gamestart"; restart reads it again before using it.
        isfirstlaunch = dataPref.getBoolean("gamestart", false);
        this.player = new AnimatedSprite(-1, PlayerY, this.mPlayerTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // A player off the scene or hidden (the one not chosen, the walker while riding)
                // passes the touch on, so only the player shown takes the drag. Only touches with
                // 110 < y < 400 move the player, and only vertically, with the sprite's centre
                // placed on the finger. True is returned even outside that band, so the touch is
                // consumed either way.
                if (!this.hasParent() || !this.isVisible()) return false;
                if (pSceneTouchEvent.getY() > 110
                        && pSceneTouchEvent.getY() < 400) {
                    this.setPosition(this.getX(), pSceneTouchEvent.getY()
                            - this.getHeight() / 2);
                }
                return true;
            }
        };
        this.player2 = new AnimatedSprite(-5, PlayerY2, this.mPlayerTextureRegion2) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (!this.hasParent() || !this.isVisible()) return false;
                if (pSceneTouchEvent.getY() > 110
                        && pSceneTouchEvent.getY() < 400) {
                    this.setPosition(this.getX(), pSceneTouchEvent.getY()
                            - this.getHeight() / 2);
                }
                return true;
            }
        };


        // Riders are centred by the same rule and placed at x = -15.
        float bikePlayer = (mCamera.getHeight() - mBikeTextureRegion.getHeight()) / 2;
        int bikePlayerY=(int) bikePlayer;
        float bikePlayer2 = (mCamera.getHeight() - mBikeTextureRegion2.getHeight()) / 2;
        int bikePlayerY2=(int) bikePlayer2;
        // Rider look 1; both riders share the walkers' drag rule.
        this.playerWBike = new AnimatedSprite(-15, bikePlayerY, this.mBikeTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (!this.hasParent() || !this.isVisible()) return false;
                if (pSceneTouchEvent.getY() > 110
                        && pSceneTouchEvent.getY() < 400) {
                    this.setPosition(this.getX(), pSceneTouchEvent.getY()
                            - this.getHeight() / 2);
                }
                return true;
            }
        };
        this.playerWBike2 = new AnimatedSprite(-15, bikePlayerY2, this.mBikeTextureRegion2) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (!this.hasParent() || !this.isVisible()) return false;
                if (pSceneTouchEvent.getY() > 110
                        && pSceneTouchEvent.getY() < 400) {
                    this.setPosition(this.getX(), pSceneTouchEvent.getY()
                            - this.getHeight() / 2);
                }
                return true;
            }
        };
        // four frames of 200 ms each for the bike animation
        long duration[] = new long[4];
        for (int i = 0; i < duration.length; i++)
            duration[i] = 200;

        // animate the bike sprites
        playerWBike.animate(duration);
        playerWBike2.animate(duration);
        this.mMainScene = new Scene();
        this.screenCapture = new ScreenCapture();
        // This activity is the scene's touch listener; onSceneTouchEvent fires horns on each new
        // press.
        this.mMainScene.setOnSceneTouchListener(this);
        // Add the Sprites to a LinkedList to be able to delete them later
        this.targetLL = new LinkedList();
        // Each live list is paired with its staging list.
        this.TargetsToBeAdded = new LinkedList();
        this.nontargetLL = new LinkedList();
        this.NonTargetsToBeAdded = new LinkedList();
        this.projectileLL = new LinkedList();
        this.projectilesToBeAdded = new LinkedList();
        this.bonustargetLL = new LinkedList();
        this.BonusTargetsToBeAdded = new LinkedList();
        this.bicycletargetLL = new LinkedList();
        this.bicycleTargetsToBeAdded = new LinkedList();
        this.bicycletargetLL2 = new LinkedList();
        this.bicycleTargetsToBeAdded2 = new LinkedList();
        this.bicycletargetLL3 = new LinkedList();
        this.bicycleTargetsToBeAdded3 = new LinkedList();
        this.bicycletargetLL4 = new LinkedList();
        this.bicycleTargetsToBeAdded4 = new LinkedList();
        this.bicycletargetLL5 = new LinkedList();
        this.bicycleTargetsToBeAdded5 = new LinkedList();
        this.bicycletargetLL6 = new LinkedList();
        this.bicycleTargetsToBeAdded6 = new LinkedList();
        this.bonusYakTargetLL = new LinkedList();
        this.BonusYakTargetsToBeAdded = new LinkedList();
        this.pinkTargetLL = new LinkedList();
        this.pinkTargetsToBeAdded = new LinkedList();
        torTargetLL = new LinkedList();
        torTargetsToBeAdded = new LinkedList();


        // Create the pause_buttonsprite
        this.pause_button = new Sprite(10, 5,
                this.mPauseTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // On release it starts the pause track, sets pauseClick so onPause keeps that
                // track, calls onPause to stop the game, then hands the touch to onSceneTouchEvent
                // with onpauseClick set so no horn is thrown. Other touch actions go to the
                // default handler.
                boolean handled = true;
                if (pSceneTouchEvent.isActionUp()) {
                    if (Constants.BGSOUND) {
                        GameActivity.this.backgroundMusicPause.play();
                        pauseClick = true;
                    }

                    onPause();
                    onpauseClick = true;
                    onSceneTouchEvent(mMainScene, pSceneTouchEvent);

                } else {
                    handled = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
                            pTouchAreaLocalY);
                }

                return handled;

            }
        };

        // Hearts sit 60, 125 and 185 pixels from the right edge, at x 740, 675 and 615 on the
        // 800-pixel camera; the empty hearts take the same coordinates.
        this.lifeIII = new Sprite(
                this.mCamera.getWidth() - 60, 5,
                this.mLifeITextureRegion);
        this.lifeII = new Sprite(this.mCamera.getWidth() - 125, 5,
                this.mLifeIITextureRegion);
        this.lifeI = new Sprite(this.mCamera.getWidth() - 185, 5,
                this.mLifeIIITextureRegion);
        this.emptylife3 = new Sprite(lifeIII.getX(), lifeIII.getY(),
                this.mEmptyLifeITextureRegion);
        this.emptylife2 = new Sprite(lifeII.getX(), lifeII.getY(),
                this.mEmptyLifeIIITextureRegion);
        this.emptylife1 = new Sprite(lifeI.getX(), lifeI.getY(),
                this.mEmptyLifeIIITextureRegion);
        // The bar sits at x = 80. Its parts are attached to it, so values such as 800 - 780 = 20
        // are offsets inside the bar.
        this.bicycleBar = new Sprite(this.mCamera.getWidth() - 720, 5,
                this.mBicycleBarTextureRegion);

        this.bicyclePart1 = new Sprite(this.mCamera.getWidth() - 780, 16,
                this.mBicyclePartTextureRegion1);
        this.bicyclePart2 = new Sprite(this.mCamera.getWidth() - 730, 10,
                this.mBicyclePartTextureRegion2);
        this.bicyclePart3 = new Sprite(this.mCamera.getWidth() - 680, 10,
                this.mBicyclePartTextureRegion3);
        this.bicyclePart4 = new Sprite(this.mCamera.getWidth() - 640, 10,
                this.mBicyclePartTextureRegion4);
        this.bicyclePart5 = new Sprite(this.mCamera.getWidth() - 570, 12,
                this.mBicyclePartTextureRegion5);
        this.bicyclePart6 = new Sprite(this.mCamera.getWidth() - 530, 8,
                this.mBicyclePartTextureRegion6);
        this.bicyclePartinactive1 = new Sprite(
                this.mCamera.getWidth() - 780, 16,
                this.mBicyclePartInactiveTextureRegion1);
        this.bicyclePartinactive2 = new Sprite(
                this.mCamera.getWidth() - 730, 10,
                this.mBicyclePartInactiveTextureRegion2);
        this.bicyclePartinactive3 = new Sprite(
                this.mCamera.getWidth() - 680, 10,
                this.mBicyclePartInactiveTextureRegion3);
        this.bicyclePartinactive4 = new Sprite(
                this.mCamera.getWidth() - 640, 10,
                this.mBicyclePartInactiveTextureRegion4);
        this.bicyclePartinactive5 = new Sprite(
                this.mCamera.getWidth() - 570, 12,
                this.mBicyclePartInactiveTextureRegion5);
        this.bicyclePartinactive6 = new Sprite(
                this.mCamera.getWidth() - 530, 8,
                this.mBicyclePartInactiveTextureRegion6);
        // Coin animation at 350,180 and banners at 250,180, near the middle of the screen.
        this.CoinsImage = new AnimatedSprite(
                this.mCamera.getWidth() - 450, 180,
                this.mCoinsTextureRegion);
        this.stage1Image = new AnimatedSprite(
                this.mCamera.getWidth() - 550, 180,
                this.mstage1TextureRegion);
        this.stage2Image = new AnimatedSprite(
                this.mCamera.getWidth() - 550, 180,
                this.mstage2TextureRegion);
        this.stage3Image = new AnimatedSprite(
                this.mCamera.getWidth() - 550, 180,
                this.mstage3TextureRegion);
        this.stage4Image = new AnimatedSprite(
                this.mCamera.getWidth() - 550, 180,
                this.mstage4TextureRegion);
        this.bonusImage = new AnimatedSprite(
                this.mCamera.getWidth() - 550, 180,
                this.mbonusTextureRegion);

        // ChangeableText reserves room for a set number of characters: 100 for the score and 1000
        // for the coin label.
        this.score = new ChangeableText(0f, 0f, strokedFont, String
                .valueOf(this.hitCount), 100);
        // The coin label starts with the session score text; addCoins overwrites it.
        this.coins = new ChangeableText(0f, 0f, strokedFont, String
                .valueOf(this.hitCount), 1000);
        this.CoinsImage.animate(130);

        this.bicycleparts = new ChangeableText(0f, 0f, strokedFont, "parts",
                100);
        // Placed from the score's position before the score is moved, so it lands at 55,15.
        bicycleparts.setPosition(score.getX() + 55, score.getY() + 15);

        // Score at 440,15; "+10 Points" sits 40 below it.
        this.score.setPosition(this.mCamera.getWidth() - 360, 15);
        this.bonuspoint = new ChangeableText(0f, 0f, strokedFont, "+10 Points",
                100);
        bonuspoint.setPosition(score.getX(), score.getY() + 40);
        this.bonuslife = new ChangeableText(0f, 0f, strokedFont, "+1 Life",
                100);
        // "+1 Life" sits under the leftmost heart at x 615.
        bonuslife.setPosition(this.mCamera.getWidth() - 185,
                bonuspoint.getY());
        // Coin label at x 370, 20 below the bonus text.
        coins.setPosition(this.mCamera.getWidth() - 430,
                bonuspoint.getY() + 20);

        // Start to spawn Target-Sprites in a random interval
        this.createSpriteSpawnTimeHandler();
        // The emitter moves to the left edge at 10,270, near the players.
        particleEmitter.setCenter(10, 270);
        // detect runs on every scene update from here on.
        this.mMainScene.registerUpdateHandler(detect);

        Log.e("devlog->" + "1111", "df"
                + dataPref.getString("cointobike", "no"));
        // Until restart rebuilds the children, the walker is attached when neither "bike" nor
        // "cointobike" is "yes", else the rider; "setPlayer" picks the look.
        if ((dataPref.getString("bike", "no").equals("no") && dataPref.getString("cointobike", "no").equals("no"))) {

            if (dataPref.getString("setPlayer", "1").equals("1")) {
                this.mMainScene.attachChild(this.player);
            }else{
                this.mMainScene.attachChild(this.player2);
            }
        } else {

            if (dataPref.getString("setPlayer", "1").equals("1")) {
                this.mMainScene.attachChild(this.playerWBike);
            }else{
                this.mMainScene.attachChild(this.playerWBike2);
            }
     }

        // Pause icon and particles go on top of the first player.
        this.mMainScene.attachChild(this.pause_button);
        this.mMainScene.attachChild(this.particleSystem);
        this.mMainScene.registerTouchArea(this.pause_button);

        // Touch areas follow the same test, but both looks of the chosen pair are registered; each
        // sprite's handler declines touches while it is hidden or detached.
        if ((dataPref.getString("bike", "no").equals("no") && dataPref.getString("cointobike", "no").equals("no"))) {
            this.mMainScene.registerTouchArea(this.player);
            this.mMainScene.registerTouchArea(this.player2);
        } else {
            this.mMainScene.registerTouchArea(this.playerWBike);
            this.mMainScene.registerTouchArea(this.playerWBike2);

        }

        // With binding on, a drag keeps going to the sprite it started on even after the finger
        // leaves it.
        this.mMainScene.setTouchAreaBindingEnabled(true);
        // isfirstlaunch is read again just before restart tests it.
        isfirstlaunch = dataPref.getBoolean("gamestart", false);
        // restart resets the session and queues the rebuild of the scene's children.
        this.restart();

        return this.mMainScene;
    }
	
	/**
	 * Builds the repeating spawn timers and registers all of them on the engine. Each callback
	 * checks the bonus stage and the session's saves and adds sprites only through the spawn
	 * methods, which stage them for detect.
	 */
	private void createSpriteSpawnTimeHandler() {
		// Main timer, every Constants.targetSpawnDelay seconds. It raises stage from hitCount,
		// highest level first, playing the level sound and changing terrain, then spawns a brown
		// yak. Stage only moves up: a jump from below SECOND_LEVEL to past THIRD_LEVEL goes
		// straight to stage 4 and skips the stage 3 sound.
		this.spriteTimerHandler = new TimerHandler(Constants.targetSpawnDelay, true, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// should not continue on bonus stage
				if(Constants.isBonusStage())
					return;
				
				// increase difficulty based on progress
				if(hitCount>= Constants.FOURTH_LEVEL){
					// Stage 5 from FOURTH_LEVEL, with its terrain and sound.
					if(stage<5){
						if(Constants.FXSOUND)
							levelup4.play();
						stage = 5;
						changeTerrain(5);
					}
				}else if(hitCount >= Constants.THIRD_LEVEL) {
					if(stage<4){
						if(Constants.FXSOUND)
							levelup3.play();
						stage = 4;
						changeTerrain(4);
					}
				}else if(hitCount >= Constants.SECOND_LEVEL) {
					if(stage<3){
						if(Constants.FXSOUND)
							levelup2.play();
						stage = 3;
						changeTerrain(3);
					}
				}else if(hitCount >= Constants.FIRST_LEVEL) {
					if(stage<2){
						if(Constants.FXSOUND)
							levelup1.play();
						// Stage 2 keeps the stage 1 terrain.
						changeTerrain(1);
						stage = 2;
					}
				}
				
							
				// starting point of spawning dynamic targets
				if(hitCount>= Constants.FIRST_LEVEL){
					/** change this parameter to change speed **/
					addDynamicTarget(mBrownYakTextureRegion, Constants.maxTargetDuration,Constants.minTargetDuration,4,tPool,TargetsToBeAdded);
				}else{
					// Before FIRST_LEVEL a fixedDuration of 0 makes addDynamicTarget pick a random
					// crossing time; from FIRST_LEVEL every brown yak crosses in a constant 4
					// seconds.
					addDynamicTarget(mBrownYakTextureRegion, Constants.maxTargetDuration,Constants.minTargetDuration,0,tPool,TargetsToBeAdded);
				}
							
			}
		});

		// Bonus-stage spawner; it only adds yaks while Constants.isBonusStage is true.
		this.spriteBonusTimeHandler = new TimerHandler(Constants.bonusTargetSpawnDelay, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if(Constants.isBonusStage()){
					if(!backgroundMusicBonus.isPlaying()){
					
					}
					
					addBonusStageTarget();
				}
			}
		});
				
		// White non-target spawner. Before FIRST_LEVEL it adds one on the first tick, marking
		// "whitehit", and one on the next, marking "whitehit2", then none; restart clears both
		// marks. From FIRST_LEVEL it adds one per tick, and at exactly FIRST_LEVEL a first-tick
		// spawn and a steady spawn can both happen in one tick.
		this.spriteNonTargetTimerHandler = new TimerHandler(Constants.nonTargetSpawnDelay, true, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// show a second non-target once, before the first level is reached
                if(hitCount <= Constants.FIRST_LEVEL && dataPref.getString("whitehit","no").equals("yes")&&!dataPref.getString("whitehit2","no").equals("yes") && !Constants.isBonusStage()){
                    // Second white yak, once per session.
                    addNonTarget();
                    dataPref.edit().putString("whitehit2","yes").commit();
                }

                // show the first non-target once, before the first level is reached
                if(hitCount <= Constants.FIRST_LEVEL && !dataPref.getString("whitehit","no").equals("yes") && !Constants.isBonusStage()){
                    // First white yak, once per session.
                    addNonTarget();
                    dataPref.edit().putString("whitehit","yes").commit();
                }
				
                // from the first level on, non-targets keep appearing
                if(hitCount>= Constants.FIRST_LEVEL && !Constants.isBonusStage()){
                    // From FIRST_LEVEL, one white yak per tick.
                    addNonTarget();
                }

			}
		});
		
		// Strong yak spawner, at every stage except the bonus stage.
		this.spriteStrongTargetTimerHandler = new TimerHandler(Constants.strongTargetSpawnDelay, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				
				if(Constants.isBonusStage())
					return;
				
				// starting point of spawning strong targets
				addStrongTarget();
			}
		});

		// Pink yaks every 30 seconds from FOURTH_LEVEL.
		this.spritePinkTargetTimerHandler = new TimerHandler(30f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {

				if( hitCount>= Constants.FOURTH_LEVEL && !Constants.isBonusStage()){
					try {
						addPinkTarget();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		});
		// Turquoise yaks every 40 seconds from THIRD_LEVEL, with a random crossing time.
		this.spriteTurTargetTimerHandler = new TimerHandler(40f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// This target only appears from the third level on
				if(hitCount >= Constants.THIRD_LEVEL && !Constants.isBonusStage()){
					addDynamicTarget(mTorYakTextureRegion, Constants.maxTargetDuration,Constants.minTargetDuration,0,torYakPool,torTargetsToBeAdded);
				}
			}
		});

		// starting Point of bicycle2
		this.spriteBicycleTimerHandler2 = new TimerHandler(70.0f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Bicycle target is visible only if user has no bike yet and is hiking
				dataPref =getSharedPreferences("User_Date", MODE_PRIVATE);
				// dataPref is rebound on each tick before the checks.
				if (dataPref.getString("bike","no").equals("no")&&dataPref.getString("rideorhike","hike").equals("hike")&&dataPref.getString("cointobike","no").equals("no")&&!Constants.isBonusStage()) {
					if (dataPref.getInt("bicyclesecond",0) < 1){
						// second bicycle spawned here
						addDynamicTarget(mBicycleYakTextureRegion2, Constants.maxBicycleTargetDuration, Constants.minBicycleTargetDuration, 0, bicyclePool2, bicycleTargetsToBeAdded2);
					}

				}

			}
		});
		//starting point of bicycle3
		this.spriteBicycleTimerHandler3 = new TimerHandler(60.0f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Bicycle target is visible only if user has no bike yet and is hiking
				dataPref =getSharedPreferences("User_Date", MODE_PRIVATE);

				// only after bicycle2 is collected can bicycle3 spawn now.
				if (hitCount >= Constants.FIRST_LEVEL && dataPref.getString("bike","no").equals("no")&&dataPref.getString("rideorhike","hike").equals("hike")&&dataPref.getString("cointobike","no").equals("no")&&!Constants.isBonusStage()) {
					// Part 3 waits for part 2 and for its own counter to be 0.
					if (dataPref.getInt("bicyclethird",0) < 1){
						if(dataPref.getInt("bicyclesecond",0) > 0){
						// third bicycle spawned here
						addDynamicTarget(mBicycleYakTextureRegion3, Constants.maxBicycleTargetDuration, Constants.minBicycleTargetDuration, 0, bicyclePool3, bicycleTargetsToBeAdded3);
					}
				}
				}

			}
			});


		//starting point of bicycle4

		this.spriteBicycleTimerHandler4 = new TimerHandler(40.0f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Bicycle target is visible only if user has no bike yet and is hiking
				dataPref =getSharedPreferences("User_Date", MODE_PRIVATE);

				// only after bicycle2 is collected can bicycle4 spawn now.
				if (hitCount >= Constants.SECOND_LEVEL && dataPref.getString("bike","no").equals("no")&&dataPref.getString("rideorhike","hike").equals("hike")&&dataPref.getString("cointobike","no").equals("no")&&!Constants.isBonusStage()) {
					// Part 4 also waits for part 2.
					if (dataPref.getInt("bicyclefourth",0) < 1) {
						if(dataPref.getInt("bicyclesecond",0) > 0) {
							// fourth bicycle spawned here
							addDynamicTarget(mBicycleYakTextureRegion4, Constants.maxBicycleTargetDuration, Constants.minBicycleTargetDuration, 0, bicyclePool4, bicycleTargetsToBeAdded4);
						}
					}
				}

			}
		});

		//starting point of bicycle5

		this.spriteBicycleTimerHandler5 = new TimerHandler(40.0f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Bicycle target is visible only if user has no bike yet and is hiking
				dataPref =getSharedPreferences("User_Date", MODE_PRIVATE);
				if (hitCount >= Constants.THIRD_LEVEL && dataPref.getString("bike","no").equals("no")&&dataPref.getString("rideorhike","hike").equals("hike")&&dataPref.getString("cointobike","no").equals("no")&&!Constants.isBonusStage()) {
					if (dataPref.getInt("bicyclefifth",0) < 1) {
						// fifth bicycle spawned here
						addDynamicTarget(mBicycleYakTextureRegion5, Constants.maxBicycleTargetDuration, Constants.minBicycleTargetDuration, 0, bicyclePool5, bicycleTargetsToBeAdded5);
					}
				}

			}
		});

		//starting point of bicycle6

		this.spriteBicycleTimerHandler6 = new TimerHandler(20.0f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Bicycle target is visible only if user has no bike yet and is hiking
				dataPref =getSharedPreferences("User_Date", MODE_PRIVATE);

				if (hitCount >= Constants.THIRD_LEVEL && dataPref.getString("bike","no").equals("no")&&dataPref.getString("rideorhike","hike").equals("hike")&&dataPref.getString("cointobike","no").equals("no")&&!Constants.isBonusStage()) {
					// Part 6 comes every 20 seconds from THIRD_LEVEL.
					if (dataPref.getInt("bicyclesixth",0) < 1) {
						// sixth bicycle spawned here
						addDynamicTarget(mBicycleYakTextureRegion6, Constants.maxBicycleTargetDuration, Constants.minBicycleTargetDuration, 0, bicyclePool6, bicycleTargetsToBeAdded6);
					}
				}

			}
		});
		// starting point of bicycle
		this.spriteBicycleTimerHandler = new TimerHandler(25.0f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Bicycle target is visible only if user has no bike yet and is hiking
				dataPref =getSharedPreferences("User_Date", MODE_PRIVATE);
				// Part 1, every 25 seconds from THIRD_LEVEL, only once part 6 is in.
				if (dataPref.getString("bike","no").equals("no")&&dataPref.getString("rideorhike","hike").equals("hike")&&dataPref.getString("cointobike","no").equals("no")&&hitCount >= Constants.THIRD_LEVEL && !Constants.isBonusStage()) {
					if (dataPref.getInt("bicyclefirst",0) < 1){
						// only after bicycle6 is collected can this bicycle spawn
						if(dataPref.getInt("bicyclesixth",0) > 0){
							// first bicycle spawned here
							addDynamicTarget(mBicycleYakTextureRegion, Constants.maxBicycleTargetDuration, Constants.minBicycleTargetDuration, 0, bicyclePool, bicycleTargetsToBeAdded);
						}
					}

				}

			}
		});
		
		// Registered on the engine, so the timers tick whenever the engine updates and stay
		// registered across restarts.
		this.getEngine().registerUpdateHandler(this.spriteTimerHandler);
		this.getEngine().registerUpdateHandler(this.spriteNonTargetTimerHandler);
		this.getEngine().registerUpdateHandler(this.spriteStrongTargetTimerHandler);
		this.getEngine().registerUpdateHandler(this.spriteBicycleTimerHandler);
		this.getEngine().registerUpdateHandler(this.spriteBicycleTimerHandler2);
		this.getEngine().registerUpdateHandler(this.spriteBicycleTimerHandler3);
		this.getEngine().registerUpdateHandler(this.spriteBicycleTimerHandler4);
		this.getEngine().registerUpdateHandler(this.spriteBicycleTimerHandler5);
		this.getEngine().registerUpdateHandler(this.spriteBicycleTimerHandler6);
		this.getEngine().registerUpdateHandler(this.spriteBonusTimeHandler);
		this.getEngine().registerUpdateHandler(this.spritePinkTargetTimerHandler);
		this.getEngine().registerUpdateHandler(this.spriteTurTargetTimerHandler);
	}
	
	/**
	 * Spawns one bonus-stage yak fully past the right edge at a random height and stages it for
	 * detect. The height band runs from the sheet height to the camera height minus it: a
	 * 100-pixel sheet gives y from 100 to 379. A sheet of 240 pixels or more leaves no band,
	 * nextInt throws and nothing spawns.
	 */
	public void addBonusStageTarget(){
		try {
			Random rand = new Random();
			int x = (int) mCamera.getWidth()+mBonusOrangeYakTextureRegion.getWidth();
			int minY = mBonusOrangeYakTextureRegion.getHeight();
			int maxY = (int) (mCamera.getHeight() - mBonusOrangeYakTextureRegion.getHeight());
			int rangeY = maxY - minY;
			int y = rand.nextInt(rangeY) + minY;
			
			final AnimatedSprite targetbonus = bonusYakPool.obtainPoolItem();
			targetbonus.setPosition(x, y);
			targetbonus.animate(150);
			try {
				mMainScene.attachChild(targetbonus);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The crossing time comes from Constants.getBonusTargetDuration and ends at x =
			// -width, where detect recycles the sprite.
			MoveXModifier mod = new MoveXModifier(Constants.getBonusTargetDuration(), targetbonus.getX(), -targetbonus.getWidth());
			targetbonus.registerEntityModifier(mod.deepCopy());
			BonusYakTargetsToBeAdded.add(targetbonus);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Spawns a pooled target just past the right edge at a random height. It moves left until its
	 * right edge leaves the screen. A positive fixedDuration fixes the duration; 0 picks a random
	 * one.
	 */
	public void addDynamicTarget( final TiledTextureRegion yakTextureRegion,int maxdur,int mindur,float fixedDuration,TargetsPool pool, LinkedList yaklist) {
		
		try {
			
			// x = camera width + sheet width puts the sprite one sheet width past the edge, for
			// example 800 + 120 = 920.
			Random rand = new Random();
			int x = (int) mCamera.getWidth()+yakTextureRegion.getWidth();
			int minY = yakTextureRegion.getHeight();
			int maxY = (int) (mCamera.getHeight() - yakTextureRegion.getHeight());
			int rangeY = maxY - minY;
			// y runs from the sheet height up to the camera height minus it; a 120-pixel sheet
			// gives 120 to 359.
			int y = rand.nextInt(rangeY) + minY;
			
			// The image comes from the pool, not from yakTextureRegion.
			AnimatedSprite target = pool.obtainPoolItem();
			target.setPosition(x, y);
			// Four-frame walk at 150 ms per frame.
			target.animate(150);
			mMainScene.attachChild(target);

			int minDuration = mindur;
			int maxDuration = maxdur;
			int rangeDuration = maxDuration - minDuration;
			// Runs even when fixedDuration overrides it, so maxdur must still exceed mindur or nextInt
			// throws. By then the sprite is already attached to the scene, but it gets no modifier and
			// is not added to yaklist. Example: mindur 4, maxdur 8 gives nextInt(4), so 4 to 7
			// seconds.
			int  randomDuration = rand.nextInt(rangeDuration) + minDuration;
			
			// a positive fixedDuration overrides the random duration
			MoveXModifier mod = new MoveXModifier(fixedDuration>0?fixedDuration:randomDuration, target.getX(), -target.getWidth());
			target.registerEntityModifier(mod.deepCopy());
			// Staged rather than live: detect starts checking it after its next merge.
			yaklist.add(target);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    /**
     * Spawns a strong yak like addDynamicTarget, walking at 200 ms per frame with a random time
     * between the strong-target bounds, and wraps it in a SpriteModel with hit count 0. It goes
     * straight into strongspritearray rather than a staging list.
     */
    public void addStrongTarget() {
        try{
        // pick random x,y
        final Random rand = new Random();
        final int x = (int) mCamera.getWidth() + mBlackYakTextureRegion.getWidth();
        final int minY = mBlackYakTextureRegion.getHeight();
        final int maxY = (int) (mCamera.getHeight() - mBlackYakTextureRegion.getHeight());
        final int rangeY = maxY - minY;
        final int y = rand.nextInt(rangeY) + minY;
        //create sprite
        final AnimatedSprite target = strongtPool.obtainPoolItem();
        target.setPosition(x, y);
        target.animate(200);
        // attach sprite
        mMainScene.attachChild(target);
        
        // The bounds' difference must be positive or nextInt throws, after the sprite is already
        // attached but before it gets a modifier.
        final int rangeDuration = Constants.maxStrongTargetDuration - Constants.minStrongTargetDuration;         
        final int actualDuration = rand.nextInt(rangeDuration) + Constants.minStrongTargetDuration;

          // move target across the screen
          final MoveXModifier mod = new MoveXModifier(actualDuration, target.getX(), -target.getWidth());
          target.registerEntityModifier(mod.deepCopy());
          final SpriteModel model = new SpriteModel();
          model.setStrongSprite(target);
          model.setHitCount(0);
          strongspritearray.add(model);
          
        
      } catch (final Exception e) {
        e.printStackTrace();
      }
        
    }
    
    /**
     * Spawns the orange threshold target; it crosses in a constant 4 seconds with a quick 100 ms
     * walk, and detect starts the bonus stage when it is hit.
     */
    protected void addBonusTarget() {
        try{
        // pick random x,y
        final Random rand = new Random();
        final int x = (int) mCamera.getWidth() + mBonusOrangeYakTextureRegion.getWidth();
        final int minY = mBonusOrangeYakTextureRegion.getHeight();
        final int maxY = (int) (mCamera.getHeight() - mBonusOrangeYakTextureRegion.getHeight());
        final int rangeY = maxY - minY;
        final int y = rand.nextInt(rangeY) + minY;
        //create sprite
        final AnimatedSprite target = bonustPool.obtainPoolItem();
        target.setPosition(x, y);
        target.animate(100);
        // attach sprite
        mMainScene.attachChild(target);
        
        final MoveXModifier mod = new MoveXModifier(4, target.getX(), -target.getWidth());
        target.registerEntityModifier(mod.deepCopy());
        BonusTargetsToBeAdded.add(target);
        
      } catch (final Exception e) {
        e.printStackTrace();
      }
    
  }

    /**
     * Spawns a white non-target 10 pixels further right than the others, in a band 20 pixels
     * deeper at the bottom, with a slow 300 ms walk. Its crossing takes 10 to 19 seconds, since
     * nextInt(10) gives 0 to 9.
     */
    public void addNonTarget() {
        try{
        // pick random x,y
        final Random rand = new Random();
        final int x = (int) mCamera.getWidth() + mWhiteYakNTargetTextureRegion.getWidth()+10;
        final int minY = mWhiteYakNTargetTextureRegion.getHeight();
        final int maxY = (int) ((mCamera.getHeight() - mWhiteYakNTargetTextureRegion.getHeight())+20.0f);
        final int rangeY = maxY - minY;
        final int y = rand.nextInt(rangeY) + minY;
        //create sprite
        final AnimatedSprite target = nonTargetPool.obtainPoolItem();
        target.setPosition(x, y);
        target.animate(300);
        // attach sprite
        mMainScene.attachChild(target);
         
        final int minDuration = 10;
        final int maxDuration = 20;
        final int rangeDuration = maxDuration - minDuration;         
        final int actualDuration = rand.nextInt(rangeDuration) + minDuration;

          // move target across the screen
          final MoveXModifier mod = new MoveXModifier(actualDuration, target.getX(), -target.getWidth());
          target.registerEntityModifier(mod.deepCopy());
        NonTargetsToBeAdded.add(target);
        
      } catch (final Exception e) {
        e.printStackTrace();
      }
    
  }
    
    /**
     * Attaches a second copy of the bar image at the bar's position, on top of the scene's other
     * children.
     */
    public void blend(){
        float xval= bicycleBar.getX();
        float yval = bicycleBar.getY();
        
        final Sprite target = new Sprite(xval, yval, this.mBicycleBarTextureRegion.deepCopy());
    
        mMainScene.attachChild(target);
        
        int minDuration = 10;
        int maxDuration = 30;
        int rangeDuration = maxDuration - minDuration;         
        
    }
    
    /**
     * Shows the brown hit image where a yak was hit, plays its sound, fades it out and then
     * removes it.
     */
    public void addBrownWHSprite(final float x, final float y){
        try{
        final Sprite target = new Sprite(x, y, this.mBrownWHTextureRegion.deepCopy());
    
        mMainScene.attachChild(target);
        
        if (Constants.FXSOUND)
        karmaHitSound.play();
        
        int minDuration = 1;
        int maxDuration = 3;
        int rangeDuration = maxDuration - minDuration;   
        
        // Alpha from 1 to 0 over 0.8 seconds.
        final org.anddev.andengine.entity.modifier.AlphaModifier alphamod = new org.anddev.andengine.entity.modifier.AlphaModifier(0.8f, 1.0f, 0.0f);
        alphamod.addModifierListener(new IModifier.IModifierListener<IEntity>() {
            
      public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
      }

      public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
          
          // Detaching waits for runOnUpdateThread because this callback runs while the scene
          // updates its children, and removing a child there would change the list being walked.
          runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
            	mMainScene.detachChild(target);
            }
          });
        
      }
    });
    
    // Standard alpha blending, so the fade is visible.
    target.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
    target.registerEntityModifier(alphamod);
        
      } catch (final Exception e) {
        e.printStackTrace();
      }
    }
    
    /**
     * Turquoise version: the same fade and removal with its own sound.
     */
    public void addTurquoiseWHSprite(final float x, final float y){
        try{
        final Sprite target = new Sprite(x, y, this.mTorWHtextureRegion.deepCopy());
    
        mMainScene.attachChild(target);
        
        if (Constants.FXSOUND)
        dwangreHitSound.play();
        
        int minDuration = 1;
        int maxDuration = 3;
        int rangeDuration = maxDuration - minDuration;    
        
        final org.anddev.andengine.entity.modifier.AlphaModifier alphamod = new org.anddev.andengine.entity.modifier.AlphaModifier(0.8f, 1.0f, 0.0f);
        alphamod.addModifierListener(new IModifier.IModifierListener<IEntity>() {
            
      public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
      }

      public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
          
            runOnUpdateThread(new Runnable() {
                  @Override
                  public void run() {
                	  mMainScene.detachChild(target);
                  }
                });
          
      }
    });
    
    target.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
    target.registerEntityModifier(alphamod);
        
      } catch (final Exception e) {
        e.printStackTrace();
      }
    }
    
    /**
     * Spawns a pink yak like addDynamicTarget but without its own try block; the pink timer
     * catches and prints any failure.
     */
    public void addPinkTarget() {
        // pick random x,y
        final Random rand = new Random();
        final int x = (int) mCamera.getWidth() + mPinkYakTextureRegion.getWidth();
        final int minY = mPinkYakTextureRegion.getHeight();
        final int maxY = (int) (mCamera.getHeight() - mPinkYakTextureRegion.getHeight());
        final int rangeY = maxY - minY;
        final int y = rand.nextInt(rangeY) + minY;
        //create sprite
        final AnimatedSprite target = pinkYakPool.obtainPoolItem();
        target.setPosition(x, y);
        target.animate(150);
        // attach sprite
        mMainScene.attachChild(target);
         
        final int rangeDuration = Constants.maxTargetDuration - Constants.minTargetDuration;         
        final int actualDuration = rand.nextInt(rangeDuration) + Constants.minTargetDuration;

          // move target across the screen
          final MoveXModifier mod = new MoveXModifier(actualDuration, target.getX(), -target.getWidth());
          target.registerEntityModifier(mod.deepCopy());
        pinkTargetsToBeAdded.add(target);
        
  }
    
    /**
     * Pink hit image with its own sound, faded and removed the same way.
     */
    public void addPinkWHSprite(final float x, final float y) {
        try{
        final Sprite target = new Sprite(x, y, this.mPinkWHtextureRegion.deepCopy());
    
        mMainScene.attachChild(target);
        
        if (Constants.FXSOUND)
        bubuHitSound.play();
        
        int minDuration = 1;
        int maxDuration = 3;
        int rangeDuration = maxDuration - minDuration;    
        
        final org.anddev.andengine.entity.modifier.AlphaModifier alphamod = new org.anddev.andengine.entity.modifier.AlphaModifier(0.8f, 1.0f, 0.0f);
        alphamod.addModifierListener(new IModifier.IModifierListener<IEntity>() {
            
      public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
      }

      public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
          
            runOnUpdateThread(new Runnable() {
                  @Override
                  public void run() {
                	  mMainScene.detachChild(target);
                  }
                });
      }
    });
    
    target.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
    target.registerEntityModifier(alphamod);
        
      } catch (final Exception e) {
        e.printStackTrace();
      }
      
    }
    
    /**
     * Black hit image with its own sound, faded and removed the same way.
     */
    public void addBlackWHSprite(final float x, final float y){
        try{
        final Sprite target = new Sprite(x, y, this.mBlackWHTextureRegion.deepCopy());
    
        mMainScene.attachChild(target);
        if (Constants.FXSOUND)
        dawaHitSound.play();
        
        int minDuration = 1;
        int maxDuration = 3;
        int rangeDuration = maxDuration - minDuration;    
        
        final org.anddev.andengine.entity.modifier.AlphaModifier alphamod = new org.anddev.andengine.entity.modifier.AlphaModifier(0.8f, 1.0f, 0.0f);
        alphamod.addModifierListener(new IModifier.IModifierListener<IEntity>() {
            
      public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
      }

      public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
          
            runOnUpdateThread(new Runnable() {
                  @Override
                  public void run() {
                	  mMainScene.detachChild(target);
                  }
                });
      }
    });
    target.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
    target.registerEntityModifier(alphamod);
        
      } catch (final Exception e) {
        e.printStackTrace();
      }
    }
    
    /**
     * White hit image for a non-target, faded and removed the same way.
     */
    public void addWhiteWHSprite(final float x, final float y){
        try{
            final Sprite target = new Sprite(x, y, this.mWhiteWHTextureRegion.deepCopy());

            mMainScene.attachChild(target);
            if (Constants.FXSOUND)
            xuxuHitSound.play();
            
            final org.anddev.andengine.entity.modifier.AlphaModifier alphamod = new org.anddev.andengine.entity.modifier.AlphaModifier(0.8f, 1.0f, 0.0f);
            alphamod.addModifierListener(new IModifier.IModifierListener<IEntity>() {

                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                }

                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

                    runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                        	mMainScene.detachChild(target);
                        }
                    });
                }
            });
            
        target.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
        target.registerEntityModifier(alphamod);
        }catch (final Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Orange hit image with its own sound, faded and removed the same way.
     */
    public void addBonusWHSprite(final float x, final float y) {
        try {
            final Sprite target = new Sprite(x, y, this.mBonusOrangeYakWHTextureRegion.deepCopy());

            mMainScene.attachChild(target);
            
            if (Constants.FXSOUND) 
            kuttuHitSound.play();
            
            int minDuration = 1;
            int maxDuration = 3;
            int rangeDuration = maxDuration - minDuration;
            
            final org.anddev.andengine.entity.modifier.AlphaModifier alphamod = new org.anddev.andengine.entity.modifier.AlphaModifier(0.8f, 1.0f, 0.0f);
            alphamod.addModifierListener(new IModifier.IModifierListener<IEntity>() {

                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                }

                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

                    runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                                  mMainScene.detachChild(target);
                        }
                    });
                }
            });
        target.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
        target.registerEntityModifier(alphamod);
    }catch (final Exception e) {
        e.printStackTrace();
    }
}

  /**
   * Detaches the sprite later on the update thread but removes it from its list now, through the
   * caller's iterator, which must have just returned this sprite from next().
   */
  public void removeSprite(final Sprite _sprite,final Iterator it) {
    runOnUpdateThread(new Runnable() {
      @Override
      public void run() {
        mMainScene.detachChild(_sprite);
       
      }
    });
    it.remove();
  }
  
  /**
   * Same as removeSprite, for non-targets.
   */
  public void removeNonTargetSprite(final Sprite _sprite,final Iterator it) {
    runOnUpdateThread(new Runnable() {
      @Override
      public void run() {
        mMainScene.detachChild(_sprite);
        
      }
    });
    it.remove();
  }

	/**
	 * Fires one horn from playerSprite toward the touch point and on past the right edge. Nothing
	 * fires unless the touch lies right of the sprite's left edge after the adjustment below. The
	 * horn waits hidden for 0.15 s, then appears and is staged for detect while it flies in a
	 * straight line and spins.
	 */
	private void shootProjectile_all(float pX, float pY,
			final AnimatedSprite playerSprite) {

		// offX is measured from the sprite's left edge and offY from 40 pixels below its top.
		int offX = (int) (pX - playerSprite.getX());
		final int offY = (int) (pY - (playerSprite.getY() + 40));

		// Where the touch's y exceeds its x, offX shrinks by 40 more, steepening the aim; a touch
		// at 100,300 with the sprite at x = 0 gives offX 60.
		if (pY > pX)
			offX = offX - 40;

		if (offX > 0) {
			// get a projectile from the pool
			final Sprite projectile = pPool.obtainPoolItem();

			// set position of the sprite to be fired
			projectile.setPosition(playerSprite.getX()
					+ (playerSprite.getWidth() - 30), playerSprite.getY() + 30);

			// debug
			Log.d("SimpleGame",
					"SimpleGame projectile position x "
							+ (playerSprite.getX() + playerSprite.getWidth())
							+ " y " + (playerSprite.getY() + 30));
			Log.d("SimpleGame", "SimpleGame offX " + offX + " offY " + offY
					+ " px " + pX + " pY " + pY);

			// find real x and y where the projectile will go outside the screen
			final int realX = (int) (mCamera.getWidth() + projectile.getWidth() / 2);
			// The horn follows slope offY/offX until x is just past the right edge. Example:
			// player at 0,190 and 150 wide, horn 64 wide, touch at 400,310: offX 400, offY 80,
			// ratio 0.2, realX 832, start 120,220, realY = 832 * 0.2 + 220 = 386.
			final float ratio = (float) offY / (float) offX;
			final int realY = (int) ((realX * ratio) + projectile.getY());

			// find the time to reach end
			final int offRealX = (int) (realX - projectile.getX());
			final int offRealY = (int) (realY - projectile.getY());
			// Duration is distance over 510 pixels per second. In the example the horn moves 712
			// by 166 pixels, about 731 pixels, so it flies for about 1.43 seconds.
			final float length = (float) Math.sqrt((offRealX * offRealX)
					+ (offRealY * offRealY));
			final float velocity = 510.0f;
			final float realMoveDuration = length / velocity;

			// debug
			Log.d("SimpleGame", "SimpleGame realX " + realX + " ratio " + ratio
					+ " realY " + realY + " length " + length);
			Log.d("SimpleGame", "SimpleGame realX " + realMoveDuration);

			// Create the projectile and fire it
			final MoveModifier mod = new MoveModifier(realMoveDuration,
					projectile.getX(), realX, projectile.getY(), realY);
			// One full turn every 0.5 seconds, repeated for the whole flight.
			final LoopEntityModifier loopMod = new LoopEntityModifier(
					new RotationModifier(0.5f, 0, -360));

			final ParallelEntityModifier par = new ParallelEntityModifier(mod,
					loopMod);

			// During this 0.15 s delay the horn is hidden and in no list, so it cannot hit
			// anything.
			final DelayModifier dMod = new DelayModifier(0.15f);
			dMod.addModifierListener(new IModifier.IModifierListener<IEntity>() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {

				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					// add the projectile to be checked for collisions
					if (Constants.FXSOUND)
						shootingSound.play();
					// The horn appears and moves to the player's lower-left corner as the flight
					// begins.
					projectile.setVisible(true);

					projectile.setPosition(
							playerSprite.getX(),
							playerSprite.getY()
									+ playerSprite.getHeight());
					// Staged, so detect adds it to projectileLL after its current pass.
					projectilesToBeAdded.add(projectile);
				}
			});

			// Delay first, then flight and spin together.
			final SequenceEntityModifier seq = new SequenceEntityModifier(
					dMod, par);

			projectile.registerEntityModifier(seq);

			// Hidden until the delay ends.
			projectile.setVisible(false);
			// Inserted at child index 1, so it draws after the first child and before the rest.
			mMainScene.attachChild(projectile, 1);

			// only animate when the player sprite sheet has 7 tiles
			if(playerSprite.getTextureRegion().getTileCount()==7)
			playerSprite.animate(35, false);
		}
	}
	
  /**
   * Same aim and flight as shootProjectile_all, fixed to the first walking player and always
   * playing its throw animation.
   */
  private void shootProjectile(float pX, float pY) {
    int offX = (int) (pX - player.getX());
    final int offY = (int) (pY - (player.getY() + 40));
    
     if(pY>pX)
     offX= offX-40;
    
    if (offX > 0) {
      // get a projectile from the pool
      final Sprite projectile = pPool.obtainPoolItem();
      
      // set position of the sprite to be fired
      projectile.setPosition(player.getX() + (player.getWidth() - 30), player.getY() + 30);
      
      // debug
      Log.d("SimpleGame", "SimpleGame projectile position x " + (player.getX() + player.getWidth()) + " y "
          + (player.getY() + 30));
      Log.d("SimpleGame", "SimpleGame offX " + offX + " offY " + offY + " px " + pX + " pY " + pY);
      
      // find real x and y where the projectile will go outside the screen
      final int realX = (int) (mCamera.getWidth() + projectile.getWidth() / 2);
      final float ratio = (float) offY / (float) offX;
      final int realY = (int) ((realX * ratio) + projectile.getY());
      
      // find the time to reach end
      final int offRealX = (int) (realX - projectile.getX());
      final int offRealY = (int) (realY - projectile.getY());
      final float length = (float) Math.sqrt((offRealX * offRealX) + (offRealY * offRealY));
      final float velocity = 510.0f; // projectile speed in pixels/second
      final float realMoveDuration = length / velocity;
      
      // debug
      Log.d("SimpleGame", "SimpleGame realX " + realX + " ratio " + ratio + " realY " + realY + " length " + length);
      Log.d("SimpleGame", "SimpleGame realX " + realMoveDuration);
      
      // Create the projectile and fire it
      final MoveModifier mod = new MoveModifier(realMoveDuration, projectile.getX(), realX, projectile.getY(), realY);
      final LoopEntityModifier loopMod = new LoopEntityModifier(new RotationModifier(0.5f, 0, -360));
      
      final ParallelEntityModifier par = new ParallelEntityModifier(mod, loopMod);
      
      final DelayModifier dMod = new DelayModifier(0.15f);
      dMod.addModifierListener(new IModifier.IModifierListener<IEntity>() {
        
        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
          
        }
        
        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
          // add the projectile to be checked for collisions
          if (Constants.FXSOUND)
          shootingSound.play();
          projectile.setVisible(true);
          
          projectile.setPosition(player.getX(), player.getY() + player.getHeight());
          projectilesToBeAdded.add(projectile);
        }
      });
      
      final SequenceEntityModifier seq = new SequenceEntityModifier(dMod, par);
      
      projectile.registerEntityModifier(seq);
      
      projectile.setVisible(false);
      mMainScene.attachChild(projectile, 1);
      
      player.animate(35, false);
      
    }
  }

	/**
	 * Adds one life when currentlife is 1 or 2 and passes the new count to addlife. For 0, 3 or
	 * any other value life stays the same and addlife gets 0, which still shows the "+1 Life"
	 * banner and plays the sound but changes no heart.
	 */
	protected void awardExtraLife(final int currentlife) {
		int newlife = 0;
		Log.d("Currentlife hitcount", "current " + currentlife + " life " + life);
		switch (currentlife) {
		case 0:
			break;
		case 1:
			life = currentlife + 1;
			newlife = currentlife + 1;
			break;
		case 2:
			life = currentlife + 1;
			newlife = currentlife + 1;
			break;

		case 3:
			break;
		}
		Log.d("Currentlife hitcount", "current "+currentlife+" life "+life);
		addlife(newlife);
	}

	/**
	 * Fades the "+1 Life" label to half alpha and back, 0.3 s each way, replacing any fade already
	 * on it.
	 */
	public void Blink() {
		org.anddev.andengine.entity.modifier.AlphaModifier am1 = new org.anddev.andengine.entity.modifier.AlphaModifier(0.3f, 1, 0.5f);
		org.anddev.andengine.entity.modifier.AlphaModifier am2 = new org.anddev.andengine.entity.modifier.AlphaModifier(0.3f, 0.5f, 1);
		SequenceEntityModifier sem = new SequenceEntityModifier(am1, am2);
		bonuslife.clearEntityModifiers();
		bonuslife.registerEntityModifier(sem);
		// Alpha blending must be on for the fade to show.
		bonuslife.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);

	}
	/**
	 * Shows the banner, plays the life sound and sets the hearts for newLife: 1 shows only lifeI,
	 * 2 shows lifeII and lifeIII, and 3 shows all three. Other values leave the hearts alone.
	 */
	private void addlife(final int newLife) {
		// Shows the bonus life text every 100 ms until bannerTicks reaches bannerTickLimit, then hides
		// it again
		final Timer timer = new Timer();
		// TimerTask runs on a Timer thread, not the update thread. With bannerTickLimit at 10 the text
		// stays up for ten ticks, about one second, and bannerTicks goes back to 0 for the next call.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				bonuslife.setVisible(true);
				bannerTicks++;
				if(bannerTicks>=bannerTickLimit)
				{
					timer.cancel();
					bonuslife.setVisible(false);
					bannerTicks= 0;

				}
			}
		}, 0, 100);

		if (Constants.FXSOUND) {
			lifeaddSound.play();
		}
		if (newLife == 1) {
			emptylife1.setVisible(false);
			emptylife2.setVisible(true);
			emptylife3.setVisible(true);
			lifeI.setVisible(true);
			lifeII.setVisible(false);
			lifeIII.setVisible(false);
		} else if (newLife == 2) {
			emptylife1.setVisible(true);
			emptylife2.setVisible(false);
			emptylife3.setVisible(false);
			lifeI.setVisible(false);
			lifeII.setVisible(true);
			lifeIII.setVisible(true);

		} else if (newLife == 3) {
			emptylife1.setVisible(false);
			emptylife2.setVisible(false);
			emptylife3.setVisible(false);
			lifeI.setVisible(true);
			lifeII.setVisible(true);
			lifeIII.setVisible(true);
		}

	}

	/**
	 * Sets the hearts for the current life: 0 empties all three, 1 empties lifeI and lifeII, 2
	 * empties lifeI. Other values, such as 3 after a part yak miss that takes no life, change
	 * nothing.
	 */
	protected void removelife() {
		if (life == 0) {
			lifeI.setVisible(false);
			lifeII.setVisible(false);
			lifeIII.setVisible(false);

			emptylife1.setVisible(true);
			emptylife2.setVisible(true);
			emptylife3.setVisible(true);

		} else if (life == 1) {
			lifeI.setVisible(false);
			lifeII.setVisible(false);

			emptylife1.setVisible(true);
			emptylife2.setVisible(true);

		}

		else if (life == 2) {
			lifeI.setVisible(false);
			emptylife1.setVisible(true);

		}

	}

	/**
	 * Starts a new session. It resets the one-off flags and stored markers, may stop the engine
	 * for the player-select or head-start dialog, resets background, music, threshold and
	 * counters, queues a rebuild of the scene's children on the update thread, and empties every
	 * target list. Sprites in the lists are dropped with the children rather than recycled into
	 * their pools.
	 */
	public void restart() {
		flag_bike = false;
		firsttime = false;
		// Coins wait for the next multiple of 50: with 320 stored, checkCoins is 6, so the award
		// comes at 350.
		checkCoins = dataPref.getInt("hitCount", 0) / 50;
		dataPref.edit().putString("whitehit", "no").commit();
		dataPref.edit().putString("whitehit2", "no").commit();
		// Every session begins on foot; only "bike" or "cointobike" can switch to the rider
		// further down.
		dataPref.edit().putString("rideorhike", "hike").commit();
		Log.e("tester->1234567890-=", "df" + dataPref.getString("cointobike", "no"));
		stage_flag = 0;
		boolean flagsetPlayer = false;

		isfirstlaunch = dataPref.getBoolean("gamestart", false);
		// On the first launch the player-select dialog opens and "gamestart" is cleared, so later
		// restarts go straight on.
		if (isfirstlaunch) {
			if (!flagsetPlayer) {
				pauseFlag = true;
				// Stopping the engine freezes the game until a choice in the dialog starts it
				// again.
				mEngine.stop();
				menuDialogSelect("setPlayer");
				dataPref.edit().putBoolean("gamestart", false).commit();
			}
		}
		else{
			boolean flaghead = false;
			this.dataPref = this.getSharedPreferences("User_Date",
					Context.MODE_PRIVATE);
			// Otherwise a stored total of 3500 or more stops the game and its music and offers a
			// head start.
			if(dataPref.getInt("hitCount",0)>=3500&& flaghead!=true){
				pauseFlag = true;
				mEngine.stop();
				if(backgroundMusic.isPlaying())
				{
					backgroundMusic.stop();
				}
				if(backgroundMusicBicycle.isPlaying())
				{
					backgroundMusicBicycle.stop();
				}

				menuDialogHeadStart();
			}
		}

		// Stage 1 terrain, scrolling at about 60 pixels per second.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 2);
		final Sprite parallaxBackGroundSprite_health = new Sprite(-2, 0,
				mParallaxLayer);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(30,
				parallaxBackGroundSprite_health));
		mMainScene.setBackground(autoParallaxBackground);

		// Music starts only when neither the select nor the pause track is playing, for whichever
		// pair is visible at this moment; with music off, the game track pauses and the bike track
		// stops.
		if (Constants.BGSOUND) {
			if (!backgroundMusicSetPlayer.isPlaying()
					&& !backgroundMusicPause.isPlaying()) {
				if (player.isVisible() || player2.isVisible()) {
					backgroundMusic.play();
				}
				if (playerWBike.isVisible() || playerWBike2.isVisible()) {
					if (!backgroundMusicSetPlayer.isPlaying()
							&& !backgroundMusicBonus.isPlaying()) {
						backgroundMusicBicycle.play();
					}
				}
			}
		} else {
			backgroundMusic.pause();
			backgroundMusicBicycle.stop();
		}
		// The threshold and its step both return to 10, so the first bonus target comes at 10
		// saves.
		dataPref = this.getSharedPreferences("User_Date", Context.MODE_PRIVATE);
		// HIGHSCORE and highscore both take the stored best.
		Constants.HIGHSCORE = dataPref.getInt("HighScore", 0);
		Constants.bonuscount = 10;
		Constants.bonusaddpoint = 10;
		highscore = Constants.HIGHSCORE;
		// stage starts at 1; the main spawner raises it again from hitCount.
		stage = 1;
		// The scene is emptied and refilled on the update thread so it does not change while the
		// update thread walks it. The rider and then the walker of the chosen look are inserted at
		// index 0, so the walker ends up first and both draw under the HUD.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				mMainScene.detachChildren();
				bicycleBar.detachChildren();

				if (dataPref.getString("setPlayer", "1").equals("1")) {
					mMainScene.attachChild(playerWBike, 0);
					mMainScene.registerTouchArea(playerWBike);
				} else {
					mMainScene.attachChild(playerWBike2, 0);
					mMainScene.registerTouchArea(playerWBike2);
				}
				if (dataPref.getString("setPlayer", "1").equals("1")) {
					mMainScene.attachChild(player, 0);
				} else {
					mMainScene.attachChild(player2, 0);
				}

				// Later children draw on top: score, labels, pause icon, hearts, coin animation,
				// banners, the bar with its parts, the particles, the coin label.
				mMainScene.attachChild(score);
				mMainScene.attachChild(bonuslife);
				mMainScene.attachChild(bonuspoint);
				mMainScene.attachChild(pause_button);
				mMainScene.attachChild(lifeI);
				mMainScene.attachChild(lifeII);
				mMainScene.attachChild(lifeIII);
				mMainScene.attachChild(emptylife1);
				mMainScene.attachChild(emptylife2);
				mMainScene.attachChild(emptylife3);
				mMainScene.attachChild(CoinsImage);

				mMainScene.attachChild(stage1Image);
				mMainScene.attachChild(stage2Image);
				mMainScene.attachChild(stage3Image);
				mMainScene.attachChild(stage4Image);
				mMainScene.attachChild(bonusImage);
				
				// On foot without a bike all six parts start inactive; otherwise all six show as
				// active.
				if(dataPref.getString("bike", "no").equals("no") && dataPref.getString("rideorhike", "hike").equals("hike") &&  dataPref.getString("cointobike", "no").equals("no"))
				{
					bicycleBar.attachChild(bicyclePartinactive1);
					bicycleBar.attachChild(bicyclePartinactive2);
					bicycleBar.attachChild(bicyclePartinactive3);
					bicycleBar.attachChild(bicyclePartinactive4);
					bicycleBar.attachChild(bicyclePartinactive5);
					bicycleBar.attachChild(bicyclePartinactive6);
				} else {
					bicycleBar.attachChild(bicyclePart1);
					bicycleBar.attachChild(bicyclePart2);
					bicycleBar.attachChild(bicyclePart3);
					bicycleBar.attachChild(bicyclePart4);
					bicycleBar.attachChild(bicyclePart5);
					bicycleBar.attachChild(bicyclePart6);
				}
				mMainScene.attachChild(bicycleBar);

				mMainScene.attachChild(particleSystem);
				mMainScene.attachChild(coins);
			}
		});
		// Visibility is set now, before the queued rebuild runs; the rebuild attaches these same
		// sprite objects, so the values carry over.
		lifeI.setVisible(true);
		lifeII.setVisible(true);
		lifeIII.setVisible(true);

		emptylife1.setVisible(false);
		emptylife2.setVisible(false);
		emptylife3.setVisible(false);
		
		bonuspoint.setVisible(false);
		bonuslife.setVisible(false);
		coins.setVisible(false);
		bicycleBar.setVisible(true);
		CoinsImage.setVisible(false);

		stage1Image.setVisible(false);
		stage2Image.setVisible(false);
		stage3Image.setVisible(false);
		stage4Image.setVisible(false);

		bonusImage.setVisible(false);


		particleSystem.setVisible(false);

		// Session counters: 0 saves, 1 save per brown yak, 3 lives, no bonus spawns.
		nontargethit = false;
		hitCount = 0;
		pointsPerHit = 1;
		life = 3;
		bonusStage2Count = 0;
		bonusStage3Count = 0;
		bonusStage4Count = 0;
		score.setText("SAVES : " + String.valueOf(hitCount));

		this.dataPref = this.getSharedPreferences("User_Date",
				Context.MODE_PRIVATE);
		
		// Stored part counters return to 0. Since they were just cleared and "rideorhike" was set
		// to "hike", the rider test below passes only through "bike" or "cointobike".
		dataPref.edit().putInt("bicyclefirst", 0).commit();
		dataPref.edit().putInt("bicyclesecond", 0).commit();
		dataPref.edit().putInt("bicyclethird", 0).commit();
		dataPref.edit().putInt("bicyclefourth", 0).commit();
		dataPref.edit().putInt("bicyclefifth", 0).commit();
		dataPref.edit().putInt("bicyclesixth", 0).commit();
		// The chosen walker shows and both riders hide; the test below may reverse that.
		if (dataPref.getString("setPlayer", "1").equals("1")) {
			player.setVisible(true);
		} else {
			player2.setVisible(true);
		}
		playerWBike.setVisible(false);
		playerWBike2.setVisible(false);
		if(dataPref.getInt("bicyclefirst", 0)>0
				&& dataPref.getInt("bicyclesecond", 0)>0
				&& dataPref.getInt("bicyclethird", 0)>0
				&& dataPref.getInt("bicyclefourth", 0)>0
				&& dataPref.getInt("bicyclefifth", 0)>0
				&& dataPref.getInt("bicyclesixth", 0)>0
				|| dataPref.getString("bike", "no").equals("yes") || dataPref.getString("rideorhike", "hike").equals("ride")
				
				|| dataPref.getString("cointobike", "no").equals("yes"))
				
		{
			player.setVisible(false);
			player2.setVisible(false);
			// The game track stops whenever the rider takes over, even with music off.
			backgroundMusic.stop();
			if (dataPref.getString("setPlayer", "1").equals("1")) {
				playerWBike.setVisible(true);

				if (!backgroundMusicSetPlayer.isPlaying()) {
					if (!backgroundMusicBonus.isPlaying()) {
						if(Constants.BGSOUND)
						{
							backgroundMusicBicycle.play();						
						}
					}
				}
			} else {
				playerWBike2.setVisible(true);
				if (!backgroundMusicSetPlayer.isPlaying()) {
					if (!backgroundMusicBonus.isPlaying()) {
						if(Constants.BGSOUND)
						{
							backgroundMusicBicycle.play();
						}
					}
				}
			}
		}

		// With every counter at 0 the part text becomes "00000".
		bicycleparts
				.setText(String
						.valueOf(dataPref.getInt("bicyclefirst", 0))
								+ dataPref.getInt("bicyclesecond", 0) + dataPref
								.getInt("bicyclethird", 0)
								+ dataPref.getInt("bicyclefourth", 0)
								+ dataPref.getInt("bicyclefifth", 0));
		this.dataPref = this.getSharedPreferences("User_Date",
				Context.MODE_PRIVATE);

		// Every list, live and staged, is emptied, strongspritearray too.
		try {
			projectileLL.clear();
			projectilesToBeAdded.clear();
			TargetsToBeAdded.clear();
			targetLL.clear();
			NonTargetsToBeAdded.clear();
			nontargetLL.clear();
			BonusTargetsToBeAdded.clear();
			bonustargetLL.clear();
			BonusYakTargetsToBeAdded.clear();
			bonusYakTargetLL.clear();
			pinkTargetsToBeAdded.clear();
			pinkTargetLL.clear();
			torTargetsToBeAdded.clear();
			torTargetLL.clear();
			strongspritearray.clear();
			bicycletargetLL.clear();
			bicycleTargetsToBeAdded.clear();
			bicycletargetLL2.clear();
			bicycleTargetsToBeAdded2.clear();
			bicycletargetLL3.clear();
			bicycleTargetsToBeAdded3.clear();
			bicycletargetLL4.clear();
			bicycleTargetsToBeAdded4.clear();
			bicycletargetLL5.clear();
			bicycleTargetsToBeAdded5.clear();
			bicycletargetLL6.clear();
			bicycleTargetsToBeAdded6.clear();
		} catch (Exception e) {

		}

	}

	/**
	 * Stops the engine, which freezes every timer and modifier, and shows the pause pop-up.
	 */
	public void pauseGame() {

		mEngine.stop();

		menuDialog("pause");

	}

	/**
	 * Removes any child scene; the caller starts the engine again.
	 */
	public void unPauseGame() {

		mMainScene.clearChildScene();
	}

	/**
	 * Acts only while runningFlag is set. The game and select tracks pause, but the bike track is
	 * stopped, so it starts from the beginning when played again; the bonus track is paused and
	 * then stopped if still playing.
	 */
	public void pauseMusic() {
		if (runningFlag == true) {
			if (backgroundMusic.isPlaying())
				backgroundMusic.pause();
			if(backgroundMusicBicycle.isPlaying())
				backgroundMusicBicycle.stop();

			if (backgroundMusicSetPlayer.isPlaying()) {
				backgroundMusicSetPlayer.pause();
			}
			if(backgroundMusicBonus.isPlaying()){
				backgroundMusicBonus.pause();
				if(backgroundMusicBonus.isPlaying())
					backgroundMusicBonus.stop();
			}

		}

	}

	/**
	 * Only acts while runningFlag is set. The bicycle track is chosen whenever both walking
	 * sprites are hidden.
	 */
	public void resumeMusic(){
		if(runningFlag){
			// ---  music ------------------
			if(!player.isVisible() && !player2.isVisible()) {
				// Resume, then play, then rebuild from the asset: each step runs only if the track
				// is still silent after the one before.
				if (!backgroundMusicBicycle.isPlaying() && Constants.BGSOUND) {
					backgroundMusicBicycle.resume();
					if(!backgroundMusicBicycle.isPlaying()){
						backgroundMusicBicycle.play();
					}
					if (!backgroundMusicBicycle.isPlaying()) {
						try {
							backgroundMusicBicycle = MusicFactory
									.createMusicFromAsset(mEngine.getMusicManager(), this, "v2/game_bicycle.mp3");
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						backgroundMusicBicycle.setLooping(true);
						backgroundMusicBicycle.play();
					}
				}
			}else {
				if (!backgroundMusic.isPlaying() && Constants.BGSOUND) {
					backgroundMusic.resume();
					if (!backgroundMusic.isPlaying()) {
						backgroundMusic.play();
					}
					if (!backgroundMusic.isPlaying()) {
						try {
							backgroundMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "v2/game.mp3");
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						backgroundMusic.setLooping(true);
						backgroundMusic.play();
					}
				}
			}
			// The pause track is paused on every resume path so it never overlaps the game track.
			if (backgroundMusicPause.isPlaying()) {
				backgroundMusicPause.pause();
			}
		}
	}
	/**
	 * Stops the engine once and opens the fail pop-up on the UI thread, since detect calls this
	 * from the update thread.
	 */
	public void fail(){
		if (mEngine.isRunning()) {
			mEngine.stop();

			runOnUiThread(new Runnable() {

						public void run() {
							menuDialog("fail");
						}

					});
		}
	}
	/**
	 * Sets mResultScene as a child scene that blocks updates and touches below it but lets it
	 * draw, then stops the engine.
	 */
	public void win(){
		if(mEngine.isRunning()){
			mMainScene.setChildScene(mResultScene, false, true, true);
			mEngine.stop();
		}	
	}
	
	/**
	 * Asks whether to ride or hike once the player can afford the bike. The dialog cannot be
	 * cancelled and fills the window. Panels are sized from the display: on 1280 by 720 the outer
	 * one is 1024 by 504 with margins of 89 at the top and 153 at the left, and each option is 358
	 * by 216.
	 */
	public void menuDialogRideOrHike() {
		final Dialog rideOrHikeDialog = new Dialog(this);
		rideOrHikeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		rideOrHikeDialog.setContentView(R.layout.rideorhike);
		rideOrHikeDialog.setCancelable(false);
		rideOrHikeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		 lp.copyFrom(rideOrHikeDialog.getWindow().getAttributes());
		 lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		 lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		 rideOrHikeDialog.getWindow().setAttributes(lp);		 
		rideOrHikeDialog.show();

		final LinearLayout rideorhikeouter = (LinearLayout) rideOrHikeDialog.findViewById(R.id.yr_bikeorhike_outerll);
		final LinearLayout.LayoutParams params_outer = new LinearLayout.LayoutParams(
				Constants.displaywidth, Constants.displayheight);
		// Changes the height and width to the specified *pixels*
		params_outer.width = (int)(Constants.displaywidth*0.8);
		params_outer.height = (int)(Constants.displayheight - 0.30*Constants.displayheight);
		params_outer.topMargin = (int)(Constants.displaywidth*0.07);
		params_outer.leftMargin = (int)(Constants.displaywidth*0.12);
		
		final LinearLayout rideorhike1ll = (LinearLayout) rideOrHikeDialog.findViewById(R.id.yr_bikeorhike_1);
		final LinearLayout rideorhike2ll = (LinearLayout) rideOrHikeDialog.findViewById(R.id.yr_bikeorhike_2);
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				Constants.displaywidth, Constants.displayheight);
		// Changes the height and width to the specified *pixels*
		params.width = (int)(Constants.displaywidth*0.28);
		params.height = (int)(Constants.displayheight - 0.70*Constants.displayheight);
		params.topMargin = (int)(Constants.displaywidth*0.30);
		params.leftMargin = (int)(Constants.displaywidth*0.07);
		
		final LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				Constants.displaywidth, Constants.displayheight);
		// Changes the height and width to the specified *pixels*
		params2.width = (int)(Constants.displaywidth*0.28);
		params2.height = (int)(Constants.displayheight - 0.70*Constants.displayheight);
		params2.topMargin = (int)(Constants.displaywidth*0.30);
		params2.leftMargin = (int)(Constants.displaywidth*0.07);
		
		rideorhikeouter.setLayoutParams(params_outer);
		rideorhike1ll.setLayoutParams(params);
		rideorhike2ll.setLayoutParams(params2);
		
		final ImageView rideorhikegoforit1 = (ImageView) rideOrHikeDialog.findViewById(R.id.bikeorhike_goforit1);
		final ImageView rideorhikegoforit2 = (ImageView) rideOrHikeDialog.findViewById(R.id.bikeorhike_goforit2);
		
		rideorhikegoforit1.getLayoutParams().width = (int)(Constants.displaywidth*0.20); 
		rideorhikegoforit2.getLayoutParams().width = (int)(Constants.displaywidth*0.20); 
		
		// Ride: stores "ride", and a player without a bike pays 75000 saves, 15000 coins, from the
		// stored total. The rider then replaces the walker, the bike track plays, and the engine
		// restarts if it was stopped.
		rideorhikegoforit1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rideOrHikeDialog.dismiss();
				dataPref.edit().putString("rideorhike", "ride").commit();
				if(dataPref.getString("bike", "no").equals("no")){
					int i = dataPref.getInt("hitCount", 0);
					// The charge goes straight to the stored total and totalcoins follows it:
					// 90000 saves, 18000 coins, become 15000 saves, 3000 coins.
					dataPref.edit().putInt("hitCount", i-75000).commit();
					dataPref.edit().putString("totalcoins", ""+dataPref.getInt("hitCount", 0)/5).commit();
				}
				player.setVisible(false);
				player2.setVisible(false);
				if(dataPref.getString("setPlayer", "1").equals("1")){
					playerWBike.setVisible(true);
				}else {
					playerWBike2.setVisible(true);
				}
				// ---  music ------------------
				if (Constants.BGSOUND){
					if(backgroundMusicPause.isPlaying()){
						backgroundMusicPause.pause();
					}
					try {
						// Tracks start for whichever pair is now visible; a track still silent
						// after play is rebuilt from its asset. The resume pass below repeats the
						// same steps.
						if(player.isVisible() || player2.isVisible()){
							backgroundMusic.play();
							if(!backgroundMusic.isPlaying()){
								backgroundMusic = MusicFactory
										.createMusicFromAsset(mEngine.getMusicManager(), GameActivity.this, "v2/game.mp3");
								backgroundMusic.setLooping(true);
								backgroundMusic.play();
							}
						}
						if(playerWBike.isVisible() || playerWBike2.isVisible()){
							backgroundMusicBicycle.play();
							if(!backgroundMusicBicycle.isPlaying()){
								backgroundMusicBicycle = MusicFactory
										.createMusicFromAsset(mEngine.getMusicManager(), GameActivity.this,"v2/game_bicycle.mp3");
								backgroundMusicBicycle.setLooping(true);
								backgroundMusicBicycle.play();
							}
						}
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if(player.isVisible() || player2.isVisible()){
						backgroundMusic.resume();
						if(!backgroundMusic.isPlaying()){
							backgroundMusic.play();
						}
						if (!backgroundMusic.isPlaying()) {
							try {
								backgroundMusic = MusicFactory
										.createMusicFromAsset(mEngine.getMusicManager(), GameActivity.this, "v2/game.mp3");
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							backgroundMusic.setLooping(true);
							backgroundMusic.play();
						}
					}
					if(playerWBike.isVisible() || playerWBike2.isVisible()){
						backgroundMusicBicycle.resume();
						if(!backgroundMusicBicycle.isPlaying()){
							backgroundMusicBicycle.play();
						}
						if(!backgroundMusicBicycle.isPlaying()){
							try {
								backgroundMusicBicycle = MusicFactory
										.createMusicFromAsset(mEngine.getMusicManager(), GameActivity.this,"v2/game_bicycle.mp3" );
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							backgroundMusicBicycle.setLooping(true);
							backgroundMusicBicycle.play();
						}
					}
				}
				
				// The engine starts only if it was stopped, after runningFlag is cleared and any
				// child scene removed.
				if (!mEngine.isRunning()) {
					runningFlag = false;
					mMainScene.clearChildScene();
					mEngine.start();
				}
			}
		});

		// Hike: stores "hike", shows the walker and plays the game track; nothing is charged.
		rideorhikegoforit2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rideOrHikeDialog.dismiss();
				dataPref.edit().putString("rideorhike", "hike").commit();
				playerWBike.setVisible(false);
				playerWBike2.setVisible(false);
				if(dataPref.getString("setPlayer", "1").equals("1")){
					player.setVisible(true);
				}else {
					player2.setVisible(true);
				}
				// ---  music ------------------
				if (Constants.BGSOUND){
					if(backgroundMusicPause.isPlaying()){
						backgroundMusicPause.pause();
					}
					try {
						if(player.isVisible() || player2.isVisible()){
							backgroundMusic.play();
							if(!backgroundMusic.isPlaying()){
								backgroundMusic = MusicFactory
										.createMusicFromAsset(mEngine.getMusicManager(), GameActivity.this, "v2/game.mp3");
								backgroundMusic.setLooping(true);
								backgroundMusic.play();
							}
						}
						if(playerWBike.isVisible() || playerWBike2.isVisible()){
							backgroundMusicBicycle.play();
							if(!backgroundMusicBicycle.isPlaying()){
								backgroundMusicBicycle = MusicFactory
										.createMusicFromAsset(mEngine.getMusicManager(), GameActivity.this,"v2/game_bicycle.mp3");
								backgroundMusicBicycle.setLooping(true);
								backgroundMusicBicycle.play();
							}
						}
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if(player.isVisible() || player2.isVisible()){
						backgroundMusic.resume();
						if(!backgroundMusic.isPlaying()){
							backgroundMusic.play();
						}
						if (!backgroundMusic.isPlaying()) {
							try {
								backgroundMusic = MusicFactory
										.createMusicFromAsset(mEngine.getMusicManager(), GameActivity.this, "v2/game.mp3");
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							backgroundMusic.setLooping(true);
							backgroundMusic.play();
						}
					}
					if(playerWBike.isVisible() || playerWBike2.isVisible()){
						backgroundMusicBicycle.resume();
						if(!backgroundMusicBicycle.isPlaying()){
							backgroundMusicBicycle.play();
						}
						if(!backgroundMusicBicycle.isPlaying()){
							try {
								backgroundMusicBicycle = MusicFactory
										.createMusicFromAsset(mEngine.getMusicManager(), GameActivity.this,"v2/game_bicycle.mp3" );
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							backgroundMusicBicycle.setLooping(true);
							backgroundMusicBicycle.play();
						}
					}
				}
				
				if (!mEngine.isRunning()) {
					runningFlag = false;
					mMainScene.clearChildScene();
					mEngine.start();
				}
			}
		});
		
		
	}
	
	/**
	 * Shows the instructions and marks "start", so later player selections start play directly.
	 * Both the close icon and the dialog's dismissal clear runningFlag, remove the child scene and
	 * start the engine.
	 */
	public void start_instructions(){
		final Dialog dialog_instruction = new Dialog(this);
		dialog_instruction.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_instruction.setContentView(R.layout.instruction);
		dialog_instruction.setCancelable(false);
		dialog_instruction.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		 lp.copyFrom(dialog_instruction.getWindow().getAttributes());
		 lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		 lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		 dialog_instruction.show();
		 dialog_instruction.setCanceledOnTouchOutside(true);
		 
		 // The ride/hike click handlers read dataPref.
		 dataPref =  getSharedPreferences("User_Date", MODE_PRIVATE);
			dataPref.edit().putBoolean("start", true).commit();
		 
		 ImageView iv = (ImageView)dialog_instruction.findViewById(R.id.yr_instructions_cross);
		 iv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The close icon starts play, then dismisses the dialog.
				runningFlag = false;
				mMainScene.clearChildScene();
				mEngine.start();
				dialog_instruction.dismiss();
			}
		});
		dialog_instruction.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				runningFlag = false;
				mMainScene.clearChildScene();
				mEngine.start();
			}
		});
	}

	/**
	 * Offers a head start when the stored total is 3500 or more. Option 1 costs 3500 saves and
	 * begins at FIRST_LEVEL; option 2 costs 7500, begins at SECOND_LEVEL, and is disabled below
	 * 7500.
	 */
	public void menuDialogHeadStart() {
		final Dialog dialog = new Dialog(GameActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// While the dialog shows, the game, select, bike and bonus tracks pause or stop and the
		// pause track plays.
		if (Constants.BGSOUND) {
			if (backgroundMusic.isPlaying())
				backgroundMusic.pause();
			if (backgroundMusicSetPlayer.isPlaying())
				backgroundMusicSetPlayer.pause();
			if (backgroundMusicBicycle.isPlaying())
				backgroundMusicBicycle.stop();
			if (backgroundMusicBonus.isPlaying())
				backgroundMusicBonus.stop();
			backgroundMusicPause.resume();
			if (!backgroundMusicPause.isPlaying())
			backgroundMusicPause.play();

		}
		dialog.setContentView(R.layout.headstart);

		dialog.setCancelable(false);

		// A transparent window background, so only the layout's own drawing is visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(lp);

		dialog.show();

		LinearLayout headstartouter = (LinearLayout) dialog
				.findViewById(R.id.yr_headstart_outerll);
		LinearLayout headstart1ll = (LinearLayout) dialog
				.findViewById(R.id.yr_headstart_1);
		LinearLayout headstart2ll = (LinearLayout) dialog
				.findViewById(R.id.yr_headstart_2);
		ImageView ivcross = (ImageView) dialog
				.findViewById(R.id.yr_headstart_ivcross);
		ImageView ivgoforit1 = (ImageView) dialog
				.findViewById(R.id.iv_goforit1);
		ImageView ivgoforit2 = (ImageView) dialog
				.findViewById(R.id.iv_goforit2);

		// Panels sized from the display as in menuDialogRideOrHike, but the option panels sit 16
		// percent of the width from the top instead of 30.
		LinearLayout.LayoutParams params_outer = new LinearLayout.LayoutParams(Constants.displaywidth,
				Constants.displayheight);
		params_outer.width = (int) (0.8 * Constants.displaywidth);
		params_outer.height = (int) (Constants.displayheight - 0.30
				* Constants.displayheight);
		params_outer.topMargin = (int) (0.07 * Constants.displaywidth);
		params_outer.leftMargin = (int) (0.12 * Constants.displaywidth);


		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Constants.displaywidth,
				Constants.displayheight);
		params.width = (int) (0.28 * Constants.displaywidth);
		params.height = (int) (Constants.displayheight - 0.70
				* Constants.displayheight);
		params.topMargin = (int) (0.16 * Constants.displaywidth);
		params.leftMargin = (int) (0.07 * Constants.displaywidth);

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(Constants.displaywidth,
				Constants.displayheight);
		params2.width = (int) (0.28 * Constants.displaywidth);
		params2.height = (int) (Constants.displayheight - 0.70
				* Constants.displayheight);
		params2.topMargin = (int) (0.16 * Constants.displaywidth);
		params2.leftMargin = (int) (0.07 * Constants.displaywidth);

		headstartouter.setLayoutParams(params_outer);
		headstart1ll.setLayoutParams(params);
		headstart2ll.setLayoutParams(params2);

		ivgoforit1.getLayoutParams().width = (int) (0.2 * Constants.displaywidth);
		ivgoforit2.getLayoutParams().width = (int) (0.2 * Constants.displaywidth);

		// The second option stays visible but disabled below 7500 stored saves.
		if (dataPref.getInt("hitCount", 0) < 7500) {
			ivgoforit2.setEnabled(false);
		}
		// Closing without buying goes on to the ride-or-hike choice when the player has 15000
		// coins, no bike and "cointobike" not "yes"; otherwise it restores the music and starts
		// play.
		ivcross.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				if (Integer.parseInt(dataPref.getString("totalcoins", "0")) >= 15000&& dataPref.getString("bike", "no").equals("no") && dataPref.getString("cointobike", "no").equals("no")) {
					menuDialogRideOrHike();
				} else {
					if (Constants.BGSOUND) {
						if (backgroundMusicPause.isPlaying())
							backgroundMusicPause.pause();
						if (player.isVisible() || player2.isVisible()) {
							backgroundMusic.resume();
							if (!backgroundMusic.isPlaying())
								backgroundMusic.play();

							if (!backgroundMusic.isPlaying()) {
								try {
									backgroundMusic = MusicFactory
											.createMusicFromAsset(mEngine
													.getMusicManager(),
													GameActivity.this,
													"v2/game.mp3");
								} catch (IllegalStateException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
								backgroundMusic.setLooping(true);
								backgroundMusic.play();
							}

						}
						if ((playerWBike.isVisible() || playerWBike2.isVisible())) {
							backgroundMusicBicycle.resume();
							if (!backgroundMusicBicycle.isPlaying())
								backgroundMusicBicycle.play();
							if (!backgroundMusicBicycle.isPlaying()) {
								try {
									backgroundMusicBicycle = MusicFactory
											.createMusicFromAsset(mEngine
													.getMusicManager(),
													GameActivity.this,
													"v2/game_bicycle.mp3");
								} catch (IllegalStateException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
								backgroundMusicBicycle.setLooping(true);
								backgroundMusicBicycle.play();
							}
						}
					}
					runningFlag = false;
					mMainScene.clearChildScene();
					mEngine.start();
				}
			
			}
		});
		// Option 1: the stored total loses 3500 and then gains FIRST_LEVEL, because the session
		// starts with hitCount at FIRST_LEVEL and that starting score is added to the total too.
		// Example: 5000 stored becomes 1500 + FIRST_LEVEL.
		ivgoforit1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				headstart_flag=true;
				// This rebinds dataPref to the "User_Date" preferences file. Every later read or
				// write through the field, including the head-start check on the next showing, uses
				// that file.
				dataPref = getSharedPreferences("User_Date", Context.MODE_PRIVATE);
				int total=dataPref.getInt("hitCount", 0);
				dataPref.edit().putInt("hitCount", total-3500).commit();
				// hitCount jumps to FIRST_LEVEL; the main spawner raises stage to 2 on its next
				// tick.
				hitCount = Constants.FIRST_LEVEL;
				dataPref.edit().putInt("hitCount", dataPref.getInt("hitCount", 0) + hitCount).commit();
				dataPref.edit().putString("totalcoins",""+ dataPref.getInt("hitCount", 0) / 5).commit();
				score.setText("SAVES : " + String.valueOf(hitCount));
				if (Integer.parseInt(dataPref.getString("totalcoins", "0")) >= 15000&& dataPref.getString("bike", "no").equals("no"))
					menuDialogRideOrHike();
				else {
					if (!mEngine.isRunning()) {
						runningFlag = false;
						mMainScene.clearChildScene();
						mEngine.start();
					}
					if (Constants.BGSOUND) {
						try {
							if (player.isVisible() || player2.isVisible()) {
								backgroundMusic.play();
								if (!backgroundMusic.isPlaying()) {
									backgroundMusic = MusicFactory
											.createMusicFromAsset(mEngine
													.getMusicManager(),
													GameActivity.this,
													"v2/game.mp3");
									backgroundMusic.setLooping(true);
								}
							}
							if ((playerWBike.isVisible() || playerWBike2.isVisible())) {
								backgroundMusicBicycle.play();
								if (!backgroundMusicBicycle.isPlaying()) {
									backgroundMusicBicycle = MusicFactory
											.createMusicFromAsset(mEngine
													.getMusicManager(),
													GameActivity.this,
													"v2/game_bicycle.mp3");
									backgroundMusicBicycle.setLooping(true);
									backgroundMusicBicycle.play();
								}
							}
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						if (backgroundMusicPause.isPlaying())
							backgroundMusicPause.pause();
						if (player.isVisible() || player2.isVisible()) {
							backgroundMusic.resume();
							if (!backgroundMusic.isPlaying())
								backgroundMusic.play();

							if (!backgroundMusic.isPlaying()) {
								try {
									backgroundMusic = MusicFactory
											.createMusicFromAsset(mEngine
													.getMusicManager(),
													GameActivity.this,
													"v2/game.mp3");
								} catch (IllegalStateException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
								backgroundMusic.setLooping(true);
								backgroundMusic.play();
							}

						}
						if ((playerWBike.isVisible() || playerWBike2.isVisible())) {
							backgroundMusicBicycle.resume();
							if (!backgroundMusicBicycle.isPlaying())
								backgroundMusicBicycle.play();
							if (!backgroundMusicBicycle.isPlaying()) {
								try {
									backgroundMusicBicycle = MusicFactory
											.createMusicFromAsset(mEngine
													.getMusicManager(),
													GameActivity.this,
													"v2/game_bicycle.mp3");
								} catch (IllegalStateException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
								backgroundMusicBicycle.setLooping(true);
								backgroundMusicBicycle.play();
							}
						}
					}
					// Bonus background at factor 100, about 200 pixels per second, for one second
					// before the stage 1 layer returns.
					AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
							0.0f, 0, 0, 2f);

					autoParallaxBackground
							.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
									100.0f, new Sprite(-2, 0, mBonusLayer)));

					mMainScene.setBackground(autoParallaxBackground);
					// After a second, switch from the bonus background back to the normal layer
					timer1 = new Thread() {
						public void run() {
							try {
								sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							} finally {
								AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
										0.0f, 0, 0, 2f);

								autoParallaxBackground
										.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
												30, new Sprite(-2, 0,
														mParallaxLayer)));

								mMainScene.setBackground(autoParallaxBackground);
							}
						}
					};
					timer1.start();
				}
			}
		});
	
		// Option 2: 7500 saves charged, lives back to 3, and the session starts at SECOND_LEVEL
		// with that starting score added to the total.
		ivgoforit2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				headstart_flag=true;
				dataPref = getSharedPreferences("User_Date", Context.MODE_PRIVATE);
				int total=dataPref.getInt("hitCount", 0);
				dataPref.edit().putInt("hitCount", total-7500).commit();
				runningFlag = false;
				life = 3;  // life reset
				hitCount = Constants.SECOND_LEVEL;
				dataPref.edit().putInt("hitCount", dataPref.getInt("hitCount", 0) + hitCount).commit();
				dataPref.edit().putString("totalcoins", "" + dataPref.getInt("hitCount", 0) / 5).commit();
				score.setText("SAVES : " + String.valueOf(hitCount));
				if (Integer.parseInt(dataPref.getString("totalcoins", "0")) >= 15000 && dataPref.getString("bike", "no").equals("no"))
					menuDialogRideOrHike();
				else {
					// Play starts here only when the stored total is still above 0.
					if (dataPref.getInt("hitCount", 0) > 0) {
						if (!mEngine.isRunning()) {
							runningFlag = false;
							mMainScene.clearChildScene();
							mEngine.start();
						}
						if (Constants.BGSOUND) {
							resumeMusic();
						}
						if (Constants.BGSOUND) {
							try {
								if (player.isVisible() || player2.isVisible()) {
									backgroundMusic.play();
									if (!backgroundMusic.isPlaying()) {
										backgroundMusic = MusicFactory
												.createMusicFromAsset(
														mEngine.getMusicManager(),
														GameActivity.this,
														"v2/game.mp3");
										backgroundMusic.setLooping(true);
									}
								}
								if ((playerWBike.isVisible() || playerWBike2
										.isVisible())) {
									backgroundMusicBicycle.play();
									if (!backgroundMusicBicycle.isPlaying()) {
										backgroundMusicBicycle = MusicFactory
												.createMusicFromAsset(
														mEngine.getMusicManager(),
														GameActivity.this,
														"v2/game_bicycle.mp3");
										backgroundMusicBicycle.setLooping(true);
										backgroundMusicBicycle.play();
									}
								}
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							if (backgroundMusicPause.isPlaying())
								backgroundMusicPause.pause();
							if (player.isVisible() || player2.isVisible()) {
								backgroundMusic.resume();
								if (!backgroundMusic.isPlaying())
									backgroundMusic.play();

								if (!backgroundMusic.isPlaying()) {
									try {
										backgroundMusic = MusicFactory
												.createMusicFromAsset(mEngine
														.getMusicManager(),
														GameActivity.this,
														"v2/game.mp3");
									} catch (IllegalStateException e) {
										e.printStackTrace();
									} catch (IOException e) {
										e.printStackTrace();
									}
									backgroundMusic.setLooping(true);
									backgroundMusic.play();
								}

							}
							if ((playerWBike.isVisible() || playerWBike2
									.isVisible())) {
								backgroundMusicBicycle.resume();
								if (!backgroundMusicBicycle.isPlaying())
									backgroundMusicBicycle.play();
								if (!backgroundMusicBicycle.isPlaying()) {
									try {
										backgroundMusicBicycle = MusicFactory
												.createMusicFromAsset(mEngine
														.getMusicManager(),
														GameActivity.this,
														"v2/game_bicycle.mp3");
									} catch (IllegalStateException e) {
										e.printStackTrace();
									} catch (IOException e) {
										e.printStackTrace();
									}
									backgroundMusicBicycle.setLooping(true);
									backgroundMusicBicycle.play();
								}
							}
						}

						AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
								0.0f, 0, 0, 2f);
						autoParallaxBackground
								.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
										100.0f, new Sprite(-2, 0,
												mBonusLayer)));
						mMainScene.setBackground(autoParallaxBackground);
						// After a second, switch from the bonus background to the second layer
						Thread timer = new Thread() {
							public void run() {
								try {
									sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								} finally {
									AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
											0.0f, 0, 0, 2f);
									autoParallaxBackground
											.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
													30, new Sprite(-2, 0,
															mParallax2)));
									// After the flash the stage 3 terrain shows, the one
									// changeTerrain uses for code 3.
									mMainScene.setBackground(autoParallaxBackground);

								}
							}
						};
						timer.start();
					}
				}
			}
		});
	}


	// Shows the player selection dialog; picking a player stores the choice and starts or resumes the game.
	public void menuDialogSelect(final String type){

		final Dialog dialog = new Dialog(this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.select);	
		// Only the "setPlayer" type builds and shows anything; for other types the dialog is
		// created but not shown.
		if(type.equals("setPlayer"))
		{
			if(backgroundMusicBicycle.isPlaying())backgroundMusicBicycle.stop();
			if(Constants.BGSOUND)backgroundMusicSetPlayer.play();
			dialog.setCancelable(false);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(dialog.getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.FILL_PARENT;
			lp.height = WindowManager.LayoutParams.FILL_PARENT;
			dialog.getWindow().setAttributes(lp);

			ViewFlipper flipperselect = (ViewFlipper) dialog.findViewById(R.id.yr_select_flipper);
			
			LinearLayout llselectplayer = (LinearLayout) dialog.findViewById(R.id.yr_selectplayell);
			ImageView ivplayer1 = (ImageView) dialog.findViewById(R.id.yr_select_player1);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Constants.displaywidth, Constants.displayheight);
			
			// Selection panel: 75 percent of the display width and 52 percent of its height,
			// margins taken from the width.
			params.width = (int) (0.75*Constants.displaywidth);
			params.height = (int) (Constants.displayheight -0.48*Constants.displayheight);
			params.topMargin = (int) (0.14*Constants.displaywidth);
			params.leftMargin = (int) (0.12*Constants.displaywidth);
			
			llselectplayer.setLayoutParams(params);
			ImageView ivplayer2 = (ImageView) dialog.findViewById(R.id.yr_select_player2);

			flipperselect.setDisplayedChild(0);
			dialog.getWindow().setAttributes(lp);

			// Either look stops the select track, plays the track for the visible pair and stores
			// the choice. At 3500 stored saves or more it offers the head start; otherwise it
			// starts play, opening the instructions first while "start" is unset.
			ivplayer1.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View v) {
					if(Constants.BGSOUND)
					{
						backgroundMusicSetPlayer.stop();
						if(player.isVisible() || player2.isVisible())backgroundMusic.play();
						if(playerWBike.isVisible() || playerWBike2.isVisible())backgroundMusicBicycle.play();
					}
					dataPref.edit().putString("setPlayer", "1").commit();
					dialog.dismiss();
					
					if(dataPref.getInt("hitCount", 0)>=3500)
					{
						menuDialogHeadStart();
					}else
					{
					if(!mEngine.isRunning())
					{
						start = dataPref.getBoolean("start",false);

						if(start)
						{
							runningFlag = false;
							mMainScene.clearChildScene();
							mEngine.start();
						} else {//first time playing
							start_instructions();
						}
					}
					}
				}
				
			});
	
			ivplayer2.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View v) {
					
					if(Constants.BGSOUND)
					{
						backgroundMusicSetPlayer.stop();
						if(playerWBike.isVisible() || playerWBike2.isVisible())backgroundMusicBicycle.play();
						if(player.isVisible() || player2.isVisible())backgroundMusic.play();
					}
					
					dialog.dismiss();
					dataPref.edit().putString("setPlayer", "2").commit();
					if(dataPref.getInt("hitCount", 0)>=3500)
					{
						menuDialogHeadStart();
					}else
					{
					if(!mEngine.isRunning())
					{
						start = dataPref.getBoolean("start",false);

						if(start)
						{
							runningFlag = false;
							mMainScene.clearChildScene();
							mEngine.start();
						} else {//first time playing
							start_instructions();
						}
					}
					}
				}
				
			});

			dialog.show();
		}
	}

	/**
	 * Builds and shows the in-game pop-up for the given action: "fail",
	 * "pause", "headstart" or "setPlayer".
	 */
	public void menuDialog(String action) {

		// Kept in the dialog field so the consume listeners can dismiss it. One layout serves
		// every action: the flipper shows page 3 for "fail", 0 for "pause", 4 for "headstart"
		// after adding an image page, and 6 for "setPlayer".
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.popupmenu);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		final ViewFlipper flipper = (ViewFlipper) dialog
				.findViewById(R.id.yr_pop_flipper);

		TextView txttitle = (TextView) dialog.findViewById(R.id.yr_pop_txttitle);
		TextView txtscore = (TextView) dialog.findViewById(R.id.yr_pop_txtscore);
		TextView txthighscore = (TextView) dialog
				.findViewById(R.id.yr_pop_txthighscore);
		ImageView txtmenu = (ImageView) dialog.findViewById(R.id.yr_pop_txtmenu);
		ImageView txtresume = (ImageView) dialog
				.findViewById(R.id.yr_pop_txtresume);
		ImageView txtrestart = (ImageView) dialog
				.findViewById(R.id.yr_pop_txtrestart);
		ImageView txtvol = (ImageView) dialog.findViewById(R.id.yr_pop_txtvolume);
		TextView txttitle2 = (TextView) dialog
				.findViewById(R.id.yr_pop_txttitle2);
		TextView txtscore2 = (TextView) dialog
				.findViewById(R.id.yr_pop_txtscore2);
		TextView txthighscore2 = (TextView) dialog
				.findViewById(R.id.yr_pop_txthighscore2);
		// Coin labels are rebound on every call, so the consume listeners write to the newest
		// pop-up.
		txtcoins = (TextView) dialog.findViewById(R.id.yr_pop_coins);
		txttotalcoins = (TextView) dialog.findViewById(R.id.yr_pop_txtcoins);
		txtcoins2 = (TextView) dialog.findViewById(R.id.yr_pop_txtcoins2);
		txtcoins3 = (TextView) dialog.findViewById(R.id.yr_pop_txtcoins3);
		TextView txtheadstart = (TextView) dialog
				.findViewById(R.id.yr_pop_txtheadstart);
		TextView txtcoinsneeded = (TextView) dialog
				.findViewById(R.id.yr_pop_txtcoinsnedded);
		ImageView txtmenu2 = (ImageView) dialog
				.findViewById(R.id.yr_pop_txtmenu2);
		ImageView txtrestart2 = (ImageView) dialog
				.findViewById(R.id.yr_pop_txtrestart2);
		TextView txtvoltitle = (TextView) dialog.findViewById(R.id.yr_pop_txtvol);
		TextView txtbgvol = (TextView) dialog.findViewById(R.id.yr_pop_txtbgvol);
		TextView txtfxvol = (TextView) dialog.findViewById(R.id.yr_pop_txtfxvol);
		final ImageView imgbgvol = (ImageView) dialog
				.findViewById(R.id.yr_pop_imgbgvol);
		final ImageView imgfxvol = (ImageView) dialog
				.findViewById(R.id.yr_pop_imgfxvol);
		final ImageView imgcross = (ImageView) dialog.findViewById(R.id.yr_pop_imgcross);
		final ImageView imgcross_saveme = (ImageView) dialog
				.findViewById(R.id.yr_pop_imgcross_saveme);
		ImageView imgsaveme = (ImageView) dialog.findViewById(R.id.yr_pop_saveme);
		ImageView imgheadstart = (ImageView) dialog
				.findViewById(R.id.yr_pop_headstart);
		ImageView imgskiphs = (ImageView) dialog
				.findViewById(R.id.yr_pop_cancel);
		LinearLayout savemell = (LinearLayout) dialog
				.findViewById(R.id.ll_pop_saveme);
		TextView txtsaveme = (TextView) dialog.findViewById(R.id.yr_pop_txtsaveme);
		TextView txtcoinsneddedsave = (TextView) dialog
				.findViewById(R.id.yr_pop_txtcoinsneddedsave);

		final ImageView imgyr_pop_imgcrosspurchase = (ImageView) dialog
				.findViewById(R.id.yr_pop_imgcrosspurchase);

		Button btn_coin1 = (Button) dialog.findViewById(R.id.pop_btncoin1);
		Button btn_coin2 = (Button) dialog.findViewById(R.id.pop_btncoin2);
		Button btn_coin3 = (Button) dialog.findViewById(R.id.pop_btncoin3);

		ImageView img_brag = (ImageView) dialog.findViewById(R.id.yr_pop_img_brag);

		// adding font
		Typeface tf = Typeface
				.createFromAsset(getAssets(), "fonts/GROBOLD.ttf");
		// Both close icons start hidden, and each branch or page shows the one it needs.
		imgcross.setVisibility(View.GONE);
		imgcross_saveme.setVisibility(View.GONE);
		// Padding scales with the display height; on a 720-pixel display the head-start icon gets
		// 288 pixels on the left.
		imgheadstart.setPadding((int) (0.4 * Constants.displayheight),
				(int) (0.002 * Constants.displayheight),
				(int) (0.03 * Constants.displayheight), 0);
		imgskiphs.setPadding((int) (0.4 * Constants.displayheight), 0,
				(int) (0.03 * Constants.displayheight), 0);
		imgsaveme.setPadding((int) (0.4 * Constants.displayheight), 0,
				(int) (0.02 * Constants.displayheight), 0);
		savemell.setPadding(0, (int) (0.08 * Constants.displayheight), 0, 0);
		txttitle.setTypeface(tf);
		txtscore.setTypeface(tf);
		txthighscore.setTypeface(tf);
		txtvoltitle.setTypeface(tf);
		txtbgvol.setTypeface(tf);
		txtfxvol.setTypeface(tf);
		txttitle2.setTypeface(tf);
		txtscore2.setTypeface(tf);
		txtcoins.setTypeface(tf);
		txttotalcoins.setTypeface(tf);
		txtcoins2.setTypeface(tf);
		txtcoins3.setTypeface(tf);
		txtheadstart.setTypeface(tf);
		txtcoinsneeded.setTypeface(tf);
		txtcoinsneddedsave.setTypeface(tf);
		txtsaveme.setTypeface(tf);
		txthighscore2.setTypeface(tf);

		txtscore.setText(("YOU SAVED : " + hitCount).toUpperCase());

		txthighscore.setText(("HIGHEST SAVES : " + Constants.HIGHSCORE)
				.toUpperCase());
		txthighscore2.setText(("HIGHEST SAVES : " + Constants.HIGHSCORE)
				.toUpperCase());

		// get total coins from shared pref
		txtcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
		txtcoins2.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
		txtcoins3.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
		txttotalcoins.setText("YOUR COINS: "
				+ dataPref.getString("totalcoins", "0"));

		// Volume icons show the current switch states.
		if (Constants.BGSOUND) {
			// Background Sound On/Off
			imgbgvol.setImageDrawable(getResources().getDrawable(
					R.drawable.volume_on));

		} else {
			// Background Sound On/Off
			imgbgvol.setImageDrawable(getResources().getDrawable(
					R.drawable.volume_off));

		}

		if (Constants.FXSOUND) {
			// FX on/off
			imgfxvol.setImageDrawable(getResources().getDrawable(
					R.drawable.volume_on));

		} else {
			// FX on/off
			imgfxvol.setImageDrawable(getResources().getDrawable(
					R.drawable.volume_off));
		}

		// Fail: the save-me page with its close icon, game tracks paused, bonus track stopped. A
		// new best is stored under "HighScore" and keeps the brag button; otherwise the brag
		// button is hidden.
		if (action.equals("fail")) {

			Iterator iterator = targetLL.iterator();
			iterator = nontargetLL.iterator();
			iterator = bonustargetLL.iterator();
			iterator = bicycletargetLL.iterator();
			iterator = bicycletargetLL2.iterator();
			iterator = bicycletargetLL3.iterator();
			iterator = bicycletargetLL4.iterator();
			iterator = bicycletargetLL5.iterator();
			iterator = bonusYakTargetLL.iterator();
			iterator = pinkTargetLL.iterator();
			iterator = torTargetLL.iterator();

			dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);

			flipper.setDisplayedChild(3);
			imgcross_saveme.setVisibility(View.VISIBLE);

			if (backgroundMusic.isPlaying()) {
				backgroundMusic.pause();
			}

			if (backgroundMusicBicycle.isPlaying()) {
				backgroundMusicBicycle.pause();
			}

			if (backgroundMusicBonus.isPlaying()) {
				backgroundMusicBonus.stop();
			}

			// Brag button sized to 20 percent of the width and 8 percent of the height.
			img_brag.getLayoutParams().width = (int) (0.2 * Constants.displaywidth);
			img_brag.getLayoutParams().height = (int) (0.08 * Constants.displayheight);
			img_brag.requestLayout();

			// Only a strictly higher score counts as new; an equal score shows the game-over text.
			if (hitCount > highscore) {
				txttitle.setText("New Highest SAVES !".toUpperCase());
				txttitle2.setText("New Highest SAVES !".toUpperCase());
				txtscore2.setText("" + hitCount);

				dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);

				// The new best goes to "HighScore" and to the shared HIGHSCORE.
				dataPref.edit().putInt("HighScore", hitCount).commit();
				Constants.HIGHSCORE = dataPref.getInt("HighScore", 0);
				txthighscore.setText(("HIGHEST SAVES : " + Constants.HIGHSCORE)
						.toUpperCase());
				txthighscore2.setVisibility(View.GONE);
				if (Constants.FXSOUND) {
					highscoreSound.play();
				}

			} else {
				txtscore2.setText("" + hitCount);
				txttitle.setText("GAME OVER ! ");
				txttitle2.setText("GAME OVER ! ");
				// Game over: smaller score text with a prefix.
				txtscore2.setTextSize(16f);
				txtscore2.setText("YOU SAVED:" + hitCount);
				img_brag.setVisibility(View.GONE);

				if (Constants.FXSOUND) {
					failSound.play();
				}
			}

			// The pause track plays under the fail page.
			if (Constants.BGSOUND) {
				backgroundMusicPause.play();
			}

		} else if (action.equals("pause")) {
			// Pause page 0; flagpause records the pause.
			flagpause = true;
			flipper.setDisplayedChild(0);
			txttitle.setText("GAME PAUSED");
			txttitle2.setText("GAME PAUSED");

		} else if (action.equals("headstart")) {

			// A background image is appended to the flipper before page 4 is shown, so each
			// head-start call adds another page.
			ImageView image = new ImageView(getApplicationContext());
			image.setBackgroundResource(R.drawable.headstart_menu_bg_1024);
			flipper.addView(image);
			flipper.setDisplayedChild(4);
		}

		else if (action.equals("setPlayer")) {
			// Player page: the panel is sized from the display, and each look stores "setPlayer"
			// and starts play only when the stored total is below 3500 and the engine is stopped.
			flipper.setBackgroundResource(R.drawable.select_player_bg_1024_2);

			flipper.setDisplayedChild(6);
			if (Constants.BGSOUND) {
				backgroundMusicSetPlayer.play();
			}

			LinearLayout llselectplayer = (LinearLayout) dialog
					.findViewById(R.id.yr_selectplayell);

			ImageView ivplayer1 = (ImageView) dialog
					.findViewById(R.id.yr_select_player1);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					Constants.displaywidth, Constants.displayheight);
			params.width = (int) (.35 * Constants.displaywidth);
			params.height = (int) (Constants.displayheight - .6 * Constants.displayheight);
			params.topMargin = (int) (0.09 * Constants.displaywidth);
			params.leftMargin = (int) (0.1 * Constants.displaywidth);
			params.rightMargin = (int) (0.04 * Constants.displaywidth);
			llselectplayer.setLayoutParams(params);

			ImageView ivplayer2 = (ImageView) dialog
					.findViewById(R.id.yr_select_player2);
			ivplayer1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (Constants.BGSOUND) {
						backgroundMusicSetPlayer.stop();
						backgroundMusic.play();
					}

					dataPref.edit().putString("setPlayer", "1").commit();
					dialog.dismiss();

					if ((dataPref.getInt("hitCount", 0) < 3500)
							&& !mEngine.isRunning()) {
						runningFlag = false;
						mMainScene.clearChildScene();
						mEngine.start();
					}
				}
			});

			ivplayer2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (Constants.BGSOUND) {
						backgroundMusicSetPlayer.stop();
						backgroundMusic.play();
					}
					dialog.dismiss();
					dataPref.edit().putString("setPlayer", "2").commit();
					if ((dataPref.getInt("hitCount", 0) < 3500)
							&& !mEngine.isRunning()) {
						runningFlag = false;
						mMainScene.clearChildScene();
						mEngine.start();

						if (Constants.BGSOUND) {
							backgroundMusic.play();
						}

					}
				}
			});

		}

		// Brag needs a mobile or wifi connection. It posts the profile on a new thread, closes
		// this activity and opens the landing page with "menuclick" set to "no".
		img_brag.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (isNetworkOnline()) {
					brag();
				} else {
					Toast.makeText(getApplicationContext(),
							"It seems like you dont have network connection",
							Toast.LENGTH_SHORT).show();
				}

			}

			Runnable insertFb = new Runnable() {

				@Override
				public void run() {

					dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);

					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					nameValuePairs.add(new BasicNameValuePair("fb_id",
							dataPref.getString("facebook_id", "1234")));
					nameValuePairs.add(new BasicNameValuePair("fb_name",
							dataPref.getString("facebook_username", "testfbname")));
					nameValuePairs
							.add(new BasicNameValuePair("fb_image", dataPref
									.getString("facebook_image", "testfbimage")));

					ServiceHandler sh = new ServiceHandler();
					sh.makeServiceCall(
							"https://game-server.example/app/fbinsert.php",
							1, nameValuePairs);

				}
			};

			private void brag() {
				new Thread(insertFb).start();
				finish();
				Intent intent = new Intent(GameActivity.this, LandingPage.class);
				intent.putExtra("menuclick", "no");
				startActivity(intent);
			}

			// Reports whether a package is installed by asking the package manager for it.
			public boolean isPackageInstalled(String packagename, Context context) {
				PackageManager pm = context.getPackageManager();
				try {
					pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

		});

		// The purchase close icon returns the flipper to page 1 and hides itself.
		imgyr_pop_imgcrosspurchase.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				flipper.setDisplayedChild(1);
				imgyr_pop_imgcrosspurchase.setVisibility(View.GONE);

			}
		});

		// Coin button: shows a progress dialog for three seconds, refills the lives and hearts,
		// switches to the rider in bike mode, closes the pop-up, and starts the engine only when
		// it is stopped and a game track is playing.
		btn_coin1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				pDialog = new ProgressDialog(GameActivity.this);
				pDialog.setMessage("Please wait...");
				pDialog.setCancelable(false);
				pDialog.show();

				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						pDialog.dismiss();
					}
				}, 3000);

				runningFlag = false;
				life = 3;
				lifeI.setVisible(true);
				lifeII.setVisible(true);
				lifeIII.setVisible(true);
				emptylife1.setVisible(false);
				emptylife2.setVisible(false);
				emptylife3.setVisible(false);

				/* check for bicycle code */
				if (((dataPref.getInt("bicyclefirst", 0) > 0)
						&& (dataPref.getInt("bicyclesecond", 0) > 0)
						&& (dataPref.getInt("bicyclethird", 0) > 0)
						&& (dataPref.getInt("bicyclefourth", 0) > 0)
						&& (dataPref.getInt("bicyclefifth", 0) > 0) && (dataPref
						.getInt("bicyclesixth", 0) > 0))
						|| (dataPref.getString("bike", "no").equals("yes"))) {

					player.setVisible(false);
					player2.setVisible(false);
					if (Constants.BGSOUND) {

						if (backgroundMusic.isPlaying()) {
							backgroundMusic.stop();
						}

						if (!backgroundMusicSetPlayer.isPlaying()
								&& !backgroundMusicBonus.isPlaying()) {
							backgroundMusicBicycle.play();
						}
					}

					if (dataPref.getString("setPlayer", "1").equals("1")) {
						playerWBike.setVisible(true);
					} else {
						playerWBike2.setVisible(true);
					}

				}

				v.invalidate();

				dialog.dismiss();

				if (!mEngine.isRunning()
						&& (backgroundMusic.isPlaying() || backgroundMusicBicycle
								.isPlaying())) {
					mMainScene.clearChildScene();
					mEngine.start();

				}

				if (Constants.BGSOUND) {
					resumeMusic();
				}

			}
		});

		// Same as the first coin button.
		btn_coin2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				pDialog = new ProgressDialog(GameActivity.this);
				pDialog.setMessage("Please wait...");
				pDialog.setCancelable(false);
				pDialog.show();

				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						pDialog.dismiss();
					}
				}, 3000);

				runningFlag = false;
				life = 3;
				lifeI.setVisible(true);
				lifeII.setVisible(true);
				lifeIII.setVisible(true);
				emptylife1.setVisible(false);
				emptylife2.setVisible(false);
				emptylife3.setVisible(false);
				/* check for bicycle code */
				if (((dataPref.getInt("bicyclefirst", 0) > 0)
						&& (dataPref.getInt("bicyclesecond", 0) > 0)
						&& (dataPref.getInt("bicyclethird", 0) > 0)
						&& (dataPref.getInt("bicyclefourth", 0) > 0)
						&& (dataPref.getInt("bicyclefifth", 0) > 0) && (dataPref
						.getInt("bicyclesixth", 0) > 0))
						|| (dataPref.getString("bike", "no").equals("yes"))) {

					player.setVisible(false);
					player2.setVisible(false);
					if (Constants.BGSOUND) {

						if (backgroundMusic.isPlaying()) {
							backgroundMusic.stop();
						}

						if (!backgroundMusicSetPlayer.isPlaying()
								&& !backgroundMusicBonus.isPlaying()) {
							backgroundMusicBicycle.play();
						}
					}

					if (dataPref.getString("setPlayer", "1").equals("1")) {
						playerWBike.setVisible(true);
					} else {
						playerWBike2.setVisible(true);
					}

				}

				v.invalidate();

				dialog.dismiss();

				if (!mEngine.isRunning()
						&& (backgroundMusic.isPlaying() || backgroundMusicBicycle
								.isPlaying())) {
					mMainScene.clearChildScene();
					mEngine.start();

				}

				if (Constants.BGSOUND) {
					resumeMusic();
				}

			}
		});

		// Same as the first coin button.
		btn_coin3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				pDialog = new ProgressDialog(GameActivity.this);
				pDialog.setMessage("Please wait...");
				pDialog.setCancelable(false);
				pDialog.show();

				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						pDialog.dismiss();
					}
				}, 3000);

				runningFlag = false;
				life = 3;
				lifeI.setVisible(true);
				lifeII.setVisible(true);
				lifeIII.setVisible(true);
				emptylife1.setVisible(false);
				emptylife2.setVisible(false);
				emptylife3.setVisible(false);
				/* check for bicycle code */
				if (((dataPref.getInt("bicyclefirst", 0) > 0)
						&& (dataPref.getInt("bicyclesecond", 0) > 0)
						&& (dataPref.getInt("bicyclethird", 0) > 0)
						&& (dataPref.getInt("bicyclefourth", 0) > 0)
						&& (dataPref.getInt("bicyclefifth", 0) > 0) && (dataPref
						.getInt("bicyclesixth", 0) > 0))
						|| (dataPref.getString("bike", "no").equals("yes"))) {

					player.setVisible(false);
					player2.setVisible(false);
					if (Constants.BGSOUND) {

						if (backgroundMusic.isPlaying()) {
							backgroundMusic.stop();
						}

						if (!backgroundMusicSetPlayer.isPlaying()
								&& !backgroundMusicBonus.isPlaying()) {
							backgroundMusicBicycle.play();
						}
					}

					if (dataPref.getString("setPlayer", "1").equals("1")) {
						playerWBike.setVisible(true);
					} else {
						playerWBike2.setVisible(true);
					}

				}

				v.invalidate();

				dialog.dismiss();

				if (!mEngine.isRunning()
						&& (backgroundMusic.isPlaying() || backgroundMusicBicycle
								.isPlaying())) {
					mMainScene.clearChildScene();
					mEngine.start();

				}

				if (Constants.BGSOUND) {
					resumeMusic();
				}

			}
		});

		// The volume page's close icon returns to page 0.
		imgcross.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				flipper.setDisplayedChild(0);
				imgcross.setVisibility(View.GONE);

			}
		});
		// The save-me close icon clears "cointobike" and shows page 1.
		imgcross_saveme.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dataPref.edit().putString("cointobike", "no").commit();
				flipper.setDisplayedChild(1);
				imgcross_saveme.setVisibility(View.GONE);

			}
		});
		// Save me: with more than 10000 stored saves it charges 10000, lowers the session score to
		// the new stored total if that is smaller, refills lives, clears the targets and restarts
		// play. With 10000 or fewer it opens the purchase page when a network is available.
		imgsaveme.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);

				int i = dataPref.getInt("hitCount", 0);

				if (dataPref.getInt("hitCount", 0) > 10000) {
					dataPref.edit().putInt("hitCount", (i - 10000)).commit();

					dataPref.edit()
							.putString(
									"totalcoins",
									String.valueOf(dataPref.getInt("hitCount", 0) / 5))
							.commit();

					// Example: session 12000 and stored 15000 leave 5000 stored, so the session
					// drops to 5000.
					if (dataPref.getInt("hitCount", 0) < hitCount) {
						hitCount = dataPref.getInt("hitCount", 0);
					}
					runningFlag = false;
					life = 3;
					targetRemove(true);
					lifeI.setVisible(true);
					lifeII.setVisible(true);
					lifeIII.setVisible(true);
					emptylife1.setVisible(false);
					emptylife2.setVisible(false);
					emptylife3.setVisible(false);
					/* check for bicycle code */
					if (((dataPref.getInt("bicyclefirst", 0) > 0)
							&& (dataPref.getInt("bicyclesecond", 0) > 0)
							&& (dataPref.getInt("bicyclethird", 0) > 0)
							&& (dataPref.getInt("bicyclefourth", 0) > 0)
							&& (dataPref.getInt("bicyclefifth", 0) > 0) && (dataPref
							.getInt("bicyclesixth", 0) > 0))
							|| (dataPref.getString("bike", "no").equals("yes"))) {

						player.setVisible(false);
						player2.setVisible(false);
						if (Constants.BGSOUND) {

							if (backgroundMusic.isPlaying()) {
								backgroundMusic.stop();
							}
							if (backgroundMusicPause.isPlaying()) {
								backgroundMusicPause.pause();
							}

							if (!backgroundMusicSetPlayer.isPlaying()
									&& !backgroundMusicBonus.isPlaying()) {
								backgroundMusicBicycle.play();
							}
						}

						if (dataPref.getString("setPlayer", "1").equals("1")) {
							playerWBike.setVisible(true);

						} else {
							playerWBike2.setVisible(true);
						}

					} else {
						if (Constants.BGSOUND) {
							if (backgroundMusicPause.isPlaying()) {
								backgroundMusicPause.pause();
							}
							backgroundMusic.resume();
							if (!backgroundMusic.isPlaying()) {
								backgroundMusic.play();
							}
							if (!backgroundMusic.isPlaying()) {
								try {
									backgroundMusic = MusicFactory
											.createMusicFromAsset(
													mEngine.getMusicManager(),
													GameActivity.this, "v2/game.mp3");
								} catch (IllegalStateException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
								backgroundMusic.setLooping(true);
								backgroundMusic.play();
							}

						}
					}

					ImageView view = (ImageView) arg0;
					view.getDrawable().clearColorFilter();
					view.invalidate();

					dialog.dismiss();

					if (!mEngine.isRunning()) {
						mMainScene.clearChildScene();
						mEngine.start();

					}

					if (Constants.BGSOUND) {
						resumeMusic();
					}

				} else {

					if (isNetworkOnline()) {

						pDialog = new ProgressDialog(GameActivity.this);
						pDialog.setMessage("Please wait...");
						pDialog.setCancelable(false);
						pDialog.show();

						// Four helpers share one public key constant; enableDebugLogging turns on
						// each helper's log, the first under its own tag.
						mHelper = new IabHelper(GameActivity.this,
								Constants.base64EncodedPublicKey);
						mHelper.enableDebugLogging(true, "devlog->g");

						mHelper2 = new IabHelper(GameActivity.this,
								Constants.base64EncodedPublicKey);
						mHelper2.enableDebugLogging(true);

						mHelper3 = new IabHelper(GameActivity.this,
								Constants.base64EncodedPublicKey);
						mHelper3.enableDebugLogging(true);

						mHelper4 = new IabHelper(GameActivity.this,
								Constants.base64EncodedPublicKey);
						mHelper4.enableDebugLogging(true);

						// set up the four billing helpers one after another;
						// the progress dialog closes once the last one is ready
						mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
							// Setups are chained: each helper starts only after the one before
							// succeeded, and pDialog closes on the first helper's failure or on
							// the fourth's success.
							public void onIabSetupFinished(IabResult result) {

								if (!result.isSuccess()) {
									pDialog.dismiss();
								} else {

									mHelper2
											.startSetup(new IabHelper.OnIabSetupFinishedListener() {
												public void onIabSetupFinished(IabResult result) {

													if (!result.isSuccess()) {
														return;
													} else {
														mHelper3.startSetup(new IabHelper.OnIabSetupFinishedListener() {
															public void onIabSetupFinished(
																	IabResult result) {
																if (!result.isSuccess()) {
																	return;
																} else {

																	mHelper4
																			.startSetup(new IabHelper.OnIabSetupFinishedListener() {
																				public void onIabSetupFinished(
																						IabResult result) {
																					if (!result
																							.isSuccess()) {
																						return;
																					} else {
																						pDialog.dismiss();
																					}
																				}
																			});
																}
															}
														});
													}
												}
											});
								}
							}
						});

						// The pop-up's content is replaced by the purchase layout, so the flipper
						// views found earlier are no longer shown.
						dialog.setContentView(R.layout.purchase);

						ImageView imgcrosspurchase = (ImageView) dialog
								.findViewById(R.id.yr_landing_imgcrosspurchase);

						txtyourcoins = (TextView) dialog
								.findViewById(R.id.yr_landing_tvyourcoins);

						final LinearLayout purchase1000ll = (LinearLayout) dialog
								.findViewById(R.id.yr_purchase_1000);
						final LinearLayout purchase3000ll = (LinearLayout) dialog
								.findViewById(R.id.yr_purchase_top3000);
						final LinearLayout purchase6000ll = (LinearLayout) dialog
								.findViewById(R.id.yr_purchase_6000);
						final LinearLayout purchase15000ll = (LinearLayout) dialog
								.findViewById(R.id.yr_purchase_15000);

						TextView txt1000coins = (TextView) dialog
								.findViewById(R.id.tv1000coins);
						TextView txt3000coins = (TextView) dialog
								.findViewById(R.id.tv3000coins);
						TextView txt6000coins = (TextView) dialog
								.findViewById(R.id.tv6000coins);
						TextView txt15000coins = (TextView) dialog
								.findViewById(R.id.tv15000coins);

						TextView txt1000coinsprice = (TextView) dialog
								.findViewById(R.id.tv1000coinsprice);
						TextView txt3000coinsprice = (TextView) dialog
								.findViewById(R.id.tv3000coinsprice);
						TextView txt6000coinsprice = (TextView) dialog
								.findViewById(R.id.tv6000coinsprice);
						TextView txt15000coinsprice = (TextView) dialog
								.findViewById(R.id.tv15000coinsprice);

						WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
						lp.copyFrom(dialog.getWindow().getAttributes());
						lp.width = (int) (0.7 * Constants.displaywidth);
						lp.height = (int) (0.8 * Constants.displayheight);

						Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/GROBOLD.ttf");
						txtyourcoins.setTypeface(tf);

						LinearLayout purchase_topbtnll = (LinearLayout) dialog
								.findViewById(R.id.yr_purchase_topbtn);
						// Set pixel padding for the button rows.
						purchase_topbtnll.setPadding(70, 10, 70, 40);

						LinearLayout purchase_bottombtnll = (LinearLayout) dialog
								.findViewById(R.id.yr_landing_bottombtn);
						purchase_bottombtnll.setPadding(70, 10, 70, 60);

						txtyourcoins.setText("YOUR COINS: "
								+ dataPref.getString("totalcoins", "0"));

						// Text padding scales with the display height.
						txt1000coins.setPadding(0,
								(int) (.03 * Constants.displayheight),
								(int) (.05 * Constants.displayheight), 0);
						txt3000coins.setPadding(0,
								(int) (.03 * Constants.displayheight),
								(int) (.05 * Constants.displayheight), 0);
						txt6000coins.setPadding(0,
								(int) (.03 * Constants.displayheight),
								(int) (.05 * Constants.displayheight), 0);
						txt15000coins.setPadding(0,
								(int) (.03 * Constants.displayheight),
								(int) (.05 * Constants.displayheight), 0);

						txt1000coins.setTypeface(tf);
						txt3000coins.setTypeface(tf);
						txt6000coins.setTypeface(tf);
						txt15000coins.setTypeface(tf);

						txt1000coinsprice.setPadding(0,
								(int) (.02 * Constants.displayheight),
								(int) (.12 * Constants.displayheight), 0);
						txt3000coinsprice.setPadding(0,
								(int) (.02 * Constants.displayheight),
								(int) (.12 * Constants.displayheight), 0);
						txt6000coinsprice.setPadding(0,
								(int) (.02 * Constants.displayheight),
								(int) (.12 * Constants.displayheight), 0);
						txt15000coinsprice.setPadding(0,
								(int) (.02 * Constants.displayheight),
								(int) (.12 * Constants.displayheight), 0);

						txt1000coinsprice.setTypeface(tf);
						txt3000coinsprice.setTypeface(tf);
						txt6000coinsprice.setTypeface(tf);
						txt15000coinsprice.setTypeface(tf);

						// Price texts come from preferences once "coinvalue1" is stored; until
						// then the layout's own texts stay.
						if (!dataPref.getString("coinvalue1", "0").equals("0")) {
							txt1000coins.setText(dataPref.getString("coinvalue1",
									"$0.99"));
							txt3000coins.setText(dataPref.getString("coinvalue2",
									"$1.99"));
							txt6000coins.setText(dataPref.getString("coinvalue3",
									"$2.99"));
							txt15000coins.setText(dataPref.getString("coinvalue4",
									"$3.99"));

							txt1000coinsprice.setText(dataPref.getString(
									"coinPrice1", "$0.99"));
							txt3000coinsprice.setText(dataPref.getString(
									"coinPrice2", "$1.99"));
							txt6000coinsprice.setText(dataPref.getString(
									"coinPrice3", "$2.99"));
							txt15000coinsprice.setText(dataPref.getString(
									"coinPrice4", "$3.99"));

						}

						// Closing the purchase page restores music, clears "cointobike" and, if
						// the engine is stopped, starts it and calls restart, so the failed game
						// is not carried on.
						imgcrosspurchase.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {

								if (Constants.BGSOUND) {
									if (backgroundMusicPause.isPlaying()) {
										backgroundMusicPause.pause();
									}
									if (player.isVisible() || player2.isVisible()) {
										backgroundMusic.resume();
										if (!backgroundMusic.isPlaying()) {
											backgroundMusic.play();
										}
										if (!backgroundMusic.isPlaying()) {
											try {
												backgroundMusic = MusicFactory
														.createMusicFromAsset(
																mEngine.getMusicManager(),
																GameActivity.this,
																"v2/game.mp3");
											} catch (IllegalStateException e) {
												e.printStackTrace();
											} catch (IOException e) {
												e.printStackTrace();
											}
											backgroundMusic.setLooping(true);
											backgroundMusic.play();
										}

									}

									if (playerWBike.isVisible()
											|| playerWBike2.isVisible()) {
										backgroundMusicBicycle.resume();
										if (!backgroundMusicBicycle.isPlaying()) {
											backgroundMusicBicycle.play();
										}
										if (!backgroundMusicBicycle.isPlaying()) {
											try {
												backgroundMusicBicycle = MusicFactory
														.createMusicFromAsset(
																mEngine.getMusicManager(),
																GameActivity.this,
																"v2/game_bicycle.mp3");
											} catch (IllegalStateException e) {
												e.printStackTrace();
											} catch (IOException e) {
												e.printStackTrace();
											}
											backgroundMusicBicycle.setLooping(true);
											backgroundMusicBicycle.play();
										}

									}

								}

								dialog.dismiss();

								dataPref.edit().putString("cointobike", "no")
										.commit();

								if (!mEngine.isRunning()) {
									runningFlag = false;
									mMainScene.clearChildScene();
									mEngine.start();
									restart();
								}

							}
						});

						// Each pack launches its own helper's purchase flow with request codes
						// 10001 to 10004 and a set payload, then disables its row so it cannot be
						// launched twice from this page.
						purchase1000ll.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								mHelper.launchPurchaseFlow(GameActivity.this,
										"1000coins", 10001, mPurchaseFinishedListener,
										"mypurchasetoken");

								purchase1000ll.setClickable(false);
							}
						});

						purchase3000ll.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								mHelper2.launchPurchaseFlow(GameActivity.this,
										"3000coins", 10002,
										mPurchaseFinishedListener2, "mypurchasetoken2");

								purchase3000ll.setClickable(false);
							}
						});

						purchase6000ll.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								mHelper3.launchPurchaseFlow(GameActivity.this,
										"6000coins", 10003,
										mPurchaseFinishedListener3, "mypurchasetoken3");

								purchase6000ll.setClickable(false);

							}
						});

						purchase15000ll.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								mHelper4
										.launchPurchaseFlow(GameActivity.this, "15000coins",
												10004, mPurchaseFinishedListener4,
												"mypurchasetoken4");

								purchase15000ll.setClickable(false);

							}
						});

					} else {
						Toast.makeText(getApplicationContext(),
								"It seems like you dont have network connection",
								Toast.LENGTH_SHORT).show();
					}

				}
			}
		});

		// Skip button: tinted while pressed; on release it closes the pop-up, starts the engine if
		// stopped and resumes music.
		imgskiphs.setOnTouchListener(new OnTouchListener() {

			private boolean pressed;

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					pressed = true;

					ImageView view = (ImageView) v;
					view.getDrawable().setColorFilter(
							getResources().getColor(R.color.yellowtxtglow),
							PorterDuff.Mode.SRC_ATOP);
					view.invalidate();
					break;
				}

				case MotionEvent.ACTION_UP: {

					ImageView view = (ImageView) v;
					view.getDrawable().clearColorFilter();
					view.invalidate();

					dialog.dismiss();

					Log.e("devlog-0>up", "devlog" + mEngine.isRunning());

					if (!mEngine.isRunning()) {
						mMainScene.clearChildScene();
						mEngine.start();
						Log.i("devlog-0>up", "devlog" + mEngine.isRunning());

					}

					if (Constants.BGSOUND) {
						resumeMusic();
					}

					break;
				}
				case MotionEvent.ACTION_CANCEL: {
					ImageView view = (ImageView) v;
					view.getDrawable().clearColorFilter();
					view.invalidate();

					pressed = true;
					break;
				}
				}
				return true;
			}

		});

		int newtotalration = Integer.parseInt(dataPref.getString("totalcoins",
				"0"));

		dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);

		// Background music switch, stored under "BACKGROUND_MUSIC". Off pauses the game, bike and
		// pause tracks and stops the bonus track; on restarts the track for the visible pair,
		// rebuilding it from its asset when play leaves it silent.
		imgbgvol.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Constants.BGSOUND) {
					imgbgvol.setImageDrawable(getResources().getDrawable(
							R.drawable.volume_off));
					Constants.BGSOUND = false;

					dataPref.edit().putBoolean("BACKGROUND_MUSIC", false)
							.commit();

					if (backgroundMusic.isPlaying()) {
						backgroundMusic.pause();
					}

					if (backgroundMusicBicycle.isPlaying()) {
						backgroundMusicBicycle.pause();
					}

					if (backgroundMusicPause.isPlaying()) {
						backgroundMusicPause.pause();
					}

					if (backgroundMusicBonus.isPlaying()) {
						backgroundMusicBonus.stop();
					}

				} else {

					imgbgvol.setImageDrawable(getResources().getDrawable(
							R.drawable.volume_on));
					Constants.BGSOUND = true;

					dataPref.edit().putBoolean("BACKGROUND_MUSIC", true)
							.commit();

					if (player.isVisible() || player2.isVisible()) {
						try {
							// Turning on: play, rebuild if silent, then the usual resume steps.
							backgroundMusic.play();

							if (!backgroundMusic.isPlaying()) {

								backgroundMusic = MusicFactory
										.createMusicFromAsset(
												mEngine.getMusicManager(),
												GameActivity.this, "v2/game.mp3");
							}
							backgroundMusic.setLooping(true);
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						backgroundMusic.setLooping(true);

						backgroundMusic.resume();
						if (!backgroundMusic.isPlaying()) {
							backgroundMusic.play();
						}
						if (!backgroundMusic.isPlaying()) {
							try {
								backgroundMusic = MusicFactory.createMusicFromAsset(
										mEngine.getMusicManager(), GameActivity.this,
										"v2/game.mp3");
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							backgroundMusic.setLooping(true);
							backgroundMusic.play();
						}

					}

					if (playerWBike.isVisible() || playerWBike2.isVisible()) {

						backgroundMusicBicycle.resume();
						if (!backgroundMusicBicycle.isPlaying()) {
							backgroundMusicBicycle.play();
						}
						if (!backgroundMusicBicycle.isPlaying()) {
							try {
								backgroundMusicBicycle = MusicFactory.createMusicFromAsset(
										mEngine.getMusicManager(), GameActivity.this,
										"v2/game_bicycle.mp3");
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							backgroundMusicBicycle.setLooping(true);
							backgroundMusicBicycle.play();
						}

					}

				}

			}
		});

		// Effects switch, stored under "FX_MUSIC". Turning it off pauses the horn, fail, miss and
		// high-score sounds; every play call checks FXSOUND itself.
		imgfxvol.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (Constants.FXSOUND) {
					imgfxvol.setImageDrawable(getResources().getDrawable(
							R.drawable.volume_off));
					Constants.FXSOUND = false;
					dataPref.edit().putBoolean("FX_MUSIC", false).commit();
					shootingSound.pause();
					failSound.pause();
					missSound.pause();
					highscoreSound.pause();
				} else {
					imgfxvol.setImageDrawable(getResources().getDrawable(
							R.drawable.volume_on));
					Constants.FXSOUND = true;
					dataPref.edit().putBoolean("FX_MUSIC", true).commit();
				}

			}
		});

		// Menu: on release it closes the pop-up, finishes this activity and opens the landing page
		// with "menuclick" set to "yes". A press tints the icon with SRC_ATOP so only its drawn
		// pixels change colour.
		txtmenu.setOnTouchListener(new OnTouchListener() {

			private boolean pressed;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					pressed = true;

					ImageView view = (ImageView) v;
					view.getDrawable().setColorFilter(
							getResources().getColor(R.color.yellowtxtglow),
							PorterDuff.Mode.SRC_ATOP);
					view.invalidate();
					break;
				}

				case MotionEvent.ACTION_UP: {

					dialog.dismiss();

					finish();

					Intent intent = new Intent(GameActivity.this,
							LandingPage.class);
					intent.putExtra("menuclick", "yes");
					startActivity(intent);
					break;
				}
				case MotionEvent.ACTION_CANCEL: {
					ImageView view = (ImageView) v;
					view.getDrawable().clearColorFilter();
					view.invalidate();

					pressed = true;
					break;
				}
				}
				return true;
			}
		});

		// Same as the first menu button, on the other page.
		txtmenu2.setOnTouchListener(new OnTouchListener() {

			private boolean pressed;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					pressed = true;

					ImageView view = (ImageView) v;
					view.getDrawable().setColorFilter(
							getResources().getColor(R.color.yellowtxtglow),
							PorterDuff.Mode.SRC_ATOP);
					view.invalidate();
					break;
				}

				case MotionEvent.ACTION_UP: {


					dialog.dismiss();

					finish();

					Intent intent = new Intent(GameActivity.this,
							LandingPage.class);
					intent.putExtra("menuclick", "yes");
					startActivity(intent);
					break;
				}
				case MotionEvent.ACTION_CANCEL: {
					ImageView view = (ImageView) v;
					view.getDrawable().clearColorFilter();
					view.invalidate();

					pressed = true;
					break;
				}
				}
				return true;
			}
		});

		// Volume: shows page 2 and its close icon.
		txtvol.setOnTouchListener(new OnTouchListener() {

			private boolean pressed;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					pressed = true;

					ImageView view = (ImageView) v;
					view.getDrawable().setColorFilter(
							getResources().getColor(R.color.yellowtxtglow),
							PorterDuff.Mode.SRC_ATOP);
					view.invalidate();
					break;
				}

				case MotionEvent.ACTION_UP: {
					ImageView view = (ImageView) v;
					view.getDrawable().clearColorFilter();
					view.invalidate();

					flipper.setDisplayedChild(2);
					imgcross.setVisibility(View.VISIBLE);

					break;
				}
				case MotionEvent.ACTION_CANCEL: {
					ImageView view = (ImageView) v;
					view.getDrawable().clearColorFilter();
					view.invalidate();

					pressed = true;
					break;
				}
				}
				return true;
			}
		});

		// Resume: restores music for the visible pair, closes the pop-up and starts the engine if
		// it was stopped.
		txtresume.setOnTouchListener(new OnTouchListener() {

			private boolean pressed;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					pressed = true;

					ImageView view = (ImageView) v;
					view.getDrawable().setColorFilter(
							getResources().getColor(R.color.yellowtxtglow),
							PorterDuff.Mode.SRC_ATOP);
					view.invalidate();
					break;
				}

				case MotionEvent.ACTION_UP: {

					if (Constants.BGSOUND) {
						if (backgroundMusicPause.isPlaying()) {
							backgroundMusicPause.pause();
						}
						if (player.isVisible() || player2.isVisible()) {
							backgroundMusic.resume();
							if (!backgroundMusic.isPlaying()) {
								backgroundMusic.play();
							}
							if (!backgroundMusic.isPlaying()) {
								try {
									backgroundMusic = MusicFactory.createMusicFromAsset(
											mEngine.getMusicManager(),
											GameActivity.this, "v2/game.mp3");
								} catch (IllegalStateException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
								backgroundMusic.setLooping(true);
								backgroundMusic.play();
							}

						}

						if (playerWBike.isVisible() || playerWBike2.isVisible()) {

							backgroundMusicBicycle.resume();
							if (!backgroundMusicBicycle.isPlaying()) {
								backgroundMusicBicycle.play();
							}
							if (!backgroundMusicBicycle.isPlaying()) {
								try {
									backgroundMusicBicycle = MusicFactory
											.createMusicFromAsset(
													mEngine.getMusicManager(),
													GameActivity.this,
													"v2/game_bicycle.mp3");
								} catch (IllegalStateException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
								backgroundMusicBicycle.setLooping(true);
								backgroundMusicBicycle.play();
							}

						}

					}

					ImageView view = (ImageView) v;
					view.getDrawable().clearColorFilter();
					view.invalidate();

					dialog.dismiss();

					if (!mEngine.isRunning()) {
						mMainScene.clearChildScene();
						mEngine.start();

					}

					if (Constants.BGSOUND) {
						resumeMusic();
					}
					break;
				}
				case MotionEvent.ACTION_CANCEL: {
					ImageView view = (ImageView) v;
					view.getDrawable().clearColorFilter();
					view.invalidate();

					pressed = true;
					break;
				}
				}
				return true;
			}
		});

		// Restart: restores music, starts the engine, clears "cointobike" and calls restart for a
		// new session.
		txtrestart.setOnTouchListener(new OnTouchListener() {

			private boolean pressed;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					pressed = true;

					ImageView view = (ImageView) v;
					view.getDrawable().setColorFilter(
							getResources().getColor(R.color.yellowtxtglow),
							PorterDuff.Mode.SRC_ATOP);
					view.invalidate();
					break;
				}

				case MotionEvent.ACTION_UP: {

					if (Constants.BGSOUND) {
						if (backgroundMusicPause.isPlaying()) {
							backgroundMusicPause.pause();
						}
						if (player.isVisible() || player2.isVisible()) {
							backgroundMusic.resume();
							if (!backgroundMusic.isPlaying()) {
								backgroundMusic.play();
							}
							if (!backgroundMusic.isPlaying()) {
								try {
									backgroundMusic = MusicFactory.createMusicFromAsset(
											mEngine.getMusicManager(),
											GameActivity.this, "v2/game.mp3");
								} catch (IllegalStateException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
								backgroundMusic.setLooping(true);
								backgroundMusic.play();
							}

						}

						if (playerWBike.isVisible() || playerWBike2.isVisible()) {

							backgroundMusicBicycle.resume();
							if (!backgroundMusicBicycle.isPlaying()) {
								backgroundMusicBicycle.play();
							}
							if (!backgroundMusicBicycle.isPlaying()) {
								try {
									backgroundMusicBicycle = MusicFactory
											.createMusicFromAsset(
													mEngine.getMusicManager(),
													GameActivity.this,
													"v2/game_bicycle.mp3");
								} catch (IllegalStateException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
								backgroundMusicBicycle.setLooping(true);
								backgroundMusicBicycle.play();
							}

						}

					}

					ImageView view = (ImageView) v;
					view.getDrawable().clearColorFilter();
					view.invalidate();

					dialog.dismiss();

					runningFlag = false;
					mMainScene.clearChildScene();
					mEngine.start();

					dataPref.edit().putString("cointobike", "no").commit();
					restart();
					break;
				}
				case MotionEvent.ACTION_CANCEL: {
					ImageView view = (ImageView) v;
					view.getDrawable().clearColorFilter();
					view.invalidate();

					pressed = true;
					break;
				}
				}
				return true;
			}
		});

		// Same as the first restart button, except that the game track is only resumed or played,
		// never rebuilt from its asset.
		txtrestart2.setOnTouchListener(new OnTouchListener() {

			private boolean pressed;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					pressed = true;

					ImageView view = (ImageView) v;
					view.getDrawable().setColorFilter(
							getResources().getColor(R.color.yellowtxtglow),
							PorterDuff.Mode.SRC_ATOP);
					view.invalidate();
					break;
				}

				case MotionEvent.ACTION_UP: {

					if (Constants.BGSOUND) {
						if (backgroundMusicPause.isPlaying()) {
							backgroundMusicPause.pause();
						}
						if (player.isVisible() || player2.isVisible()) {
							backgroundMusic.resume();
							if (!backgroundMusic.isPlaying()) {
								backgroundMusic.play();
							}
						}

						if (playerWBike.isVisible() || playerWBike2.isVisible()) {

							backgroundMusicBicycle.resume();

							if (!backgroundMusicBicycle.isPlaying()) {
								backgroundMusicBicycle.play();
							}
							if (!backgroundMusicBicycle.isPlaying()) {
								try {
									backgroundMusicBicycle = MusicFactory
											.createMusicFromAsset(
													mEngine.getMusicManager(),
													GameActivity.this,
													"v2/game_bicycle.mp3");
								} catch (IllegalStateException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
								backgroundMusicBicycle.setLooping(true);
								backgroundMusicBicycle.play();
							}

						}

					}

					ImageView view = (ImageView) v;
					view.getDrawable().clearColorFilter();
					view.invalidate();

					dialog.dismiss();

					runningFlag = false;

					mMainScene.clearChildScene();
					mEngine.start();

					dataPref.edit().putString("cointobike", "no").commit();
					restart();
					break;
				}
				case MotionEvent.ACTION_CANCEL: {
					ImageView view = (ImageView) v;
					view.getDrawable().clearColorFilter();
					view.invalidate();

					pressed = true;
					break;
				}
				}
				return true;
			}
		});

		dialog.show();

	}

	/**
	 * Plays the eleven-frame banner for a stage, at 240 ms per frame for stages 1 to 4, so one
	 * loop lasts 2.64 s, or 140 ms for bonus code 10, and shows it through a timer. Other codes
	 * animate and show nothing, though the timer still runs. It also stores the stage in
	 * stage_flag.
	 */
	public void stage_notify(final int stage)
	{
		stage_flag =stage;
		// Eleven entries to match the eleven banner tiles.
		long durations[] = {240,240,240,240,240,240,240,240,240,240,240};
		long bonusDurations[] = {140,140,140,140,140,140,140,140,140,140,140};
		switch (stage) {
		case 1:
		
			stage1Image.animate(durations);
			break;
			
		case 2:
			
			stage2Image.animate(durations);
			break;
			
		case 3:
			
			stage3Image.animate(durations);
			break;

		case 4:
			
			stage4Image.animate(durations);
			break;

		case 10:
			
			bonusImage.animate(bonusDurations);
			break;
		}
		// The timer thread shows the image on every tick; the image hides once the shared count
		// reaches its limit.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				switch (stage) {
				case 1:
					stage1Image.setVisible(true);
					break;
				case 2:
					stage2Image.setVisible(true);
					break;
				case 3:
					stage3Image.setVisible(true);
					break;
				case 4:
					stage4Image.setVisible(true);
					break;
				case 10:
					bonusImage.setVisible(true);
					break;
				
				}
				// bannerTicks is one tick counter shared by every timer from stage_notify, addCoins
				// and addlife. Each timer ticks every 100 ms from 0 ms, so with bannerTickLimit = 10
				// the tenth tick lands at about 900 ms, hides the images and resets bannerTicks to 0;
				// a timer that finds bannerTicks at or past bannerTickLimit ends, so two timers
				// ticking together cannot carry it past for good.
				bannerTicks++;
				if(bannerTicks>= bannerTickLimit){
					timer.cancel();
					stage1Image.setVisible(false);
					stage2Image.setVisible(false);
					stage3Image.setVisible(false);
					stage4Image.setVisible(false);
					bonusImage.setVisible(false);
					bannerTicks=0;	
				}
			}
		}, 0, 100);
		
	}
	/**
	 * Coin award: stores the current fifties in checkCoins, plays the coin sound, writes ten coins
	 * per fifty and shows the coin animation for about one second. Example: a stored total of 150
	 * sets checkCoins to 3 and the text to "30".
	 */
	public void addCoins()
	{
		
		flagCoins= true;
		checkCoins = dataPref.getInt("hitCount", 0)/50;
		if(Constants.FXSOUND)
		coinadd.play();
		coins.setText(new StringBuilder(String.valueOf(checkCoins*10)).toString());

		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				CoinsImage.setVisible(true);
				
				bannerTicks++;
				if(bannerTicks>= bannerTickLimit){
					timer.cancel();
					CoinsImage.setVisible(false);
					bannerTicks=0;	
				}
			}
		}, 0, 100);
		
	}
	/**
	 * Starts the inventory query for pack 1 to 4 on its helper; the matching query listener then
	 * consumes the purchase. Other values do nothing.
	 */
	protected void consumeItem(int i)
	{
		switch (i) {
		case 1:
			mHelper.queryInventoryAsync(mReceivedInventoryListener);
			break;

		case 2:
			mHelper2.queryInventoryAsync(mReceivedInventoryListener2);
			break;
		case 3:
			mHelper3.queryInventoryAsync(mReceivedInventoryListener3);
			break;
		case 4:
			mHelper4.queryInventoryAsync(mReceivedInventoryListener4);
			break;
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// The touch right after the pause icon is swallowed by clearing onpauseClick. Any other
		// touch clears headstart_flag, and a press fires a horn at its point from the visible
		// pair: the walkers if either shows, else the riders, with "setPlayer" choosing the look.
		// Only a press returns true.
		boolean handled = false;
		if (onpauseClick == true) {
			onpauseClick = false;
		} else {
			
			headstart_flag = false;
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				final float X = pSceneTouchEvent.getX();
				final float Y = pSceneTouchEvent.getY();
				
				if(player.isVisible() || player2.isVisible()) {
					if(dataPref.getString("setPlayer", "1").equals("1"))
					shootProjectile_all(X,Y,player);
					else
					shootProjectile_all(X,Y,player2);
				} else {
					if(dataPref.getString("setPlayer", "1").equals("1"))
					shootProjectile_all(X,Y,playerWBike);
					else
					shootProjectile_all(X,Y,playerWBike2);
				}
				handled = true;
			}
		}
		
		return handled;
	}
	/**
	 * Turns on the root view's drawing cache and returns its bitmap of the whole window.
	 */
	public Bitmap takeScreenshot() {

		View rootView = findViewById(android.R.id.content).getRootView();
		rootView.setDrawingCacheEnabled(true);
		return rootView.getDrawingCache();
	}
	//*****************Method to save an bitmap to a file***********************//		
		public String saveBitmap(Bitmap bitmap) {
	// Writes the bitmap as a best-quality JPEG under one set name in external storage, replacing
	// any earlier file, and inserts it into the media store. The returned string is the
	// media-store URI, or null if that insert fails.
	File imagePath = new File(Environment.getExternalStorageDirectory(), "yakrugame-highscore2.jpeg");
		try {
			FileOutputStream fos = new FileOutputStream(imagePath);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
		}
		
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
			return MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, "yakrugame-highscore2", null);
			}
		
		/**
		 * Attaches a new ScreenCapture to the scene and captures a camera-sized image into the
		 * YakRuGame folder on external storage, creating the folder first. A successful capture
		 * stores its path under "HighScore_ScreenPath" on the UI thread; a failure and any
		 * exception here are ignored.
		 */
		public void TakeScreenShot(String FileName)
		{
			Log.d("Screen", " Path "+FileName);
			
			 screenCapture = new ScreenCapture();
			 
			mMainScene.attachChild(screenCapture);
			try {
			 	  
			 	  final  String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/YakRuGame";
		          File folder = new File(path);

		 		 if(!folder.exists()) folder.mkdirs();
		 		 
			 	 File file = new File(folder, FileName);
			 	 final String filepath = file.getAbsolutePath();
			 	 	            
			 	  Log.d("Screen"," Path "+file.getAbsolutePath());
			 		// The capture covers cameraWidth by cameraHeight, 800 by 480.
			 		screenCapture.capture(cameraWidth, cameraHeight, filepath, new ScreenCapture.IScreenCaptureCallback() {
						
						@Override
						public void onScreenCaptured(final String pFilePath) {
							
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									
										dataPref.edit().putString("HighScore_ScreenPath", pFilePath).commit();
								}
							});
							
						}
						
						@Override
						public void onScreenCaptureFailed(String pFilePath, Exception pException) {
							
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
								}
							});
							
						}
					});
		    	}catch (Exception e) {
		    	}
		}
		/**
		 * Sets the scrolling terrain for a code: 1 gives the stage 1 layer, 3 mParallax2, 4
		 * mParallax3, and any other value mParallax4. The main timer passes 1 when stage 2 begins.
		 * Factor 30 at 2 changes per second scrolls about 60 pixels per second.
		 */
		public void changeTerrain(int stage)
		{
			TextureRegion bgParallax;
			
			if(stage == 1){
				
				bgParallax = mParallaxLayer;
				
			}else if(stage == 3){
				
				bgParallax  = mParallax2;
				
			}else if(stage == 4){
				
				bgParallax = mParallax3;
				
			}else
				bgParallax = mParallax4;
			
			AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 2.0f);
			
			autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(30.0f, new Sprite(-2, 0, bgParallax)));
			mMainScene.setBackground(autoParallaxBackground);
		}
		
		/**
		 * Writes a bitmap as a PNG named pFilePath plus ".png" in external storage. A missing file
		 * closes the stream, logs and rethrows; other I/O errors are only printed.
		 */
		private static void saveCapture(Bitmap pBitmap, String pFilePath) throws FileNotFoundException {
			
			File sd = Environment.getExternalStorageDirectory();
			
			Random rand = new Random();
			 
			rand.nextInt(100);
			File f = new File(sd, pFilePath+".png");
			FileOutputStream fos = null;
			try {
				
				// createNewFile does nothing if the file exists, and the stream then overwrites
				// it.
				f.createNewFile();

				fos = new FileOutputStream(f);
				
				pBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				
				fos.close();
			} catch (FileNotFoundException e) {
				StreamUtils.flushCloseStream(fos);
				Debug.e("Error saving file to: " + pFilePath, e);
				throw e;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// While runningFlag is unset this only sets it. Otherwise it clears pauseFlag if it is set;
		// else it resumes music and stops the engine.
		if(this.runningFlag){
			if(this.pauseFlag){
				this.pauseFlag = false;
			}else
				{
				resumeMusic();
				mEngine.stop();
				}
		} else
			this.runningFlag = true;
	}
	/**
	 * While running, music pauses and, if the engine is going, the pause pop-up opens and
	 * pauseFlag is set. The pause track is paused unless the pause icon started it just before;
	 * pauseClick is then cleared.
	 */
	@Override
	protected void onPause() {
		if(this.runningFlag){
			pauseMusic();
			if(mEngine.isRunning()){
				pauseGame();
				this.pauseFlag = true;
			}
		}
		if(pauseClick==false && Constants.BGSOUND){
			if (backgroundMusicPause.isPlaying())
				backgroundMusicPause.pause();

		}
		
		pauseClick=false;
		super.onPause();
	}
	/**
	 * Menu, back and home on key down. With the engine stopped they pause again, opening another
	 * pause pop-up, and pass to the default handling. With the engine running and no game track
	 * playing they remove the child scene, resume music and start the engine; if a game track is
	 * playing they only consume the key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if(keyCode == KeyEvent.KEYCODE_MENU
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if(this.mEngine.isRunning()){
				if(backgroundMusic.isPlaying() || backgroundMusicBicycle.isPlaying()){
					
				} else{
				unPauseGame();
				this.pauseFlag = false;
				resumeMusic();
				this.mEngine.start();
				
				}
				handled = true;
			}
			else{
				pauseMusic();
				this.pauseFlag = true;
				pauseGame();	
				handled = super.onKeyDown(keyCode, event);
			}
		} else if(keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if(!this.mEngine.isRunning()){
				pauseMusic();
				this.pauseFlag = true;
				pauseGame();
				return super.onKeyDown(keyCode, event);
			}else{
				if(backgroundMusic.isPlaying() || backgroundMusicBicycle.isPlaying()){
					
				}else{
				unPauseGame();
				this.pauseFlag = false;
				resumeMusic();
				this.mEngine.start();
				}
				handled = true;
			}
		}else if(keyCode == KeyEvent.KEYCODE_HOME
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if(!this.mEngine.isRunning()){
				pauseMusic();
				this.pauseFlag = true;
				pauseGame();
				return super.onKeyDown(keyCode, event);
			}else{
				if(backgroundMusic.isPlaying() || backgroundMusicBicycle.isPlaying()){
					
				} else{
				unPauseGame();
				this.pauseFlag = false;
				resumeMusic();
				this.mEngine.start();
				}
				handled = true;
			}
		}
		else
			handled = super.onKeyDown(keyCode, event);
		return handled;
	}
	
	/**
	 * Recycles the targets on screen back into their pools.
	 * */
	private void targetRemove(boolean keepBonusTargets){
		

		// keepBonusTargets true leaves both bonus lists untouched, and every caller here passes
		// true. Staging lists are not touched, so targets spawned this frame survive.
		Iterator<AnimatedSprite> targets = targetLL.iterator();
		Iterator<AnimatedSprite> nontargets = nontargetLL.iterator();
		Iterator<AnimatedSprite> bonustargets = bonustargetLL.iterator();
		Iterator<AnimatedSprite> bicycletargets = bicycletargetLL.iterator();
		Iterator<AnimatedSprite> bicycletargets2 = bicycletargetLL2.iterator();
		Iterator<AnimatedSprite> bicycletargets3 = bicycletargetLL3.iterator();
		Iterator<AnimatedSprite> bicycletargets4 = bicycletargetLL4.iterator();
		Iterator<AnimatedSprite> bicycletargets5 = bicycletargetLL5.iterator();
		Iterator<AnimatedSprite> bicycletargets6 = bicycletargetLL6.iterator();
		Iterator<AnimatedSprite> bonusYakTargets = bonusYakTargetLL.iterator();
		Iterator<AnimatedSprite> pinkTargets = pinkTargetLL.iterator();
		Iterator<AnimatedSprite> torTargets = torTargetLL.iterator();
		
		// Threshold targets are removed only when keepBonusTargets is false.
		if(!keepBonusTargets){
			while(bonustargets.hasNext()){
				AnimatedSprite _bonustarget = bonustargets.next();
				this.bonustPool.recyclePoolItem(_bonustarget);
				bonustargets.remove();
			}
		}

		// Walks backwards so removing an entry does not shift the ones still to visit.
		for (int i = strongspritearray.size() - 1; i >= 0; i--) {
			SpriteModel smodel = strongspritearray.get(i);
			final AnimatedSprite _strongtarget = smodel.getStrongSprite();
			
			strongtPool.recyclePoolItem(_strongtarget);
			
			strongspritearray.remove(i);

			}
			// Each remaining kind returns every sprite to its pool and removes it from its live
			// list.
			while(nontargets.hasNext()){
				AnimatedSprite _nontarget = nontargets.next();
				this.nonTargetPool.recyclePoolItem(_nontarget);
				nontargets.remove();
			}
			
			while(bicycletargets6.hasNext()){
				AnimatedSprite _bicycletarget = bicycletargets6.next();
				this.bicyclePool6.recyclePoolItem(_bicycletarget);
				bicycletargets6.remove();
			}
			while(bicycletargets5.hasNext()){
				AnimatedSprite _bicycletarget = bicycletargets5.next();
				this.bicyclePool5.recyclePoolItem(_bicycletarget);
				bicycletargets5.remove();
			}
			while(bicycletargets4.hasNext()){
				AnimatedSprite _bicycletarget = bicycletargets4.next();
				this.bicyclePool4.recyclePoolItem(_bicycletarget);
				bicycletargets4.remove();
			}
			while(bicycletargets3.hasNext()){
				AnimatedSprite _bicycletarget = bicycletargets3.next();
				this.bicyclePool3.recyclePoolItem(_bicycletarget);
				bicycletargets3.remove();
			}
			while(bicycletargets2.hasNext()){
				AnimatedSprite _bicycletarget = bicycletargets2.next();
				this.bicyclePool2.recyclePoolItem(_bicycletarget);
				bicycletargets2.remove();
			}
			while(bicycletargets.hasNext()){
				AnimatedSprite _bicycletarget = bicycletargets.next();
				this.bicyclePool.recyclePoolItem(_bicycletarget);
				bicycletargets.remove();
			}
			
			if(!keepBonusTargets ){
			while(bonusYakTargets.hasNext()){
				AnimatedSprite _bonusYakTarget = bonusYakTargets.next();
				this.bonusYakPool.recyclePoolItem(_bonusYakTarget);
				bonusYakTargets.remove();
			}
			}
			while(pinkTargets.hasNext()){
				AnimatedSprite _pinktarget = pinkTargets.next();
				this.pinkYakPool.recyclePoolItem(_pinktarget);
				pinkTargets.remove();
			}
			while(torTargets.hasNext()){
				AnimatedSprite _tortarget = torTargets.next();
				this.torYakPool.recyclePoolItem(_tortarget);
				torTargets.remove();
			}
			
			while(targets.hasNext()){
				AnimatedSprite _target = targets.next();
				this.tPool.recyclePoolItem(_target);
				targets.remove();
			}
			for (int i = strongspritearray.size() - 1; i >= 0; i--) {
				SpriteModel smodel = strongspritearray.get(i);
				final AnimatedSprite _strongtarget = smodel.getStrongSprite();
				
				strongtPool.recyclePoolItem(_strongtarget);
				strongspritearray.remove(i);
				}
	}
	
	/**
	 * Reports online when the mobile or the wifi network is connected; any exception reports
	 * offline.
	 */
	public boolean isNetworkOnline() {
		boolean status=false;
		try{
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
			// A connection on mobile or wifi counts as online.
			NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (netInfo != null && netInfo.getState()==NetworkInfo.State.CONNECTED) {
				status= true;
			}else {
				// Wifi is checked only when mobile is not connected.
				netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if(netInfo!=null && netInfo.getState()==NetworkInfo.State.CONNECTED)
					status= true;
		}
		}catch(Exception e){
			e.printStackTrace();  
		}
		return status;
	}
}
