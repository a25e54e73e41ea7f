/*
 * A rectangle that registers itself as a HUD touch area and moves only through MoveModifiers. show
 * eases its centre to half its height, leaving it just above the bottom edge. A finger lift eases
 * it to minus half its height, leaving it just below that edge.
 */
package com.welnetia.tiledmap;

import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * The menu's ad board. It waits below the bottom edge; show() slides it up into view with the
 * interstitial, and a tap on it slides it back down.
 */
public class ADboard extends Rectangle {

	public ADboard(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
	}

	/**
	 * Must be called before taps on the board can reach onAreaTouched.
	 */
	public void init(HUD hud) {
		hud.registerTouchArea(this);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionUp()) {
			// Clearing modifiers first stops a slide that is still running from competing with the
			// new one.
			clearEntityModifiers();
			registerEntityModifier(new MoveModifier(0.5f, getX(), getY(), getX(), -getHeight() * 0.5f,
					EaseStrongOut.getInstance()));
		}
		// Returns true for every touch event, so touches on the board are consumed even when they
		// do not move it.
		return true;
	}

	/**
	 * Marks the full ad as shown, so the menu's next exit or back press quits.
	 */
	public void show() {
		clearEntityModifiers();
		registerEntityModifier(new MoveModifier(1f, getX(), getY(), getX(), getHeight() * 0.5f,
				EaseBounceOut.getInstance()));
		ResourcesManager.getInstance().activity.showInterstitialAds();
		GameData.getInstance().isfulladshowed = true;
	}
}
