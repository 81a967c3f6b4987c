/*
 * Mutable pair kept in the game's strongspritearray list. GameTest unwraps the sprite to track the
 * yak, and throws max(1, 3 − getHitCount()) horns at it: two after its first hit.
 */
package com.brarilia.yakrugamev2.model;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

// A strong (black) yak on screen and the hits it has taken.
public class SpriteModel {

	private AnimatedSprite strongSprite;
	private int hitCount;

	public AnimatedSprite getStrongSprite() {
		return strongSprite;
	}

	public void setStrongSprite(AnimatedSprite strongSprite) {
		this.strongSprite = strongSprite;
	}

	public int getHitCount() {
		return hitCount;
	}

	public void setHitCount(int hitCount) {
		this.hitCount = hitCount;
	}
}
