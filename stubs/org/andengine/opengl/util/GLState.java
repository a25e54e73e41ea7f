/* Stand-in for AndEngine's GLState: nothing is drawn, so no matrix is kept. */
package org.andengine.opengl.util;

public class GLState {
	/**
	 * No-ops; AndEngine's GLState keeps matrix stacks.
	 */
	public void pushModelViewGLMatrix() {
	}

	public void popModelViewGLMatrix() {
	}

	public void translateModelViewGLMatrixf(final float pX, final float pY, final float pZ) {
	}
}
