/*
 * Holds one shared instance that keeps the engine, activity, camera, vertex buffer manager and
 * context, and loads or frees the textures and font used by the splash, menu and game screens.
 * prepareManager must run before any load method, because every loader reads activity for its
 * texture manager, font manager or assets. Each loader sets the asset base path, creates atlases,
 * adds regions from image files, then builds and loads the atlases. The regions are public fields
 * that other code reads after loading, and the unload methods free the atlases behind them.
 */
package com.welnetia.manager;

import android.content.Context;
import android.graphics.Color;

import com.renridex.activity.GameActivity;
import com.renridex.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager {
	/**
	 * Created eagerly, so its reference fields stay null until prepareManager fills them.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();
	public Engine engine;
	public GameActivity activity;
	public ShakeCamera camera;
	public VertexBufferObjectManager vbom;
	public Context context;
	/**
	 * Fixed camera size in pixels: 480 wide by 800 high, a portrait layout.
	 */
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;

	/**
	 * Only menuTextureAtlas can be freed and reloaded through unloadMenuTextures and
	 * loadMenuTextures; menuOtherAtlas is never unloaded here.
	 */
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	private BuildableBitmapTextureAtlas menuOtherAtlas;
	public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas;
	public BuildableBitmapTextureAtlas EnemyTextureAtlas;
	public BuildableBitmapTextureAtlas GameMenuTextureAtlas;
	public BuildableBitmapTextureAtlas GuyTextureAtlas;
	/**
	 * A plain atlas rather than a buildable one, so its single region is placed at an explicit
	 * position instead of being packed.
	 */
	private BitmapTextureAtlas splashTextureAtlas;
	
	public ITextureRegion splash_region;
	public ITextureRegion menu_background_region;

	public Font font;
	public ITextureRegion ShakeBKRegion;
	public ITextureRegion mPlayButtonRegion;
	public ITiledTextureRegion soundMenuRegion;
	public ITextureRegion mExitButtonRegion;
	public ITextureRegion mShareButtonRegion;
	
	public ITextureRegion mGameBackgroundRegion;
	public ITiledTextureRegion mBugRegion;
	public ITextureRegion mA1Region;
	public ITextureRegion mA2Region;
	public ITextureRegion mA3Region;
	public ITextureRegion mA4Region;
	public ITextureRegion mA5Region;
	public ITextureRegion mA6Region;
	public ITextureRegion mBallRegion;
	public ITextureRegion mHoleRegion;
	public ITextureRegion mShadowRegion;
	public ITextureRegion mTopRegion;
	
	public ITextureRegion mBoardMenu;
	public ITextureRegion mExitMenu;
	public ITextureRegion mNextMenu;
	public ITextureRegion mRestartMenu;
	public ITextureRegion mGoRegion;
	public ITextureRegion m1Region;
	public ITextureRegion m2Region;
	public ITextureRegion m3Region;
	public ITextureRegion mPassRegion;
	public ITextureRegion mFailRegion;
	public ITextureRegion mBugdieRegion;
	
	/**
	 * loadMenuAudio is empty, so in effect this loads the menu graphics and then the font.
	 */
	public void loadMenuResources() {
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}
	/**
	 * loadGameFonts is empty, so this loads only the game graphics.
	 */
	public void loadToothResources() {
		loadNewGameGraphics();
		loadGameFonts();
	}
	private void loadMenuGraphics() {
		// The base path is a static setting on the factory, shared by every loader, so each loader
		// sets its own before creating regions.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");
		menuOtherAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		ShakeBKRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "logo.png");
		mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "play.png");
		// Cuts the image into 2 columns by 1 row, giving two equal-width tiles with indexes 0 and
		// 1.
		soundMenuRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuOtherAtlas, activity,"menu_sound.png", 2, 1);
		mExitButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "exit.png");
		mShareButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "share.png");
		
		try {
			// Arguments are border spacing 0, source spacing 0 and padding 1 pixel around each
			// image, which keeps bilinear filtering from sampling a neighbour. build must come
			// before load, because building is what assigns each region its place in the atlas.
			this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.menuTextureAtlas.load();
			
			this.menuOtherAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.menuOtherAtlas.load();
			
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	private void loadMenuAudio() {}

	private void loadMenuFonts() {
		FontFactory.setAssetBasePath("font/");
		// The font gets its own 1024 by 1024 texture, separate from the image atlases.
		final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Glyphs are rendered from font.ttf at size 28, antialiased and white.
		font = FontFactory.createFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 28, true, Color.WHITE);
		font.load();
	}
	private void loadNewGameGraphics() {
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/main/");
		GameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mGameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas, activity, "back.png");
		
		EnemyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// bug.png is cut into 5 columns by 3 rows, giving 15 tiles with indexes 0 to 14.
		mBugRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity,"bug.png", 5, 3);
		mBugdieRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "bugdie.png");
		mA1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "a1.png");
		mA2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "a2.png");
		mA3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "a3.png");
		mA4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "a4.png");
		mA5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "a5.png");
		mA6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "a6.png");
		mBallRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "ball.png");
		mHoleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "hole.png");
		mShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "shadow.png");
		mTopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "top.png");
		
		GameMenuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity,"menuboard.png");
		mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity,"menu_exit.png");
		mNextMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity,"menu_next.png");
		mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity,"menu_reset.png");
		mGoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "go.png");
		m1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "1.png");
		m2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "2.png");
		m3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "3.png");
		mPassRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "pass.png");
		mFailRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "fail.png");
		
		
		GuyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		try {
			// The background atlas holds one image and uses no padding; the others pad each image
			// by 1 pixel. All four atlases are built before any is loaded, so one failed build
			// skips the remaining builds and every load.
			GameBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			EnemyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			GameMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			GuyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			
			GameBackgroundTextureAtlas.load();
			EnemyTextureAtlas.load();
			GameMenuTextureAtlas.load();
			GuyTextureAtlas.load();
			
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}
	private void loadGameFonts() {}

	public void loadSplashScreen() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// A 256 by 256 atlas with plain bilinear filtering and no premultiplied alpha, so
		// splash.png has to fit within 256 by 256 from its corner.
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// Placed at 0, 0 because a plain atlas does no packing.
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
		splashTextureAtlas.load();
	}

	/**
	 * Depends on loadSplashScreen having created the atlas; after this call, splash_region is
	 * null.
	 */
	public void unloadSplashScreen() {
		splashTextureAtlas.unload();
		splash_region = null;
	}

	/**
	 * Frees all four game atlases. The region fields still refer to them until loadToothResources
	 * runs again and creates new atlases and regions. System.gc is only a request to the
	 * collector.
	 */
	public void unloadToothTextures() {
		GameBackgroundTextureAtlas.unload();
		EnemyTextureAtlas.unload();
		GameMenuTextureAtlas.unload();
		GuyTextureAtlas.unload();
		System.gc();
	}

	/**
	 * Frees only the menu background atlas; loadMenuTextures loads the same atlas again without
	 * rebuilding it.
	 */
	public void unloadMenuTextures() {
		menuTextureAtlas.unload();
	}
	public void loadMenuTextures() {
		menuTextureAtlas.load();
	}
	
	/**
	 * Must be called before any loader and before SFXManager is first used, because the SFXManager
	 * constructor reads activity and context from this instance.
	 */
	public static void prepareManager(Engine engine, GameActivity activity, ShakeCamera camera, Context context, VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		getInstance().context = context;
	}

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}
	
}
