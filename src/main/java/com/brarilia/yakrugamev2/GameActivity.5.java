package com.brarilia.yakrugamev2;
import android.graphics.Typeface;
import android.os.Vibrator;
import com.brarilia.yakrugamev2.common.ProjectilesPool;
import com.brarilia.yakrugamev2.common.TargetsPool;
import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Entry activity for the game. AndEngine calls onLoadResources before the scene is built, so every
 * field below is still null until that method has run.
 */
public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener{

	// Initialising textures,  fonts, music and sounds and other resources
	
	/** textures **/
	private BitmapTextureAtlas autoParallaxBackgroundBitmapTextureAtlas;

	/**
	 * Each background region sits at 0,0 in an atlas of its own, so one full-size image can fill
	 * its whole atlas.
	 */
	private TextureRegion mParallaxLayer;
	private TextureRegion mBonusLayer;
	private TextureRegion mParallax2;
	private TextureRegion mParallax3;
	private TextureRegion mParallax4;

	private BitmapTextureAtlas autoBonusBackgroundBitmapTextureAtlas;

	private BitmapTextureAtlas backgroundBitmapTextureAtlas;
	private BitmapTextureAtlas mFontTexture;

	private TextureRegion mBackgroundTextureRegion;

	private BitmapTextureAtlas autoParrallaxBackgroundBitmaptextureAtlas2;
	private BitmapTextureAtlas autoParrallaxBackgroundBitmaptextureAtlas3;
	private BitmapTextureAtlas autoParrallaxBackgroundBitmaptextureAtlas4;
	

	/**
	 * Stage strips have 11 frames in one row, so each frame is one eleventh of the image width.
	 */
	private TiledTextureRegion mstage1TextureRegion;
	TargetsPool bonusYakPool;
	
	private TextureRegion mBicycleBarTextureRegion;
	
	private TextureRegion mBicyclePartTextureRegion1;
	private TextureRegion mBicyclePartTextureRegion2;
	private TextureRegion mBicyclePartTextureRegion3;
	private TextureRegion mBicyclePartTextureRegion4;
	private TextureRegion mBicyclePartTextureRegion5;
	private TextureRegion mBicyclePartTextureRegion6;
	
	
	
	/**
	 * Each inactive part matches the active part with the same number, and both sets share row 700
	 * of the object sheet.
	 */
	private TextureRegion mBicyclePartInactiveTextureRegion1;
	private TextureRegion mBicyclePartInactiveTextureRegion2;
	private TextureRegion mBicyclePartInactiveTextureRegion3;
	private TextureRegion mBicyclePartInactiveTextureRegion4;
	private TextureRegion mBicyclePartInactiveTextureRegion5;
	private TextureRegion mBicyclePartInactiveTextureRegion6;
	
	

	private TiledTextureRegion mBikeTextureRegion,mBikeTextureRegion2;
	private TiledTextureRegion mbonusTextureRegion;
	private TextureRegion mPauseTextureRegion;
	private TextureRegion mLifeITextureRegion;
	private TextureRegion mLifeIITextureRegion;
	private TextureRegion mLifeIIITextureRegion;
	private TextureRegion mEmptyLifeITextureRegion;
	private TextureRegion mEmptyLifeIITextureRegion;
	private TextureRegion mEmptyLifeIIITextureRegion;
	private TiledTextureRegion mBrownYakTextureRegion,mBlackYakTextureRegion;
	private TiledTextureRegion mWhiteYakNTargetTextureRegion,mBonusOrangeYakTextureRegion;
	private TextureRegion mBrownWHTextureRegion,mBlackWHTextureRegion,mWhiteWHTextureRegion;
	private TextureRegion mBonusOrangeYakWHTextureRegion;
	private TiledTextureRegion mPinkYakTextureRegion,mTorYakTextureRegion;
	private TextureRegion mPinkWHtextureRegion,mTorWHtextureRegion;
	private TextureRegion mHornTextureRegion;
	private TiledTextureRegion mPlayerTextureRegion;
	private TiledTextureRegion mPlayerTextureRegion2;

	private TiledTextureRegion mCoinsTextureRegion;
	

	private TextureRegion mParticleTextureRegion;

	private BitmapTextureAtlas mBitmapTextureAtlas;
	
	/**
	 * These regions feed bicyclePool to bicyclePool6 in the same order.
	 */
	private TiledTextureRegion mBicycleYakTextureRegion,mBicycleYakTextureRegion2,mBicycleYakTextureRegion3,mBicycleYakTextureRegion4,mBicycleYakTextureRegion5,mBicycleYakTextureRegion6;
	

	/** Sounds and music **/
	private Music backgroundMusicPause,backgroundMusicSetPlayer,backgroundMusicBicycle;
	private Music backgroundMusic;
	private Sound missSound;
	private Sound failSound;
	private Sound highscoreSound;
	private Sound bonuspointSound;
	private Sound gamecompletedSound;
	private Sound lifeaddSound;
	private Music backgroundMusicBonus;
	
	private Sound karmaHitSound,kuttuHitSound,dawaHitSound,dwangreHitSound,bubuHitSound;
	private Sound levelup1,levelup2,levelup3,levelup4,coinadd;
	
	private Vibrator mVibrator;
	
	// Pools of objects
	ProjectilesPool pPool;
	/**
	 * Pool N is built from mBicycleYakTextureRegion with the same suffix, so reordering either
	 * list changes which yak each pool spawns.
	 */
	private TargetsPool bicyclePool,bicyclePool2,bicyclePool3,bicyclePool4,bicyclePool5,bicyclePool6;
	private TargetsPool falsetPool;
	private TargetsPool bonustPool;
	 
	//Fonts
	
	private Font mFont;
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
		
		this.objectsheetBitmapTextureAtlas1 = new BitmapTextureAtlas(4096,
				4096);
		
		this.backgroundBitmapTextureAtlas = new BitmapTextureAtlas(1024, 512);
		// AndEngine atlases need power-of-two sizes, so 4096 is the largest step up from 2048 that
		// keeps that rule.
		this.autoParallaxBackgroundBitmapTextureAtlas = new BitmapTextureAtlas(
				4096, 4096);
		
		this.autoBonusBackgroundBitmapTextureAtlas = new BitmapTextureAtlas(
				4096, 4096);
		
		this.autoParrallaxBackgroundBitmaptextureAtlas2 = new BitmapTextureAtlas(
				4096, 4096);
		
		this.autoParrallaxBackgroundBitmaptextureAtlas3 = new BitmapTextureAtlas(
				4096, 4096);
		this.autoParrallaxBackgroundBitmaptextureAtlas4 = new BitmapTextureAtlas(
				4096, 4096);
		
		/** Particle Effect Texture **/
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The horn image is also placed at 64,0 in this atlas as mHornTextureRegion. This copy
		// starts at y 400 in a 512-high atlas, so it may be at most 112 px tall.
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this, "horn.png",
						200, 400);
		
		
		/** Text Font **/
		// Create TextureAtlas //
		this.mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		this.mParallaxLayer = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.autoParallaxBackgroundBitmapTextureAtlas, this,
		"game_screen_bg.png", 0, 0);

		this.mBonusLayer = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.autoBonusBackgroundBitmapTextureAtlas, this,
		"bonus terrain_1024.png", 0, 0);
		
		this.mParallax2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.autoParrallaxBackgroundBitmaptextureAtlas2,  this, "ice_terrain_three.png", 0, 0);
		this.mParallax3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.autoParrallaxBackgroundBitmaptextureAtlas3,  this, "green_terrain_green.png", 0, 0);
		this.mParallax4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.autoParrallaxBackgroundBitmaptextureAtlas4,  this, "greyterrain.png", 0, 0);
		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.backgroundBitmapTextureAtlas, this, "background.png", 0, 0);

		// Every region on objectsheetBitmapTextureAtlas is placed by hand at x,y. A new image must
		// not overlap an existing one, or the later load overwrites its pixels. The 7,1 arguments
		// split the image into 7 columns and 1 row.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
						"v2/Rider1_withoutbike_1024.png", 0, 212, 7, 1);
		
		// This strip starts at x 3300 on a 4096-wide sheet, so the image may be at most 796 px
		// wide, which is about 113 px per frame.
		this.mPlayerTextureRegion2 = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
						"v2/Rider2_withoutbike_1024.png", 3300, 500, 7, 1);
		
	
		this.mBrownYakTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
						"brown_yak_walk.png", 0, 0, 4, 1);
		
		// The brown yak strip above starts at y 0, so it must be at most 100 px tall to stay clear
		// of this one.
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
		
		this.mBonusOrangeYakWHTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.objectsheetBitmapTextureAtlas,
						this, "v2/orange_yak2.png", 570, 500);
		
		// The white yak strip also starts at x 570 at y 0, so it must be at most 100 px tall.
		this.mBrownWHTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.objectsheetBitmapTextureAtlas,
						this, "v2/brown_withhorn2.png", 570, 100);
		
		this.mBlackWHTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.objectsheetBitmapTextureAtlas,
						this, "v2/black_withhorn2.png", 1500, 212);
		
		this.mWhiteWHTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.objectsheetBitmapTextureAtlas,
						this, "v2/white_front2.png", 1650, 212);
		
		
		
		this.mBikeTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
						"v2/Rider1_withbike_1024.png", 1140, 0, 4, 1);
		
		// This strip starts at y 350 and overlaps the x range of the rider strip at 3300,500, so
		// it must be at most 150 px tall.
		this.mBikeTextureRegion2 = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
						"v2/Rider2_withbike_1024.png", 3400, 350, 4, 1);
		
		//pink yak
		this.mPinkYakTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
						"v2/pink_yak_walk.png", 2500, 0, 4, 1);
		
		this.mPinkWHtextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.objectsheetBitmapTextureAtlas,
						this, "v2/pink_withhorn2.png", 570, 900);
		
		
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
			 // The full-life slots are 80 px apart at 80, 160 and 240, so the life image must be
			 // at most 80 px wide.
			 this.mLifeIITextureRegion = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.objectsheetBitmapTextureAtlas,
								this, "full_life_gs.png", 160, 700);
			 // The next slot at 320 holds the empty life, so this one also has 80 px.
			 this.mLifeIIITextureRegion = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.objectsheetBitmapTextureAtlas,
								this, "full_life_gs.png", 240, 700);
			 this.mEmptyLifeITextureRegion = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.objectsheetBitmapTextureAtlas,
								this, "empty_life_gs.png", 320, 700);
			 this.mEmptyLifeIITextureRegion = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.objectsheetBitmapTextureAtlas,
								this, "empty_life_gs.png", 400, 700);
			 // This uses the same file and the same position as mEmptyLifeITextureRegion, so both
			 // regions show the same pixels.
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
			 
			 // Stage strips are 100 px apart in y, at 1000, 1100, 1200 and 1300, so each strip
			 // must be at most 100 px tall.
			 this.mstage2TextureRegion = BitmapTextureAtlasTextureRegionFactory
		 				.createTiledFromAsset(
			this.objectsheetBitmapTextureAtlas, this, "v2/stage_2_1024.png", 0, 1100, 11, 1);
			 this.mstage3TextureRegion = BitmapTextureAtlasTextureRegionFactory
		 				.createTiledFromAsset(
			this.objectsheetBitmapTextureAtlas, this, "v2/stage_3_1024.png", 0, 1200, 11, 1);
			 
			 this.mstage4TextureRegion = BitmapTextureAtlasTextureRegionFactory
		 				.createTiledFromAsset(
			this.objectsheetBitmapTextureAtlas, this, "v2/stage_4_1024.png", 0, 1300, 11, 1);
			 
			 this.mbonusTextureRegion = BitmapTextureAtlasTextureRegionFactory
		 				.createTiledFromAsset(
			this.objectsheetBitmapTextureAtlas, this, "v2/s.png", 0, 1500, 11, 1);
			 
		//bicycle texture
			 this.mBicycleBarTextureRegion = BitmapTextureAtlasTextureRegionFactory
					 .createFromAsset(this.objectsheetBitmapTextureAtlas, this,
								"bike_part_bar_1024.png", 1200, 700);

			 // The part slots start at 480, 530, 580, 620, 685 and 730. Part 3 has only 40 px
			 // before part 4, and part 6 has 70 px before the inactive parts start at 800.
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
			 
			 
			 // The inactive slots run from 800 to 1100. Part 6 has 100 px before the bar at 1200.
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
			 // This sits at 3500,700, above the coins at y 900, so it must be at most 200 px tall
			 // and 596 px wide.
			 this.mBicycleYakTextureRegion6 =BitmapTextureAtlasTextureRegionFactory
							.createTiledFromAsset(this.objectsheetBitmapTextureAtlas, this,
									"orange_yak_part6_1024.png", 3500, 700, 4, 1);
			
			 
		

		this.mVibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);

		// Initialising Pools of objects
		
		this.pPool = new ProjectilesPool(this.mHornTextureRegion); // Projectile
		// Each TargetsPool is tied to one tiled region, so every object from a pool uses that
		// texture.
		this.tPool = new TargetsPool(this.mBrownYakTextureRegion);
		
		this.bicyclePool = new TargetsPool(this.mBicycleYakTextureRegion);
		this.bicyclePool2 = new TargetsPool(this.mBicycleYakTextureRegion2);
		this.bicyclePool3 = new TargetsPool(this.mBicycleYakTextureRegion3);
		this.bicyclePool4 = new TargetsPool(this.mBicycleYakTextureRegion4);
		this.bicyclePool5 = new TargetsPool(this.mBicycleYakTextureRegion5);
		this.bicyclePool6 = new TargetsPool(this.mBicycleYakTextureRegion6);
		
		
		this.strongtPool = new TargetsPool(this.mBlackYakTextureRegion);
		this.falsetPool = new TargetsPool(this.mWhiteYakNTargetTextureRegion);
		this.bonustPool = new TargetsPool(this.mBonusOrangeYakTextureRegion);
		// This pool and bonustPool are built from the same orange yak region but are kept as
		// separate pools.
		this.bonusYakPool = new TargetsPool(this.mBonusOrangeYakTextureRegion);
		this.pinkYakPool = new TargetsPool(this.mPinkYakTextureRegion);
		this.torYakPool = new TargetsPool(this.mTorYakTextureRegion);
		
		
		// Creating fonts from the bundled typeface
		this.strokedFont = new StrokeFont(this.mFontTexture, Typeface.createFromAsset(getAssets(),"fonts/GROBOLD.ttf"), 26, true,getResources().getColor(R.color.yellowtxt),1,getResources().getColor(R.color.yellowtxtstroke));
		
		// Both fonts use mFontTexture and the same typeface file. Only their size and the stroke
		// differ.
		this.mFont = new Font(this.mFontTexture, Typeface.createFromAsset(getAssets(),"fonts/GROBOLD.ttf"), 25, true,getResources().getColor(R.color.yellowtxt));

		// sounds for the game
		SoundFactory.setAssetBasePath("mfx/");
		// If any sound fails to load, the sounds after it in this block are not created and stay
		// null, because the catch only prints the trace.
		try {
			// create shooting sound
			this.shootingSound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "swipe2.mp3");
			// This sets the left and right channel volume to 0.18 of full.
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
			
			this.levelup1 = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "v2/levelup1.mp3");
			this.levelup2 = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "v2/levelup2.mp3");
			this.levelup3 = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "v2/levelup3.mp3");
			this.levelup4 = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "v2/levelup4.mp3");
			
			this.coinadd = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "v2/coin.mp3");
		

		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		
		// The music factory has its own base path, separate from SoundFactory, so it must be set
		// before any music is created.
		MusicFactory.setAssetBasePath("mfx/");
		// As with the sounds, one failed asset leaves every later track in this block null.
		try {
			// background music
			this.backgroundMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "v2/game.mp3");
			// Looping makes the track repeat until it is stopped, which is true of every music
			// track here.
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
		// Regions only reference their atlas. The atlas must be loaded here before anything drawn
		// from it appears.
		this.mEngine.getTextureManager().loadTexture(this.autoParallaxBackgroundBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(this.backgroundBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(this.objectsheetBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		// Fonts are loaded after their texture atlas has been loaded.
		this.mEngine.getFontManager().loadFonts(this.mFont,this.strokedFont);
		
		this.mEngine.getTextureManager().loadTexture(this.autoBonusBackgroundBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(this.autoParrallaxBackgroundBitmaptextureAtlas2);
		this.mEngine.getTextureManager().loadTexture(this.autoParrallaxBackgroundBitmaptextureAtlas3);
		this.mEngine.getTextureManager().loadTexture(this.autoParrallaxBackgroundBitmaptextureAtlas4);
		
		
	}

}
