/* Stand-in for AndEngine's PhysicsConnector: puts an entity where its body is, turned as the body is. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.IEntity;

public class PhysicsConnector {
	private final IEntity mShape;
	private final Body mBody;
	private final boolean mUpdatePosition, mUpdateRotation;

	public PhysicsConnector(final IEntity pShape, final Body pBody, final boolean pUpdatePosition,
			final boolean pUpdateRotation) {
		mShape = pShape;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mUpdateRotation = pUpdateRotation;
	}

	public IEntity getShape() {
		return mShape;
	}

	void onUpdate() {
		if (mUpdatePosition) {
			// The ratio here is always the default 32; AndEngine's connector can also take its own
			// ratio.
			mShape.setPosition(mBody.getPosition().x * PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT,
					mBody.getPosition().y * PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
		}
		if (mUpdateRotation) {
			mShape.setRotation(-mBody.getAngle() * MathUtils.radiansToDegrees);
		}
	}
}
