package com.brarilia.yakrugamev2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.TextView;
import com.brarilia.yakrugamev2.common.ProjectilesPool;
import com.brarilia.yakrugamev2.common.TargetsPool;
import com.brarilia.yakrugamev2.model.SpriteModel;
import java.util.ArrayList;
import java.util.LinkedList;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.ScreenCapture;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.andengine.input.touch.detector.PinchZoomDetector;

/**
 * Implementing IOnSceneTouchListener obliges this activity to provide onSceneTouchEvent, which a
 * scene calls for each touch once this object is set as its touch listener.
 */
public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener {
	// ===========================================================
	// FB Variable
	// =======
	private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * The billing helpers are static, so they belong to the class rather than to one activity. A
	 * recreated GameActivity in the same process sees whatever the previous instance left in them.
	 */
	private static IabHelper mHelper;
	private static IabHelper mHelper2;
	private static IabHelper mHelper3;
	private static IabHelper mHelper4;
	private static final String TAG = "BillingService";
	private static final int FONT_SIZE = 26;
	/**
	 * This is static too, so its value outlives a single activity instance.
	 */
	static String profile_pic;
	String FILENAME = "AndroidSSO_data";
	Button btnFbGetProfile;
	Button btnFbLogin;
	Button btnPostToWall;
	Button btnShowAccessTokens;
	SharedPreferences dataPref;
	String path;
	ScreenCapture screenCapture;
	TextView txtcoins;
	TextView txtcoins2;
	TextView txtcoins3;
	TextView txttotalcoins;
	TextView txtyourcoins;
	// ===========================================================
	// Fields
	// ===========================================================

	private int  cameraWidth ,
			cameraHeight;
	private boolean mMultiTouchSupported;
	private PinchZoomDetector mPinchZoomDetector;

	private Camera mCamera;
	private ZoomCamera mZoomCamera;
	//score display
	private ChangeableText score;

	private Scene mMainScene;
	private CameraScene mResultScene;
	private Sprite bg;
	private TextureRegion mbackground;

	private BitmapTextureAtlas mBitmapTextureAtlas;
	private TextureRegion mParallaxLayer;
	private TextureRegion mPauseTextureRegion;
	private TextureRegion mParallax2;
	private TextureRegion mParallax3;
	private TextureRegion mParallax4;
	private TextureRegion mBonusLayer;
	private TextureRegion mBackgroundTextureRegion;
	private BitmapTextureAtlas autoParallaxBackgroundBitmapTextureAtlas;

	private BitmapTextureAtlas autoParrallaxBackgroundBitmaptextureAtlas2; 
	private BitmapTextureAtlas autoParrallaxBackgroundBitmaptextureAtlas3;
	private BitmapTextureAtlas autoParrallaxBackgroundBitmaptextureAtlas4;
	private BitmapTextureAtlas autoBonusBackgroundBitmapTextureAtlas;
	private BitmapTextureAtlas backgroundBitmapTextureAtlas;
	private BitmapTextureAtlas objectsheetBitmapTextureAtlas ;
	private BitmapTextureAtlas objectsheetBitmapTextureAtlas1 ;


	//Custom TextureRegion for Yaks,Bike,Obstacles and projectile
	private TextureRegion mProjectileTextureRegion;
	private TextureRegion mWhiteWHTextureRegion;
	private TextureRegion mParticleTextureRegion;
	private TextureRegion mBlackWHTextureRegion;
	private TextureRegion mBrownWHTextureRegion;
	private TextureRegion mTorWHtextureRegion;
	private TextureRegion mPinkWHtextureRegion;
	private TextureRegion mBonusOrangeYakWHTextureRegion;
	private TextureRegion mHornTextureRegion;
	//Tiled TextureRegion for Yaks and Bike
	private TiledTextureRegion mPlayerTextureRegion;
	private TiledTextureRegion mPlayerTextureRegion2;
	private TiledTextureRegion mBikeTextureRegion;
	private TiledTextureRegion mBikeTextureRegion2;
	private TiledTextureRegion mWhiteYakNTargetTextureRegion;
	private TiledTextureRegion mBlackYakTextureRegion;
	private TiledTextureRegion mBrownYakTextureRegion;
	private TiledTextureRegion mTorYakTextureRegion;
	private TiledTextureRegion mPinkYakTextureRegion;
	private TiledTextureRegion mBonusOrangeYakTextureRegion;
	private TiledTextureRegion mbonusTextureRegion;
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

	private TiledTextureRegion mstage1TextureRegion;
	private TiledTextureRegion mstage2TextureRegion;
	private TiledTextureRegion mstage3TextureRegion;
	private TiledTextureRegion mstage4TextureRegion;
	private TiledTextureRegion mstage5TextureRegion;
	/**
	 * As int fields without initializers, hitCount and the score, coin and life counters below all
	 * start at 0 in each new instance.
	 */
	private int hitCount;
	private boolean headstart_flag = false;
	private boolean isfirstlaunch = false;
	/**
	 * Stage numbering starts at 1, not 0, while stage_flag starts at 0.
	 */
	int stage = 1;
	int stage_flag = 0;
	/**
	 * This stays null until a thread is assigned, so any use before that must check for null.
	 */
	Thread timer1 =null;

	//Score Points
	private int points,coinsCount;
	private int pointsPerHit;

	//Animated Sprite
	private AnimatedSprite player;
	private AnimatedSprite player2;
	private AnimatedSprite playerWBike; 
	private AnimatedSprite playerWBike2; 
	private AnimatedSprite stage1Image;
	private AnimatedSprite stage2Image;
	private AnimatedSprite stage3Image;
	private AnimatedSprite stage4Image;
	private AnimatedSprite stage5Image;
	private Sprite pause_button;
	private AnimatedSprite bonusImage;
	private AnimatedSprite CoinsImage;
	//Game Control
	private boolean runningFlag = false;
	private boolean pauseFlag = false;
	private boolean onpauseClick = false;
	private boolean pauseClick = false;
	/**
	 * These counters are package-private like stage, tPool and pPool, so other classes in this
	 * package can read and change them directly.
	 */
	int check = 0;
	int checkCoins = 0;
	int count = 0;


	/**
	 * These are raw LinkedLists, so the compiler checks nothing on add, and every element read
	 * back is an Object that needs a cast to its sprite type.
	 */
	private LinkedList targetLL;
	private LinkedList bonustargetLL;
	private LinkedList nontargetLL;
	private LinkedList torTargetLL;
	private LinkedList bicycletargetLL;
	private LinkedList bicycletargetLL2;
	private LinkedList bicycletargetLL3;
	private LinkedList bicycletargetLL4;
	private LinkedList bicycletargetLL5;
	private LinkedList bicycletargetLL6;
	private LinkedList pinkTargetLL;
	private LinkedList bonusYakTargetLL;
	private LinkedList projectileLL;
	/**
	 * Each live list above has a partner in this block, matched by name: targetLL with
	 * TargetsToBeAdded, projectileLL with projectilesToBeAdded, bicycletargetLL6 with
	 * bicycleTargetsToBeAdded6, and so on.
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
	 * This is the only list here with a type parameter, so its elements come back as SpriteModel
	 * without a cast.
	 */
	ArrayList<SpriteModel> strongspritearray = new ArrayList<>();

	ProjectilesPool pPool;
	TargetsPool tPool;
	private TargetsPool falsetPool;
	private TargetsPool bicyclePool;
	private TargetsPool bicyclePool2;
	private TargetsPool bicyclePool3;
	private TargetsPool bicyclePool4;
	private TargetsPool bicyclePool5;
	private TargetsPool bicyclePool6;
	private TargetsPool strongtPool;
	private TargetsPool torYakPool;
	private TargetsPool pinkYakPool;
	private TargetsPool bonustPool;
	TargetsPool bonusYakPool;
	private ParticleSystem particleSystem;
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

	private int life;
	/**
	 * The best score starts at 0 in each new instance.
	 */
	private int highscore=0;
	private boolean nontargethit = false;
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
	private ChangeableText bonuspoint;
	private ChangeableText bonuslife;
	private ChangeableText  coins;
	private ChangeableText bicycleparts;
	private StrokeFont strokedFont;
	private Font mFont;
	//Music
	private Music backgroundMusic;
	private Music backgroundMusicSetPlayer;
	private Music backgroundMusicBonus;
	private Music backgroundMusicBicycle;
	private Music backgroundMusicPause;

	//VIBRATION
	private Vibrator mVibrator;
	//SoundFile
	private Sound shootingSound;
	private Sound hitSound;
	private Sound highscoreSound;
	private Sound failSound;
	private Sound lifeaddSound;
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
	private boolean bonusTrack;

	boolean flagCoins;


	private CircleOutlineParticleEmitter particleEmitter;

	private boolean start;
	private int px =0;
	private int py =6;
	private int lx =0;
	private int ly =10;

	/**
	 * pDialog starts null by default and dialog starts null explicitly, and each stays null until
	 * one is built.
	 */
	private ProgressDialog pDialog;
	Dialog dialog =null;
	private boolean flagpause = false;

	/**
	 * These are protected, so subclasses and classes in this package can set them.
	 */
	protected boolean flag_bike = false;
	protected boolean firsttime = false;
}
