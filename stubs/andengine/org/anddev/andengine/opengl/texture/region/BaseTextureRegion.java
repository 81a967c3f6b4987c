// Stand-in for AndEngine (GLES1): a texture region's size in pixels; it draws nothing.
package org.anddev.andengine.opengl.texture.region;

public abstract class BaseTextureRegion {
	private final int mWidth;
	private final int mHeight;

	public BaseTextureRegion(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}
}
