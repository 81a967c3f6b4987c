// Stand-in for AndEngine (GLES1): a modifier's started and finished state and its listeners; it draws nothing.
package org.anddev.andengine.util.modifier;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseModifier<T> implements IModifier<T> {
	private final List<IModifierListener<T>> mModifierListeners = new CopyOnWriteArrayList<IModifierListener<T>>();
	private boolean mStarted;
	private boolean mFinished;

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	protected boolean isStarted() {
		return this.mStarted;
	}

	@Override
	public void reset() {
		this.mStarted = false;
		this.mFinished = false;
	}

	@Override
	public void addModifierListener(final IModifierListener<T> pModifierListener) {
		this.mModifierListeners.add(pModifierListener);
	}

	protected void onModifierStarted(final T pItem) {
		this.mStarted = true;
		for(final IModifierListener<T> modifierListener : this.mModifierListeners) {
			modifierListener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final T pItem) {
		this.mFinished = true;
		for(final IModifierListener<T> modifierListener : this.mModifierListeners) {
			modifierListener.onModifierFinished(this, pItem);
		}
	}
}
