package com.brarilia.yakrugamev2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarilia.yakrugamev2.common.Constants;
import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener{

	private boolean start;

	private Scene mMainScene;
	
	private Music backgroundMusic;
	private Music backgroundMusicBicycle;
	private Music backgroundMusicPause;

	private AnimatedSprite player, player2, playerWBike,playerWBike2;
	
	private CameraScene mResultScene;
	
	SharedPreferences dataPref;

	private boolean runningFlag = false;

	/**
	 * Only acts while runningFlag is set; every path that restarts the engine clears it first, so
	 * this is a no-op right after a restart. The bicycle track is chosen whenever both walking
	 * sprites are hidden.
	 */
	public void resumeMusic(){
		if(runningFlag){
			// ---  music ------------------
			if(!player.isVisible() && !player2.isVisible()) {
				if (!backgroundMusicBicycle.isPlaying()) {
					if(Constants.BGSOUND){
						backgroundMusicBicycle.resume();
					}
					// Fallback order: resume, then play, then reload the asset and play the new
					// instance. If the reload throws, the exception is only logged and
					// setLooping/play run on the old instance.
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
			// The pause track is stopped on every resume path so it never overlaps the game track.
			if (backgroundMusicPause.isPlaying()) {
				backgroundMusicPause.pause();
			}
		}
	}
	public void fail(){
		// The isRunning guard makes repeat calls harmless: the engine stops once and only one fail
		// dialog is shown.
		if (mEngine.isRunning()) {
			mEngine.stop();

			// The Dialog has to be built on the UI thread, so it is posted there.
			runOnUiThread(new Runnable() {

						public void run() {
							menuDialog("fail");
						}

					});
		}
	}
	public void win(){
		// The result scene is attached before the engine stops; a second call after the stop does
		// nothing.
		if(mEngine.isRunning()){
			mMainScene.setChildScene(mResultScene, false, true, true);
			mEngine.stop();
		}	
	}
	
	public void menuDialogbikeorride() {
		final Dialog dialog2 = new Dialog(this);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.rideorhike);
		dialog2.setCancelable(false);
		dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		 lp.copyFrom(dialog2.getWindow().getAttributes());
		 lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		 lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		 dialog2.getWindow().setAttributes(lp);		 
		dialog2.show();

		final LinearLayout bikeorrideouter = (LinearLayout) dialog2.findViewById(R.id.yr_bikeorhike_outerll);
		final LinearLayout.LayoutParams params_outer = new LinearLayout.LayoutParams(
				Constants.displaywidth, Constants.displayheight);
		// Changes the height and width to the specified *pixels*
		params_outer.width = (int)(Constants.displaywidth*0.8);
		params_outer.height = (int)(Constants.displayheight - 0.30*Constants.displayheight);
		params_outer.topMargin = (int)(Constants.displaywidth*0.07);
		params_outer.leftMargin = (int)(Constants.displaywidth*0.12);
		
		final LinearLayout bikeorride1ll = (LinearLayout) dialog2.findViewById(R.id.yr_bikeorhike_1);
		final LinearLayout bikeorride2ll = (LinearLayout) dialog2.findViewById(R.id.yr_bikeorhike_2);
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
		
		bikeorrideouter.setLayoutParams(params_outer);
		bikeorride1ll.setLayoutParams(params);
		bikeorride2ll.setLayoutParams(params2);
		
		final ImageView bikeorridegoforit1 = (ImageView) dialog2.findViewById(R.id.bikeorhike_goforit1);
		final ImageView bikeorridegoforit2 = (ImageView) dialog2.findViewById(R.id.bikeorhike_goforit2);
		
		bikeorridegoforit1.getLayoutParams().width = (int)(Constants.displaywidth*0.20); 
		bikeorridegoforit2.getLayoutParams().width = (int)(Constants.displaywidth*0.20); 
		
		bikeorridegoforit1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog2.dismiss();
				// Each commit() is a separate synchronous write.
				dataPref.edit().putString("rideorhike", "ride").commit();
				// While "bike" reads "no" (including when it is unset), choosing ride deducts
				// 75000 from hitCount. totalcoins is then stored as a string of hitCount/5 using
				// integer division, e.g. 80000 becomes 5000, stored as "1000".
				if(dataPref.getString("bike", "no").equals("no")){
					int i = (int)dataPref.getInt("hitCount", 0);
					dataPref.edit().putInt("hitCount", i-75000).commit();
					dataPref.edit().putString("totalcoins", ""+dataPref.getInt("hitCount", 0)/5).commit();
				}
				// Visibility must change before the music block, which picks its track from the
				// sprites' isVisible(). Here the walking sprites are hidden, so only the bicycle
				// branches run.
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
					// The first pass plays or reloads the track directly. The second pass below
					// repeats the resume/play/reload chain in case the track is still silent.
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
				
				// Restart path: clear runningFlag and any child scene (pause or result) before
				// starting the engine.
				if (!mEngine.isRunning()) {
					runningFlag = false;
					mMainScene.clearChildScene();
					mEngine.start();
				}
			}
		});

		bikeorridegoforit2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog2.dismiss();
				// Mirror of the ride handler, with the sprite roles swapped and no coin deduction.
				dataPref.edit().putString("rideorhike", "hike").commit();
				playerWBike.setVisible(false);
				playerWBike2.setVisible(false);
				// "setPlayer" other than "1" selects the second sprite, both here and for the bike
				// sprites.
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
		 // A touch outside also dismisses, and that path resets and starts the engine only through
		 // the dismiss listener.
		 dialog_instruction.setCanceledOnTouchOutside(true);
		 
		 // The ride/hike click handlers read dataPref, and this is the only place in this class
		 // that assigns it.
		 dataPref =  getSharedPreferences("User_Date", MODE_PRIVATE);
			// Records that the instructions have been shown.
			dataPref.edit().putBoolean("start", true).commit();
		 
		 ImageView iv = (ImageView)dialog_instruction.findViewById(R.id.yr_instructions_cross);
		 iv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// dismiss() below also fires the dismiss listener, so on this path the reset and
				// mEngine.start() run twice.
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

}
