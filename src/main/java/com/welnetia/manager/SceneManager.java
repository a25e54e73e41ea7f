/*
 * Holds one reference for each scene plus the current one, and every switch follows the same
 * order: load the next scene's resources, build it, set it on the engine, then dispose the old
 * scene and unload its textures. createSplashScene must run first, because createMenuScene
 * disposes splashScene and loadToothScene reads currentScene.
 */
package com.welnetia.manager;

import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Singleton that builds each scene, loads and unloads the textures ResourcesManager holds for it,
 * and sets it on the engine.
 */
public class SceneManager {

	private static final SceneManager INSTANCE = new SceneManager();

	public enum SceneType {
		SCENE_SPLASH,
		SCENE_MENU
	}

	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene toothScene;
	private BaseScene currentScene;

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	/**
	 * Keeps currentScene in step with the engine, since loadToothScene branches on its type.
	 */
	private void setScene(Engine pEngine, BaseScene scene) {
		pEngine.setScene(scene);
		currentScene = scene;
	}

	/**
	 * The callback sets the splash on the engine.
	 */
	public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourcesManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		// Assigned directly rather than through setScene, because the callback below hands the
		// splash to the engine.
		currentScene = splashScene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	/**
	 * Replaces the splash with the menu and starts loading the interstitial.
	 */
	public void createMenuScene() {
		ResourcesManager.getInstance().loadMenuResources();
		menuScene = new MainMenuScene();
		// The menu goes on the engine before the splash is disposed, so the engine has already
		// left the splash when it is torn down.
		setScene(ResourcesManager.getInstance().engine, menuScene);
		splashScene.disposeScene();
		ResourcesManager.getInstance().unloadSplashScreen();
		ResourcesManager.getInstance().activity.loadInterstitialAds();
	}

	/**
	 * From the menu, swaps the menu textures for the game's; from a game, as on restart, drops that
	 * game. Either way a new game scene starts at GameData's current level.
	 */
	public void loadToothScene(Engine pEngine) {
		// Only a switch from the menu swaps textures; a game-to-game switch keeps the game
		// textures that are already loaded.
		if (currentScene.getSceneType() == SceneType.SCENE_MENU) {
			menuScene.disposeScene();
			ResourcesManager.getInstance().unloadMenuTextures();
			ResourcesManager.getInstance().loadToothResources();
		} else {
			toothScene.disposeScene();
		}
		toothScene = new GameScene();
		setScene(pEngine, toothScene);
	}

	/**
	 * Starts the given level in a new game scene.
	 */
	public void LoadLevel(int level) {
		// The level is set before the scene is built, because the new GameScene starts at
		// GameData's current level.
		GameData.getInstance().setCurrentlevel(level);
		loadToothScene(ResourcesManager.getInstance().engine);
	}

	/**
	 * Requires a game scene to be current; reloading the menu textures undoes the unload done in
	 * loadToothScene.
	 */
	public void createMenuFromToothScene(Engine pEngine) {
		toothScene.disposeScene();
		ResourcesManager.getInstance().unloadToothTextures();
		ResourcesManager.getInstance().loadMenuTextures();
		menuScene = new MainMenuScene();
		setScene(pEngine, menuScene);
	}
}
