package com.brarilia.yakrugamev2;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.brarilia.yakrugamev2.common.Constants;
import com.brarilia.yakrugamev2.model.SpriteModel;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * One game session. Its state lives in fields, while progress that must survive a restart is kept
 * in the "User_Date" prefs.
 */
public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener {
	int checkCoins = 0;
	private boolean isfirstlaunch = false;
	int stage = 1;
	int stage_flag = 0;
	private boolean runningFlag = false;
	private boolean pauseFlag = false;
	private int bonusStage2Count = 0;
	private int bonusStage3Count = 0;
	private int bonusStage4Count = 0;
	private boolean nontargethit = false;
	private int highscore = 0;
	private int lx = 0;
	private int ly = 10;
	private AnimatedSprite CoinsImage;
	private AnimatedSprite bonusImage;
	private AnimatedSprite stage1Image;
	private AnimatedSprite stage2Image;
	private AnimatedSprite stage3Image;
	private AnimatedSprite stage4Image;
	private AnimatedSprite player;
	private AnimatedSprite player2;
	private AnimatedSprite playerWBike;
	private AnimatedSprite playerWBike2;
	ArrayList<SpriteModel> strongspritearray = new ArrayList<SpriteModel>();
	private Sprite lifeI;
	private Sprite lifeII;
	private Sprite lifeIII;
	private Sprite emptylife1;
	private Sprite emptylife2;
	private Sprite emptylife3;
	private Sprite pause_button;
	private Sprite bicycleBar;
	private Scene mMainScene;
	private TextureRegion mParallaxLayer;
	private ChangeableText bonuspoint;
	private ChangeableText bonuslife;
	private ChangeableText score;

	private ChangeableText bicycleparts;
	private ChangeableText coins;
	private Music backgroundMusic;
	private Music backgroundMusicBonus;
	private Music backgroundMusicPause;
	private Music backgroundMusicBicycle;
	private Music backgroundMusicSetPlayer;
	private LinkedList TargetsToBeAdded;
	private LinkedList targetLL;
	private LinkedList NonTargetsToBeAdded;
	private LinkedList nontargetLL;
	private LinkedList BonusTargetsToBeAdded;
	private LinkedList bonustargetLL;

	private LinkedList bicycleTargetsToBeAdded;
	private LinkedList bicycletargetLL;
	private LinkedList bicycleTargetsToBeAdded2;
	private LinkedList bicycletargetLL2;
	private LinkedList bicycleTargetsToBeAdded3;
	private LinkedList bicycletargetLL3;
	private LinkedList bicycleTargetsToBeAdded4;
	private LinkedList bicycletargetLL4;
	private LinkedList bicycleTargetsToBeAdded5;
	private LinkedList bicycletargetLL5;
	private LinkedList bicycleTargetsToBeAdded6;
	private LinkedList bicycletargetLL6;

	private LinkedList BonusYakTargetsToBeAdded;
	private LinkedList bonusYakTargetLL;
	private LinkedList pinkTargetLL;
	private LinkedList torTargetLL;
	private LinkedList projectileLL;
	private LinkedList pinkTargetsToBeAdded;
	private LinkedList torTargetsToBeAdded;
	private LinkedList projectilesToBeAdded;
	private Sound lifeaddSound;
	private Sprite bicyclePart1;
	private Sprite bicyclePart2;
	private Sprite bicyclePart3;
	private Sprite bicyclePart4;
	private Sprite bicyclePart5;
	private Sprite bicyclePart6;

	private Sprite bicyclePartinactive1;
	private Sprite bicyclePartinactive2;
	private Sprite bicyclePartinactive3;
	private Sprite bicyclePartinactive4;
	private Sprite bicyclePartinactive5;
	private Sprite bicyclePartinactive6;
	SharedPreferences dataPref;
	private int hitCount;
	private int pointsPerHit;
	private int life;
	private ParticleSystem particleSystem;
	protected boolean flag_bike = false;
	protected boolean firsttime = false;

	/**
	 * Only a current life of 1 or 2 raises life by one. A current life of 0 or 3 leaves life alone
	 * and passes 0 to addlife, which still plays the sound and shows the text but changes no
	 * icons.
	 */
	protected void hitCountLifeCount(final int currentlife) {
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

	public void Blink() {
		// One pulse of 0.6 s: fades from 1 to 0.5 in 0.3 s, then back to 1.
		org.anddev.andengine.entity.modifier.AlphaModifier am1 = new org.anddev.andengine.entity.modifier.AlphaModifier(0.3f, 1, 0.5f);
		org.anddev.andengine.entity.modifier.AlphaModifier am2 = new org.anddev.andengine.entity.modifier.AlphaModifier(0.3f, 0.5f, 1);
		SequenceEntityModifier sem = new SequenceEntityModifier(am1, am2);
		// Clearing first keeps repeated calls from stacking pulses.
		bonuslife.clearEntityModifiers();
		bonuslife.registerEntityModifier(sem);
		// 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA. Alpha blending must be on for
		// the fade to show.
		bonuslife.setBlendFunction(770, 771);

	}
	private void addlife(final int currentlife) {
		// Shows the bonus life text every 100 ms until lx reaches ly, then hides it again
		final Timer timer = new Timer();
		// TimerTask runs on a Timer thread, not the update thread. With ly at 10 the text stays up
		// for ten ticks, about one second, and lx goes back to 0 for the next call.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				bonuslife.setVisible(true);
				lx++;
				if(lx==ly)
				{
					timer.cancel();
					bonuslife.setVisible(false);
					lx= 0;

				}
			}
		}, 0, 100);

		if (Constants.FXSOUND) {
			lifeaddSound.play();
		}
		if (currentlife == 1) {
			emptylife1.setVisible(false);
			emptylife2.setVisible(true);
			emptylife3.setVisible(true);
			lifeI.setVisible(true);
			lifeII.setVisible(false);
			lifeIII.setVisible(false);
		} else if (currentlife == 2) {
			emptylife1.setVisible(true);
			emptylife2.setVisible(false);
			emptylife3.setVisible(false);
			lifeI.setVisible(false);
			lifeII.setVisible(true);
			lifeIII.setVisible(true);

		} else if (currentlife == 3) {
			emptylife1.setVisible(false);
			emptylife2.setVisible(false);
			emptylife3.setVisible(false);
			lifeI.setVisible(true);
			lifeII.setVisible(true);
			lifeIII.setVisible(true);
		}

	}

	/**
	 * Icons are lost from lifeI first: at life 2 only lifeI goes empty, at 1 lifeII follows. This
	 * only changes icons and never changes life itself. Any life above 2 changes nothing.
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

	public void restart() {
		flag_bike = false;
		firsttime = false;
		// Reads the hit count saved in prefs, not the field reset further down. For example, 175
		// saved hits gives 3.
		checkCoins = dataPref.getInt("hitCount", 0) / 50;
		dataPref.edit().putString("whitehit", "no").commit();
		dataPref.edit().putString("whitehit2", "no").commit();
		dataPref.edit().putString("rideorhike", "hike").commit();
		Log.e("tester->1234567890-=", "df" + dataPref.getString("cointobike", "no"));
		stage_flag = 0;
		boolean flagsetPlayer = false;

		isfirstlaunch = dataPref.getBoolean("gamestart", false);
		// The player-select dialog is shown once. The gamestart flag is cleared so later restarts
		// skip it.
		if (isfirstlaunch) {
			if (!flagsetPlayer) {
				pauseFlag = true;
				mEngine.stop();
				menuDialogSelect("setPlayer");
				dataPref.edit().putBoolean("gamestart", false).commit();
			}
		}
		else{
			boolean flaghead = false;
			this.dataPref = this.getSharedPreferences("User_Date",
					Context.MODE_PRIVATE);
			// A saved total of at least 3500 hits offers the head start. The engine and music are
			// stopped before the dialog opens.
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

		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 2);
		final Sprite parallaxBackGroundSprite_health = new Sprite(-2, 0,
				mParallaxLayer);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(30,
				parallaxBackGroundSprite_health));
		mMainScene.setBackground(autoParallaxBackground);

		if (Constants.BGSOUND) {
			// Walking music starts only while neither the set-player nor the pause music is
			// playing, and only for whichever player sprite is visible.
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
		dataPref = this.getSharedPreferences("User_Date", Context.MODE_PRIVATE);
		// HIGHSCORE and the bonus values are static fields, so every restart resets them for the
		// whole game.
		Constants.HIGHSCORE = dataPref.getInt("HighScore", 0);
		Constants.bonuscount = 10;
		Constants.bonusaddpoint = 10;
		highscore = Constants.HIGHSCORE;
		stage = 1;
		// Detaching and reattaching children is posted to the update thread so the scene graph is
		// not changed while the engine walks it.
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
				
				// The greyed-out parts show only when there is no bike, the player is hiking and
				// no coins were traded for a bike. Otherwise the full parts show.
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

		nontargethit = false;
		hitCount = 0;
		pointsPerHit = 1;
		// Three lives match the three full icons shown above.
		life = 3;
		bonusStage2Count = 0;
		bonusStage3Count = 0;
		bonusStage4Count = 0;
		score.setText("SAVES : " + String.valueOf(hitCount));

		this.dataPref = this.getSharedPreferences("User_Date",
				Context.MODE_PRIVATE);
		
		dataPref.edit().putInt("bicyclefirst", 0).commit();
		dataPref.edit().putInt("bicyclesecond", 0).commit();
		dataPref.edit().putInt("bicyclethird", 0).commit();
		dataPref.edit().putInt("bicyclefourth", 0).commit();
		dataPref.edit().putInt("bicyclefifth", 0).commit();
		dataPref.edit().putInt("bicyclesixth", 0).commit();
		if (dataPref.getString("setPlayer", "1").equals("1")) {
			player.setVisible(true);
		} else {
			player2.setVisible(true);
		}
		playerWBike.setVisible(false);
		playerWBike2.setVisible(false);
		// The six part counters were just zeroed and rideorhike was set to "hike" above, so here
		// only the "bike" or "cointobike" prefs can switch to the bike player.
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

		// String.valueOf turns the chain into string concatenation, so the counters appear side by
		// side rather than summed: 1,0,1,1,0 gives "10110". Only the first five counters are
		// shown.
		bicycleparts
				.setText(String
						.valueOf(dataPref.getInt("bicyclefirst", 0))
								+ dataPref.getInt("bicyclesecond", 0) + dataPref
								.getInt("bicyclethird", 0)
								+ dataPref.getInt("bicyclefourth", 0)
								+ dataPref.getInt("bicyclefifth", 0));
		this.dataPref = this.getSharedPreferences("User_Date",
				Context.MODE_PRIVATE);

		// Clears every pending and active list so no sprite from the last run is carried over. Any
		// exception here is dropped.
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

	public void pauseGame() {

		// Stopping the engine halts updates before the pause dialog opens.
		mEngine.stop();

		menuDialog("pause");

	}

	public void unPauseGame() {

		mMainScene.clearChildScene();
	}

	public void pauseMusic() {
		// Music is touched only while the game is flagged as running. Main and set-player music
		// are paused so they can resume, while bicycle music is stopped.
		if (runningFlag == true) {
			if (backgroundMusic.isPlaying())
				backgroundMusic.pause();
			if(backgroundMusicBicycle.isPlaying())
				backgroundMusicBicycle.stop();

			if (backgroundMusicSetPlayer.isPlaying()) {
				backgroundMusicSetPlayer.pause();
			}
			// Bonus music is paused first, then stopped if it is still playing.
			if(backgroundMusicBonus.isPlaying()){
				backgroundMusicBonus.pause();
				if(backgroundMusicBonus.isPlaying())
					backgroundMusicBonus.stop();
			}

		}

	}

}
