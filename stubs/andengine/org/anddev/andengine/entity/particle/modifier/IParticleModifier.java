// Stand-in for AndEngine (GLES1): the type of a particle modifier; no particles are emitted, so it draws nothing.
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;

public interface IParticleModifier extends IParticleInitializer {
}
