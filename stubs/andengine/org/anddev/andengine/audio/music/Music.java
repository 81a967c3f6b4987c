// Stand-in for AndEngine (GLES1): a music track's playing and looping state; it plays nothing.
package org.anddev.andengine.audio.music;

public class Music {
	private volatile boolean mPlaying;
	private volatile boolean mLooping;

	Music() {
	}

	/**
	 * Only play and pause change this; AndEngine asks its MediaPlayer.
	 */
	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void play() {
		this.mPlaying = true;
	}

	public void resume() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
