// Stand-in for AndEngine (GLES1): repeats an entity modifier without end; it draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseModifier;

/**
 * Only the endless form exists here; AndEngine also takes a loop count, after which its loop
 * finishes.
 */
public class LoopEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifier = pEntityModifier;
	}

	@Override
	public float getDuration() {
		return -1;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if(!this.isStarted()) {
			this.onModifierStarted(pEntity);
		}
		float secondsLeft = pSecondsElapsed;
		while(true) {
			final float used = this.mEntityModifier.onUpdate(secondsLeft, pEntity);
			secondsLeft -= used;
			if(!this.mEntityModifier.isFinished()) {
				break;
			}
			this.mEntityModifier.reset();
			if(secondsLeft <= 0 || used <= 0) {
				break;
			}
		}
		return pSecondsElapsed;
	}

	@Override
	public void reset() {
		super.reset();
		this.mEntityModifier.reset();
	}
}
