/* Stand-in for AndEngine's SequenceEntityModifier: its modifiers one after another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		// No listener is taken here; AndEngine's class can also take one for the whole sequence.
		super(null);
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float secondsUsed = 0;
		while (secondsUsed < pSecondsElapsed && mCurrentIndex < mEntityModifiers.length) {
			secondsUsed += mEntityModifiers[mCurrentIndex].onUpdate(pSecondsElapsed - secondsUsed, pItem);
			if (mEntityModifiers[mCurrentIndex].isFinished()) {
				mCurrentIndex++;
			}
		}
		mFinished = mCurrentIndex == mEntityModifiers.length;
		return secondsUsed;
	}

	@Override
	public void reset() {
		super.reset();
		mCurrentIndex = 0;
		for (final IEntityModifier entityModifier : mEntityModifiers) {
			entityModifier.reset();
		}
	}
}
