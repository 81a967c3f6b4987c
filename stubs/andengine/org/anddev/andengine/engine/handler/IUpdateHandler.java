// Stand-in for AndEngine (GLES1): something told the seconds passed on each engine tick; it draws nothing.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
