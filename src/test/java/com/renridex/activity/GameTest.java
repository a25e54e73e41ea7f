/*
 * Base for Robolectric tests of GameActivity that clears static game state, launches the activity
 * and moves the main Looper's clock so that frames, timers and scene changes happen. Input goes
 * the Android way: taps become MotionEvents on the engine's view, back becomes a KeyEvent and tilt
 * becomes an accelerometer event. launchToMenu, enterGame and startStage build on each other, each
 * going one step further into the game. The other helpers read the scene, HUD, logs and physics
 * bodies for assertions.
 */
package com.renridex.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.physics.box2d.Body;
import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

/**
 * Drives the game as a player would: launches, taps on the surface view, the back key, tilts and
 * played frames. Each test starts as a fresh process would, with GameData not yet created.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	@Before
	public void freshProcess() throws Exception {
		// SFXManager lives as long as the process; each test starts with its sounds on.
		if (ResourcesManager.getInstance().activity != null) {
			SFXManager.getInstance().mSoundsMuted = false;
		}
		// getDeclaredField with setAccessible reaches INSTANCE whatever its access; set(null,
		// null) works only because the field is static.
		final Field instance = GameData.class.getDeclaredField("INSTANCE");
		instance.setAccessible(true);
		instance.set(null, null);
		GameData.gamePreferences = null;
		GameData.editor = null;
		GameData.sStats = null;
	}

	protected void launch() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	protected MainMenuScene launchToMenu() {
		launch();
		// About 150 ms of frames run first; if the current scene is not a MainMenuScene by then,
		// the cast throws ClassCastException.
		play(150);
		return (MainMenuScene) scene();
	}

	/** From the menu's play button to the moment the clock runs and the ball is dynamic. */
	protected GameScene startStage(final int pLevel) {
		final GameScene game = enterGame(pLevel);
		play(6000);
		return game;
	}

	protected GameScene enterGame(final int pLevel) {
		final MainMenuScene menu = launchToMenu();
		// The level is stored and a flat reading is sent before the tap; the scene read right
		// after must already be a GameScene, or the cast throws.
		GameData.getInstance().setCurrentlevel(pLevel);
		tilt(0, 0);
		tap(menu.playbutton);
		return (GameScene) scene();
	}

	protected void restartApp() throws Exception {
		// The activity is paused and stopped, not destroyed; only static state is cleared, so
		// SharedPreferences written so far carry into the new launch.
		controller.pause().stop();
		freshProcess();
		launchToMenu();
	}

	protected static void play(final long pMillis) {
		// Robolectric's paused main Looper runs every task due in the span and moves SystemClock
		// with it; with frames 16 ms apart, play(100) runs six of them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	/** Lets real time pass for the game's wall-clock waits, then plays a frame. */
	protected static void waitReal(final long pMillis) throws InterruptedException {
		// Thread.sleep moves real time, which idleFor does not.
		Thread.sleep(pMillis);
		play(20);
	}

	protected static BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	protected static ResourcesManager resources() {
		return ResourcesManager.getInstance();
	}

	protected static Entity hud() {
		return resources().camera.getHUD();
	}

	protected SharedPreferences preferences() {
		return activity.getSharedPreferences(GameData.MYPREFS, Context.MODE_PRIVATE);
	}

	/** Taps the centre of an entity, in scene space, on the surface view. */
	protected void tap(final Entity pEntity) {
		// Subtracting the local coordinates of the scene origin adds the lower-left corner back:
		// an 80 by 40 entity with its corner at (100, 300) is tapped at (140, 320).
		final float[] origin = pEntity.convertSceneCoordinatesToLocalCoordinates(0, 0);
		tapAt(pEntity.getWidth() * 0.5f - origin[0], pEntity.getHeight() * 0.5f - origin[1]);
	}

	protected void tapAt(final float pX, final float pY) {
		final View view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0))
				.getChildAt(0);
		// Camera space of 480 by 800, y up, becomes view pixels, y down: on a 960 by 1600 view,
		// (240, 200) lands at x 480, y 1200.
		final float x = pX * view.getWidth() / 480f, y = (800 - pY) * view.getHeight() / 800f;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	protected void pressBack() {
		// Only the down event is sent, so back must be handled on ACTION_DOWN.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Sensor values as the phone reports them: x from right to left edge down, y from top to bottom. */
	protected void tilt(final float pSensorX, final float pSensorY) {
		// z stays at 9.8, about Earth's gravity, as for a phone lying face up.
		shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { pSensorX, pSensorY, 9.8f })
						.build());
	}

	protected static List<String> texts(final Entity pParent) {
		final List<String> texts = new ArrayList<String>();
		for (final Text text : children(pParent, Text.class)) {
			texts.add(text.getText().toString());
		}
		return texts;
	}

	protected static <T> List<T> children(final Entity pParent, final Class<T> pType) {
		final List<T> children = new ArrayList<T>();
		for (int i = 0; i < pParent.getChildCount(); i++) {
			if (pType.isInstance(pParent.getChildByIndex(i))) {
				children.add(pType.cast(pParent.getChildByIndex(i)));
			}
		}
		return children;
	}

	protected static int logged(final String pTag, final String pPart) {
		int count = 0;
		for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag(pTag)) {
			count += item.msg.contains(pPart) ? 1 : 0;
		}
		return count;
	}

	protected static List<Body> bodies(final GameScene pGame) {
		final List<Body> bodies = new ArrayList<Body>();
		for (final Iterator<Body> it = pGame.mPhysicsWorld.getBodies(); it.hasNext();) {
			bodies.add(it.next());
		}
		return bodies;
	}

	/** The board that slides in over a stage: pass, fail, exit, restart, next. */
	protected static Entity board() {
		// Whatever the HUD attached last is read as the board; with no HUD children, getLastChild
		// throws.
		return hud().getLastChild();
	}

	/** Ends the stage by its clock, with the given score. */
	protected static void timeUp(final int pScore) {
		// The score goes in before the clock is ended, so the ending sees it.
		GameData.getInstance().score = pScore;
		GameData.getInstance().starttime = 0;
		play(1200);
	}
}
