// Stand-in for AndEngine (GLES1): the callback of a timer; it draws nothing.
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	public void onTimePassed(final TimerHandler pTimerHandler);
}
