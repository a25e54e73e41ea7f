/* Stand-in for AndEngine's RotationModifier. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends DurationEntityModifier {
	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		// No ease function is passed; AndEngine's class can also take one.
		super(pDuration, pFromRotation, pToRotation, 0, 0, null, null);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pRotation, final float pUnused) {
		pItem.setRotation(pRotation);
	}
}
