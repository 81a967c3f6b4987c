// Stand-in for AndEngine (GLES1): the type of a particle initializer; no particles are emitted, so it draws nothing.
package org.anddev.andengine.entity.particle.initializer;

public interface IParticleInitializer {
}
