/*
 * Stand-in for AndEngine's RenderSurfaceView: a plain View that draws nothing. Attached to a window,
 * it tells the activity that the surface exists; touches are mapped to the camera's space (y up)
 * and handed to the engine.
 */
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;

public class RenderSurfaceView extends View {
	private Engine mEngine;
	private BaseGameActivity mRendererListener;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final BaseGameActivity pRendererListener) {
		mEngine = pEngine;
		mRendererListener = pRendererListener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Runs on the UI thread when the view is attached; AndEngine calls this from its GL
		// renderer thread.
		mRendererListener.onSurfaceCreated();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		final Camera camera = mEngine.getCamera();
		mEngine.onTouch(new TouchEvent(pEvent.getActionMasked(), pEvent.getX() * camera.getWidth() / getWidth(),
				camera.getHeight() - pEvent.getY() * camera.getHeight() / getHeight()));
		return true;
	}
}
