/*
 * A camera that only passes its position and size on to AndEngine's Camera and adds no behaviour
 * of its own.
 */
package com.renridex.activity;

import org.andengine.engine.camera.Camera;

/**
 * The game's camera, made in onCreateEngineOptions.
 */
public class ShakeCamera extends Camera {

	public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
