/*
 * Stand-in for AndEngine's LoopEntityModifier: runs its modifier the given number of times (-1: for
 * ever). The loop listener is not told of the rounds.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
	private final int mLoopCount;
	private final IEntityModifier mEntityModifier;
	private int mLoop;

	public LoopEntityModifier(final IEntityModifierListener pEntityModifierListener, final int pLoopCount,
			final IEntityModifierListener pLoopListener, final IEntityModifier pEntityModifier) {
		super(pEntityModifierListener);
		mLoopCount = pLoopCount;
		mEntityModifier = pEntityModifier;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float secondsUsed = 0;
		while (secondsUsed < pSecondsElapsed && !mFinished) {
			secondsUsed += mEntityModifier.onUpdate(pSecondsElapsed - secondsUsed, pItem);
			if (mEntityModifier.isFinished()) {
				mLoop++;
				mFinished = mLoopCount >= 0 && mLoop >= mLoopCount;
				mEntityModifier.reset();
			}
		}
		return secondsUsed;
	}

	@Override
	public void reset() {
		super.reset();
		mLoop = 0;
		mEntityModifier.reset();
	}
}
