// Stand-in for AndEngine (GLES1): an entity modifier's duration and elapsed seconds, setting its value linearly from start to end; it draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseModifier;

/**
 * Progress here is always linear in elapsed time; AndEngine's span modifiers also accept an ease
 * function, which this stub does not.
 */
public abstract class DurationEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;

	public DurationEntityModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if(this.isFinished()) {
			return 0;
		}
		if(!this.isStarted()) {
			this.onSetValue(pEntity, 0);
			this.onModifierStarted(pEntity);
		}
		final float secondsElapsedUsed = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += secondsElapsedUsed;
		this.onSetValue(pEntity, this.mDuration > 0 ? this.mSecondsElapsed / this.mDuration : 1);
		if(this.mSecondsElapsed >= this.mDuration) {
			this.onModifierFinished(pEntity);
		}
		return secondsElapsedUsed;
	}

	@Override
	public void reset() {
		super.reset();
		this.mSecondsElapsed = 0;
	}

	protected abstract void onSetValue(final IEntity pEntity, final float pPercentageDone);
}
