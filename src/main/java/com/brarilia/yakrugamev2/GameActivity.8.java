package com.brarilia.yakrugamev2;

import android.opengl.GLES11;
import android.util.Log;

import com.brarilia.yakrugamev2.common.Constants;
import com.brarilia.yakrugamev2.common.ProjectilesPool;
import com.brarilia.yakrugamev2.common.TargetsPool;
import com.brarilia.yakrugamev2.model.SpriteModel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Game screen that spawns yak sprites just off the right edge and slides them left, fires
 * projectiles from the player, and shows short fading hit sprites. Scene changes made from
 * modifier callbacks are deferred with runOnUpdateThread.
 */
public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener{

    /**
     * Spawns a pooled black yak and records it in strongspritearray, wrapped in a SpriteModel with
     * a hit count, instead of adding it to a pending list.
     */
    public void addStrongTarget() {
        try{
        // pick random x,y
        final Random rand = new Random();
        // Starting one texture width past the camera's right edge keeps the yak out of view until
        // it moves.
        final int x = (int) mCamera.getWidth() + mBlackYakTextureRegion.getWidth();
        final int minY = mBlackYakTextureRegion.getHeight();
        final int maxY = (int) (mCamera.getHeight() - mBlackYakTextureRegion.getHeight());
        final int rangeY = maxY - minY;
        // nextInt needs a positive bound, so the camera must be more than twice the region height
        // tall, or nextInt throws and the catch below drops the spawn. The result lies in [minY,
        // maxY - 1]: with a 480 px camera and a 60 px region, y is 60..419.
        final int y = rand.nextInt(rangeY) + minY;
        //create sprite
        final AnimatedSprite target = strongtPool.obtainPoolItem();
        target.setPosition(x, y);
        // animate takes the time per frame in milliseconds, so a lower value plays the cycle
        // faster.
        target.animate(200);
        // attach sprite
        mMainScene.attachChild(target);
        
        final int rangeDuration = Constants.maxStrongTargetDuration - Constants.minStrongTargetDuration;         
        // The result is min..max-1 seconds, so maxStrongTargetDuration itself is never picked, and
        // max must be greater than min or nextInt throws.
        final int actualDuration = rand.nextInt(rangeDuration) + Constants.minStrongTargetDuration;

          // move target across the screen
          final MoveXModifier mod = new MoveXModifier(actualDuration, target.getX(), -target.getWidth());
          target.registerEntityModifier(mod.deepCopy());
          final SpriteModel model = new SpriteModel();
          model.setStrongSprite(target);
          // Every strong yak starts with a hit count of zero.
          model.setHitCount(0);
          strongspritearray.add(model);
          
        
      } catch (final Exception e) {
        e.printStackTrace();
      }
        
    }
    
    protected void addBonusTarget() {
        try{
        // pick random x,y
        final Random rand = new Random();
        final int x = (int) mCamera.getWidth() + mBonusOrangeYakTextureRegion.getWidth();
        final int minY = mBonusOrangeYakTextureRegion.getHeight();
        final int maxY = (int) (mCamera.getHeight() - mBonusOrangeYakTextureRegion.getHeight());
        final int rangeY = maxY - minY;
        final int y = rand.nextInt(rangeY) + minY;
        //create sprite
        final AnimatedSprite target = bonustPool.obtainPoolItem();
        target.setPosition(x, y);
        target.animate(100);
        // attach sprite
        mMainScene.attachChild(target);
        
        // Bonus yaks always take 4 seconds to cross, unlike the other targets, whose crossing time
        // is random.
        final MoveXModifier mod = new MoveXModifier(4, target.getX(), -target.getWidth());
        target.registerEntityModifier(mod.deepCopy());
        BonusTargetsToBeAdded.add(target);
        
      } catch (final Exception e) {
        e.printStackTrace();
      }
    
  }

    public void addNonTarget() {
        try{
        // pick random x,y
        final Random rand = new Random();
        // The extra 10 px start the sprite a little further off screen than the other target
        // kinds.
        final int x = (int) mCamera.getWidth() + mWhiteYakNTargetTextureRegion.getWidth()+10;
        final int minY = mWhiteYakNTargetTextureRegion.getHeight();
        // The +20 lets y reach 19 px below the usual limit, so part of the sprite can hang off the
        // bottom edge. With a 480 px camera and a 60 px region, y is 60..439.
        final int maxY = (int) ((mCamera.getHeight() - mWhiteYakNTargetTextureRegion.getHeight())+20.0f);
        final int rangeY = maxY - minY;
        final int y = rand.nextInt(rangeY) + minY;
        //create sprite
        final AnimatedSprite target = falsetPool.obtainPoolItem();
        target.setPosition(x, y);
        target.animate(300);
        // attach sprite
        mMainScene.attachChild(target);
         
        final int minDuration = 10;
        final int maxDuration = 20;
        final int rangeDuration = maxDuration - minDuration;         
        // Crossing time is 10..19 seconds; nextInt never returns the bound 10, so 20 is never
        // picked.
        final int actualDuration = rand.nextInt(rangeDuration) + minDuration;

          // move target across the screen
          final MoveXModifier mod = new MoveXModifier(actualDuration, target.getX(), -target.getWidth());
          target.registerEntityModifier(mod.deepCopy());
        NonTargetsToBeAdded.add(target);
        
      } catch (final Exception e) {
        e.printStackTrace();
      }
    
  }
    
    public void blend(){
        float xval= bicycleBar.getX();
        float yval = bicycleBar.getY();
        
        // Draws a second sprite at the bicycle bar's current position, using its own copy of the
        // region.
        final Sprite target = new Sprite(xval, yval, this.mBicycleBarTextureRegion.deepCopy());
    
        mMainScene.attachChild(target);
        
        int minDuration = 10;
        int maxDuration = 30;
        int rangeDuration = maxDuration - minDuration;         
        
    }
    
    /**
     * Shows a fading hit sprite at (x, y) and plays its sound when FXSOUND is set. The sibling
     * add*WHSprite methods differ only in texture and sound.
     */
    public void addBrownWHSprite(final float x, final float y){
        try{
        final Sprite target = new Sprite(x, y, this.mBrownWHTextureRegion.deepCopy());
    
        mMainScene.attachChild(target);
        
        if (Constants.FXSOUND)
        karmaHitSound.play();
        
        int minDuration = 1;
        int maxDuration = 3;
        int rangeDuration = maxDuration - minDuration;   
        
        // Fades from fully opaque to fully transparent over 0.8 seconds, then removes the sprite.
        final org.anddev.andengine.entity.modifier.AlphaModifier alphamod = new org.anddev.andengine.entity.modifier.AlphaModifier(0.8f, 1.0f, 0.0f) {
            
      public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
      }

      public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
          
          // The callback runs while the engine is updating entities, so the detach is posted to
          // the update thread rather than changing the scene's children mid-update.
          runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
            	mMainScene.detachChild(target);
            }
          });
        
      }
    };
    
    // With GL_SRC_ALPHA as the source factor, the alpha set by the modifier scales the drawn
    // colour, so the fade shows on screen.
    target.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
    target.registerEntityModifier(alphamod);
        
      } catch (final Exception e) {
        e.printStackTrace();
      }
    }
    
    public void addTurqoiseWHSprite(final float x, final float y){
        try{
        final Sprite target = new Sprite(x, y, this.mTorWHtextureRegion.deepCopy());
    
        mMainScene.attachChild(target);
        
        if (Constants.FXSOUND)
        dwangreHitSound.play();
        
        int minDuration = 1;
        int maxDuration = 3;
        int rangeDuration = maxDuration - minDuration;    
        
        final org.anddev.andengine.entity.modifier.AlphaModifier alphamod = new org.anddev.andengine.entity.modifier.AlphaModifier(0.8f, 1.0f, 0.0f) {
            
      public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
      }

      public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
          
            runOnUpdateThread(new Runnable() {
                  @Override
                  public void run() {
                	  mMainScene.detachChild(target);
                  }
                });
          
      }
    };
    
    target.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
    target.registerEntityModifier(alphamod);
        
      } catch (final Exception e) {
        e.printStackTrace();
      }
    }
    
    /**
     * Unlike the other spawners, this one has no try/catch, so an exception from nextInt or the
     * pool reaches the caller.
     */
    public void addPinkTarget() {
        // pick random x,y
        final Random rand = new Random();
        final int x = (int) mCamera.getWidth() + mPinkYakTextureRegion.getWidth();
        final int minY = mPinkYakTextureRegion.getHeight();
        final int maxY = (int) (mCamera.getHeight() - mPinkYakTextureRegion.getHeight());
        final int rangeY = maxY - minY;
        // rangeY must be positive; with a 480 px camera and a 60 px region, y is 60..419.
        final int y = rand.nextInt(rangeY) + minY;
        //create sprite
        final AnimatedSprite target = pinkYakPool.obtainPoolItem();
        target.setPosition(x, y);
        target.animate(150);
        // attach sprite
        mMainScene.attachChild(target);
         
        final int rangeDuration = Constants.maxTargetDuration - Constants.minTargetDuration;         
        // Crossing time is minTargetDuration..maxTargetDuration-1 seconds.
        final int actualDuration = rand.nextInt(rangeDuration) + Constants.minTargetDuration;

          // move target across the screen
          final MoveXModifier mod = new MoveXModifier(actualDuration, target.getX(), -target.getWidth());
          target.registerEntityModifier(mod.deepCopy());
        pinkTargetsToBeAdded.add(target);
        
  }
    
    public void addPinkWHSprite(final float x, final float y) {
        try{
        final Sprite target = new Sprite(x, y, this.mPinkWHtextureRegion.deepCopy());
    
        mMainScene.attachChild(target);
        
        if (Constants.FXSOUND)
        bubuHitSound.play();
        
        int minDuration = 1;
        int maxDuration = 3;
        int rangeDuration = maxDuration - minDuration;    
        
        final org.anddev.andengine.entity.modifier.AlphaModifier alphamod = new org.anddev.andengine.entity.modifier.AlphaModifier(0.8f, 1.0f, 0.0f) {
            
      public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
      }

      public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
          
            runOnUpdateThread(new Runnable() {
                  @Override
                  public void run() {
                	  mMainScene.detachChild(target);
                  }
                });
      }
    };
    
    target.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
    target.registerEntityModifier(alphamod);
        
      } catch (final Exception e) {
        e.printStackTrace();
      }
      
    }
    
    public void addBlackWHSprite(final float x, final float y){
        try{
        final Sprite target = new Sprite(x, y, this.mBlackWHTextureRegion.deepCopy());
    
        mMainScene.attachChild(target);
        if (Constants.FXSOUND)
        dawaHitSound.play();
        
        int minDuration = 1;
        int maxDuration = 3;
        int rangeDuration = maxDuration - minDuration;    
        
        final org.anddev.andengine.entity.modifier.AlphaModifier alphamod = new org.anddev.andengine.entity.modifier.AlphaModifier(0.8f, 1.0f, 0.0f) {
            
      public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
      }

      public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
          
            runOnUpdateThread(new Runnable() {
                  @Override
                  public void run() {
                	  mMainScene.detachChild(target);
                  }
                });
      }
    };
    target.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
    target.registerEntityModifier(alphamod);
        
      } catch (final Exception e) {
        e.printStackTrace();
      }
    }
    
    public void addWhiteWHSprite(final float x, final float y){
        try{
            final Sprite target = new Sprite(x, y, this.mWhiteWHTextureRegion.deepCopy());

            mMainScene.attachChild(target);
            if (Constants.FXSOUND)
            xuxuHitSound.play();
            
            final org.anddev.andengine.entity.modifier.AlphaModifier alphamod = new org.anddev.andengine.entity.modifier.AlphaModifier(0.8f, 1.0f, 0.0f) {

                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                }

                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

                    runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                        	mMainScene.detachChild(target);
                        }
                    });
                }
            };
            
        target.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
        target.registerEntityModifier(alphamod);
        }catch (final Exception e) {
            e.printStackTrace();
        }
    }
    
    public void addBonusWHSprite(final float x, final float y) {
        try {
            final Sprite target = new Sprite(x, y, this.mBonusOrangeYakWHTextureRegion.deepCopy());

            mMainScene.attachChild(target);
            
            if (Constants.FXSOUND) 
            kuttuHitSound.play();
            
            int minDuration = 1;
            int maxDuration = 3;
            int rangeDuration = maxDuration - minDuration;
            
            final org.anddev.andengine.entity.modifier.AlphaModifier alphamod = new org.anddev.andengine.entity.modifier.AlphaModifier(0.8f, 1.0f, 0.0f) {

                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                }

                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

                    runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                                  mMainScene.detachChild(target);
                        }
                    });
                }
            };
        target.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
        target.registerEntityModifier(alphamod);
    }catch (final Exception e) {
        e.printStackTrace();
    }
}

  /**
   * The iterator removal happens at once, but the detach waits for the update thread. The sprite
   * leaves the list before it leaves the scene. it must be the iterator that just returned
   * _sprite.
   */
  public void removeSprite(final Sprite _sprite,final Iterator it) {
    runOnUpdateThread(new Runnable() {
      @Override
      public void run() {
        mMainScene.detachChild(_sprite);
       
      }
    });
    it.remove();
  }
  
  public void removeNonTargetSprite(final Sprite _sprite,final Iterator it2) {
    runOnUpdateThread(new Runnable() {
      @Override
      public void run() {
        mMainScene.detachChild(_sprite);
        
      }
    });
    it2.remove();
  }
  
  ArrayList<SpriteModel> strongspritearray = new ArrayList<SpriteModel>();

	/**
	 * Same as shootProjectile, but it fires from the given sprite instead of always from player.
	 */
	private void shootProjectile_all(float pX, float pY,
			final AnimatedSprite playerSprite) {

		final float halfHeight = playerSprite.getHeight() / 2;
		// The offsets are measured from the shooter's left edge and from 40 px below its top.
		int offX = (int) (pX - playerSprite.getX());
		final int offY = (int) (pY - (playerSprite.getY() + 40));

		// When the touch's y exceeds its x, 40 px are taken off offX. This steepens the aim and
		// can drop offX to zero or below, which cancels the shot.
		if (pY > pX)
			offX = offX - 40;

		// Only touches to the right of the shooter fire. This also keeps offX non-zero for the
		// division below.
		if (offX > 0) {
			// get a projectile from the pool
			final Sprite projectile = pPool.obtainPoolItem();

			// set position of the sprite to be fired
			projectile.setPosition(playerSprite.getX()
					+ (playerSprite.getWidth() - 30), playerSprite.getY() + 30);

			// debug
			Log.d("SimpleGame",
					"SimpleGame projectile position x "
							+ (playerSprite.getX() + playerSprite.getWidth())
							+ " y " + (playerSprite.getY() + 30));
			Log.d("SimpleGame", "SimpleGame offX " + offX + " offY " + offY
					+ " px " + pX + " pY " + pY);

			// find real x and y where the projectile will go outside the screen
			final int realX = (int) (mCamera.getWidth() + projectile.getWidth() / 2);
			// Worked example: a shooter at (20, 200) that is 80 px wide, a 30 px projectile, an
			// 800 px camera and a touch at (420, 300) give offX 400 and offY 60. Then ratio is
			// 0.15, realX is 815, and the start is (70, 230). realY is 352, and the path length of
			// about 755 px takes about 1.48 s.
			final float ratio = (float) offY / (float) offX;
			final int realY = (int) ((realX * ratio) + projectile.getY());

			// find the time to reach end
			final int offRealX = (int) (realX - projectile.getX());
			final int offRealY = (int) (realY - projectile.getY());
			final float length = (float) Math.sqrt((offRealX * offRealX)
					+ (offRealY * offRealY));
			// Speed in pixels per second, so the flight time grows with the distance to the exit
			// point.
			final float velocity = 510.0f;
			final float realMoveDuration = length / velocity;

			// debug
			Log.d("SimpleGame", "SimpleGame realX " + realX + " ratio " + ratio
					+ " realY " + realY + " length " + length);
			Log.d("SimpleGame", "SimpleGame realX " + realMoveDuration);

			// Create the projectile and fire it
			final MoveModifier mod = new MoveModifier(realMoveDuration,
					projectile.getX(), realX, projectile.getY(), realY);
			// Spins the projectile one full turn counter-clockwise every 0.5 s, for as long as it
			// flies.
			final LoopEntityModifier loopMod = new LoopEntityModifier(
					new RotationModifier(0.5f, 0, -360));

			final ParallelEntityModifier par = new ParallelEntityModifier(mod,
					loopMod);

			// The projectile waits 0.15 s hidden before it flies. Only when the delay ends does it
			// become visible, play the sound and join projectilesToBeAdded.
			final DelayModifier dMod = new DelayModifier(0.15f);
			dMod.addModifierListener(new IModifier.IModifierListener<IEntity>() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {

				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					// add the projectile to be checked for collisions
					if (Constants.FXSOUND)
						shootingSound.play();
					projectile.setVisible(true);

					projectile.setPosition(
							playerSprite.getX(),
							playerSprite.getY()
									+ playerSprite.getHeight());
					projectilesToBeAdded.add(projectile);
				}
			});

			final SequenceEntityModifier seq = new SequenceEntityModifier(
					dMod, par);

			projectile.registerEntityModifier(seq);

			// Stays hidden until the delay listener makes it visible.
			projectile.setVisible(false);
			mMainScene.attachChild(projectile, 1);

			// only animate when the player sprite sheet has 7 tiles
			if(playerSprite.getTextureRegion().getTileCount()==7)
			playerSprite.animate(35, false);
		}
	}
	
  /**
   * Fires a pooled projectile from player toward the touch at (pX, pY). The aim rules are the same
   * as in shootProjectile_all.
   */
  private void shootProjectile(float pX, float pY) {
    final float halfHeight = player.getHeight() / 2;
    int offX = (int) (pX - player.getX());
    final int offY = (int) (pY - (player.getY() + 40));
    
     if(pY>pX)
     offX= offX-40;
    
    // Touches at or left of the player do nothing, which also avoids dividing by a zero offX.
    if (offX > 0) {
      // get a projectile from the pool
      final Sprite projectile = pPool.obtainPoolItem();
      
      // set position of the sprite to be fired
      projectile.setPosition(player.getX() + (player.getWidth() - 30), player.getY() + 30);
      
      // debug
      Log.d("SimpleGame", "SimpleGame projectile position x " + (player.getX() + player.getWidth()) + " y "
          + (player.getY() + 30));
      Log.d("SimpleGame", "SimpleGame offX " + offX + " offY " + offY + " px " + pX + " pY " + pY);
      
      // find real x and y where the projectile will go outside the screen
      final int realX = (int) (mCamera.getWidth() + projectile.getWidth() / 2);
      final float ratio = (float) offY / (float) offX;
      final int realY = (int) ((realX * ratio) + projectile.getY());
      
      // find the time to reach end
      final int offRealX = (int) (realX - projectile.getX());
      final int offRealY = (int) (realY - projectile.getY());
      final float length = (float) Math.sqrt((offRealX * offRealX) + (offRealY * offRealY));
      final float velocity = 510.0f; // projectile speed in pixels/second
      final float realMoveDuration = length / velocity;
      
      // debug
      Log.d("SimpleGame", "SimpleGame realX " + realX + " ratio " + ratio + " realY " + realY + " length " + length);
      Log.d("SimpleGame", "SimpleGame realX " + realMoveDuration);
      
      // Create the projectile and fire it
      final MoveModifier mod = new MoveModifier(realMoveDuration, projectile.getX(), realX, projectile.getY(), realY);
      final LoopEntityModifier loopMod = new LoopEntityModifier(new RotationModifier(0.5f, 0, -360));
      
      final ParallelEntityModifier par = new ParallelEntityModifier(mod, loopMod);
      
      // The 0.15 s delay runs before the move and spin, because the SequenceEntityModifier starts
      // par only after dMod finishes.
      final DelayModifier dMod = new DelayModifier(0.15f);
      dMod.addModifierListener(new IModifier.IModifierListener<IEntity>() {
        
        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
          
        }
        
        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
          // add the projectile to be checked for collisions
          if (Constants.FXSOUND)
          shootingSound.play();
          projectile.setVisible(true);
          
          projectile.setPosition(player.getX(), player.getY() + player.getHeight());
          projectilesToBeAdded.add(projectile);
        }
      });
      
      final SequenceEntityModifier seq = new SequenceEntityModifier(dMod, par);
      
      projectile.registerEntityModifier(seq);
      
      projectile.setVisible(false);
      mMainScene.attachChild(projectile, 1);
      
      // Plays the player's shot animation once, at 35 ms per frame. There is no tile count check
      // here, unlike shootProjectile_all.
      player.animate(35, false);
      
    }
  }

  ProjectilesPool pPool;

  private TiledTextureRegion mBlackYakTextureRegion;
  private TextureRegion mBlackWHTextureRegion;
  private TiledTextureRegion mPinkYakTextureRegion;
  private TextureRegion mWhiteWHTextureRegion;
  private TiledTextureRegion mWhiteYakNTargetTextureRegion;
  private TextureRegion mBrownWHTextureRegion;
  private TextureRegion mTorWHtextureRegion;
  private TextureRegion mBicycleBarTextureRegion; 
  private TextureRegion mPinkWHtextureRegion;

  private LinkedList pinkTargetsToBeAdded;
  private LinkedList NonTargetsToBeAdded;
  private LinkedList BonusTargetsToBeAdded;
  private LinkedList projectilesToBeAdded;

  private Sound shootingSound;
  private Sound bubuHitSound;
  private Sound kuttuHitSound;
  private Sound karmaHitSound;
  private Sound dawaHitSound;
  private Sound xuxuHitSound;
  private Sound dwangreHitSound;
  private TargetsPool bonustPool;
  private TargetsPool pinkYakPool;
  private TargetsPool strongtPool;
  private AnimatedSprite player;
  private Sprite bicycleBar;
  private TargetsPool falsetPool;
  private TiledTextureRegion mBonusOrangeYakTextureRegion;
  private TextureRegion mBonusOrangeYakWHTextureRegion;
  private Scene mMainScene;

  private Camera mCamera;

}
