/* Stand-in for AndEngine's AccelerationData: the latest acceleration along the screen's x and y. */
package org.andengine.input.sensor.acceleration;

public class AccelerationData {
	/**
	 * It holds no z value, unlike AndEngine's AccelerationData.
	 */
	private float mX, mY;

	public void setValues(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}
}
