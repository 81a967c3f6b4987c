// Stand-in for AndEngine (GLES1): runs entity modifiers one after another, passing on the seconds each leaves; it draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseModifier;

public class SequenceEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	/**
	 * An empty list is accepted here and fails on the first update with an index error;
	 * AndEngine's SequenceModifier rejects it with IllegalArgumentException.
	 */
	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float getDuration() {
		float duration = 0;
		for(final IEntityModifier entityModifier : this.mEntityModifiers) {
			duration += entityModifier.getDuration();
		}
		return duration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if(this.isFinished()) {
			return 0;
		}
		if(!this.isStarted()) {
			this.onModifierStarted(pEntity);
		}
		float secondsLeft = pSecondsElapsed;
		while(!this.isFinished()) {
			final IEntityModifier entityModifier = this.mEntityModifiers[this.mCurrentIndex];
			secondsLeft -= entityModifier.onUpdate(secondsLeft, pEntity);
			if(!entityModifier.isFinished()) {
				break;
			}
			if(++this.mCurrentIndex == this.mEntityModifiers.length) {
				this.onModifierFinished(pEntity);
			}
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	public void reset() {
		super.reset();
		this.mCurrentIndex = 0;
		for(final IEntityModifier entityModifier : this.mEntityModifiers) {
			entityModifier.reset();
		}
	}
}
