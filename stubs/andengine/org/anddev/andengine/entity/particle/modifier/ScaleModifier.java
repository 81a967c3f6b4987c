// Stand-in for AndEngine (GLES1): a scale particle modifier that keeps nothing, since no particles are emitted; it draws nothing.
package org.anddev.andengine.entity.particle.modifier;

public class ScaleModifier implements IParticleModifier {
	public ScaleModifier(final float pFromScale, final float pToScale, final float pFromTime, final float pToTime) {
	}
}
