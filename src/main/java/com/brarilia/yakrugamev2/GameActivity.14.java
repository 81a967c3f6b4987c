package com.brarilia.yakrugamev2;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.brarilia.yakrugamev2.common.Constants;
import com.brarilia.yakrugamev2.common.TargetsPool;
import com.brarilia.yakrugamev2.model.SpriteModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.ScreenCapture;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.StreamUtils;

public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener{

	//---layers
	private TextureRegion mParallaxLayer;
	private TextureRegion mParallax2;
	private TextureRegion mParallax3;
	private TextureRegion mParallax4;
	
	private Music backgroundMusic;		//Main GAme BackGroung Sound
	private Music backgroundMusicPause;	//Pause SCreen BackGround Sound
	private Music backgroundMusicBicycle; //Bicycle GAme BG SOund
		
	/***Saving High cores**/
	//An open preferences file
	SharedPreferences dataPref;
	
	/***Coins**/
	private Sound coinadd;
	boolean flagCoins;
	
	private Scene mMainScene;
	private int cameraWidth;
	private int cameraHeight;
	private LinkedList targetLL, nontargetLL, bicycletargetLL,bicycletargetLL2,bicycletargetLL3,bicycletargetLL4,bicycletargetLL5,bicycletargetLL6;
	TargetsPool tPool;
	private TargetsPool falsetPool;
	private TargetsPool bicyclePool,bicyclePool2,bicyclePool3,bicyclePool4,bicyclePool5,bicyclePool6;
	private AnimatedSprite player,player2 ,playerWBike,playerWBike2 ;
	/**HeadStart**/
	private boolean headstart_flag = false;
	
	/**Bonus Stage**/
	private LinkedList bonustargetLL;
	private TargetsPool bonustPool;
	
	/**Bonus Stage Yak**/
	TargetsPool bonusYakPool;
	private LinkedList bonusYakTargetLL;
	
	/**Strong Yak**/
	private TargetsPool strongtPool;
	ArrayList<SpriteModel> strongspritearray = new ArrayList<>();
     
	/**Pink Yak**/
	private LinkedList pinkTargetLL;
	private TargetsPool pinkYakPool;
	
	/**Torpedo Yak**/
	private LinkedList torTargetLL;
	private TargetsPool torYakPool;
	
	/**Stage Images**/
	private AnimatedSprite stage1Image , stage2Image ,stage3Image,stage4Image,bonusImage , CoinsImage;
	int stage_flag= 0;
	
	//-------------Game running variables------------
	
	private boolean runningFlag = false;
	private boolean pauseFlag = false;
	private boolean onpauseClick = false;
	private boolean pauseClick = false;
	public void stage_notify(final int stage)
	{
		// Records the stage most recently announced.
		stage_flag =stage;
		// One duration per animation frame: eleven frames at 240 ms for stage banners, and at 140
		// ms for the faster bonus banner.
		long durations[] = {240,240,240,240,240,240,240,240,240,240,240};
		long durations1[] = {140,140,140,140,140,140,140,140,140,140,140};
		// Only stages 1 to 4 and 10 (bonus) have a banner; any other value still starts the timer,
		// which only counts ticks.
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
			
			bonusImage.animate(durations1);
			break;
		}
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
				// lx is one tick counter shared by every timer from stage_notify and addCoins.
				// Each timer ticks every 100 ms from 0 ms, so with ly = 10 the tenth tick lands at
				// about 900 ms, hides the images and resets lx to 0.
				lx++;
				if(lx== ly){
					timer.cancel();
					stage1Image.setVisible(false);
					stage2Image.setVisible(false);
					stage3Image.setVisible(false);
					stage4Image.setVisible(false);
					bonusImage.setVisible(false);
					lx=0;	
				}
			}
		}, 0, 100);
		
	}
	/**
	 * Tick counter and tick limit for the banner timers; both stage_notify and addCoins read and
	 * write these.
	 */
	private int lx=0;
	private int ly=10;
   int checkCoins=0;
	public void addCoins()
	{
		
		flagCoins= true;
		// Integer division drops partial groups: a hitCount of 137 gives 2, shown as "20" coins.
		checkCoins = dataPref.getInt("hitCount", 0)/50;
		if(Constants.FXSOUND)
		coinadd.play();
		coins.setText(new StringBuilder(String.valueOf(checkCoins*10)).toString());

		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				CoinsImage.setVisible(true);
				
				lx++;
				if(lx== ly){
					timer.cancel();
					CoinsImage.setVisible(false);
					lx=0;	
				}
			}
		}, 0, 100);
		
	}
	
	private ChangeableText coins;
	
	private static IabHelper mHelper,mHelper2,mHelper3,mHelper4;
	protected void consumeItem(int i)
	{
		// Values 1 to 4 select a billing helper and its own inventory listener; any other value
		// does nothing. The query completes asynchronously in that listener.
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

		boolean flag = false;
		// The first touch after a pause click is swallowed so it does not fire a shot; it only
		// clears the flag.
		if (onpauseClick == true) {
			onpauseClick = false;
		} else {
			
			// Any touch that is not swallowed ends the head start.
			headstart_flag = false;
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				final float X = pSceneTouchEvent.getX();
				final float Y = pSceneTouchEvent.getY();
				
				// Whichever on-foot sprite is visible means the player is on foot; otherwise the
				// bike sprites shoot. "setPlayer" defaults to "1", which picks the first
				// character.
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
				flag = true;
			}
		}
		
		// Returns true only for a handled ACTION_DOWN; moves, ups and the swallowed touch return
		// false.
		return flag;
	}
	ScreenCapture screenCapture;	
	public Bitmap takeScreenshot() {

		View rootView = findViewById(android.R.id.content).getRootView();
		rootView.setDrawingCacheEnabled(true);
		return rootView.getDrawingCache();
	}
	//*****************Method to save an bitmap to a file***********************//		
		String path;
		public String saveBitmap(Bitmap bitmap) {
	// Fixed file name, so each save overwrites the previous high-score image.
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
			// The MediaStore insert runs even if the file write failed; the returned string is the
			// content URI from MediaStore, or null if the insert fails, not the file path.
			String path = MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, "yakrugame-highscore2", null);
			return path;
			}
		
		public void TakeScreenShot(String FileName)
		{
			Log.d("Screen", " Path "+FileName);
			
			 screenCapture = new ScreenCapture();
			 
			// The ScreenCapture entity must be attached to the scene to grab the frame when the
			// scene draws.
			mMainScene.attachChild(screenCapture);
			try {
			 	  
			 	  final  String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/YakRuGame";
		          File folder = new File(path);

		 		 if(!folder.exists()) folder.mkdirs();
		 		 
			 	 File file = new File(folder, FileName);
			 	 final String filepath = file.getAbsolutePath();
			 	 	            
			 	  Log.d("Screen"," Path "+file.getAbsolutePath());
			 		screenCapture.capture(cameraWidth, cameraHeight, filepath, new ScreenCapture.IScreenCaptureCallback() {
						
						@Override
						public void onScreenCaptured(final String pFilePath) {
							
							// The capture callback does not arrive on the UI thread, so the
							// preference write is posted there.
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									
										// commit writes synchronously, so the path is on disk
										// before the runnable returns.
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
		public void changeTerrain(int stage)
		{
			TextureRegion bgParllax;
			
			// Stage 2 and any stage other than 1, 3 or 4 fall back to mParallax4.
			if(stage == 1){
				
				bgParllax = mParallaxLayer;
				
			}else if(stage == 3){
				
				bgParllax  = mParallax2;
				
			}else if(stage == 4){
				
				bgParllax = mParallax3;
				
			}else
				bgParllax = mParallax4;
			
			// The offset advances 2 units per second and the layer factor is 30, so the terrain
			// scrolls about 60 px per second.
			AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 2.0f);
			
			autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(30.0f, new Sprite(-2, 0, bgParllax)));
			// Replaces the whole background, so the previous terrain layer is dropped rather than
			// stacked.
			mMainScene.setBackground(autoParallaxBackground);
		}
		
		private static void saveCapture(Bitmap pBitmap, String pFilePath) throws FileNotFoundException {
			
			File sd = Environment.getExternalStorageDirectory();
			
			Random rand = new Random();
			 
			rand.nextInt(100);
			// The name is taken relative to the external storage root, and ".png" is always
			// appended.
			File f = new File(sd, pFilePath+".png");
			FileOutputStream fos = null;
			try {
				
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
		// The first call only marks the game as running. Later calls clear pauseFlag if onPause
		// paused the engine; otherwise they resume music and stop the engine.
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
	@Override
	protected void onPause() {
		if(this.runningFlag){
			pauseMusic();
			// pauseFlag records that onPause paused a running engine, which onResumeGame reads on
			// the way back.
			if(mEngine.isRunning()){
				pauseGame();
				this.pauseFlag = true;
			}
		}
		if(pauseClick==false && Constants.BGSOUND){
			if (backgroundMusicPause.isPlaying())
				backgroundMusicPause.pause();

		}
		
		// pauseClick covers only the onPause that follows it, so it is reset every time.
		pauseClick=false;
		super.onPause();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if(keyCode == KeyEvent.KEYCODE_MENU
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Menu, back and home act as toggles. A stopped engine pauses music and shows the
			// pause menu. A running engine with no game music playing is unpaused.
			if(this.mEngine.isRunning()){
				if(backgroundMusic.isPlaying() || backgroundMusicBicycle.isPlaying()){
					
				} else{
				unPauseGame();
				this.pauseFlag = false;
				resumeMusic();
				this.mEngine.start();
				
				}
				flag = true;
			}
			else{
				pauseMusic();
				this.pauseFlag = true;
				pauseGame();	
				flag = super.onKeyDown(keyCode, event);
			}
		} else if(keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if(!this.mEngine.isRunning()){
				pauseMusic();
				this.pauseFlag = true;
				pauseGame();
				menuDialog("pause");
				return super.onKeyDown(keyCode, event);
			}else{
				if(backgroundMusic.isPlaying() || backgroundMusicBicycle.isPlaying()){
					
				}else{
				unPauseGame();
				this.pauseFlag = false;
				resumeMusic();
				this.mEngine.start();
				}
				flag = true;
			}
		}else if(keyCode == KeyEvent.KEYCODE_HOME
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if(!this.mEngine.isRunning()){
				pauseMusic();
				this.pauseFlag = true;
				pauseGame();
				menuDialog("pause");
				return super.onKeyDown(keyCode, event);
			}else{
				if(backgroundMusic.isPlaying() || backgroundMusicBicycle.isPlaying()){
					
				} else{
				unPauseGame();
				this.pauseFlag = false;
				resumeMusic();
				this.mEngine.start();
				}
				flag = true;
			}
		}
		else
			flag = super.onKeyDown(keyCode, event);
		return flag;
	}
	
	/**
	 * Recycles the targets on screen back into their pools.
	 * */
	private void targetRemove(boolean isbonusStage){
		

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
		
		// During a bonus stage the bonus targets stay on screen; every other list is emptied back
		// into its own pool.
		if(!isbonusStage){
			while(bonustargets.hasNext()){
				AnimatedSprite _bonustarget = (AnimatedSprite) bonustargets.next();
				// Iterator.remove keeps the list and the iterator in step while each sprite goes
				// back to its matching pool.
				this.bonustPool.recyclePoolItem(_bonustarget);
				bonustargets.remove();
			}
		}

		// Walks backwards so removing by index never shifts an element that has not been visited
		// yet.
		for (int i = strongspritearray.size() - 1; i >= 0; i--) {
			SpriteModel smodel = strongspritearray.get(i);
			final AnimatedSprite _strongtarget = smodel.getStrongSprite();
			smodel.getHitCount();
			
			strongtPool.recyclePoolItem(_strongtarget);
			
			strongspritearray.remove(i);

			}
			while(nontargets.hasNext()){
				AnimatedSprite _nontarget = (AnimatedSprite) nontargets.next();
				this.falsetPool.recyclePoolItem(_nontarget);
				nontargets.remove();
			}
			
			while(bicycletargets6.hasNext()){
				AnimatedSprite _bicycletarget = (AnimatedSprite) bicycletargets6.next();
				this.bicyclePool6.recyclePoolItem(_bicycletarget);
				bicycletargets6.remove();
			}
			while(bicycletargets5.hasNext()){
				AnimatedSprite _bicycletarget = (AnimatedSprite) bicycletargets5.next();
				this.bicyclePool5.recyclePoolItem(_bicycletarget);
				bicycletargets5.remove();
			}
			while(bicycletargets4.hasNext()){
				AnimatedSprite _bicycletarget = (AnimatedSprite) bicycletargets4.next();
				this.bicyclePool4.recyclePoolItem(_bicycletarget);
				bicycletargets4.remove();
			}
			while(bicycletargets3.hasNext()){
				AnimatedSprite _bicycletarget = (AnimatedSprite) bicycletargets3.next();
				this.bicyclePool3.recyclePoolItem(_bicycletarget);
				bicycletargets3.remove();
			}
			while(bicycletargets2.hasNext()){
				AnimatedSprite _bicycletarget = (AnimatedSprite) bicycletargets2.next();
				this.bicyclePool2.recyclePoolItem(_bicycletarget);
				bicycletargets2.remove();
			}
			while(bicycletargets.hasNext()){
				AnimatedSprite _bicycletarget = (AnimatedSprite) bicycletargets.next();
				this.bicyclePool.recyclePoolItem(_bicycletarget);
				bicycletargets.remove();
			}
			
			if(!isbonusStage ){
			while(bonusYakTargets.hasNext()){
				AnimatedSprite _bonusYakTarget = (AnimatedSprite) bonusYakTargets.next();
				this.bonusYakPool.recyclePoolItem(_bonusYakTarget);
				bonusYakTargets.remove();
			}
			}
			while(pinkTargets.hasNext()){
				AnimatedSprite _pinktarget = (AnimatedSprite) pinkTargets.next();
				this.pinkYakPool.recyclePoolItem(_pinktarget);
				pinkTargets.remove();
			}
			while(torTargets.hasNext()){
				AnimatedSprite _tortarget = (AnimatedSprite) torTargets.next();
				this.torYakPool.recyclePoolItem(_tortarget);
				torTargets.remove();
			}
			
			while(targets.hasNext()){
				AnimatedSprite _target = (AnimatedSprite) targets.next();
				this.tPool.recyclePoolItem(_target);
				targets.remove();
			}
			for (int i = strongspritearray.size() - 1; i >= 0; i--) {
				SpriteModel smodel = strongspritearray.get(i);
				final AnimatedSprite _strongtarget = smodel.getStrongSprite();
				smodel.getHitCount();
				
				strongtPool.recyclePoolItem(_strongtarget);
				strongspritearray.remove(i);
				}
	}
	
	public boolean isNetworkOnline() {
		boolean status=false;
		try{
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
			// Types 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI; a connection on
			// either counts as online.
			NetworkInfo netInfo = cm.getNetworkInfo(0);
			if (netInfo != null && netInfo.getState()==NetworkInfo.State.CONNECTED) {
				status= true;
			}else {
				netInfo = cm.getNetworkInfo(1);
				if(netInfo!=null && netInfo.getState()==NetworkInfo.State.CONNECTED)
					status= true;
		}
		}catch(Exception e){
			e.printStackTrace();  
		}
		return status;
	}
	
}
