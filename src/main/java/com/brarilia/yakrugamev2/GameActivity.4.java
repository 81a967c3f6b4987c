package com.brarilia.yakrugamev2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.brarilia.yakrugamev2.common.Constants;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.andengine.input.touch.controller.MultiTouch;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener {

    private int cameraHeight;
    private int cameraWidth;
    private boolean mMultiTouchSupported;
    private static final int REQUEST_RETURN_SCREENSHOT_PATH = 64206;
    private Camera mCamera;
    private ZoomCamera mZoomCamera;
    private Scene mMainScene;

    private Music backgroundMusic;
    private Music backgroundMusicBicycle;
    private Music backgroundMusicSetPlayer;
    private Music backgroundMusicBonus;

    private AnimatedSprite player;
    private AnimatedSprite playerWBike;
    private AnimatedSprite playerWBike2;
    private AnimatedSprite player2;

    private boolean start;

    private Sprite emptylife1;
    private Sprite emptylife2;
    private Sprite emptylife3;
    private Sprite lifeI;
    private Sprite lifeII;
    private Sprite lifeIII;
    private int life;

    private ProgressDialog pDialog;
    SharedPreferences dataPref;


    private boolean runningFlag = false;
    TextView txtyourcoins, txtcoins, txtcoins2, txtcoins3, txttotalcoins;
    Dialog dialog = null;

    private static IabHelper mHelper;
    private static IabHelper mHelper2;
    private static IabHelper mHelper3;
    private static IabHelper mHelper4;


    @Override
    public void onLoadComplete() {
    }
    @Override
    public Engine onLoadEngine() {
        this.cameraWidth = 800;
        this.cameraHeight = 480;
        this.mCamera = new Camera(0, 0, this.cameraWidth, cameraHeight);
        this.mZoomCamera = new ZoomCamera(0, 0, this.cameraWidth, cameraHeight);
        Engine engine = new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(this.cameraWidth, this.cameraHeight), mZoomCamera));

        EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(this.cameraWidth, this.cameraHeight),
                mCamera);

        try {
            if (MultiTouch.isSupported(this)) {
                this.mMultiTouchSupported = true;
            } else {
                this.mMultiTouchSupported = false;
            }
        } catch (final Exception e) {
            this.mMultiTouchSupported = false;
        }
        Engine mEngine = new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), mCamera)
                .setNeedsMusic(true).setNeedsSound(true));
        return mEngine;
    }

    @Override
    public void onConfigurationChanged(Configuration pNewConfig) {
        super.onConfigurationChanged(pNewConfig);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (mHelper != null)
            mHelper.dispose();
        mHelper = null;
        if (mHelper2 != null)
            mHelper2.dispose();
        mHelper2 = null;
        if (mHelper3 != null)
            mHelper3.dispose();
        mHelper3 = null;
        if (mHelper4 != null)
            mHelper4.dispose();
        mHelper4 = null;
    }

    protected IabHelper.OnConsumeFinishedListener mConsumeFinishedListener3 = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if (result.isSuccess()) {
                dataPref = getSharedPreferences("User_Date", 0);

                int x = 30000;
                dataPref.edit().putInt("purchasepoints3", x).commit();
                if (dataPref.getInt("purchasepoints3", 0) != 0) {
                    dataPref.edit().putInt("hitCount", dataPref.getInt("hitCount", 0) + dataPref.getInt("purchasepoints3", 0))
                            .commit();
                    dataPref.edit().putString("totalcoins", "" + (dataPref.getInt("hitCount", 0) / 5)).commit();
                    dataPref.edit().putInt("purchasepoints3", 0).commit();
                }

                if (dataPref.getInt("hitCount", 0) >= 10000) {
                    runningFlag = false;
                    life = 3;
                    targetRemove(true);
                    lifeI.setVisible(true);
                    lifeII.setVisible(true);
                    lifeIII.setVisible(true);
                    emptylife1.setVisible(false);
                    emptylife2.setVisible(false);
                    emptylife3.setVisible(false);
                    if (dataPref.getInt("bicyclefirst", 0) > 0 && dataPref.getInt("bicyclesecond", 0) > 0
                            && dataPref.getInt("bicyclethird", 0) > 0 && dataPref.getInt("bicyclefourth", 0) > 0
                            && dataPref.getInt("bicyclefifth", 0) > 0
                            && dataPref.getInt("bicyclesixth", 0) > 0 || dataPref.getString("bike", "no").equals("yes") || dataPref.getString("rideorhike", "hike").equals("ride") || dataPref.getString("cointobike", "no").equals("yes")) {

                        player.setVisible(false);
                        player2.setVisible(false);
                        if (Constants.BGSOUND) {
                            if (backgroundMusic.isPlaying()) {
                                backgroundMusic.stop();
                                if(!backgroundMusicSetPlayer.isPlaying() && !backgroundMusicBonus.isPlaying()){
                                    backgroundMusicBicycle.play();}
                            }
                        }
                        if (dataPref.getString("setPlayer", "1").equals("1"))
                            playerWBike.setVisible(true);
                        else
                            playerWBike2.setVisible(true);

                    }

                    if (!mEngine.isRunning()) {
                        dialog.dismiss();
                        mMainScene.clearChildScene();
                        mEngine.start();
                        dataPref.edit().putInt("hitCount", dataPref.getInt("hitCount", 0) - 10000).commit();
                        dataPref.edit().putString("totalcoins", "" + (dataPref.getInt("hitCount", 0) / 5)).commit();
                        txtcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                        txtcoins2.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                        txtcoins3.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                        txttotalcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                        txtyourcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                    }
                    if (Constants.BGSOUND)
                        resumeMusic();

                }
            } else {
                txtcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                txtcoins2.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                txtcoins3.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                txttotalcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                txtyourcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
            }
            if (mHelper != null)
                mHelper.dispose();
            mHelper = null;
        }
    };

    protected IabHelper.OnConsumeFinishedListener mConsumeFinishedListener4 = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if (result.isSuccess()) {
                dataPref = getSharedPreferences("User_Date", 0);

                int x = 75000;
                dataPref.edit().putInt("purchasepoints4", x).commit();
                if (dataPref.getInt("purchasepoints4", 0) != 0) {
                    dataPref.edit().putInt("hitCount", dataPref.getInt("hitCount", 0) + dataPref.getInt("purchasepoints4", 0))
                            .commit();
                    dataPref.edit().putString("totalcoins", "" + (dataPref.getInt("hitCount", 0) / 5)).commit();
                    dataPref.edit().putInt("purchasepoints4", 0).commit();
                }

                if (dataPref.getInt("hitCount", 0) >= 10000) {
                    runningFlag = false;
                    life = 3;
                    targetRemove(true);
                    lifeI.setVisible(true);
                    lifeII.setVisible(true);
                    lifeIII.setVisible(true);
                    emptylife1.setVisible(false);
                    emptylife2.setVisible(false);
                    emptylife3.setVisible(false);
                    if (dataPref.getInt("bicyclefirst", 0) > 0 && dataPref.getInt("bicyclesecond", 0) > 0
                            && dataPref.getInt("bicyclethird", 0) > 0 && dataPref.getInt("bicyclefourth", 0) > 0
                            && dataPref.getInt("bicyclefifth", 0) > 0
                            && dataPref.getInt("bicyclesixth", 0) > 0 || dataPref.getString("bike", "no").equals("yes") || dataPref.getString("rideorhike", "hike").equals("ride") || dataPref.getString("cointobike", "no").equals("yes")) {

                        player.setVisible(false);
                        player2.setVisible(false);
                        if (Constants.BGSOUND) {
                            if (backgroundMusic.isPlaying()) {
                                backgroundMusic.stop();
                                if(!backgroundMusicSetPlayer.isPlaying() && !backgroundMusicBonus.isPlaying()){
                                    backgroundMusicBicycle.play();}
                            }
                        }
                        if (dataPref.getString("setPlayer", "1").equals("1"))
                            playerWBike.setVisible(true);
                        else
                            playerWBike2.setVisible(true);

                    }

                    if (!mEngine.isRunning()) {
                        mMainScene.clearChildScene();
                        mEngine.start();
                        dataPref.edit().putInt("hitCount", dataPref.getInt("hitCount", 0) - 10000).commit();
                        dataPref.edit().putString("totalcoins", "" + (dataPref.getInt("hitCount", 0) / 5)).commit();
                        txtcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                        txtcoins2.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                        txtcoins3.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                        txttotalcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                        txtyourcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                    }
                    if (Constants.BGSOUND)
                        resumeMusic();

                }
            } else {
                txtcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                txtcoins2.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                txtcoins3.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                txttotalcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
                txtyourcoins.setText("YOUR COINS: " + dataPref.getString("totalcoins", "0"));
            }
            if (mHelper != null)
                mHelper.dispose();
            mHelper = null;
        }
    };

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {

        if (requestCode == REQUEST_RETURN_SCREENSHOT_PATH) {
            super.onActivityResult(requestCode, resultCode, intent);

            Bitmap b = takeScreenshot();
            saveBitmap(b);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            Uri uri = Uri.parse(dataPref.getString("screenshot", ""));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            final List<ResolveInfo> matches = getPackageManager().queryIntentActivities(shareIntent, 0);
            boolean found = false;
            for (final ResolveInfo info : matches) {
                if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                    shareIntent.setPackage(info.activityInfo.packageName);
                    found = true;
                    break;
                }
            }
            if (!found) {
                takeScreenshot();
                String imgPath = saveBitmap(b);
                shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(imgPath));

            }

            final Intent finalIntent = shareIntent;
            pDialog.dismiss();

            startActivity(finalIntent);
            return;
        }
        if (mHelper4 != null) {
            // Pass on the activity result to the helper for handling
            if (!mHelper4.handleActivityResult(requestCode, resultCode, intent)) {
                // not handled by the helper, so pass it to the superclass
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
        if (mHelper != null) {
            // Pass on the activity result to the helper for handling
            if (!mHelper.handleActivityResult(requestCode, resultCode, intent)) {
                // not handled by the helper, so pass it to the superclass
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
        if (mHelper2 != null) {
            // Pass on the activity result to the helper for handling
            if (!mHelper2.handleActivityResult(requestCode, resultCode, intent)) {
                // not handled by the helper, so pass it to the superclass
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
        if (mHelper3 != null) {
            // Pass on the activity result to the helper for handling
            if (!mHelper3.handleActivityResult(requestCode, resultCode, intent)) {
                // not handled by the helper, so pass it to the superclass
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }


    /////////////// INSERT FACEBOOK INFO
    Runnable insertFb = new Runnable() {

        @Override
        public void run() {
            dataPref = getSharedPreferences("User_Date", 0);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("fb_id", dataPref.getString("facebook_id", "1234")));
            params.add(new BasicNameValuePair("fb_name", dataPref.getString("facebook_username", "testfbname")));
            params.add(new BasicNameValuePair("fb_image", dataPref.getString("facebook_image", "testfbimage")));

            ServiceHandler sh = new ServiceHandler();

            // Making a request to url
            sh.makeServiceCall("http://game-host.example/app/fbinsert.php", 1, params);
        }
    };



}
