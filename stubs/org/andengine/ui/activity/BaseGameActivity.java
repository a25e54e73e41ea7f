/*
 * Stand-in for AndEngine's BaseGameActivity. onCreate makes the options, the engine and the content
 * view; once the RenderSurfaceView is attached to its window the game is created once (resources,
 * scene, the scene set on the engine, population) and resumed. Later onResume and onPause resume
 * and pause the game. Acceleration comes from Android's SensorManager.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated;
	private SensorEventListener mAccelerationSensorListener;

	private final OnCreateSceneCallback mOnCreateSceneCallback = new OnCreateSceneCallback() {
		@Override
		public void onCreateSceneFinished(final Scene pScene) {
			mEngine.setScene(pScene);
			try {
				onPopulateScene(pScene, new OnPopulateSceneCallback() {
					@Override
					public void onPopulateSceneFinished() {
						mGameCreated = true;
					}
				});
			} catch (final IOException e) {
				throw new IllegalStateException(e);
			}
		}
	};

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onCreateEngine(onCreateEngineOptions());
		onSetContentView();
	}

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	protected abstract void onSetContentView();

	/** Called by the RenderSurfaceView once it has a window: creates the game once, then resumes it. */
	public void onSurfaceCreated() {
		// A later surface skips everything here; AndEngine reloads resources at that point
		// instead.
		if (mGameCreated) {
			return;
		}
		// Errors are rethrown as IllegalStateException, whereas AndEngine logs a failed game
		// creation.
		try {
			onCreateResources(new OnCreateResourcesCallback() {
				@Override
				public void onCreateResourcesFinished() {
					try {
						onCreateScene(mOnCreateSceneCallback);
					} catch (final IOException e) {
						throw new IllegalStateException(e);
					}
				}
			});
		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
		onResumeGame();
	}

	public boolean isGameLoaded() {
		return mGameCreated;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mGameCreated) {
			onResumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mGameCreated) {
			onPauseGame();
		}
	}

	@Override
	public void onResumeGame() {
		mEngine.start();
	}

	@Override
	public void onPauseGame() {
		mEngine.stop();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public static FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	/**
	 * In portrait, tilting the right edge down gives x > 0 and tilting the bottom edge down gives
	 * y < 0, the sensor's own axes turned against gravity.
	 */
	public boolean enableAccelerationSensor(final IAccelerationListener pAccelerationListener) {
		final SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		final AccelerationData accelerationData = new AccelerationData();
		mAccelerationSensorListener = new SensorEventListener() {
			@Override
			public void onSensorChanged(final SensorEvent pEvent) {
				// Display rotation is not applied and z is dropped here, unlike AndEngine's
				// AccelerationData.
				accelerationData.setValues(-pEvent.values[0], -pEvent.values[1]);
				pAccelerationListener.onAccelerationChanged(accelerationData);
			}

			@Override
			public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
				pAccelerationListener.onAccelerationAccuracyChanged(accelerationData);
			}
		};
		return sensorManager.registerListener(mAccelerationSensorListener,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	public boolean disableAccelerationSensor() {
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(mAccelerationSensorListener);
		return true;
	}
}
