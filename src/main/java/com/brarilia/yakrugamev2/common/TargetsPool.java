/*
 * Free yak sprites of one tiled region sit in a LinkedList guarded by the instance lock.
 * obtainPoolItem hands back the oldest free sprite, reset and visible, or builds a new
 * AnimatedSprite when none is free. recyclePoolItem clears modifiers, hides and detaches the
 * sprite, then lists it as free. GameTest relies on this reuse: a yak that vanishes may walk in
 * again as the same object.
 */
package com.brarilia.yakrugamev2.common;

import java.util.LinkedList;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

// Reuses the yak sprites of one tiled region. The update thread and the UI thread both use it.
public class TargetsPool {

	private final TiledTextureRegion mTextureRegion;
	private final LinkedList<AnimatedSprite> mFreeItems = new LinkedList<AnimatedSprite>();

	public TargetsPool(final TiledTextureRegion pTextureRegion) {
		this.mTextureRegion = pTextureRegion;
	}

	public synchronized AnimatedSprite obtainPoolItem() {
		if (this.mFreeItems.isEmpty()) {
			// Each new sprite gets its own copy of the tiled region, so its animated tile index is
			// its own and does not move the other yaks' frames.
			return new AnimatedSprite(0, 0, this.mTextureRegion.deepCopy());
		}
		final AnimatedSprite item = this.mFreeItems.removeFirst();
		item.reset();
		item.setVisible(true);
		return item;
	}

	public synchronized void recyclePoolItem(final AnimatedSprite pItem) {
		pItem.clearEntityModifiers();
		pItem.setVisible(false);
		pItem.detachSelf();
		// a sprite recycled twice is still kept once, so it is never handed out twice
		if (!this.mFreeItems.contains(pItem)) {
			this.mFreeItems.add(pItem);
		}
	}
}
