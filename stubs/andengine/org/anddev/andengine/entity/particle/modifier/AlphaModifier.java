// Stand-in for AndEngine (GLES1): an alpha particle modifier that keeps nothing, since no particles are emitted; it draws nothing.
package org.anddev.andengine.entity.particle.modifier;

public class AlphaModifier implements IParticleModifier {
	public AlphaModifier(final float pFromAlpha, final float pToAlpha, final float pFromTime, final float pToTime) {
	}
}
