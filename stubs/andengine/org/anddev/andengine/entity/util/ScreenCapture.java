// Stand-in for AndEngine (GLES1): a screen capture entity; nothing is drawn, so each capture fails at once through its callback.
package org.anddev.andengine.entity.util;

import org.anddev.andengine.entity.Entity;

public class ScreenCapture extends Entity {
	public void capture(final int pCaptureWidth, final int pCaptureHeight, final String pFilePath, final IScreenCaptureCallback pScreenCaptureCallback) {
		pScreenCaptureCallback.onScreenCaptureFailed(pFilePath, new IllegalStateException("Nothing is drawn, so there is no frame to capture."));
	}

	public static interface IScreenCaptureCallback {
		public void onScreenCaptured(final String pFilePath);

		public void onScreenCaptureFailed(final String pFilePath, final Exception pException);
	}
}
