/*
 * Stand-in for AndEngine's Engine. While started it plays a frame every 1/60 s on the main Looper:
 * the runnables queued for the update thread, the engine's update handlers, the scene (updated,
 * then drawn, which draws nothing) and the camera with its HUD. Touches go to the HUD first, then
 * to the scene.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private final Camera mCamera;
	private final long mFrameMillis;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final GLState mGLState = new GLState();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	/**
	 * Frames run on the main Looper here, so tests advance them by idling it; AndEngine updates on
	 * its own thread.
	 */
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			onUpdate((now - mLastTick) / 1000f);
			mLastTick = now;
			if (mRunning) {
				mHandler.postDelayed(this, mFrameMillis);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		// Capped at 60 frames a second here, unlike AndEngine's plain Engine, which is not capped.
		this(pEngineOptions, 60);
	}

	protected Engine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		mCamera = pEngineOptions.getCamera();
		mFrameMillis = 1000 / pFramesPerSecond;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mFrame, mFrameMillis);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	protected void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
			// onDraw is called from the update step here; AndEngine draws on its GL thread.
			mScene.onDraw(mGLState, mCamera);
		}
		mCamera.onUpdate(pSecondsElapsed);
	}

	public void onTouch(final TouchEvent pTouchEvent) {
		if (mCamera.getHUD() != null && mCamera.getHUD().onSceneTouchEvent(pTouchEvent)) {
			return;
		}
		if (mScene != null) {
			mScene.onSceneTouchEvent(new TouchEvent(pTouchEvent.getAction(), pTouchEvent.getX() + mCamera.getXMin(),
					pTouchEvent.getY() + mCamera.getYMin()));
		}
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}
