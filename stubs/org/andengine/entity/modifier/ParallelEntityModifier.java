/* Stand-in for AndEngine's ParallelEntityModifier: its modifiers side by side, done when all are. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mEntityModifiers;

	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		// No listener is taken here; AndEngine's class also has constructors that take one.
		super(null);
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float secondsUsed = 0;
		mFinished = true;
		for (final IEntityModifier entityModifier : mEntityModifiers) {
			secondsUsed = Math.max(secondsUsed, entityModifier.onUpdate(pSecondsElapsed, pItem));
			mFinished &= entityModifier.isFinished();
		}
		return secondsUsed;
	}

	@Override
	public void reset() {
		super.reset();
		for (final IEntityModifier entityModifier : mEntityModifiers) {
			entityModifier.reset();
		}
	}
}
