// Stand-in for AndEngine (GLES1): a zoomable camera, kept as a plain camera rectangle (it is never zoomed); it draws nothing.
package org.anddev.andengine.engine.camera;

public class ZoomCamera extends Camera {
	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
