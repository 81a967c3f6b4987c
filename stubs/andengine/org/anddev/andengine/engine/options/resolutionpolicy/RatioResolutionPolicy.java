// Stand-in for AndEngine (GLES1): a ratio resolution policy that keeps nothing; it draws nothing.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	/**
	 * Ratios are ignored; AndEngine fits the view to them.
	 */
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
