/* Stand-in for AndEngine's AlphaModifier. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {
	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration, pFromAlpha, pToAlpha, 0, 0, null, null);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pAlpha, final float pUnused) {
		pItem.setAlpha(pAlpha);
	}
}
