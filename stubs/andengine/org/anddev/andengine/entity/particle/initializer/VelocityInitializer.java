// Stand-in for AndEngine (GLES1): a velocity particle initializer that keeps nothing, since no particles are emitted; it draws nothing.
package org.anddev.andengine.entity.particle.initializer;

public class VelocityInitializer implements IParticleInitializer {
	public VelocityInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
	}
}
