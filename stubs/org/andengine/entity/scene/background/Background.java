/* Stand-in for AndEngine's Background: a plain colour behind the scene; nothing is drawn. */
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public class Background {
	private final float mRed, mGreen, mBlue;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void onDraw(final GLState pGLState, final Camera pCamera) {
	}
}
