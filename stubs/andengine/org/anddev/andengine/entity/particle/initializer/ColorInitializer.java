// Stand-in for AndEngine (GLES1): a colour particle initializer that keeps nothing, since no particles are emitted; it draws nothing.
package org.anddev.andengine.entity.particle.initializer;

public class ColorInitializer implements IParticleInitializer {
	public ColorInitializer(final float pRed, final float pGreen, final float pBlue) {
	}
}
