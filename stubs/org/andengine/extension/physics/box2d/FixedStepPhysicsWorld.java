/* Stand-in for AndEngine's FixedStepPhysicsWorld: steps of 1 / stepsPerSecond s, as many as the time allows. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mTimeStep;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep,
			final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		mTimeStep = 1.0f / pStepsPerSecond;
	}

	@Override
	protected void step(final float pSeconds) {
		mSecondsElapsedAccumulator += pSeconds;
		while (mSecondsElapsedAccumulator >= mTimeStep) {
			super.step(mTimeStep);
			mSecondsElapsedAccumulator -= mTimeStep;
		}
	}
}
