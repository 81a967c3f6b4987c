/*
 * Free horns sit in a LinkedList guarded by the instance lock. obtainPoolItem takes the oldest
 * free horn, or builds a new Sprite with its own copy of the region when none is free.
 * recyclePoolItem strips modifiers, hides and detaches a horn before listing it as free. A horn
 * must be recycled only once its flight is over, since the next obtain may hand it out again.
 */
package com.brarilia.yakrugamev2.common;

import java.util.LinkedList;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

// Reuses the thrown horns. The update thread and the UI thread both use it.
public class ProjectilesPool {

	private final TextureRegion mTextureRegion;
	private final LinkedList<Sprite> mFreeItems = new LinkedList<Sprite>();

	public ProjectilesPool(final TextureRegion pTextureRegion) {
		this.mTextureRegion = pTextureRegion;
	}

	public synchronized Sprite obtainPoolItem() {
		if (this.mFreeItems.isEmpty()) {
			// Only this path creates sprites, so the pool grows to the largest number of horns
			// ever in flight at once.
			return new Sprite(0, 0, this.mTextureRegion.deepCopy());
		}
		final Sprite item = this.mFreeItems.removeFirst();
		// A reused horn was hidden on recycle, so it is made visible again after reset restores
		// its state.
		item.reset();
		item.setVisible(true);
		return item;
	}

	public synchronized void recyclePoolItem(final Sprite pItem) {
		pItem.clearEntityModifiers();
		pItem.setVisible(false);
		pItem.detachSelf();
		// a horn recycled twice is still kept once, so it is never handed out twice
		if (!this.mFreeItems.contains(pItem)) {
			this.mFreeItems.add(pItem);
		}
	}
}
