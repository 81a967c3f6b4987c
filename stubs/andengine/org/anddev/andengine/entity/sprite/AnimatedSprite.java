// Stand-in for AndEngine (GLES1): an animated sprite the size of one tile of its tiled region; it draws nothing, so no frames are stepped.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Shape {
	private final TiledTextureRegion mTiledTextureRegion;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight());
		this.mTiledTextureRegion = pTiledTextureRegion;
	}

	public TiledTextureRegion getTextureRegion() {
		return this.mTiledTextureRegion;
	}

	public AnimatedSprite animate(final long pFrameDurationEach) {
		return this;
	}

	/**
	 * Both arguments are ignored here; AndEngine plays the tiles once and stops on the last one
	 * when pLoop is false.
	 */
	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop) {
		return this;
	}

	public AnimatedSprite animate(final long[] pFrameDurations) {
		if(pFrameDurations.length != this.mTiledTextureRegion.getTileCount()) {
			throw new IllegalArgumentException("pFrameDurations must have the same length as the tile count.");
		}
		return this;
	}
}
