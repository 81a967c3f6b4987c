// Stand-in for AndEngine (GLES1): the camera's rectangle, used to map view touches to scene coordinates; it draws nothing.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.input.touch.TouchEvent;

public class Camera {
	private final float mMinX;
	private final float mMinY;
	private final float mWidth;
	private final float mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mMinX = pX;
		this.mMinY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	// A view that has no size yet leaves the raw coordinates.
	public void convertSurfaceToSceneTouchEvent(final TouchEvent pSurfaceTouchEvent, final int pSurfaceWidth, final int pSurfaceHeight) {
		// AndEngine has no such check and divides by the surface size.
		if(pSurfaceWidth > 0 && pSurfaceHeight > 0) {
			pSurfaceTouchEvent.set(this.mMinX + pSurfaceTouchEvent.getX() * this.mWidth / pSurfaceWidth,
					this.mMinY + pSurfaceTouchEvent.getY() * this.mHeight / pSurfaceHeight);
		}
	}
}
