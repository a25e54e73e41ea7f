package com.renridex.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welnetia.manager.SceneManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void runs() {
		GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
		System.out.println("scene " + SceneManager.getInstance().getCurrentScene());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		System.out.println("scene " + SceneManager.getInstance().getCurrentScene());
		MainMenuScene m = (MainMenuScene) SceneManager.getInstance().getCurrentScene();
		View v = ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		System.out.println("view " + v + " " + v.getWidth() + "x" + v.getHeight());
		float px = m.playbutton.getX() * v.getWidth() / 480f, py = (800 - m.playbutton.getY()) * v.getHeight() / 800f;
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px, py, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, px, py, 0));
		System.out.println("scene " + SceneManager.getInstance().getCurrentScene());
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof GameScene);
	}
}
