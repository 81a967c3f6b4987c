// Stand-in for AndEngine (GLES1): a texture atlas's size, which the regions placed on it must fit; it draws nothing.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	private final int mWidth;
	private final int mHeight;

	public BitmapTextureAtlas(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this(pWidth, pHeight);
	}

	void checkTextureAtlasSourcePosition(final int pX, final int pY, final int pWidth, final int pHeight) throws IllegalArgumentException {
		if(pX < 0 || pY < 0) {
			throw new IllegalArgumentException("Illegal negative texture position supplied: '" + pX + "', '" + pY + "'");
		} else if(pX + pWidth > this.mWidth || pY + pHeight > this.mHeight) {
			throw new IllegalArgumentException("Supplied pTextureAtlasSource must not exceed bounds of Texture.");
		}
	}
}
