// Stand-in for AndEngine (GLES1): what an entity offers its parent and its modifiers; it draws nothing.
package org.anddev.andengine.entity;

public interface IEntity {
	public float getX();

	public float getY();

	public void setPosition(final float pX, final float pY);

	public void setAlpha(final float pAlpha);

	public void setRotation(final float pRotation);

	public boolean hasParent();

	public void setParent(final IEntity pEntity);

	public boolean detachChild(final IEntity pEntity);

	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
