// Stand-in for AndEngine (GLES1): a modifier that changes its item over time and tells its listeners when it starts and finishes; it draws nothing.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	// Returns the seconds it used of those passed.
	public float onUpdate(final float pSecondsElapsed, final T pItem);

	// -1 for a modifier that never ends.
	public float getDuration();

	public boolean isFinished();

	public void reset();

	public void addModifierListener(final IModifierListener<T> pModifierListener);

	public static interface IModifierListener<T> {
		public void onModifierStarted(final IModifier<T> pModifier, final T pItem);

		public void onModifierFinished(final IModifier<T> pModifier, final T pItem);
	}
}
