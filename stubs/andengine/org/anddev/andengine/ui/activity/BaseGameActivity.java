// Stand-in for AndEngine (GLES1): the game activity that loads engine, resources and scene, keeps the engine and hands the touches of one plain view to it; it draws nothing.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	private boolean mPaused, mHasWindowFocused = true;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onLoadEngine();
		this.setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(final MotionEvent pEvent) {
				return BaseGameActivity.this.mEngine.onTouch(this, pEvent);
			}
		});
		// Started before the scene loads, so a stop made while loading holds.
		this.mEngine.start();
		this.onLoadResources();
		this.mEngine.setScene(this.onLoadScene());
		this.onLoadComplete();
		// AndEngine's first resume follows the load; the engine already runs.
		this.onResumeGame();
	}

	// As in AndEngine: the game pauses once (engine stopped) when the activity pauses or its window
	// loses focus (to a dialog or the notification shade), and resumes (engine started,
	// onResumeGame) only when it was paused and the activity is resumed with its window focused.
	// The window counts as focused until the host says otherwise.
	@Override
	protected void onResume() {
		super.onResume();
		if(this.mPaused && this.mHasWindowFocused) {
			this.doResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(!this.mPaused) {
			this.doPause();
		}
	}

	@Override
	public void onWindowFocusChanged(final boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);
		this.mHasWindowFocused = pHasWindowFocus;
		if(pHasWindowFocus && this.mPaused) {
			this.doResume();
		} else if(!pHasWindowFocus && !this.mPaused) {
			this.doPause();
		}
	}

	private void doResume() {
		this.mPaused = false;
		this.mEngine.start();
		this.onResumeGame();
	}

	private void doPause() {
		this.mPaused = true;
		this.mEngine.stop();
	}

	@Override
	protected void onDestroy() {
		this.mEngine.stop();
		super.onDestroy();
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}

	public void onResumeGame() {
	}

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();
}
