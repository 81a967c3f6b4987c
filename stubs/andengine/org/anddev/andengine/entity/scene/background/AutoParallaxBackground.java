// Stand-in for AndEngine (GLES1): a self-scrolling parallax background, kept as its layers (nothing scrolls); it draws nothing.
package org.anddev.andengine.entity.scene.background;

public class AutoParallaxBackground extends ParallaxBackground {
	public AutoParallaxBackground(final float pRed, final float pGreen, final float pBlue, final float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
	}
}
