package com.brarilia.yakrugamev2;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.brarilia.yakrugamev2.common.Constants;
import com.brarilia.yakrugamev2.common.ProjectilesPool;
import com.brarilia.yakrugamev2.common.TargetsPool;
import com.brarilia.yakrugamev2.model.SpriteModel;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener {
	private boolean start;
	private Camera mCamera;
	private Sound missSound;
	/**
	 * Lives remaining. fail() runs when a loop sees exactly 0.
	 */
	private int life;
	private int points;
	/**
	 * Saves in the current game. The stored total is kept separately under "hitCount".
	 */
	private int hitCount;
	private int pointsPerHit;
	private Vibrator mVibrator;
	/**
	 * Staging lists, filled during a frame and merged into the live lists after the scan.
	 */
	private LinkedList projectilesToBeAdded;
	private LinkedList TargetsToBeAdded, BonusYakTargetsToBeAdded, pinkTargetsToBeAdded, bicycleTargetsToBeAdded, torTargetsToBeAdded, bicycleTargetsToBeAdded2, BonusTargetsToBeAdded, bicycleTargetsToBeAdded3, bicycleTargetsToBeAdded4, bicycleTargetsToBeAdded5, bicycleTargetsToBeAdded6, NonTargetsToBeAdded;
	private Scene mMainScene;
	private TextureRegion mBonusLayer;
	TargetsPool tPool, bonusYakPool;
	private TargetsPool bicyclePool, bicyclePool2, bicyclePool3, bicyclePool4, bicyclePool5, bicyclePool6, bonustPool, pinkYakPool, torYakPool, falsetPool, strongtPool;
	ProjectilesPool pPool;
	private LinkedList projectileLL, targetLL, bonusYakTargetLL, bicycletargetLL, bicycletargetLL2, bicycletargetLL3, bicycletargetLL4, bicycletargetLL5,
			bicycletargetLL6, bonustargetLL, pinkTargetLL, torTargetLL, nontargetLL;
	private AnimatedSprite player, player2, playerWBike, playerWBike2;
	private TiledTextureRegion mPlayerTextureRegion, mBikeTextureRegion, mPlayerTextureRegion2, mBikeTextureRegion2;
	private Music backgroundMusic, backgroundMusicBicycle, backgroundMusicSetPlayer, backgroundMusicBonus;
	private ChangeableText score, bicycleparts, bonuspoint;
	private ParticleSystem particleSystem;
	private Sprite bicyclePart1, bicyclePart2, bicyclePart3, bicyclePart4, bicyclePart5, bicyclePart6;
	private Sprite bicyclePartinactive1, bicyclePartinactive2, bicyclePartinactive3, bicyclePartinactive4, bicyclePartinactive5,
			 bicyclePartinactive6, bicycleBar;
	SharedPreferences dataPref;
	int check = 0;
	int checkCoins = 0;
	private boolean headstart_flag = false;
	int stage = 1;
	/**
	 * Stage seen in the previous frame, used to show each stage notice once.
	 */
	int stage_flag = 0;
	private boolean pauseFlag = false;
	private int bonusStage2Count = 0;
	private int bonusStage3Count = 0;
	private int bonusStage4Count = 0;
	private boolean bonusTrack, nontargethit = false;
	/**
	 * Tick counter for the bonus label flash, shared with the timer thread. py is the number of
	 * ticks.
	 */
	private int px = 0;
	private int py = 6;
	private boolean flagpause = false;
	ArrayList<SpriteModel> strongspritearray = new ArrayList<SpriteModel>();
	protected boolean flag_bike = false;
	/**
	 * Set once the bike congratulation has been shown, so it is not raised again.
	 */
	protected boolean firsttime = false;
	IUpdateHandler detect = new IUpdateHandler() {
		private AnimatedSprite _bonusYakTargets;
		private boolean hitbonus = false;
		private boolean flag2up = true;
		private boolean flag1up = true;
		private boolean flag3up = true;
		private float bonushitx, bonushity, stronghitx, stronghity, nontargethitx, nontargethity;

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Iterators are taken once per frame. The lists must not be added to until the merge
			// at the end.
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
			// hit is shared by all the loops below, so each handler clears it after use.
			boolean hit = false;
			int hitCountSnapshot = hitCount;
			// Any exception ends the target scan for this frame. Everything after the catch
			// (thresholds, bike mode, merging, stage notices) still runs.
			try {
				while (torTargets.hasNext()) {
					final AnimatedSprite _tortarget = torTargets.next();
					// A sprite is off screen once its right edge passes x = 0. For example, width
					// 64 means x <= -64.
					if (_tortarget.getX() <= -_tortarget.getWidth()) {
						torYakPool.recyclePoolItem(_tortarget);
						torTargets.remove();
						// Missed tor, plain, pink and strong targets decrement life here. Missed
						// bicycle targets only call removelife().
						life--;
						if (Constants.FXSOUND)
							missSound.play();
						mVibrator.vibrate(300);
						removelife();
					}
					// All projectiles are rescanned for each target. Projectiles past the right
					// edge, or a full height above or below the screen, are recycled along the
					// way.
					final Iterator<Sprite> projectiles = projectileLL.iterator();
					Sprite _projectile;
					while (projectiles.hasNext()) {
						_projectile = projectiles.next();
						if (_projectile.getX() >= mCamera.getWidth()|| _projectile.getY() >= mCamera.getHeight() + _projectile.getHeight()|| _projectile.getY() <= -_projectile.getHeight())
						{
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
						} 
						else if (_tortarget.collidesWith(_projectile)) {
							hit = true;
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
							// A projectile removes one target. break stops it from counting
							// against any other target this frame.
							break;	
						}	
					}
					if (hit) {
						hitCount = hitCount + Constants.torTargetHitcount;
						addTurqoiseWHSprite(_tortarget.getX(), _tortarget.getY());
						torYakPool.recyclePoolItem(_tortarget);
						torTargets.remove();
						hit = false;
						score.setText("SAVES : " + String.valueOf(hitCount));	
						// "hitCount" in User_Date is the running total kept across games, separate
						// from the session field hitCount. totalcoins is stored as a string of
						// total/5 with integer division: 137 gives "27".
						dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
						points = dataPref.getInt("hitCount", 0);
						points = points + Constants.torTargetHitcount;;
						// The next line reads "hitCount" back, so it must follow this commit.
						dataPref.edit().putInt("hitCount", points).commit();
						dataPref.edit().putString("totalcoins",String.valueOf((dataPref.getInt("hitCount", 0)/5))).commit();
						
				// check is always 0 here because it is reset after every hit. The condition
				// therefore depends only on points, and the write stores the same points/5 already
				// written above.
				if((points%50==0||points%50==1||points%50==2)&&check==0)
				{
					check = check+1;
					dataPref.edit().putString("totalcoins","" +(points)/5 ).commit();
				}
				check=0;
					}
					
					if (life == 0) {
						fail();
					}
				}
				while (bicycletargets.hasNext()) {
					final AnimatedSprite _bicycletarget = bicycletargets.next();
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
							dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
							// For the first part, the bar icon switches when the projectile lands.
							// Parts 2 to 6 switch after the hit is processed.
							bicycleBar.detachChild(bicyclePartinactive1);
							bicycleBar.attachChild(bicyclePart1);		
							// A per-part count above zero is what the bike checks treat as that
							// part collected.
							dataPref.edit().putInt("bicyclefirst", dataPref.getInt("bicyclefirst", 0) + 1).commit();
							break;
						}
					}
					if (hit) {
						addBlackWHSprite(_bicycletarget.getX(), _bicycletarget.getY());
						bicyclePool.recyclePoolItem(_bicycletarget);
						bicycletargets.remove();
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
						// The leading + "" turns the whole expression into string concatenation.
						// Without it the first two counts would be added as numbers: counts 1 and
						// 2 would show "3" instead of "12".
						bicycleparts.setText(dataPref.getInt("bicyclefirst", 0) + "" + dataPref.getInt("bicyclesecond", 0) +dataPref.getInt("bicyclethird", 0) + "" + dataPref.getInt("bicyclefourth", 0) +dataPref.getInt("bicyclefifth", 0));		
					}
					if (life == 0) {
						fail();
					}
				}		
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
					
						bicycleBar.detachChild(bicyclePartinactive2);	
						bicycleBar.attachChild(bicyclePart2);					
						bicycleparts.setText(dataPref.getInt("bicyclefirst", 0) + "" + dataPref.getInt("bicyclesecond", 0) +dataPref.getInt("bicyclethird", 0) + "" + dataPref.getInt("bicyclefourth", 0) +dataPref.getInt("bicyclefifth", 0));		
					}
					if (life == 0) {
						fail();
					}
				}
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
					if (life == 0) {
						fail();
					}
				}			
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
					if (life == 0) {
						fail();
					}
				}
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

					if (life == 0) {
						fail();
					}
				}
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
					if (life == 0) {
						fail();
					}
				}		
				while (targets.hasNext()) {
					final AnimatedSprite _target = targets.next();
					if (_target.getX() <= -_target.getWidth()) {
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
					
					if (life == 0) {
						fail();
					}
				}		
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
						points = points + Constants.pinkTargetHitcount;;
						dataPref.edit().putInt("hitCount", points).commit();
						dataPref.edit().putString("totalcoins",String.valueOf((dataPref.getInt("hitCount", 0)/5))).commit();
						if((points%50==0||points%50==1||points%50==2)&&check==0)
						{
							check = check+1;
							dataPref.edit().putString("totalcoins","" +(points)/5 ).commit();
						}
						check=0;
					}
					if (life == 0) {
						fail();
					}
				}
				for (int i = 0; i< strongspritearray.size(); i++) {
					final SpriteModel smodel = strongspritearray.get(i);
					final AnimatedSprite _strongtarget = smodel.getStrongSprite();
					// The hit count lives on the SpriteModel, so it carries over between frames.
					// The inner loop does not break, so every projectile touching the target in
					// one frame adds a hit.
					int stronghitcount = smodel.getHitCount();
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
							// Position is captured at the hit because the sprite is recycled
							// before the splash is drawn.
							stronghitx = _strongtarget.getX();
							stronghity = _strongtarget.getY();
							stronghitcount++;
							smodel.setHitCount(stronghitcount);
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
						}
					}
					// a strong target goes down after three hits
					if (smodel.getHitCount() == 3) {
						smodel.setHitCount(0);
						strongtPool.recyclePoolItem(_strongtarget);
						strongspritearray.remove(i);
						addBlackWHSprite(stronghitx, stronghity);
						hitCount = hitCount + Constants.blackTargetHitcount;
						dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
						points = dataPref.getInt("hitCount", 0);
						points = points + Constants.blackTargetHitcount;;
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
					if (life == 0) {
						fail();
					}
				}
				// Bonus yaks that leave the screen cost no life, and this loop has no fail check.
				while (bonusYakTargets.hasNext()) {
					_bonusYakTargets = bonusYakTargets.next();
					if (_bonusYakTargets.getX() <= -_bonusYakTargets.getWidth()) {
						bonusYakPool.recyclePoolItem(_bonusYakTargets);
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
						else if (_bonusYakTargets.collidesWith(_projectile)) {

							// flash the bonus points label for a few ticks
							final Timer timer = new Timer();
							// The TimerTask runs on the timer's own thread every 100 ms, starting
							// at once. px counts ticks up to py (6), so the label stays up for six
							// ticks, until about 500 ms. px is reset to 0 for the next flash.
							timer.schedule(new TimerTask() {
								public void run() {
									px++;
									bonuspoint.setVisible(true);
									if (px == py) {
										timer.cancel();
										bonuspoint.setVisible(false);
										px = 0;
									}
								}
							}, 0, 100);

							
							hitbonus = true;
							pPool.recyclePoolItem(_projectile);
							projectiles.remove();
							break;	
						}	
					}
					if (hitbonus) {
						addBonusWHSprite(_bonusYakTargets.getX(), _bonusYakTargets.getY());
						bonusYakPool.recyclePoolItem(_bonusYakTargets);
						bonusYakTargets.remove();
						hitbonus = false;
						// A bonus yak is always worth 10, in both the session count and the stored
						// total.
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
				while (bonustargets.hasNext()) {
					final AnimatedSprite _bonustarget = bonustargets.next();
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
							// A bonus hit swaps the background for the scrolling bonus layer and
							// shows particles. It also parks all four player sprites at x = -1,
							// vertically centred, with touch disabled until the bonus thread
							// restores it.
							AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 2); 
							autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(30.0f, new Sprite(-2f, 0, mBonusLayer)));
							mMainScene.setBackground(autoParallaxBackground);
							particleSystem.setVisible(true);
							final int playerFrameWidth = mPlayerTextureRegion.getWidth() / 7;
							// Vertical centring: (camera height - region height) / 2. For example,
							// 480 and 120 give 180.
							final int PlayerY = (int)((mCamera.getHeight() - mPlayerTextureRegion.getHeight()) /2.0f);
							final int bikeFrameWidth = mBikeTextureRegion.getWidth() / 8;
							final int bikePlayerY = (int)((mCamera.getHeight() - mBikeTextureRegion.getHeight()) /2.0f);
							final int bikeFrameWidth2 = mBikeTextureRegion2.getWidth() / 8;
							final int bikePlayerY2 = (int)((mCamera.getHeight() - mBikeTextureRegion2.getHeight()) /2.0f);
							final int player2FrameWidth = mPlayerTextureRegion2.getWidth() / 7;
							final int PlayerY2 = (int)((mCamera.getHeight() - mPlayerTextureRegion2.getHeight()) /2.0f);
							mMainScene.unregisterTouchArea(player);
							mMainScene.unregisterTouchArea(player2);
							mMainScene.unregisterTouchArea(playerWBike);
							mMainScene.unregisterTouchArea(playerWBike2);
							player.setPosition(-1, PlayerY);
							player2.setPosition(-1, PlayerY2);
							playerWBike.setPosition(-1, bikePlayerY);
							playerWBike2.setPosition(-1, bikePlayerY2);
							// The bonus target's position is taken before it goes back to the
							// pool, because the splash needs it.
							bonushitx = _bonustarget.getX();
							bonushity = _bonustarget.getY();
							bonustPool.recyclePoolItem(_bonustarget);
							bonustargets.remove();
							addBonusWHSprite(bonushitx, bonushity);
							hitCount = hitCount + 10;
							bonusTrack = true;
							targetRemove(true);
							// The bonus stage runs on a plain thread: it sets the stage, sleeps
							// ten seconds, then restores normal music, touch areas, terrain and
							// particles.
							new Thread(new Runnable() {

								public void run() {
									Constants.setBonusStage();
									stage_notify(10);
									try {
										// If play() leaves the bonus track silent, it is reloaded
										// from its asset and started again, looping.
										if(Constants.BGSOUND){
											backgroundMusicBonus.play();
											if (!backgroundMusicBonus.isPlaying()) {
												backgroundMusicBonus = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), GameActivity.this, "v2/bonus_stage.mp3");
												backgroundMusicBonus.setLooping(true);
												backgroundMusicBonus.play();
											}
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
									if(Constants.BGSOUND){
										// Only the pair of player sprites currently visible gets
										// its touch areas back. The bonus hit unregistered all
										// four.
										if (backgroundMusicBonus.isPlaying()) {
											Log.e("sam->background bonus music stop","backg"+backgroundMusicBonus.isPlaying());
											backgroundMusicBonus.stop();
										}
										if(player.isVisible()||player2.isVisible())
										{
											mMainScene.registerTouchArea(player);
											mMainScene.registerTouchArea(player2);
											backgroundMusic.resume();

											// Music is restored in three steps: resume, then play,
											// then reload from the asset if it is still silent.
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
										if(playerWBike.isVisible()||playerWBike2.isVisible())
										{
											mMainScene.registerTouchArea(playerWBike);
											mMainScene.registerTouchArea(playerWBike2);
											// Bicycle music does not restart while the set-player
											// or bonus track is playing.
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
									// Stages 1 and 2 share terrain 1.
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
							dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
							points = dataPref.getInt("hitCount", 0);
							points = points + 10;
							dataPref.edit().putInt("hitCount", points).commit();
							dataPref.edit().putString("totalcoins",String.valueOf((dataPref.getInt("hitCount", 0)/5))).commit();
							Log.d("Yakru", "bonus GameActivity life before "+life);
							// A bonus target hit tops up lives through hitCountLifeCount only
							// while fewer than 3 remain.
							if(life<3){
								hitCountLifeCount(life);
							}
							Log.d("Yakru", "bonus GameActivity life after "+life);
							dataPref = getSharedPreferences("User_Date", MODE_PRIVATE);
							if((points%50==0||points%50==1||points%50==2)&&check==0)
							{
								dataPref.edit().putString("totalcoins","" +(points)/5 ).commit();
							}
							check=0;
						
							pPool.recyclePoolItem(_projectile);
						
							projectiles.remove();
							break;	
						}		
					}
					if (life == 0) {
						fail();
					}
				}
				// If recycling or removal throws, the exception is ignored and the non-target
				// still counts as hit.
				while (nontargets.hasNext()) {
					final AnimatedSprite _nontarget = nontargets.next();
					if (_nontarget.getX() <= -_nontarget.getWidth()) {
						falsetPool.recyclePoolItem(_nontarget);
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
							nontargethitx = _nontarget.getX();
							nontargethity = _nontarget.getY();
							try {
								falsetPool.recyclePoolItem(_nontarget);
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
						mVibrator.vibrate(350);
						life--;
						removelife();
					}
				}
			} catch (Exception e) {
			}
			// flag_bike is set by the bike check near the end of a frame, so the congratulation
			// opens on the following frame.
			if(flag_bike){					
				pauseFlag = true;
				congratulations_bike();	
			}					
			// A bonus target spawns only when the session count equals the threshold exactly. Hits
			// are worth 5, 10 or hundreds, so the count often jumps past it. The else-if below
			// then raises the threshold without spawning anything.
			if (hitCount == Constants.bonuscount) {						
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
					if(bonusStage3Count>9)  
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
					Constants.bonuscount = Constants.bonusaddpoint + Constants.bonuscount;
					
					Log.i("sam->2620hitcount is greater than bonuscount","and bonustract is false"+Constants.bonuscount);
					bonusTrack = false;	
				}		
				// bonusTrack is cleared at the end of every frame. The !bonusTrack guard above is
				// therefore false only in the frame where a bonus target was hit during the scan.
				bonusTrack = false;
			// Each level-up refill fires at most once per handler, and only on an exact match with
			// the level threshold.
			if(flag1up){ 
			if (hitCount == Constants.FIRST_LEVEL) {

				Log.d("Yakru", "GameActivity life before level up "+life);
				if(life<3){
					hitCountLifeCount(life);
				}
				flag1up = false;
			}
			}
			if (flag2up) {
				if (hitCount == Constants.SECOND_LEVEL) {
					if(life<3){
						hitCountLifeCount(life);
					}
					flag2up = false;
				}
			}
			if (flag3up) {
				if (hitCount == Constants.THIRD_LEVEL) {
					if(life<3){
						hitCountLifeCount(life);
					}
					flag3up = false;
				}
			}

			// Bike mode applies when all six parts have a count above zero, or "bike" is "yes", or
			// "rideorhike" is "ride", or "cointobike" is "yes". It runs every frame while that
			// holds, reassigning visibility, music and point values each time.
			if ((dataPref.getInt("bicyclefirst", 0) > 0 && dataPref.getInt("bicyclesecond", 0) > 0 && dataPref.getInt("bicyclethird", 0) > 0 && dataPref.getInt("bicyclefourth", 0) > 0 && dataPref.getInt("bicyclefifth", 0) > 0 && dataPref.getInt("bicyclesixth", 0) > 0) || (dataPref.getString("bike", "no").equals("yes")) || (dataPref.getString("rideorhike", "hike").equals("ride")) || (dataPref.getString("cointobike", "no").equals("yes"))) {
				// The congratulation is raised only for collecting all six parts, and only until
				// firsttime is set.
				if ((dataPref.getInt("bicyclefirst", 0) > 0 && dataPref.getInt("bicyclesecond", 0) > 0 && dataPref.getInt("bicyclethird", 0) > 0 && dataPref.getInt("bicyclefourth", 0) > 0 && dataPref.getInt("bicyclefifth", 0) > 0 && dataPref.getInt("bicyclesixth", 0) > 0)&&!firsttime)
					flag_bike = true;

				player.setVisible(false);
				player2.setVisible(false);
				if(Constants.BGSOUND){
					if (backgroundMusic.isPlaying()) {
						backgroundMusic.stop();
					}
					if (!backgroundMusicSetPlayer.isPlaying()&&!backgroundMusicBonus.isPlaying()) {
						backgroundMusicBicycle.play();
					}
				}
				if (dataPref.getString("setPlayer", "1").equals("1"))
					playerWBike.setVisible(true);
				else
					playerWBike2.setVisible(true);
				pointsPerHit = 5;
				// These are static fields, so the new point values also apply to later games in
				// the same process.
				Constants.bicycleTargetHitcount=200;
				Constants.torTargetHitcount=125;
				Constants.pinkTargetHitcount = 250;
				Constants.blackTargetHitcount = 15;
			}
			// Targets and projectiles spawned during the frame wait in the *ToBeAdded lists and
			// are merged only here, after every iterator above is finished. Adding to the live
			// lists during the scan would make those iterators throw
			// ConcurrentModificationException. Each staging list is cleared right after its copy,
			// so nothing is merged twice.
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
		
			// The stage 1 notice is held back during a head start. No stage shows a notice while a
			// bonus stage runs, and stages above 4 never get one.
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
		
			// stage_flag holds the stage seen in the previous frame, so each notice fires once per
			// stage change. A change that happens during a bonus stage is recorded here without a
			// notice, and no notice follows when the bonus ends.
			stage_flag = stage;
			// Runs while the stored total is at least 50, its remainder mod 50 is below 49, and
			// checkCoins differs from total/50. Example: 137 gives 2 with remainder 37, so it
			// qualifies. 149 has remainder 49 and is skipped. checkCoins is not changed here.
			if(dataPref.getInt("hitCount", 0)>49&&(dataPref.getInt("hitCount", 0)%50)<49&&checkCoins!=(dataPref.getInt("hitCount", 0)/50)&&!Constants.isBonusStage()&&!headstart_flag) {
				addCoins();
		}
		}
		@Override
		public void reset() {
		}
		// Flags are set before stopping so the next frame cannot enter this again. The dialog must
		// be built on the UI thread, not the engine's update thread, hence runOnUiThread.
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
		private void menuDialogCongratulation() {
			final Dialog dialog = new Dialog(GameActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// A ColorDrawable of 0 is fully transparent, so only the layout's own art shows.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));	
			dialog.setContentView(R.layout.congratulations);
			ImageView ivproceed = (ImageView)dialog.findViewById(R.id.ivproceed);
			ivproceed.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// Taps are ignored while the engine runs. Proceed only dismisses the dialog
					// and clears the child scene; it does not restart the engine.
					if (!mEngine.isRunning()) {
						dialog.dismiss();
						mMainScene.clearChildScene();
					}
				}
			});
			dialog.show();		
		}
	};

}
