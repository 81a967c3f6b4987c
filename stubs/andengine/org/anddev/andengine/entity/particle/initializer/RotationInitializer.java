// Stand-in for AndEngine (GLES1): a rotation particle initializer that keeps nothing, since no particles are emitted; it draws nothing.
package org.anddev.andengine.entity.particle.initializer;

public class RotationInitializer implements IParticleInitializer {
	public RotationInitializer(final float pMinRotation, final float pMaxRotation) {
	}
}
