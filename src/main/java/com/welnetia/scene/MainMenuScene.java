/*
 * Builds the main menu: a background, a sound toggle, a share button, a rocking logo, play and
 * exit buttons, and a HUD holding an ADboard. Each button is an anonymous sprite whose
 * onAreaTouched does its work on release, so each one must also be registered as a touch area. The
 * exit button and the back key follow one rule: leave the process once GameData.isfulladshowed is
 * set, otherwise show the ADboard. createHUD builds that ADboard at the end of createScene.
 */
package com.welnetia.scene;

import android.content.Intent;

import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.ADboard;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener {
	public Sprite playbutton, exitbutton, logo, sharebutton;
	public AnimatedSprite soundMenu;
	/**
	 * Created in createHUD at the end of createScene and used by the exit button and the back key;
	 * it is null before that.
	 */
	private ADboard mADboard;
	private HUD hud;
	
	@Override
	public void createScene() {
		// GameData must be initialised here, before the sound switch is read below and before the
		// share button reads bestscore.
		GameData.getInstance().init(ResourcesManager.getInstance().context);
		createBackground();

		// Sound Control
		soundMenu = new AnimatedSprite(0, 0, ResourcesManager.getInstance().soundMenuRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					if (getCurrentTileIndex() == 0) {
						this.setCurrentTileIndex(1);
						SFXManager.setSoundMuted(true);
					} else {
						this.setCurrentTileIndex(0);
						SFXManager.setSoundMuted(false);
					}
				}
				return true;
			}
		};
		// Positions are sprite centers with y pointing up. So x = CAMERA_WIDTH − width/2 puts the
		// right edge flush with the screen's right side, and y = height/2 puts the bottom edge on
		// the screen's bottom. A 64 px sprite gets its center 32 px in from both edges.
		soundMenu.setPosition((ResourcesManager.CAMERA_WIDTH - soundMenu.getWidth() * 0.5f), soundMenu.getHeight() * 0.5f);
		// Without this registration onAreaTouched never fires.
		registerTouchArea(soundMenu);
		attachChild(soundMenu);

		// The initial tile mirrors the saved sound switch: switch off shows tile 1. SFXManager is
		// not touched here.
		if (!GameData.getInstance().getmSoundSwitch()) {
			soundMenu.setCurrentTileIndex(1);
		} else {
			soundMenu.setCurrentTileIndex(0);
		}

		// Share
		sharebutton = new Sprite(soundMenu.getX() - soundMenu.getWidth() - 10.0f,
				soundMenu.getHeight() * 0.5f, 
				ResourcesManager.getInstance().mShareButtonRegion,vbom
				) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);}
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					Intent intent = new Intent(
							android.content.Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(
							android.content.Intent.EXTRA_SUBJECT,
							"SHARE FUNNY GAME");
					// The text carries the saved best score and a store link built from this app's
					// package name.
					String sAux = "My best score is "+ String.valueOf(GameData.getInstance().bestscore)
							+" #Ant vs Ball# \n"
									+ "Coming to challenge me!\n"
									+ "https://play.google.com/store/apps/details?id="
									+ resourcesManager.activity
											.getApplicationContext()
											.getPackageName();
					intent.putExtra(android.content.Intent.EXTRA_TEXT,
							sAux);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The chooser is titled with the activity title followed by " SHARE".
					resourcesManager.activity
							.startActivity(Intent
									.createChooser(
											intent,
											resourcesManager.activity
													.getTitle()
													+ " SHARE"));

				}

				return true;
			}
		};
		registerTouchArea(sharebutton);
		attachChild(sharebutton);

		// Logo
		logo = new Sprite(240.0f, 
				ResourcesManager.getInstance().ShakeBKRegion.getHeight()/2 + 400,
				ResourcesManager.getInstance().ShakeBKRegion,vbom);
		// Rocks the logo from −2 to 2 degrees and back, 0.9 s each way, so a full swing takes 1.8
		// s; a loop count of −1 repeats it without end.
		logo.registerEntityModifier(new LoopEntityModifier(
				null,-1,null,
				new SequenceEntityModifier( 
						new RotationModifier(0.9f, -2,2), 
						new RotationModifier(0.9f, 2, -2))));
		this.logo.setZIndex(9);
		attachChild(logo);
		// zIndex 9 outranks the default 0 of the background, sound and share sprites, so sorting
		// here draws the logo above them. Play and exit are attached after the sort and go to the
		// end of the child list.
		sortChildren();

		// play button
		playbutton = new Sprite(300, 340, ResourcesManager.getInstance().mPlayButtonRegion,vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) setScale(1.1f);
				if(pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					// Release starts the tooth scene through SceneManager, passing the engine.
					SceneManager.getInstance().loadToothScene(engine);
				}
				return true;
			}};
		registerTouchArea(playbutton);
		attachChild(playbutton);
		// exit button
		exitbutton = new Sprite(210, 240, ResourcesManager.getInstance().mExitButtonRegion,vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) setScale(1.1f);
				if(pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					// Same rule as onBackKeyPressed: System.exit(0) ends the whole process once
					// the full ad has been shown; before that the ADboard is shown instead.
					if (GameData.getInstance().isfulladshowed)
						System.exit(0);
					else mADboard.show();
				}
				return true;
			}};
		registerTouchArea(exitbutton);
		attachChild(exitbutton);

		createHUD();
	}

	

	private void createHUD()
	{
		hud = new HUD();
		mADboard = new ADboard(0, 0, ResourcesManager.CAMERA_WIDTH, 128, vbom);
		// Its center sits half its height below y = 0, so the 128 px board starts wholly below the
		// visible area.
		mADboard.setPosition(240 ,  -mADboard.getHeight() * 0.5f);
		mADboard.init(hud);
		hud.attachChild(mADboard);
		// The camera draws this HUD over the active scene until another HUD is set.
		ResourcesManager.getInstance().camera.setHUD(hud);
	}

	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
		// Returning false leaves scene touches unhandled here; the buttons handle their own
		// touches as touch areas.
		return false;
	}

	@Override
	public void onBackKeyPressed() {
		if (GameData.getInstance().isfulladshowed)
			System.exit(0);
		else mADboard.show();
	}



	@Override
	public void disposeScene() {

		// Children are detached and the scene's modifiers, update handlers and touch areas are
		// cleared before dispose() frees the scene itself.
		detachChildren();
		this.clearEntityModifiers();
		this.clearUpdateHandlers();
		this.clearTouchAreas();
		this.dispose();
		System.gc();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	private void createBackground() {
		// Attached first, so every later child is drawn on top of it.
		attachChild(new Sprite(240.0f, 400.0f, resourcesManager.menu_background_region, vbom));
	}

}
