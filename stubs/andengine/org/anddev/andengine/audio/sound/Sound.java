// Stand-in for AndEngine (GLES1): a sound's playing state and volume; it plays nothing.
package org.anddev.andengine.audio.sound;

public class Sound {
	private volatile boolean mPlaying;
	private volatile float mLeftVolume = 1;
	private volatile float mRightVolume = 1;

	Sound() {
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	/**
	 * Only kept here; AndEngine also applies it to a playing stream.
	 */
	public void setVolume(final float pLeftVolume, final float pRightVolume) {
		this.mLeftVolume = pLeftVolume;
		this.mRightVolume = pRightVolume;
	}
}
