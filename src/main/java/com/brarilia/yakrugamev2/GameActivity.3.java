package com.brarilia.yakrugamev2;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.brarilia.yakrugamev2.common.Constants;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener {
	private Scene mMainScene;

	private Sprite emptylife1;
	private Sprite emptylife2;
	private Sprite emptylife3;
	private Sprite lifeI;
	private Sprite lifeII;
	private Sprite lifeIII;
	private int life;


	private AnimatedSprite player;
	
	private AnimatedSprite playerWBike;
	
	
	private AnimatedSprite player2;
	
	private AnimatedSprite playerWBike2;
	
	

	SharedPreferences dataPref;

	TextView txtcoins;
	TextView txtcoins2;
	TextView txtcoins3;
	TextView txttotalcoins;
	TextView txtyourcoins;


	private Music backgroundMusic;
	private Music backgroundMusicBicycle;
	
	private Music backgroundMusicSetPlayer;
	
	private Music backgroundMusicBonus;




	private static IabHelper mHelper;
	private static IabHelper mHelper2;
	private static IabHelper mHelper3;
	private static IabHelper mHelper4;

	
	
	private boolean start;
	private boolean runningFlag = false;
	Dialog dialog=null;
	
	
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener(){
		@Override
		public void onIabPurchaseFinished(IabResult result,
				Purchase purchase) {
			if (result.isFailure()) {
				Toast.makeText(GameActivity.this, "failure in purchase:"+result.mMessage, Toast.LENGTH_SHORT).show();
				return;
			}      
			else if (purchase.getSku().equals("1000coins")) {
				consumeItem(1);}
			
		}
	};
	
	
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener3 = new IabHelper.OnIabPurchaseFinishedListener(){
		@Override
		public void onIabPurchaseFinished(IabResult result,
				Purchase purchase) {
			if (result.isFailure()) {
				return;
				}
				else if (purchase.getSku().equals("6000coins")) {
					consumeItem(3);}
		}
	};
	
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener2 = new IabHelper.OnIabPurchaseFinishedListener(){
		@Override
		public void onIabPurchaseFinished(IabResult result,
				Purchase purchase) {

			if (result.isFailure()) {
				return;
			}
			else if (purchase.getSku().equals("3000coins")) {
				consumeItem(2);
			}

		}
	};
	
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener4 = new IabHelper.OnIabPurchaseFinishedListener(){
		@Override
		public void onIabPurchaseFinished(IabResult result,
				Purchase purchase) {
			if (result.isFailure()) {
				return;
			}
			else if (purchase.getSku().equals("15000coins")) {
				consumeItem(4);}
			
		}
	};




	private IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			if (result.isFailure()) {
				Toast.makeText(GameActivity.this, "Failure in receiving.", Toast.LENGTH_SHORT).show();
			} else {
				mHelper.consumeAsync(inventory.getPurchase("1000coins"),
						mConsumeFinishedListener);
			}
		}
	};


	private IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener2 = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			if (result.isFailure()) {
				// failure is ignored
			} else {
				mHelper2.consumeAsync(inventory.getPurchase("3000coins"),
						mConsumeFinishedListener2);
			}
		}
	};

	private IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener3 = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			if (result.isFailure()) {
				// failure is ignored
			} else {
				mHelper3.consumeAsync(inventory.getPurchase("6000coins"),
						mConsumeFinishedListener3);
			}
		}
	};

	private IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener4 = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			if (result.isFailure()) {
				// failure is ignored
			} else {
				mHelper4.consumeAsync(inventory.getPurchase("15000coins"),
						mConsumeFinishedListener4);
			}
		}
	};

	protected IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {

			if (result.isSuccess()) {
				// successfully consumed, so the purchased points are added to the coins
				Log.e("jordan->1success", "success304");



				dataPref = GameActivity.this.getSharedPreferences("User_Date",0);
				dataPref.edit().putInt("purchasepoints", 5000).commit();

				if(dataPref.getInt("purchasepoints", 0)!=0){
					dataPref.edit().putInt("hitCount",dataPref.getInt("hitCount",0) + dataPref.getInt("purchasepoints", 0)).commit();
					dataPref.edit().putString("totalcoins",""+dataPref.getInt("hitCount",0)/5).commit();
					dataPref.edit().putInt("purchasepoints", 0).commit();
				}

				if(dataPref.getInt("hitCount", 0)>10000){

					runningFlag = false;
					life=3;
					targetRemove(true);
					lifeI.setVisible(true);
					lifeII.setVisible(true);
					lifeIII.setVisible(true);
					emptylife1.setVisible(false);
					emptylife2.setVisible(false);
					emptylife3.setVisible(false);


					if (dataPref.getInt("bicyclefirst", 0)>0 && dataPref.getInt("bicyclesecond", 0)>0 && dataPref.getInt("bicyclethird", 0)>0  && dataPref.getInt("bicyclefourth", 0)>0  && dataPref.getInt("bicyclefifth", 0)>0  && dataPref.getInt("bicyclesixth", 0)>0
							||	dataPref.getString("bike", "no").equals("yes")||dataPref.getString("rideorhike", "hike").equals("ride")||	dataPref.getString("cointobike", "no").equals("yes")){
						player.setVisible(false);
						player2.setVisible(false);
						if (Constants.BGSOUND && backgroundMusic.isPlaying()) {
							backgroundMusic.stop();
							if(!backgroundMusicSetPlayer.isPlaying()&&!backgroundMusicBonus.isPlaying()) backgroundMusicBicycle.play();
						}
						if(dataPref.getString("setPlayer", "1").equals("1"))playerWBike.setVisible(true);
						else playerWBike2.setVisible(true);}

					if(!mEngine.isRunning()){
						dialog.dismiss();
						mMainScene.clearChildScene();

						mEngine.start();
						dataPref.edit().putInt("hitCount",dataPref.getInt("hitCount",0) - 10000).commit();
						dataPref.edit().putString("totalcoins",""+dataPref.getInt("hitCount",0)/5).commit();
						txtcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
						txtcoins2.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
						txtcoins3.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
						txttotalcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
						txtyourcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
					}
					if (Constants.BGSOUND) {
						resumeMusic();
					}}
				else{
					txtcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
					txtcoins2.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
					txtcoins3.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
					txttotalcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
					txtyourcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));

				}
				if (mHelper != null) mHelper.dispose();
				mHelper = null;
			} 

		}

	};

	protected IabHelper.OnConsumeFinishedListener mConsumeFinishedListener2 = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {

			if (result.isSuccess()) {
				// successfully consumed, so the purchased points are added to the coins
				dataPref = GameActivity.this.getSharedPreferences("User_Date",0);
				dataPref.edit().putInt("purchasepoints2", 15000).commit();

				if(dataPref.getInt("purchasepoints2", 0)!=0){
					dataPref.edit().putInt("hitCount",dataPref.getInt("hitCount",0) + dataPref.getInt("purchasepoints2", 0)).commit();
					dataPref.edit().putString("totalcoins",""+dataPref.getInt("hitCount",0)/5).commit();
					dataPref.edit().putInt("purchasepoints2", 0).commit();
				}

				if(dataPref.getInt("hitCount", 0)>=10000){

					runningFlag = false;
					life=3;
					targetRemove(true);
					lifeI.setVisible(true);
					lifeII.setVisible(true);
					lifeIII.setVisible(true);
					emptylife1.setVisible(false);
					emptylife2.setVisible(false);
					emptylife3.setVisible(false);


					if (dataPref.getInt("bicyclefirst", 0)>0 && dataPref.getInt("bicyclesecond", 0)>0 && dataPref.getInt("bicyclethird", 0)>0  && dataPref.getInt("bicyclefourth", 0)>0  && dataPref.getInt("bicyclefifth", 0)>0  && dataPref.getInt("bicyclesixth", 0)>0
							||	dataPref.getString("bike", "no").equals("yes")||dataPref.getString("rideorhike", "hike").equals("ride")||	dataPref.getString("cointobike", "no").equals("yes")){
						player.setVisible(false);
						player2.setVisible(false);
						if (Constants.BGSOUND && backgroundMusic.isPlaying()) {
							backgroundMusic.stop();
							if(!backgroundMusicSetPlayer.isPlaying()&&!backgroundMusicBonus.isPlaying()) backgroundMusicBicycle.play();
						}
						if(dataPref.getString("setPlayer", "1").equals("1"))playerWBike.setVisible(true);
						else playerWBike2.setVisible(true);}

					if(!mEngine.isRunning()){
						dialog.dismiss();
						mMainScene.clearChildScene();

						mEngine.start();
						dataPref.edit().putInt("hitCount",dataPref.getInt("hitCount",0) - 10000).commit();
						dataPref.edit().putString("totalcoins",""+dataPref.getInt("hitCount",0)/5).commit();
						txtcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
						txtcoins2.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
						txtcoins3.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
						txttotalcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
						txtyourcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
					}
					if (Constants.BGSOUND) {
						resumeMusic();
					}			}
			} else {

				txtcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
				txtcoins2.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
				txtcoins3.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
				txttotalcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));
				txtyourcoins.setText("YOUR COINS: "+ dataPref.getString("totalcoins", "0"));

			}
			if (mHelper != null) mHelper.dispose();
			mHelper = null;

		}

	};

}
