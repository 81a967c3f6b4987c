package com.brarilia.yakrugamev2;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.brarilia.yakrugamev2.common.Constants;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener {

	private Scene mMainScene;
	private AnimatedSprite player;

	private Music backgroundMusic, backgroundMusicBicycle, backgroundMusicBonus, backgroundMusicSetPlayer;

	private AnimatedSprite playerWBike;
	private AnimatedSprite player2;
	private AnimatedSprite playerWBike2;
	

	private boolean start;
	private boolean runningFlag = false;

	// user settings

	SharedPreferences dataPref;


	// Shows the player selection dialog; picking a player stores the choice and starts or resumes the game.
	public void menuDialogSelect(final String type){

		final Dialog dialog = new Dialog(this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.select);	
		// Only the "setPlayer" type builds and shows the dialog; any other type creates a dialog
		// that is never shown.
		if(type.equals("setPlayer"))
		{
			if(backgroundMusicBicycle.isPlaying())backgroundMusicBicycle.stop();
			if(Constants.BGSOUND)backgroundMusicSetPlayer.play();
			// The user cannot dismiss this without picking a player, so the game never resumes
			// without a stored choice.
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
			
			// Sizes come from the screen, e.g. 800x480 gives width 600, height 249, top margin 112
			// and left margin 96; the top margin is taken from the width, not the height.
			params.width = (int) (0.75*Constants.displaywidth);
			params.height = (int) (Constants.displayheight -0.48*Constants.displayheight);
			params.topMargin = (int) (0.14*Constants.displaywidth);
			params.leftMargin = (int) (0.12*Constants.displaywidth);
			
			llselectplayer.setLayoutParams(params);
			ImageView ivplayer2 = (ImageView) dialog.findViewById(R.id.yr_select_player2);

			flipperselect.setDisplayedChild(0);
			dialog.getWindow().setAttributes(lp);

			ivplayer1.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View v) {
					if(Constants.BGSOUND)
					{
						backgroundMusicSetPlayer.stop();
						// Resumed music follows whichever sprite is currently visible, on foot or
						// on the bike.
						if(player.isVisible() || player2.isVisible())backgroundMusic.play();
						if(playerWBike.isVisible() || playerWBike2.isVisible())backgroundMusicBonus.play();
					}
					// commit() writes synchronously, so the choice is stored before the game
					// continues.
					dataPref.edit().putString("setPlayer", "1").commit();
					dialog.dismiss();
					
					// From 3500 hits on, the head start dialog is shown instead of resuming
					// directly.
					if(dataPref.getInt("hitCount", 0)>=3500)
					{
						menuDialogHeadStart();
					}else
					{
					// Only a paused engine is restarted; a running engine is left alone.
					if(!mEngine.isRunning())
					{
						start = dataPref.getBoolean("start",false);

						// A false "start" flag means the first game, so instructions are shown
						// instead.
						if(start)
						{
							runningFlag = false;
							// The overlaid child scene is removed before restarting so play is not
							// hidden behind it.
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

}
