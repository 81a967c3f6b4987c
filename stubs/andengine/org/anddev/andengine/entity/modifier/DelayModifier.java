// Stand-in for AndEngine (GLES1): a modifier that only lets its duration pass; it draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentageDone) {
	}
}
