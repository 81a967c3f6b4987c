package com.brarilia.yakrugamev2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Game screen. Also receives scene touches through Scene.IOnSceneTouchListener.
 */
public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener {

	/**
	 * This flag is set back to false before each engine restart or continue in this class.
	 */
	private boolean runningFlag = false;

	private int highscore = 0;

	private int hitCount;

	private int life;

	private boolean start;

	private Scene mMainScene;

	private AnimatedSprite player;
	private AnimatedSprite player2;
	private AnimatedSprite playerWBike;
	private AnimatedSprite playerWBike2;

	private LinkedList targetLL;
	private LinkedList nontargetLL;
	private LinkedList bonustargetLL;
	private LinkedList bicycletargetLL;
	private LinkedList bicycletargetLL2;
	private LinkedList bicycletargetLL3;
	private LinkedList bicycletargetLL4;
	private LinkedList bicycletargetLL5;
	private LinkedList bonusYakTargetLL;
	private LinkedList pinkTargetLL;
	private LinkedList torTargetLL;

	private Sprite lifeI;
	private Sprite lifeII;
	private Sprite lifeIII;

	private Sound failSound;

	private Sound missSound;

	private Sound highscoreSound;

	/**
	 * The popup is kept in this field and replaced on every menuDialog call. Listeners call
	 * dialog.dismiss() through the field when clicked, so they always close the most recently
	 * built popup, not necessarily the one they were attached to.
	 */
	Dialog dialog = null;
	SharedPreferences dataPref;

	private boolean flagpause = false;

	private Sprite emptylife1;
	private Sprite emptylife2;
	private Sprite emptylife3;

	TextView txtcoins;
	TextView txttotalcoins;
	TextView txtcoins2;
	TextView txtyourcoins;

	TextView txtcoins3;

	private ProgressDialog pDialog;

	private Music backgroundMusic;
	private Music backgroundMusicBicycle;
	private Music backgroundMusicPause;

	private Music backgroundMusicSetPlayer;

	private Sound shootingSound;

	private static IabHelper mHelper;
	private static IabHelper mHelper2;
	private static IabHelper mHelper3;
	private static IabHelper mHelper4;

	private Music backgroundMusicBonus;

	/**
	 * Builds and shows the in-game pop-up for the given action: "fail",
	 * "pause", "headstart" or "setPlayer".
	 */
	public void menuDialog(String action) {

		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.popupmenu);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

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
		ImageView view1 = (ImageView) dialog.findViewById(R.id.yr_pop_headstart2);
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
		// 8 is View.GONE. Both close icons start hidden, and each branch or page shows the one it
		// needs.
		imgcross.setVisibility(8);
		imgcross_saveme.setVisibility(8);
		// Paddings scale with display height. Example at 720: left 288, top 1, right 21.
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

		// action must be non-null, because equals is called on it. An unknown value keeps the
		// flipper on its default child with no branch-specific setup.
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

			dataPref = getSharedPreferences("User_Date", 0);

			// Child 3 is the game-over page. Elsewhere in this method: 0 is the pause menu, 1 is
			// the page shown after closing save-me or purchase, 2 is volume, 4 is head start and 6
			// is player select.
			flipper.setDisplayedChild(3);
			imgcross_saveme.setVisibility(View.VISIBLE);

			// The game and bicycle tracks are paused so they can resume from their position. The
			// bonus track is stopped instead.
			if (backgroundMusic.isPlaying()) {
				backgroundMusic.pause();
			}

			if (backgroundMusicBicycle.isPlaying()) {
				backgroundMusicBicycle.pause();
			}

			if (backgroundMusicBonus.isPlaying()) {
				backgroundMusicBonus.stop();
			}

			img_brag.getLayoutParams().width = (int) (0.2 * Constants.displaywidth);
			img_brag.getLayoutParams().height = (int) (0.08 * Constants.displayheight);
			img_brag.requestLayout();

			// A run beating the loaded high score is written under "HighScore" with commit(), then
			// read back into Constants.HIGHSCORE so the labels show the persisted value.
			if (hitCount > highscore) {
				txttitle.setText("New Highest SAVES !".toUpperCase());
				txttitle2.setText("New Highest SAVES !".toUpperCase());
				txtscore2.setText("" + hitCount);

				dataPref = getSharedPreferences("User_Date", 0);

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
				// A smaller size fits the "YOU SAVED:" prefix, which replaces the bare number set
				// just above.
				txtscore2.setTextSize(16f);
				txtscore2.setText("YOU SAVED:" + hitCount);
				img_brag.setVisibility(View.GONE);

				if (Constants.FXSOUND) {
					failSound.play();
				}
			}

			if (Constants.BGSOUND) {
				backgroundMusicPause.play();
			}

		} else if (action.equals("pause")) {
			flagpause = true;
			flipper.setDisplayedChild(0);
			txttitle.setText("GAME PAUSED");
			txttitle2.setText("GAME PAUSED");

		} else if (action.equals("headstart")) {

			ImageView image = new ImageView(getApplicationContext());
			image.setBackgroundResource(R.drawable.headstart_menu_bg_1024);
			// The image is appended as a new last child of the flipper on each head-start call.
			// Child 4 is then selected by index, not by that view.
			flipper.addView(image);
			flipper.setDisplayedChild(4);
		}

		else if (action.equals("setPlayer")) {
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
			// Sizes come from screen fractions. Example at 1280 x 720: width 448, height 720 - 432
			// = 288, top margin 115 (taken from the width), left 128, right 51.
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

					// The player choice is stored as the String "1" or "2". Readers in this class
					// default to "1" when it is absent.
					dataPref.edit().putString("setPlayer", "1").commit();
					dialog.dismiss();

					// The engine restarts only when the stored "hitCount" is below 3500 and the
					// engine is not already running. Otherwise only the choice is saved and the
					// popup closed.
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

			// Sends the stored id, name and image. Absent keys fall back to fixed placeholder
			// strings, which are sent unchanged.
			Runnable insertFb = new Runnable() {

				@Override
				public void run() {

					dataPref = getSharedPreferences("User_Date", 0);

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

			// The upload thread is started and then the activity finishes at once. The thread can
			// outlive the activity, and its result is not read here.
			private void brag() {
				Thread threadInsertFb = new Thread(insertFb);
				threadInsertFb.start();
				finish();
				Intent intent = new Intent(GameActivity.this, LandingPage.class);
				intent.putExtra("menuclick", "no");
				startActivity(intent);
			}

			// Reports presence only by whether the package name resolves. Any failure other than
			// NameNotFoundException propagates.
			public boolean isPackageInstalled(String packagename, Context context) {
				PackageManager pm = context.getPackageManager();
				try {
					pm.getPackageInfo(packagename, 1);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

		});

		imgyr_pop_imgcrosspurchase.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				flipper.setDisplayedChild(1);
				imgyr_pop_imgcrosspurchase.setVisibility(View.GONE);

			}
		});

		btn_coin1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				pDialog = new ProgressDialog(GameActivity.this);
				pDialog.setMessage("Please wait...");
				pDialog.setCancelable(false);
				pDialog.show();

				// The wait dialog closes after a fixed 3000 ms. That is independent of the work
				// below, which runs at once on this thread.
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						pDialog.dismiss();
					}
				}, 3000);

				runningFlag = false;
				// Each continue refills all three lives and swaps the empty heart sprites for full
				// ones.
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

					// The bike sprite follows the stored player choice; anything other than "1"
					// selects the second one.
					if (dataPref.getString("setPlayer", "1").equals("1")) {
						playerWBike.setVisible(true);
					} else {
						playerWBike2.setVisible(true);
					}

				}

				Button view = (Button) v;
				view.invalidate();

				dialog.dismiss();

				// The engine is restarted here only when it is stopped and the game or bicycle
				// track is actually playing. With both tracks silent, for example background sound
				// off, this handler leaves the engine stopped.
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

				Button view = (Button) v;
				view.invalidate();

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

				Button view = (Button) v;
				view.invalidate();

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

		imgcross.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				flipper.setDisplayedChild(0);
				imgcross.setVisibility(View.GONE);

			}
		});
		imgcross_saveme.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Closing save-me resets "cointobike" to "no" and moves to page 1.
				dataPref.edit().putString("cointobike", "no").commit();
				flipper.setDisplayedChild(1);
				imgcross_saveme.setVisibility(View.GONE);

			}
		});
		imgsaveme.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dataPref = getSharedPreferences("User_Date", 0);

				// Save-me costs 10000 from the stored "hitCount" and needs strictly more than
				// 10000. At exactly 10000 the purchase path opens instead. Example: a stored 12345
				// becomes 2345, and "totalcoins" becomes 2345 / 5 = 469 by integer division, saved
				// as a String.
				int i = dataPref.getInt("hitCount", 0);

				if (dataPref.getInt("hitCount", 0) > 10000) {
					dataPref.edit().putInt("hitCount", (i - 10000)).commit();

					dataPref.edit()
							.putString(
									"totalcoins",
									String.valueOf(dataPref.getInt("hitCount", 0) / 5))
							.commit();

					// The current run's count is lowered to the remaining stored balance when it
					// is larger, so the run never shows more than the balance. It is never raised.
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
							// Music is restored in three steps: resume, then play if still silent,
							// then reload the asset and play. If the reload throws, the old Music
							// object is kept and played again. The exceptions are only printed.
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

						// There is one billing helper per coin pack, all built with the same key.
						// They are static, so a new purchase-path entry replaces the helpers for
						// every instance of this activity.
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

						// Swapping the content view puts the purchase layout in place of the popup
						// layout. Views looked up from the popup earlier are no longer shown, so
						// their listeners cannot fire after this point.
						dialog.setContentView(R.layout.purchase);

						ImageView imgcrosspurchase = (ImageView) dialog
								.findViewById(R.id.yr_landing_imgcrosspurchase);

						txtyourcoins = (TextView) dialog
								.findViewById(R.id.yr_landing_tvyourcoins);

						RelativeLayout layout = (RelativeLayout) dialog
								.findViewById(R.id.yr_landing_purchaserl);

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
						purchase_topbtnll.setPadding(70, 10, 70, 40);

						LinearLayout purchase_bottombtnll = (LinearLayout) dialog
								.findViewById(R.id.yr_landing_bottombtn);
						purchase_bottombtnll.setPadding(70, 10, 70, 60);

						txtyourcoins.setText("YOUR COINS: "
								+ dataPref.getString("totalcoins", "0"));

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

						// Store prices replace the layout texts only once "coinvalue1" holds
						// something other than "0". The inline defaults apply only to keys still
						// missing after that.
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

						// Closing the purchase page resumes the track that matches the visible
						// player sprite and clears "cointobike". It calls restart() only when the
						// engine had been stopped.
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

						// Each pack has its own request code (10001 to 10004), finished listener
						// and payload string. Keep them distinct so results are routed to the
						// matching listener.
						purchase1000ll.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								mHelper.launchPurchaseFlow(GameActivity.this,
										"1000coins", 10001, mPurchaseFinishedListener,
										"mypurchasetoken");

								// The row is disabled right after the flow is launched so a second
								// tap cannot start another flow. Nothing in this dialog enables it
								// again.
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

		// Touch handlers tint the image on down, act on up and untint on cancel. Returning true
		// consumes ACTION_DOWN, which is what lets ACTION_UP arrive here.
		imgskiphs.setOnTouchListener(new OnTouchListener() {

			private boolean onClick;

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					onClick = true;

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

					onClick = true;
					break;
				}
				}
				return true;
			}

		});

		// This parse runs on every call. A stored "totalcoins" that is not a plain integer makes
		// it throw and aborts the rest of menuDialog, before dialog.show().
		int newtotalration = Integer.parseInt(dataPref.getString("totalcoins",
				"0"));

		// The listeners below read dataPref when clicked, so they use this reference rather than
		// the one in place at creation.
		dataPref = getSharedPreferences("User_Date", 0);

		// The toggle persists "BACKGROUND_MUSIC" and updates Constants.BGSOUND. Turning it off
		// pauses three tracks and stops the bonus track. Turning it on resumes only the track that
		// matches the visible player sprite.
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

		// Turning effects off persists "FX_MUSIC" and pauses all four sounds. Turning them on only
		// changes the flag, so nothing replays.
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

		// Both menu buttons finish this activity and open LandingPage with "menuclick" set to
		// "yes". The brag path passes "no" instead.
		txtmenu.setOnTouchListener(new OnTouchListener() {

			private boolean onClick;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					onClick = true;

					ImageView view = (ImageView) v;
					view.getDrawable().setColorFilter(
							getResources().getColor(R.color.yellowtxtglow),
							PorterDuff.Mode.SRC_ATOP);
					view.invalidate();
					break;
				}

				case MotionEvent.ACTION_UP: {
					boolean backgroundMusicOnAndOff = Constants.BGSOUND;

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

					onClick = true;
					break;
				}
				}
				return true;
			}
		});

		txtmenu2.setOnTouchListener(new OnTouchListener() {

			private boolean onClick;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					onClick = true;

					ImageView view = (ImageView) v;
					view.getDrawable().setColorFilter(
							getResources().getColor(R.color.yellowtxtglow),
							PorterDuff.Mode.SRC_ATOP);
					view.invalidate();
					break;
				}

				case MotionEvent.ACTION_UP: {

					boolean backgroundMusicOnAndOff = Constants.BGSOUND;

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

					onClick = true;
					break;
				}
				}
				return true;
			}
		});

		txtvol.setOnTouchListener(new OnTouchListener() {

			private boolean onClick;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					onClick = true;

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

					// The volume page is child 2. The cross shown here leads back to child 0 and
					// hides itself.
					flipper.setDisplayedChild(2);
					imgcross.setVisibility(View.VISIBLE);

					break;
				}
				case MotionEvent.ACTION_CANCEL: {
					ImageView view = (ImageView) v;
					view.getDrawable().clearColorFilter();
					view.invalidate();

					onClick = true;
					break;
				}
				}
				return true;
			}
		});

		txtresume.setOnTouchListener(new OnTouchListener() {

			private boolean onClick;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					onClick = true;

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

					// Resume starts the engine only if it is stopped.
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

					onClick = true;
					break;
				}
				}
				return true;
			}
		});

		txtrestart.setOnTouchListener(new OnTouchListener() {

			private boolean onClick;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					onClick = true;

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
							if (!backgroundMusic.isPlaying()) {
								backgroundMusic.play();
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

					// Restart always calls mEngine.start(), clears "cointobike" and then calls
					// restart(). It does not check whether the engine was already running.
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

					onClick = true;
					break;
				}
				}
				return true;
			}
		});

		txtrestart2.setOnTouchListener(new OnTouchListener() {

			private boolean onClick;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					onClick = true;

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
						}
						if (!backgroundMusic.isPlaying()) {
							backgroundMusic.play();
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

					onClick = true;
					break;
				}
				}
				return true;
			}
		});

		// The popup is shown only after every listener is attached.
		dialog.show();

	}

}
