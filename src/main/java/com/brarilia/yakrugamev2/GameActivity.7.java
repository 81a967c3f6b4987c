package com.brarilia.yakrugamev2;
import android.content.SharedPreferences;

import com.brarilia.yakrugamev2.common.Constants;
import com.brarilia.yakrugamev2.common.TargetsPool;
import java.util.LinkedList;
import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener {

	private Camera mCamera;
	
	private Scene mMainScene;
	
	/**
	 * Drives the stage thresholds and every hitCount-gated spawn.
	 */
	private int hitCount =0;
	
	private TiledTextureRegion mBrownYakTextureRegion;
	private TiledTextureRegion mTorYakTextureRegion;
	private TiledTextureRegion mBicycleYakTextureRegion;
	private TiledTextureRegion mBicycleYakTextureRegion2;
	private TiledTextureRegion mBicycleYakTextureRegion3;
	private TiledTextureRegion mBicycleYakTextureRegion4;
	private TiledTextureRegion mBicycleYakTextureRegion5;
	private TiledTextureRegion mBicycleYakTextureRegion6;
	private TiledTextureRegion mBonusOrangeYakTextureRegion;

	private LinkedList TargetsToBeAdded;
	private LinkedList torTargetsToBeAdded;
	private LinkedList bicycleTargetsToBeAdded;
	private LinkedList bicycleTargetsToBeAdded2;
	private LinkedList bicycleTargetsToBeAdded3;
	private LinkedList bicycleTargetsToBeAdded4;

	private LinkedList bicycleTargetsToBeAdded5;
	private LinkedList bicycleTargetsToBeAdded6;
	
	private LinkedList BonusYakTargetsToBeAdded;
	TargetsPool bonusYakPool;
	TargetsPool tPool;
	private TargetsPool torYakPool;
	private TargetsPool bicyclePool;
	private TargetsPool bicyclePool2;
	private TargetsPool bicyclePool3;

	private TargetsPool bicyclePool4;

	private TargetsPool bicyclePool5;
	private TargetsPool bicyclePool6;
	
	TimerHandler spriteBonusTimeHandler;
	TimerHandler spriteTimerHandler;
	TimerHandler spriteNonTargetTimerHandler;
	private TimerHandler spriteStrongTargetTimerHandler;
	private TimerHandler spriteTurTargetTimerHandler;
	private TimerHandler spriteBicycleTimerHandler;
	private TimerHandler spriteBicycleTimerHandler2;
	private TimerHandler spriteBicycleTimerHandler3;
	private TimerHandler spriteBicycleTimerHandler4;

	private TimerHandler spriteBicycleTimerHandler5;
	private TimerHandler spriteBicycleTimerHandler6;
	private TimerHandler spritePinkTargetTimerHandler;
	
	private Music backgroundMusicBonus;

	
	private Sound levelup1;
	private Sound levelup2;
	private Sound levelup3;
	private Sound levelup4;
	
	/**
	 * Starts at 1 and is only raised by the spawn timer; the shown code never lowers it.
	 */
	int stage = 1;
	
	SharedPreferences dataPref;
	
	private void createSpriteSpawnTimeHandler() {
		this.spriteTimerHandler = new TimerHandler(Constants.mEffectSpawnDelay, true, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// should not continue on bonus stage
				if(Constants.isBonusStage())
					return;
				
				// increase difficulty based on progress
				if(hitCount>= Constants.FOURTH_LEVEL){
					// The chain tests the highest threshold first, so a jump past several
					// thresholds goes straight to the top stage. The stage < N guard plays each
					// level-up sound and terrain change only once.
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
						changeTerrain(1);
						stage = 2;
					}
				}
				
							
				// starting point of spawning dynamic targets
				if(hitCount>= Constants.FIRST_LEVEL){
					/** change this parameter to change speed **/
					addDynamicTarget(mBrownYakTextureRegion, Constants.maxTargetDuration,Constants.minTargetDuration,4,tPool,TargetsToBeAdded);
				}else{
					// 0 means no fixed duration, so the travel time is random between min and max
					// target duration.
					addDynamicTarget(mBrownYakTextureRegion, Constants.maxTargetDuration,Constants.minTargetDuration,0,tPool,TargetsToBeAdded);
				}
							
			}
		});

		this.spriteBonusTimeHandler = new TimerHandler(Constants.mBonusEffectSpawnDelay, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if(Constants.isBonusStage()){
					if(!backgroundMusicBonus.isPlaying()){
					
					}
					
					// Bonus targets spawn only during the bonus stage, while the other handlers
					// skip it.
					changeToBonusTarget();
				}
			}
		});
				
		this.spriteNonTargetTimerHandler = new TimerHandler(Constants.mEffectNonTargetSpawnDelay, true, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// show a second non-target once, before the first level is reached
                if(hitCount <= Constants.FIRST_LEVEL && dataPref.getString("whitehit","no").equals("yes")&&!dataPref.getString("whitehit2","no").equals("yes") && !Constants.isBonusStage()){
                    addNonTarget();
                    // commit() writes synchronously, and the flag persists in preferences, so each
                    // once-only non-target appears once across sessions, not once per game. At
                    // hitCount == FIRST_LEVEL a once-only block and the recurring block below can
                    // both fire in one tick.
                    dataPref.edit().putString("whitehit2","yes").commit();
                }

                // show the first non-target once, before the first level is reached
                if(hitCount <= Constants.FIRST_LEVEL && !dataPref.getString("whitehit","no").equals("yes") && !Constants.isBonusStage()){
                    // The whitehit2 block above runs first, so the tick that sets whitehit cannot
                    // also spawn the second non-target. That one follows on a later tick.
                    addNonTarget();
                    dataPref.edit().putString("whitehit","yes").commit();
                }
				
                // from the first level on, non-targets keep appearing
                if(hitCount>= Constants.FIRST_LEVEL && !Constants.isBonusStage()){
                    addNonTarget();
                }

			}
		});
		
		this.spriteStrongTargetTimerHandler = new TimerHandler(Constants.mEffectStrongTargetSpawnDelay, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				
				if(Constants.isBonusStage())
					return;
				
				// starting point of spawning strong targets
				addStrongTarget();
			}
		});

		// Every 30 seconds from the fourth level. Exceptions from addPinkTarget are only logged.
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
		// Every 40 seconds from the third level, with a random travel time like the brown targets.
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
				dataPref =getSharedPreferences( "User_Date", 0);
				// All bicycle handlers share these four gates: no bike, hiking, no coin-to-bike,
				// and not the bonus stage. dataPref is reassigned from "User_Date" on every tick
				// before it is read.
				if (dataPref.getString("bike","no").equals("no")&&dataPref.getString("rideorhike","hike").equals("hike")&&dataPref.getString("cointobike","no").equals("no")&&!Constants.isBonusStage()) {
					// Spawns on every 70-second tick while the counter is below 1, so repeats are
					// possible until the counter is raised.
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
				dataPref =getSharedPreferences( "User_Date", 0);

				// only after bicycle2 is collected can bicycle3 spawn now.
				if (hitCount >= Constants.FIRST_LEVEL && dataPref.getString("bike","no").equals("no")&&dataPref.getString("rideorhike","hike").equals("hike")&&dataPref.getString("cointobike","no").equals("no")&&!Constants.isBonusStage()) {
					if (dataPref.getInt("bicyclethird",0) < 1){
						// bicyclesecond > 0 is a prerequisite here and for bicycle4. Bicycle3 also
						// needs the first level.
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
				dataPref =getSharedPreferences( "User_Date", 0);

				// only after bicycle2 is collected can bicycle4 spawn now.
				if (hitCount >= Constants.SECOND_LEVEL && dataPref.getString("bike","no").equals("no")&&dataPref.getString("rideorhike","hike").equals("hike")&&dataPref.getString("cointobike","no").equals("no")&&!Constants.isBonusStage()) {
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
				dataPref =getSharedPreferences( "User_Date", 0);
				// Bicycle5 and bicycle6 have no prerequisite bicycle, only the third level. They
				// fire every 40 and 20 seconds.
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
				dataPref =getSharedPreferences( "User_Date", 0);

				if (hitCount >= Constants.THIRD_LEVEL && dataPref.getString("bike","no").equals("no")&&dataPref.getString("rideorhike","hike").equals("hike")&&dataPref.getString("cointobike","no").equals("no")&&!Constants.isBonusStage()) {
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
				dataPref =getSharedPreferences( "User_Date", 0);
				// This handler needs the third level and bicyclesixth > 0, so bicycle6 must come
				// first.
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
		
		// Every handler stays registered for the whole game, so each callback checks the bonus
		// stage itself. Calling this method twice would register a second set and double all
		// spawns.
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
	
	public void changeToBonusTarget(){
		try {
			Random rand = new Random();
			int x = (int) mCamera.getWidth()+mBonusOrangeYakTextureRegion.getWidth();
			int minY = mBonusOrangeYakTextureRegion.getHeight();
			int maxY = (int) (mCamera.getHeight() - mBonusOrangeYakTextureRegion.getHeight());
			int rangeY = maxY - minY;
			// Same rule as addDynamicTarget: the camera must be more than twice the bonus texture
			// height, or nextInt throws and no bonus target spawns.
			int y = rand.nextInt(rangeY) + minY;
			
			final AnimatedSprite targetbonus = bonusYakPool.obtainPoolItem();
			targetbonus.setPosition(x, y);
			targetbonus.animate(150);
			try {
				// A failed attach is only logged. The sprite still gets its modifier and is
				// tracked in BonusYakTargetsToBeAdded.
				mMainScene.attachChild(targetbonus);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Bonus targets take a fixed duration from Constants instead of a random one.
			MoveXModifier mod = new MoveXModifier(Constants.getActualDuration(), targetbonus.getX(), -targetbonus.getWidth());
			targetbonus.registerEntityModifier(mod.deepCopy());
			BonusYakTargetsToBeAdded.add(targetbonus);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Spawns a pooled target just past the right edge at a random height. It moves left until its
	 * right edge leaves the screen. A positive actualDur fixes the duration; 0 picks a random one.
	 */
	public void addDynamicTarget( final TiledTextureRegion yakTextureRegion,int maxdur,int mindur,float actualDur,TargetsPool pool, LinkedList yaklist) {
		
		try {
			
			Random rand = new Random();
			int x = (int) mCamera.getWidth()+yakTextureRegion.getWidth();
			int minY = yakTextureRegion.getHeight();
			int maxY = (int) (mCamera.getHeight() - yakTextureRegion.getHeight());
			int rangeY = maxY - minY;
			// nextInt needs rangeY > 0, so the camera must be more than twice the texture height.
			// Example: height 480 and texture 64 give y from 64 to 415. Otherwise nothing spawns
			// and the exception is only logged.
			int y = rand.nextInt(rangeY) + minY;
			
			AnimatedSprite target = pool.obtainPoolItem();
			target.setPosition(x, y);
			target.animate(150);
			mMainScene.attachChild(target);

			int minDuration = mindur;
			int maxDuration = maxdur;
			int rangeDuration = maxDuration - minDuration;
			// Runs even when actualDur overrides it, so maxdur must still exceed mindur or nextInt
			// throws. By then the sprite is already attached at 379, but it gets no modifier and
			// is not added to yaklist. Example: mindur 4, maxdur 8 gives nextInt(4), so 4 to 7
			// seconds.
			int  actualDuration = rand.nextInt(rangeDuration) + minDuration;
			
			// a positive actualDur overrides the random duration
			MoveXModifier mod = new MoveXModifier(actualDur>0?actualDur:actualDuration, target.getX(), -target.getWidth());
			target.registerEntityModifier(mod.deepCopy());
			// Each target kind has its own pool and list, and the sprite is tracked in the list
			// passed in.
			yaklist.add(target);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
