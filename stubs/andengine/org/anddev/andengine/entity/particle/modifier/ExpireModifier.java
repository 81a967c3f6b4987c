// Stand-in for AndEngine (GLES1): an expiry particle modifier that keeps nothing, since no particles are emitted; it draws nothing.
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {
	public ExpireModifier(final float pMinLifeTime, final float pMaxLifeTime) {
	}
}
