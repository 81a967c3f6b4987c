package com.brarilia.yakrugamev2;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarilia.yakrugamev2.common.Constants;
import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener {

	private TextureRegion mParallaxLayer;
	private TextureRegion mParallax2;
	private TextureRegion mBonusLayer;
	private AnimatedSprite player, player2;
	private AnimatedSprite playerWBike,playerWBike2;
	private boolean start;
	private Scene mMainScene;
	private ChangeableText score;
	Thread timer1 = null;
	private Music backgroundMusic,backgroundMusicBicycle,backgroundMusicPause,backgroundMusicBonus,backgroundMusicSetPlayer;
	private boolean runningFlag = false;
	SharedPreferences dataPref;
	private int life;
	private int hitCount;
	private boolean headstart_flag=false;
	/**
	 * This shows the full-screen head-start dialog and swaps the game music for the pause track.
	 * The Music fields, dataPref, score, mMainScene and the four player sprites must already be
	 * set.
	 */
	public void menuDialogHeadStart() {
		final Dialog dialog = new Dialog(GameActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		if (Constants.BGSOUND) {
			if (backgroundMusic.isPlaying())
				backgroundMusic.pause();
			if (backgroundMusicSetPlayer.isPlaying())
				backgroundMusicSetPlayer.pause();
			if (backgroundMusicBicycle.isPlaying())
				backgroundMusicBicycle.stop();
			if (backgroundMusicBonus.isPlaying())
				backgroundMusicBonus.stop();
			// Calling resume and then play covers a pause track that was paused before as well as
			// one never started.
			backgroundMusicPause.resume();
			if (!backgroundMusicPause.isPlaying())
			backgroundMusicPause.play();

		}
		dialog.setContentView(R.layout.headstart);

		// Back and outside taps cannot close the dialog. Only the cross and the two go-for-it
		// buttons dismiss it.
		dialog.setCancelable(false);

		// Color 0 is fully transparent, so only the layout's own drawing is visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// Copying the existing attributes first keeps the window's other settings while forcing
		// full width and height.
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
		TextView view1 = (TextView) dialog.findViewById(R.id.yr_headstart_txt1);
		TextView view2 = (TextView) dialog
				.findViewById(R.id.yr_headstart_txt12);

		LinearLayout.LayoutParams params_outer = new LinearLayout.LayoutParams(Constants.displaywidth,
				Constants.displayheight);
		// For an 800x480 display, the outer panel is 640x336, with a top margin of 56 and a left
		// margin of 96. Both margins scale with the width, not the height.
		params_outer.width = (int) (0.8 * Constants.displaywidth);
		params_outer.height = (int) (Constants.displayheight - 0.30
				* Constants.displayheight);
		params_outer.topMargin = (int) (0.07 * Constants.displaywidth);
		params_outer.leftMargin = (int) (0.12 * Constants.displaywidth);


		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Constants.displaywidth,
				Constants.displayheight);
		// For 800x480, each option panel is 224x144, with a top margin of 128 and a left margin of
		// 56.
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

		// Option 2 deducts 7500, so it is disabled whenever the stored balance cannot cover it.
		// Option 1 has no matching check.
		if (dataPref.getInt("hitCount", 0) < 7500) {
			ivgoforit2.setEnabled(false);
		}
		ivcross.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				// Only the cross path also requires cointobike to be "no". The two go-for-it paths
				// offer the bike dialog on totalcoins and bike alone.
				if (Integer.parseInt(dataPref.getString("totalcoins", "0")) >= 15000&& dataPref.getString("bike", "no").equals("no") && dataPref.getString("cointobike", "no").equals("no")) {
					menuDialogbikeorride();
				} else {
					if (Constants.BGSOUND) {
						if (backgroundMusicPause.isPlaying())
							backgroundMusicPause.pause();
						if (player.isVisible() || player2.isVisible()) {
							backgroundMusic.resume();
							if (!backgroundMusic.isPlaying())
								backgroundMusic.play();

							// If neither resume nor play left the track running, it is rebuilt
							// from the asset. If creation throws, the old instance is kept and
							// looped instead.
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
					// This order resumes play from the cross button: clear the flag, drop the
					// child scene, then restart the engine.
					runningFlag = false;
					mMainScene.clearChildScene();
					mEngine.start();
				}
			
			}
		});
		ivgoforit1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				headstart_flag=true;
				// This rebinds dataPref to the "User_Date" preferences file. Every later read or
				// write through the field, including the gate at 126 on the next showing, uses
				// that file.
				dataPref = getSharedPreferences("User_Date", Context.MODE_PRIVATE);
				int total=dataPref.getInt("hitCount", 0);
				// Option 1 costs 3500 from the stored hitCount, with no gate on the balance, so
				// the stored value can go negative here.
				dataPref.edit().putInt("hitCount", total-3500).commit();
				hitCount = Constants.FIRST_LEVEL;
				dataPref.edit().putInt("hitCount", dataPref.getInt("hitCount", 0) + hitCount).commit();
				// totalcoins is stored as a string of the integer hitCount divided by 5,
				// truncated: 6501 saves gives "1300". Any code that reads it must parse it with
				// Integer.parseInt.
				dataPref.edit().putString("totalcoins",""+ dataPref.getInt("hitCount", 0) / 5).commit();
				score.setText("SAVES : " + String.valueOf(hitCount));
				if (Integer.parseInt(dataPref.getString("totalcoins", "0")) >= 15000&& dataPref.getString("bike", "no").equals("no"))
					menuDialogbikeorride();
				else {
					// The engine is restarted only if it is stopped, so a running game keeps its
					// state.
					if (!mEngine.isRunning()) {
						runningFlag = false;
						mMainScene.clearChildScene();
						mEngine.start();
					}
					if (Constants.BGSOUND) {
						try {
							if (player.isVisible() || player2.isVisible()) {
								// This first pass can replace the track with a fresh looping
								// instance without starting it. The resume/play block below is
								// what starts it.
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
					// The bonus layer scrolls at factor 100 instead of the usual 30, so the head
					// start shows a fast burst for about one second.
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
	
		ivgoforit2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				headstart_flag=true;
				dataPref = getSharedPreferences("User_Date", Context.MODE_PRIVATE);
				int total=dataPref.getInt("hitCount", 0);
				// The deduction and the level bonus are two separate commits. The balance shown in
				// between is the one minus 7500, not the final value.
				dataPref.edit().putInt("hitCount", total-7500).commit();
				runningFlag = false;
				// Only option 2 resets life, to 3.
				life = 3;  // life reset
				hitCount = Constants.SECOND_LEVEL;
				dataPref.edit().putInt("hitCount", dataPref.getInt("hitCount", 0) + hitCount).commit();
				dataPref.edit().putString("totalcoins", "" + dataPref.getInt("hitCount", 0) / 5).commit();
				score.setText("SAVES : " + String.valueOf(hitCount));
				if (Integer.parseInt(dataPref.getString("totalcoins", "0")) >= 15000 && dataPref.getString("bike", "no").equals("no"))
					menuDialogbikeorride();
				else {
					// The game and music resume only while the stored balance stays positive.
					// Otherwise the dialog closes and the engine stays as it is.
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

}
