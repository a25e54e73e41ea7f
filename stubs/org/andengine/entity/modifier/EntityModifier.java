/* Stand-in for AndEngine's EntityModifier: tells its listener when it starts and when it finishes. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	/**
	 * Only the one listener given when built is told of start and finish; AndEngine's modifiers
	 * keep a list that addModifierListener extends.
	 */
	private final IEntityModifierListener mEntityModifierListener;
	private boolean mStarted;
	protected boolean mFinished;

	protected EntityModifier(final IEntityModifierListener pEntityModifierListener) {
		mEntityModifierListener = pEntityModifierListener;
	}

	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mEntityModifierListener != null) {
				mEntityModifierListener.onModifierStarted(this, pItem);
			}
		}
		final float secondsUsed = onManagedUpdate(pSecondsElapsed, pItem);
		if (mFinished && mEntityModifierListener != null) {
			mEntityModifierListener.onModifierFinished(this, pItem);
		}
		return secondsUsed;
	}

	protected abstract float onManagedUpdate(float pSecondsElapsed, IEntity pItem);

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
	}
}
