// Stand-in for AndEngine (GLES1): runs entity modifiers together and finishes with the longest of them; it draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseModifier;

public class ParallelEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private final IEntityModifier mLongestEntityModifier;

	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		this.mEntityModifiers = pEntityModifiers;
		IEntityModifier longest = pEntityModifiers[0];
		for(final IEntityModifier entityModifier : pEntityModifiers) {
			if(entityModifier.getDuration() > longest.getDuration()) {
				longest = entityModifier;
			}
		}
		this.mLongestEntityModifier = longest;
	}

	@Override
	public float getDuration() {
		return this.mLongestEntityModifier.getDuration();
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if(this.isFinished()) {
			return 0;
		}
		if(!this.isStarted()) {
			this.onModifierStarted(pEntity);
		}
		float secondsElapsedUsed = 0;
		for(final IEntityModifier entityModifier : this.mEntityModifiers) {
			final float used = entityModifier.onUpdate(pSecondsElapsed, pEntity);
			if(entityModifier == this.mLongestEntityModifier) {
				secondsElapsedUsed = used;
			}
		}
		if(this.mLongestEntityModifier.isFinished()) {
			this.onModifierFinished(pEntity);
		}
		return secondsElapsedUsed;
	}

	@Override
	public void reset() {
		super.reset();
		for(final IEntityModifier entityModifier : this.mEntityModifiers) {
			entityModifier.reset();
		}
	}
}
