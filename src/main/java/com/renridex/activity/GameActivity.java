/*
 * Runs the game as an AndEngine activity. It builds a 60-frame-capped, fixed-portrait engine
 * around a ShakeCamera, and lays a Google Mobile Ads banner over the render surface. It opens the
 * splash scene through SceneManager and switches to the menu scene a tenth of a second after
 * population. On pause and resume it saves the best score, freezes or unfreezes the current scene,
 * carries the countdown over through GameData, and turns the accelerometer off or on. The banner
 * and interstitial methods hand their work to the UI thread. They use ad objects that exist only
 * after onSetContentView and onCreateScene have run.
 */
package com.renridex.activity;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.welnetia.base.GameData;
import com.welnetia.base.StatsTask;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Serves as its own accelerometer listener, which is registered in onResumeGame and removed in
 * onPauseGame.
 */
public class GameActivity extends BaseGameActivity implements
		IAccelerationListener {


	public static final String MYPREFS = "GAME";
	private ShakeCamera camera;
	private IGameInterface.OnCreateSceneCallback createSceneCallback;
	public boolean DEBUG = false;

	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private static final String FULLAD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	/**
	 * Static and created in onSetContentView, so showBannerAds and hideBannerAds called before
	 * that find it null.
	 */
	public static AdView adView;
	/**
	 * Created in onCreateScene and replaced each time that method runs again, for example through
	 * reset().
	 */
	private InterstitialAd interstitialAd;


	public boolean mMotionStreaking = false;
	public Vector2 gravity;
	

	public int LastTwo = 0;
	public int LastOne = 0;
	/**
	 * Every message posted here, whatever its content, starts one StatsTask with GameData.sStats
	 * and the application context. It runs on the looper of the thread that constructs the
	 * activity.
	 */
	public Handler statsHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			new StatsTask().execute(GameData.sStats, getApplicationContext());
		}
	};
	
	/**
	 * Posts to the UI thread because view visibility may only change there, and callers may be on
	 * the engine's update thread.
	 */
	public void showBannerAds(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(View.VISIBLE);
			}
		});
	}
	
	/**
	 * INVISIBLE keeps the banner's layout space instead of removing it, so the render surface
	 * beneath does not move.
	 */
	public void hideBannerAds(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(View.INVISIBLE);
			}
			
		});
	}
	
public void showInterstitialAds(){
	runOnUiThread(new Runnable() {
		
		@Override
		public void run() {
			// When no ad has finished loading, the call does nothing and no show is queued for
			// later.
			if (interstitialAd.isLoaded() ){
			interstitialAd.show();
			}
		}
	});
	
}

/**
 * Requests a fresh interstitial. The first load must come from here, because the listener set in
 * onCreateScene reloads only after an ad is closed.
 */
public void loadInterstitialAds(){
	runOnUiThread(new Runnable() {
		
		@Override
		public void run() {
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	});
	
}

	@Override
	protected void onSetContentView() {
		// Get layout params for Engine stuff

		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER);

		// Requests the banner at once but keeps it hidden until showBannerAds, so an ad can
		// already be loaded when it is first revealed.
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		adView.refreshDrawableState();
		adView.loadAd(new AdRequest.Builder().build());
		adView.setBackgroundColor(0);
		adView.setVisibility(View.INVISIBLE);

		final FrameLayout.LayoutParams adsLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);

		// Sets up the render surface by hand, because overriding onSetContentView skips the base
		// activity's own surface setup.
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				BaseGameActivity.createSurfaceViewLayoutParams());
		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		// Added after the surface, so the FrameLayout draws the banner on top of the game, pinned
		// to the top edge.
		frameLayout.addView(adView, adsLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}
	
	@Override
	public void onConfigurationChanged(final Configuration pNewConfig) {
		super.onConfigurationChanged(pNewConfig);
	}
	

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Kept in a field because onCreateResources later passes this same camera to
		// ResourcesManager.
		camera = new ShakeCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
		// The first argument asks for fullscreen; FillResolutionPolicy stretches the camera area
		// to the whole surface.
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				camera);
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.getRenderOptions().getConfigChooserOptions()
				.setRequestedMultiSampling(true);

		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		// enabling MultiTouch
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		// check if MultiTouch is supported on device
		if (MultiTouch.isSupported(this) && MultiTouch.isSupportedDistinct(this)) {
		}
		return engineOptions;
	}

	/**
	 * Event when press back button on device
	 */
	public boolean onKeyDown(final int pKeyCode,
			final KeyEvent pEvent) {
		// Saves the best score before the current scene handles back, so it is stored even if that
		// handler ends the game. The method returns false for every key.
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			savePreferences();
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
		}
		return false;
	}

	@Override
	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws IOException {
		ResourcesManager.prepareManager(mEngine, this, camera, this, getVertexBufferObjectManager());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback)
			throws IOException {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
		// Kept so that reset() can run this method again with the same callback.
		createSceneCallback = pOnCreateSceneCallback;
		
		//Init Adds
		interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId(FULLAD_UNIT_ID);
	    
	  //Set the AdListener.
	  interstitialAd.setAdListener(new AdListener() {
	    @Override
	    public void onAdClosed() {
	      //Load the interstitial ad
			interstitialAd.loadAd(new AdRequest.Builder().build());
	    }
	  });

	}

	@Override
	public void onPopulateScene(final Scene pScene,
			final OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws IOException {

		// The callback unregisters its own timer, so the menu scene is created once, 0.1 s after
		// population. onPopulateSceneFinished below runs before that, without waiting.
		mEngine.registerUpdateHandler(new TimerHandler(0.1f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						SceneManager.getInstance().createMenuScene();

					}
				}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Saves preferences and ends the process once the game has been loaded.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Saves and ends the process only once loading has finished. System.exit also drops static
		// state such as the GameData singleton and adView.
		if (this.isGameLoaded()) {

			savePreferences();
			System.exit(0);
		}
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		loadPreferences();

		// Scene updates were frozen in onPauseGame, so the game resumes where it stopped.
		SceneManager.getInstance().getCurrentScene().setIgnoreUpdate(false);
		GameData.getInstance().mCountTime = System.currentTimeMillis();
		// Restores the countdown saved on pause. For example, a countdown of 42 at pause becomes
		// temstarttime 42 and then starttime 42 here, while mCountTime restarts from the current
		// time.
		GameData.getInstance().starttime = GameData.getInstance().temstarttime;
		this.enableAccelerationSensor(this);
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		savePreferences();

		SceneManager.getInstance().getCurrentScene().setIgnoreUpdate(true);
		// Stores the remaining countdown so that onResumeGame can start the timer again from it.
		GameData.getInstance().temstarttime = GameData.getInstance().countdown;
		this.disableAccelerationSensor();
	}

	public void savePreferences(){
		GameData.getInstance().saveBestScore();
	} 

	public void loadPreferences(){
	}
	
	public void reset() throws IOException {
		// Needs onCreateScene to have run once, or the callback is null. It rebuilds the splash
		// scene and creates a new interstitial.
		this.onCreateScene(createSceneCallback);
	}

	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
	}

	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {
		gravity = Vector2Pool.obtain(pAccelerationData.getX(), pAccelerationData.getY());
		/* very important to recycle gravity */
		Vector2Pool.recycle(gravity);
	}
}
