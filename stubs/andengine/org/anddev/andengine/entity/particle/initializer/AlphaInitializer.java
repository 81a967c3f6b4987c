// Stand-in for AndEngine (GLES1): an alpha particle initializer that keeps nothing, since no particles are emitted; it draws nothing.
package org.anddev.andengine.entity.particle.initializer;

public class AlphaInitializer implements IParticleInitializer {
	public AlphaInitializer(final float pAlpha) {
	}
}
