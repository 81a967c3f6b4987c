package com.brarilia.yakrugamev2;
import android.content.SharedPreferences;
import android.opengl.GLES10;
import android.util.Log;

import com.brarilia.yakrugamev2.common.Constants;
import java.util.LinkedList;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.entity.util.ScreenCapture;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Game screen activity; it also serves as the scene's touch listener, which is registered on the
 * main scene once that scene is created.
 */
public class GameActivity extends BaseGameActivity implements
        Scene.IOnSceneTouchListener {

    private CircleOutlineParticleEmitter particleEmitter;
    private ParticleSystem particleSystem;
    private Camera mCamera;
    private Scene mMainScene;
    private ChangeableText score;
    ScreenCapture screenCapture;
    private StrokeFont strokedFont;
    private Music backgroundMusicPause;
    private Sprite lifeIII, lifeII, lifeI, emptylife3, emptylife2, emptylife1,
            bicycleBar, bicyclePart1, bicyclePart2, bicyclePart3,
            bicyclePart4, bicyclePart5, bicyclePart6, bicyclePartinactive1,
            bicyclePartinactive2, bicyclePartinactive3, bicyclePartinactive4,
            bicyclePartinactive5, bicyclePartinactive6, pause_button;
    private ChangeableText coins, bicycleparts, bonuspoint, bonuslife;
    private AnimatedSprite player, player2, bonusImage, CoinsImage,
            stage1Image, stage2Image, stage3Image, stage4Image,playerWBike,playerWBike2;
    private LinkedList targetLL;
    private LinkedList TargetsToBeAdded;
    private LinkedList NonTargetsToBeAdded;
    private LinkedList nontargetLL;
    private LinkedList bonustargetLL, bonusYakTargetLL;
    private LinkedList bicycletargetLL, bicycletargetLL2, bicycletargetLL3,
            bicycletargetLL4, bicycletargetLL5, bicycletargetLL6;
    private LinkedList bicycleTargetsToBeAdded, bicycleTargetsToBeAdded2,
            bicycleTargetsToBeAdded3, bicycleTargetsToBeAdded4,
            bicycleTargetsToBeAdded5, bicycleTargetsToBeAdded6;
    private LinkedList BonusTargetsToBeAdded, BonusYakTargetsToBeAdded;
    private LinkedList pinkTargetLL, pinkTargetsToBeAdded;
    private LinkedList projectileLL;
    private LinkedList projectilesToBeAdded;
    private LinkedList torTargetLL, torTargetsToBeAdded;
    private boolean isfirstlaunch = false;
    private boolean onpauseClick = false;
    private boolean pauseClick = false;

    // ---------------------------------------
    // CAMERA PROPERTIES
    // ---------------------------------------
    private int cameraWidth, cameraHeight;

    // ---------------------------------------
    // PLAYER PROPERTIES
    // ---------------------------------------
    private int hitCount;
    private TiledTextureRegion mPlayerTextureRegion,
            mbonusTextureRegion, mCoinsTextureRegion;
    private TiledTextureRegion  mBikeTextureRegion,mBikeTextureRegion2, mstage1TextureRegion,
            mstage2TextureRegion, mstage3TextureRegion, mstage4TextureRegion;
    private TextureRegion mParticleTextureRegion;
    private TextureRegion mPauseTextureRegion, mLifeITextureRegion,
            mLifeIITextureRegion, mLifeIIITextureRegion,
            mEmptyLifeITextureRegion, mEmptyLifeIIITextureRegion,
            mBicycleBarTextureRegion;
    private TextureRegion mBicyclePartTextureRegion1,
            mBicyclePartTextureRegion2, mBicyclePartTextureRegion3,
            mBicyclePartTextureRegion4, mBicyclePartTextureRegion5,
            mBicyclePartTextureRegion6, mBicyclePartInactiveTextureRegion1,
            mBicyclePartInactiveTextureRegion2,
            mBicyclePartInactiveTextureRegion3,
            mBicyclePartInactiveTextureRegion4,
            mBicyclePartInactiveTextureRegion5,
            mBicyclePartInactiveTextureRegion6;
    private TiledTextureRegion mPlayerTextureRegion2;
    SharedPreferences dataPref;

    @Override
    public Scene onLoadScene() {
        // ---------------------------------------
        // ENABLE FPS DISPLAY
        // ---------------------------------------
        this.mEngine.registerUpdateHandler(new FPSLogger());
        // Create the sprites
        int PlayerWidth=mPlayerTextureRegion.getWidth()/7;
        // Centres the sprite vertically. For example, a camera height of 480 and a region height
        // of 100 give y = 190. The int cast below drops the fraction.
        float y = (mCamera.getHeight() - mPlayerTextureRegion.getHeight()) / 2;
        int PlayerY=(int) y;
        int PlayerWidth2=mPlayerTextureRegion2.getWidth()/7;
        float y2 = (mCamera.getHeight() - mPlayerTextureRegion2.getHeight()) / 2;
        int PlayerY2=(int) y2;


        // ---------------------------------------
        // Colliding Particles
        // ---------------------------------------
        this.particleEmitter = new CircleOutlineParticleEmitter(
                (this.cameraWidth * 0.5f), (this.cameraHeight * 0.5f + 20), 120);

        // Emits exactly 60 particles per second with a cap of 360. With the fixed 6 s lifetime
        // below, 60 × 6 = 360, so the cap equals the steady-state count. Change rate, cap and
        // lifetime together.
        this.particleSystem = new ParticleSystem(particleEmitter, 60, 60, 360,
                this.mParticleTextureRegion);

        this.particleSystem.addParticleInitializer(new ColorInitializer(1, 0,
                0));
        this.particleSystem.addParticleInitializer(new AlphaInitializer(0));
        // Additive blending, so overlapping particles brighten instead of covering each other.
        this.particleSystem.setBlendFunction(GLES10.GL_SRC_ALPHA,
                GLES10.GL_ONE);
        // Horizontal speed is -2 to 2 and vertical speed is -20 to -10. With y growing downwards,
        // particles drift upwards with little sideways spread.
        this.particleSystem.addParticleInitializer(new VelocityInitializer(-2,
                2, -20, -10));
        this.particleSystem
                .addParticleInitializer(new RotationInitializer(0, 360));
        this.particleSystem.addParticleModifier(new ScaleModifier(1.0f, 2.0f,
                0, 4f));
        // Between 0 s and 3 s, green rises from 0 to 0.5, so the particle shifts from red towards
        // orange. Nothing changes colour between 3 s and 4 s.
        this.particleSystem.addParticleModifier(new ColorModifier(1, 1, 0, .5f,
                0, 0, 0, 3));
        // Between 4 s and 6 s, green goes to 1 and blue goes from 0 to 1, heading to white.
        this.particleSystem.addParticleModifier(new ColorModifier(1, 1, .5f, 1,
                0, 1, 4, 6));
        // Every particle lives exactly 6 s. The colour modifiers end at 6 s, so a shorter lifetime
        // would cut them off.
        this.particleSystem.addParticleModifier(new ExpireModifier(6, 6));
        // Fades in from transparent over the first second. This matches the zero alpha set by the
        // initializer above.
        this.particleSystem.addParticleModifier(new AlphaModifier(0, 1, 0, 1));
        // Fades out between 3 s and 4 s of the particle's life.
        this.particleSystem.addParticleModifier(new AlphaModifier(1, 0, 3, 4));

        dataPref = getSharedPreferences("User_Date", 0);
        // The six bicycle part counters are reset to 0 on every scene load, so collected parts
        // never carry over into a new scene. Each commit is a separate synchronous write.
        dataPref.edit().putInt("bicyclefirst", 0).commit();
        dataPref.edit().putInt("bicyclesecond", 0).commit();
        dataPref.edit().putInt("bicyclethird", 0).commit();
        dataPref.edit().putInt("bicyclefourth", 0).commit();
        dataPref.edit().putInt("bicyclefifth", 0).commit();
        dataPref.edit().putInt("bicyclesixth", 0).commit();
        dataPref.edit().putString("alreadyPlayed", "yes").commit();
        // Read again just before restart(), so this earlier value is overwritten.
        isfirstlaunch = dataPref.getBoolean("gamestart", false);
        this.player = new AnimatedSprite(-1, PlayerY, this.mPlayerTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Only touches with 110 < y < 400 move the player, and only vertically, with the
                // sprite's centre placed on the finger. True is returned even outside that band,
                // so the touch is consumed either way.
                if (pSceneTouchEvent.getY() > 110
                        && pSceneTouchEvent.getY() < 400) {
                    this.setPosition(this.getX(), pSceneTouchEvent.getY()
                            - this.getHeight() / 2);
                }
                return true;
            }
        };
        this.player2 = new AnimatedSprite(-5, PlayerY2, this.mPlayerTextureRegion2) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getY() > 110
                        && pSceneTouchEvent.getY() < 400) {
                    this.setPosition(this.getX(), pSceneTouchEvent.getY()
                            - this.getHeight() / 2);
                }
                return true;
            }
        };

        int BikeWidth=mBikeTextureRegion.getWidth()/8;

        float bikePlayer = (mCamera.getHeight() - mBikeTextureRegion.getHeight()) / 2;
        int bikePlayerY=(int) bikePlayer;
        int Bike2Width=mBikeTextureRegion2.getWidth()/8;
        float bikePlayer2 = (mCamera.getHeight() - mBikeTextureRegion2.getHeight()) / 2;
        int bikePlayerY2=(int) bikePlayer2;
        // Both bike variants start at x = -15, further left than the walking players at -1 and -5.
        this.playerWBike = new AnimatedSprite(-15, bikePlayerY, this.mBikeTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getY() > 110
                        && pSceneTouchEvent.getY() < 400) {
                    this.setPosition(this.getX(), pSceneTouchEvent.getY()
                            - this.getHeight() / 2);
                }
                return true;
            }
        };
        this.playerWBike2 = new AnimatedSprite(-15, bikePlayerY2, this.mBikeTextureRegion2) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getY() > 110
                        && pSceneTouchEvent.getY() < 400) {
                    this.setPosition(this.getX(), pSceneTouchEvent.getY()
                            - this.getHeight() / 2);
                }
                return true;
            }
        };
        // four frames of 200 ms each for the bike animation
        long duration[] = new long[4];
        // The array length sets how many frames play. Four entries animate frames 0 to 3 in a
        // loop.
        for (int i = 0; i < duration.length; i++)
            duration[i] = 200;

        // animate the bike sprites
        playerWBike.animate(duration);
        playerWBike2.animate(duration);
        this.mMainScene = new Scene();
        this.screenCapture = new ScreenCapture();
        this.mMainScene.setOnSceneTouchListener(this);
        // Add the Sprites to a LinkedList to be able to delete them later
        this.targetLL = new LinkedList();
        this.TargetsToBeAdded = new LinkedList();
        this.nontargetLL = new LinkedList();
        this.NonTargetsToBeAdded = new LinkedList();
        this.projectileLL = new LinkedList();
        this.projectilesToBeAdded = new LinkedList();
        this.bonustargetLL = new LinkedList();
        this.BonusTargetsToBeAdded = new LinkedList();
        this.bicycletargetLL = new LinkedList();
        this.bicycleTargetsToBeAdded = new LinkedList();
        this.bicycletargetLL2 = new LinkedList();
        this.bicycleTargetsToBeAdded2 = new LinkedList();
        this.bicycletargetLL3 = new LinkedList();
        this.bicycleTargetsToBeAdded3 = new LinkedList();
        this.bicycletargetLL4 = new LinkedList();
        this.bicycleTargetsToBeAdded4 = new LinkedList();
        this.bicycletargetLL5 = new LinkedList();
        this.bicycleTargetsToBeAdded5 = new LinkedList();
        this.bicycletargetLL6 = new LinkedList();
        this.bicycleTargetsToBeAdded6 = new LinkedList();
        this.bonusYakTargetLL = new LinkedList();
        this.BonusYakTargetsToBeAdded = new LinkedList();
        this.pinkTargetLL = new LinkedList();
        this.pinkTargetsToBeAdded = new LinkedList();
        torTargetLL = new LinkedList();
        torTargetsToBeAdded = new LinkedList();


        // Create the pause_buttonsprite
        this.pause_button = new Sprite(10, 5,
                this.mPauseTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Only the release of a touch pauses. Pause music plays, and pauseClick is set,
                // only when Constants.BGSOUND is true. onpauseClick turns true only after
                // onPause() has returned. The event is then handed to the scene touch listener as
                // well. Every other action goes to the default handler.
                boolean t = true;
                if (pSceneTouchEvent.isActionUp()) {
                    if (Constants.BGSOUND) {
                        GameActivity.this.backgroundMusicPause.play();
                        pauseClick = true;
                    }

                    onPause();
                    onpauseClick = true;
                    onSceneTouchEvent(mMainScene, pSceneTouchEvent);

                } else {
                    t = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
                            pTouchAreaLocalY);
                }

                return t;

            }
        };

        // Life icons are offset from the right edge by 60, 125 and 185. Each empty-life sprite
        // takes its full counterpart's exact position so that either can fill the slot.
        this.lifeIII = new Sprite(
                this.mCamera.getWidth() - 60, 5,
                this.mLifeITextureRegion);
        this.lifeII = new Sprite(this.mCamera.getWidth() - 125, 5,
                this.mLifeIITextureRegion);
        this.lifeI = new Sprite(this.mCamera.getWidth() - 185, 5,
                this.mLifeIIITextureRegion);
        this.emptylife3 = new Sprite(lifeIII.getX(), lifeIII.getY(),
                this.mEmptyLifeITextureRegion);
        this.emptylife2 = new Sprite(lifeII.getX(), lifeII.getY(),
                this.mEmptyLifeIIITextureRegion);
        this.emptylife1 = new Sprite(lifeI.getX(), lifeI.getY(),
                this.mEmptyLifeIIITextureRegion);
        this.bicycleBar = new Sprite(this.mCamera.getWidth() - 720, 5,
                this.mBicycleBarTextureRegion);

        // Positions are offsets from the right edge. With a camera width of 800, part 1 sits at x
        // = 20. Each inactive part below shares its active part's position.
        this.bicyclePart1 = new Sprite(this.mCamera.getWidth() - 780, 16,
                this.mBicyclePartTextureRegion1);
        this.bicyclePart2 = new Sprite(this.mCamera.getWidth() - 730, 10,
                this.mBicyclePartTextureRegion2);
        this.bicyclePart3 = new Sprite(this.mCamera.getWidth() - 680, 10,
                this.mBicyclePartTextureRegion3);
        this.bicyclePart4 = new Sprite(this.mCamera.getWidth() - 640, 10,
                this.mBicyclePartTextureRegion4);
        this.bicyclePart5 = new Sprite(this.mCamera.getWidth() - 570, 12,
                this.mBicyclePartTextureRegion5);
        this.bicyclePart6 = new Sprite(this.mCamera.getWidth() - 530, 8,
                this.mBicyclePartTextureRegion6);
        this.bicyclePartinactive1 = new Sprite(
                this.mCamera.getWidth() - 780, 16,
                this.mBicyclePartInactiveTextureRegion1);
        this.bicyclePartinactive2 = new Sprite(
                this.mCamera.getWidth() - 730, 10,
                this.mBicyclePartInactiveTextureRegion2);
        this.bicyclePartinactive3 = new Sprite(
                this.mCamera.getWidth() - 680, 10,
                this.mBicyclePartInactiveTextureRegion3);
        this.bicyclePartinactive4 = new Sprite(
                this.mCamera.getWidth() - 640, 10,
                this.mBicyclePartInactiveTextureRegion4);
        this.bicyclePartinactive5 = new Sprite(
                this.mCamera.getWidth() - 570, 12,
                this.mBicyclePartInactiveTextureRegion5);
        this.bicyclePartinactive6 = new Sprite(
                this.mCamera.getWidth() - 530, 8,
                this.mBicyclePartInactiveTextureRegion6);
        this.CoinsImage = new AnimatedSprite(
                this.mCamera.getWidth() - 450, 180,
                this.mCoinsTextureRegion);
        // The stage images and the bonus image all share one spot at (width - 550, 180).
        this.stage1Image = new AnimatedSprite(
                this.mCamera.getWidth() - 550, 180,
                this.mstage1TextureRegion);
        this.stage2Image = new AnimatedSprite(
                this.mCamera.getWidth() - 550, 180,
                this.mstage2TextureRegion);
        this.stage3Image = new AnimatedSprite(
                this.mCamera.getWidth() - 550, 180,
                this.mstage3TextureRegion);
        this.stage4Image = new AnimatedSprite(
                this.mCamera.getWidth() - 550, 180,
                this.mstage4TextureRegion);
        this.bonusImage = new AnimatedSprite(
                this.mCamera.getWidth() - 550, 180,
                this.mbonusTextureRegion);

        // The last argument is the longest text this field can later hold: 100 characters for the
        // score and 1000 for coins.
        this.score = new ChangeableText(0f, 0f, strokedFont, String
                .valueOf(this.hitCount), 100);
        this.coins = new ChangeableText(0f, 0f, strokedFont, String
                .valueOf(this.hitCount), 1000);
        // Loops the coin animation at 130 ms per frame.
        this.CoinsImage.animate(130);

        this.bicycleparts = new ChangeableText(0f, 0f, strokedFont, "parts",
                100);
        // The score is still at (0, 0) here because it is only moved on the next line. The parts
        // label therefore lands at (55, 15), not beside the final score position.
        bicycleparts.setPosition(score.getX() + 55, score.getY() + 15);

        this.score.setPosition(this.mCamera.getWidth() - 360, 15);
        this.bonuspoint = new ChangeableText(0f, 0f, strokedFont, "+10 Points",
                100);
        // Placed after the score has moved, so it lands at (width - 360, 55). The bonus life text
        // shares y = 55, and the coins text sits 20 below it at y = 75.
        bonuspoint.setPosition(score.getX(), score.getY() + 40);
        this.bonuslife = new ChangeableText(0f, 0f, strokedFont, "+1 Life",
                100);
        bonuslife.setPosition(this.mCamera.getWidth() - 185,
                bonuspoint.getY());
        coins.setPosition(this.mCamera.getWidth() - 430,
                bonuspoint.getY() + 20);

        // Start to spawn Target-Sprites in a random interval
        this.createSpriteSpawnTimeHandler();
        // Overrides the emitter centre set at creation.
        particleEmitter.setCenter(10, 270);
        this.mMainScene.registerUpdateHandler(detect);

        Log.e("devlog->" + "1111", "df"
                + dataPref.getString("cointobike", "no"));
        // The bike sprites are used if either "bike" or "cointobike" holds anything other than
        // "no". Missing keys count as "no". "setPlayer" selects the second sprite for any value
        // other than "1".
        if ((dataPref.getString("bike", "no").equals("no") && dataPref.getString("cointobike", "no").equals("no"))) {

            if (dataPref.getString("setPlayer", "1").equals("1")) {
                this.mMainScene.attachChild(this.player);
            }else{
                this.mMainScene.attachChild(this.player2);
            }
        } else {

            if (dataPref.getString("setPlayer", "1").equals("1")) {
                this.mMainScene.attachChild(this.playerWBike);
            }else{
                this.mMainScene.attachChild(this.playerWBike2);
            }
     }

        this.mMainScene.attachChild(this.pause_button);
        this.mMainScene.attachChild(this.particleSystem);
        this.mMainScene.registerTouchArea(this.pause_button);

        // Repeats the condition used for attaching, so the two checks must stay identical. Touch
        // areas are registered for both sprites of the chosen kind, whichever one is attached.
        if ((dataPref.getString("bike", "no").equals("no") && dataPref.getString("cointobike", "no").equals("no"))) {
            this.mMainScene.registerTouchArea(this.player);
            this.mMainScene.registerTouchArea(this.player2);
        } else {
            this.mMainScene.registerTouchArea(this.playerWBike);
            this.mMainScene.registerTouchArea(this.playerWBike2);

        }

        // Keeps delivering move events to the area where the touch started, so a drag that leaves
        // the sprite still moves it.
        this.mMainScene.setTouchAreaBindingEnabled(true);
        isfirstlaunch = dataPref.getBoolean("gamestart", false);
        // Called last, after every sprite, handler and touch area is in place.
        this.restart();

        return this.mMainScene;
    }

}
