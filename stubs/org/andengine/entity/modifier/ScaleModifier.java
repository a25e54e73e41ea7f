/* Stand-in for AndEngine's ScaleModifier. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends DurationEntityModifier {
	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		this(pDuration, pFromScale, pToScale, null, null);
	}

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale,
			final IEaseFunction pEaseFunction) {
		this(pDuration, pFromScale, pToScale, null, pEaseFunction);
	}

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale,
			final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromScale, pToScale, 0, 0, pEntityModifierListener, pEaseFunction);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pScale, final float pUnused) {
		// The scale is always uniform, and the second value is ignored; AndEngine's class can also
		// scale x and y apart.
		pItem.setScale(pScale);
	}
}
