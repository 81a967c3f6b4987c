// Stand-in for AndEngine (GLES1): a background's parallax layers (each a factor and a shape); it draws nothing.
package org.anddev.andengine.entity.scene.background;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.shape.Shape;

public class ParallaxBackground {
	final List<ParallaxEntity> mParallaxEntities = new CopyOnWriteArrayList<ParallaxEntity>();

	/**
	 * The colour is dropped here, while AndEngine clears the screen with it behind the layers.
	 */
	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
	}

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
		this.mParallaxEntities.add(pParallaxEntity);
	}

	public static class ParallaxEntity {
		final float mParallaxFactor;
		final Shape mShape;

		public ParallaxEntity(final float pParallaxFactor, final Shape pShape) {
			this.mParallaxFactor = pParallaxFactor;
			this.mShape = pShape;
		}
	}
}
