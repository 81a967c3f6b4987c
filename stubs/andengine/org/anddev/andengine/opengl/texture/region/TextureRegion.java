// Stand-in for AndEngine (GLES1): a texture region's size; it draws nothing.
package org.anddev.andengine.opengl.texture.region;

public class TextureRegion extends BaseTextureRegion {
	public TextureRegion(final int pWidth, final int pHeight) {
		super(pWidth, pHeight);
	}

	public TextureRegion deepCopy() {
		return new TextureRegion(this.getWidth(), this.getHeight());
	}
}
