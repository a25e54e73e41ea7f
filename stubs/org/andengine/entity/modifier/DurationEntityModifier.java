/* Stand-in for AndEngine's single and double value span modifiers: values eased from one end to the other. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier extends EntityModifier {
	private final float mDuration, mFromA, mToA, mFromB, mToB;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	protected DurationEntityModifier(final float pDuration, final float pFromA, final float pToA, final float pFromB,
			final float pToB, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pEntityModifierListener);
		mDuration = pDuration;
		mFromA = pFromA;
		mToA = pToA;
		mFromB = pFromB;
		mToB = pToB;
		mEaseFunction = pEaseFunction == null ? IEaseFunction.LINEAR : pEaseFunction;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float secondsUsed = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += secondsUsed;
		mFinished = mSecondsElapsed >= mDuration;
		final float percentage = mFinished ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
		onSetValues(pItem, mFromA + (mToA - mFromA) * percentage, mFromB + (mToB - mFromB) * percentage);
		return secondsUsed;
	}

	protected abstract void onSetValues(IEntity pItem, float pValueA, float pValueB);

	@Override
	public void reset() {
		super.reset();
		mSecondsElapsed = 0;
	}
}
