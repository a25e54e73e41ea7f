/*
 * Runs one level of a top-down bug-squashing game. createScene loads the level's TMX map, adds
 * invisible physics walls, builds the HUD and board menu, and plays a stage banner followed by a
 * 3-2-1-Go countdown. A per-frame handler then sets the ball's velocity from the activity's
 * gravity vector, spawns a bug at a screen edge every 500 ms, and every second merges newly added
 * bugs and dead bugs into the live lists and recycles finished ones into their pools. addBugDie
 * scores a kill and, on the update thread, spawns six pooled physics pieces that launchBomb pushes
 * outward. The round ends when the countdown reaches zero (won if the score meets targetscore,
 * failed otherwise) or when killBall finishes its animation, and the same sliding board serves as
 * the pause, win and fail menu.
 */
package com.welnetia.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.base.Stats;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.Bug;
import com.welnetia.tiledmap.BugDie;
import com.welnetia.tiledmap.BugDiePool;
import com.welnetia.tiledmap.BugPool;
import com.welnetia.tiledmap.Entities;
import com.welnetia.tiledmap.ObjectPool;
import com.welnetia.tiledmap.Shell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Acts as its own scene and area touch listener; both handlers are no-ops, so every button input
 * comes through the HUD's touch areas instead.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener, IOnAreaTouchListener {
    /**
     * Seeded with the current time in init; drives spawn edges and angles, bug speeds, the death
     * sound, piece scale, the random spin in launchBomb and the ad choice.
     */
    private Random mRandom;
    private TMXTiledMap mTMXTiledMap;
    private ContactListener mContactListener;
    /**
     * onUpdate dereferences the ball sprite, its shadow and mBallBody on every frame without a
     * null check, so all three must be assigned before the first frame after createScene.
     */
    public Sprite mBallSprite, mBallShadowSprite;
    public Rectangle mBallRectangle;

    /**
     * The countdown sprites are stacked at the screen centre and shown one at a time by the
     * playText chain; mPass and mFailed share one spot on the board and are toggled by the show
     * methods.
     */
    private Sprite mNumber3, mNumber2, mNumber1, mGo,mPass, mFailed;
    private Text mStageText, mStageHUDText, mTargetHUDText, mScoreText, mHighScoreText, mTimeText, mGoalScoreText;
    // This is the body of the ball, tied to the sprite
    public Body mBallBody;
    private ParallaxBackground2d mBackground;
    // This is the physics world that collisions will occur in
    public FixedStepPhysicsWorld mPhysicsWorld;
    // These constants are for collision detection filtering
    private static final short WALL = 1;
    private static final short BALL = 2;
    /**
     * Box2D lets two fixtures collide only when each one's category bit is in the other's mask.
     * Ball (2) against a piece (category 4, mask 5): 2 & 5 is 0, so they pass through each other.
     * Walls (category 1, mask 7) block both the ball and the pieces, and pieces also hit one
     * another.
     */
    private static final short MASK_BALL = WALL | BALL;
    private static final short ANT = 4;
    private static final short MASK_ANT = WALL | ANT;
    private static final short MASK = WALL | BALL | ANT;

    /**
     * The arguments are density, elasticity, friction, sensor flag, category, mask and group
     * index; a group of 0 leaves the category and mask bits to decide contacts.
     */
    public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory.createFixtureDef(10f, 0.6f, 0.3f, false, WALL, MASK, (short) 0);
    public static final FixtureDef BALL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(10f, 0.6f, 0.3f, false, BALL, MASK_BALL, (short) 0);

    /**
     * Used for the explosion pieces: lower elasticity and higher friction than the walls, and the
     * piece category so they never hit the ball.
     */
    public static final FixtureDef OBJECT_BODY_FIXTURE_DEF = PhysicsFactory.createFixtureDef(10f, 0.4f, 0.5f, false, ANT, MASK_ANT, (short) 0);

    /**
     * isover is set once by GameOver or roundWon and then blocks both the back key and any second
     * ending. ismenushowed pauses the countdown. mStageStarted flips to true only when the Go
     * timer fires.
     */
    private boolean mStageStarted, ismenushowed, isover;
    /**
     * mTime and mCountTime mark when counting starts and are reset on Go and on unpause. The two
     * bug timestamps throttle spawning (500 ms) and cleanup (1000 ms) in onUpdate.
     */
    private long mTime,mBugTime,mBugRemoveTime;
    public ArrayList<Bug> bugs;
    /**
     * New items wait in the buffer lists and removals gather in the ToRemove lists, so the live
     * lists are only changed at the start and end of the update pass, never while a for-each over
     * them is running.
     */
    private ArrayList<Bug> bugsBuffer, bugsToRemove;
    public ArrayList<BugDie> bugdies;
    private ArrayList<BugDie> bugdiesBuffer, bugdiesToRemove;
    /**
     * Static, yet replaced by every init call, so they always belong to the most recently created
     * scene.
     */
    private static BugPool BUG_POOL;
    private static BugDiePool BUGDIE_POOL;

    private static ObjectPool BODYA1_POOL;
    private static ObjectPool BODYA2_POOL;
    private static ObjectPool BODYA3_POOL;
    private static ObjectPool BODYA4_POOL;
    private static ObjectPool BODYA5_POOL;
    private static ObjectPool BODYA6_POOL;

    private Sprite boardMenu, nextMenu, restartMenu, exitMenu;
    /**
     * Points needed per stage, indexed by stage - 1; with 14 entries the stage must be between 1
     * and 14, or playTextReady throws.
     */
    private static int[] levelscore = {30, 50, 55, 60, 66, 75, 80, 80, 80, 80, 90, 90, 100, 100};
    /**
     * Round length in seconds per stage, indexed like levelscore: stage 3 gives 80 seconds.
     */
    private static int[] times = {60, 80, 80, 90, 100, 110, 120, 120, 120, 120, 120, 120, 140, 140};
    // The current stage, level, chapter and target score
    private int mStage, mLevel, mChapter, targetscore;

    /**
     * Must run before anything else in createScene, because the pools, lists and level number it
     * sets up are used by map loading, the HUD and playTextReady.
     */
    private void init() {

        ismenushowed = false;
        isover = false;
        mRandom = new Random(System.currentTimeMillis());
        bugs = new ArrayList<Bug>();
        bugsBuffer = new ArrayList<Bug>();
        bugsToRemove = new ArrayList<Bug>();

        bugdies = new ArrayList<BugDie>();
        bugdiesBuffer = new ArrayList<BugDie>();
        bugdiesToRemove = new ArrayList<BugDie>();
        BUG_POOL = new BugPool(resourcesManager.mBugRegion, resourcesManager.activity, this);
        BUGDIE_POOL = new BugDiePool(resourcesManager.mBugdieRegion, resourcesManager.activity, this);

        BODYA1_POOL = new ObjectPool(resourcesManager.mA1Region, resourcesManager.activity, this);
        BODYA2_POOL = new ObjectPool(resourcesManager.mA2Region, resourcesManager.activity, this);
        BODYA3_POOL = new ObjectPool(resourcesManager.mA3Region, resourcesManager.activity, this);
        BODYA4_POOL = new ObjectPool(resourcesManager.mA4Region, resourcesManager.activity, this);
        BODYA5_POOL = new ObjectPool(resourcesManager.mA5Region, resourcesManager.activity, this);
        BODYA6_POOL = new ObjectPool(resourcesManager.mA6Region, resourcesManager.activity, this);

        // mChapter is fixed at 1, so the branch below never adds a suffix and the stats file name
        // stays plain.
        mChapter = 1;
        mLevel = GameData.getInstance().getCurrentLevel();
        mStage = mLevel;
        mStageStarted = false;
        targetscore = 0;
        String extra = "";
        if (mChapter > 1)
            extra = "_chapter" + mChapter;
        Stats temp = new Stats(resourcesManager.activity, "stats_data", extra);
        // Reuses saved stats when readObject returns one and re-points it at the same file name;
        // otherwise a fresh Stats object is created for that name.
        Stats read = temp.readObject(resourcesManager.activity);
        if (read != null) {
            GameData.sStats = read;
            GameData.sStats.setFile("stats_data", extra);
        } else {
            GameData.sStats = new Stats(resourcesManager.activity, "stats_data", extra);
        }

    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return null;
    }

    @Override
    public void disposeScene() {

        // The world is removed from both the engine and this scene before dispose, so no update
        // handler can step a world that has already been freed.
        if (mPhysicsWorld != null) {
            resourcesManager.engine.unregisterUpdateHandler(mPhysicsWorld);
            unregisterUpdateHandler(mPhysicsWorld);
            mPhysicsWorld.clearPhysicsConnectors();
            mPhysicsWorld.dispose();
            mPhysicsWorld = null;
        }
        this.detachChildren();
        this.clearEntityModifiers();
        this.clearUpdateHandlers();
        this.clearTouchAreas();
        dispose();
        System.gc();
    }

    @Override
    public void onBackKeyPressed() {
        // Back toggles the pause board while a round is running; after a win or a failure it does
        // nothing, so only the board's own buttons lead on.
        if (!isover) {
            if (ismenushowed) {
                hideMenu();
            } else {
                showMenu();
            }
        }
    }

    private void exitGameScene() {

        // Clearing the engine's update handlers also cancels any pending countdown, ad and piece
        // timers that were registered on the engine.
        resourcesManager.activity.savePreferences();
        resourcesManager.engine.clearUpdateHandlers();
        // Moves the HUD far off screen and restores the camera centre saved in createScene before
        // the menu scene is built.
        hud.setPosition(-1000f, -1000f);
        resourcesManager.camera.setChaseEntity(null);
        resourcesManager.camera.setCenter(camcenterX, camcenterY);
        SceneManager.getInstance().createMenuFromToothScene(engine);

    }

    private HUD hud;
    /**
     * Camera centre captured at scene creation, used only to restore the camera when leaving.
     */
    private float camcenterX, camcenterY;

    /**
     * The HUD stays fixed to the camera. Text capacities (22, 10, 24 characters) cap how long
     * setText strings can be later on.
     */
    private void createHUD() {
        hud = new HUD();
        Sprite top = new Sprite(0, 0, resourcesManager.mTopRegion, vbom);
        top.setPosition(240, ResourcesManager.CAMERA_HEIGHT - top.getHeight() * 0.5f);
        hud.attachChild(top);

        mStageHUDText = new Text(10, 780, resourcesManager.font, "", 22, vbom);
        mStageHUDText.setAnchorCenterX(0);
        hud.attachChild(mStageHUDText);
        mStageHUDText.setColor(0, 0, 0);

        mTargetHUDText = new Text(10, 740, resourcesManager.font, "", 22, vbom);
        mTargetHUDText.setAnchorCenterX(0);
        hud.attachChild(mTargetHUDText);
        mTargetHUDText.setColor(0, 0, 0);

        mTimeText = new Text(240, 700, resourcesManager.font, "0", 10, vbom);
        hud.attachChild(mTimeText);

        mHighScoreText = new Text(300, 780, resourcesManager.font, "0", 24, vbom);
        mHighScoreText.setAnchorCenterX(0f);
        hud.attachChild(mHighScoreText);
        mHighScoreText.setColor(0, 0, 0);
        mHighScoreText.setText("Best: " + String.valueOf(GameData.getInstance().bestscore));

        mScoreText = new Text(300, 740, resourcesManager.font, "Score: 0", 24, vbom);
        mScoreText.setAnchorCenterX(0);
        hud.attachChild(mScoreText);
        mScoreText.setColor(0, 0, 0);

        boardMenu = new Sprite(0, 0, resourcesManager.mBoardMenu, vbom);
        // With centre anchoring, y = -height/2 puts the board's top edge at y = 0, so it starts
        // fully below the screen until a show method slides it up.
        boardMenu.setPosition(boardMenu.getWidth() * 0.5f, -boardMenu.getHeight() * 0.5f);
        hud.attachChild(boardMenu);

        mPass = new Sprite(141f, 301f, resourcesManager.mPassRegion, vbom);
        boardMenu.attachChild(mPass);
        
        mFailed = new Sprite(141f, 301f, resourcesManager.mFailRegion, vbom);
        boardMenu.attachChild(mFailed);

        exitMenu = new Sprite(0, 0, resourcesManager.mExitMenu, vbom) {
            @SuppressWarnings("static-access")
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
                                         final float pTouchAreaLocalY) {
                // Each button grows to 1.1 on press and acts only on release, returning true so
                // the touch is consumed.
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1.0f);
                    hideMenu();
                    exitGameScene();
                }
                return true;
            }
        };
        // Exit sits on the left quarter; restart and next share the right-quarter spot, and the
        // show methods make just one of them visible and touchable.
        exitMenu.setPosition(boardMenu.getWidth() * 0.25f, 112);
        hud.registerTouchArea(exitMenu);
        boardMenu.attachChild(exitMenu);

        restartMenu = new Sprite(0, 0, resourcesManager.mRestartMenu, vbom) {
            @SuppressWarnings("static-access")
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
                                         final float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1.0f);
                    resetGame();
                }
                return true;
            }
        };
        restartMenu.setPosition(boardMenu.getWidth() * 0.75f, 112);
        hud.registerTouchArea(restartMenu);
        boardMenu.attachChild(restartMenu);

        nextMenu = new Sprite(0, 0, resourcesManager.mNextMenu, vbom) {
            @SuppressWarnings("static-access")
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
                                         final float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1.0f);
                    // Clears engine handlers first so no countdown or piece timer from this level
                    // fires after the switch. mLevel is compared with the level count per world:
                    // pressing next on the last level undoes the increment and reloads that same
                    // level.
                    resourcesManager.engine.clearUpdateHandlers();
                    mLevel++;
                    if (mLevel > (GameData.MAXLEVELS / GameData.MAXWORLDS)) {
                        mLevel--;
                        SceneManager.getInstance().LoadLevel(mLevel);
                    } else {
                        SceneManager.getInstance().LoadLevel(mLevel);
                    }
                }
                return true;
            }
        };

        nextMenu.setPosition(boardMenu.getWidth() * 0.75f, 112);
        nextMenu.setCullingEnabled(true);
        hud.registerTouchArea(nextMenu);
        boardMenu.attachChild(nextMenu);
        // A count of -1 loops forever, rocking the next button between -2 and 2 degrees, 0.9 s
        // each way.
        nextMenu.registerEntityModifier(new LoopEntityModifier(null, -1, null,
                new SequenceEntityModifier(new RotationModifier(0.9f, -2, 2),
                        new RotationModifier(0.9f, 2, -2))));

        resourcesManager.camera.setHUD(hud);
    }

    /**
     * Two empty entities attached before anything else; firstlayer stays the scene's first child
     * and receives the invisible wall rectangles.
     */
    private Entity firstlayer;
    private Entity lastlayer;

    @Override
    public void createScene() {
        init();
        firstlayer = new Entity();
        attachChild(firstlayer);
        lastlayer = new Entity();
        attachChild(lastlayer);

        // Saved so exitGameScene can put the camera back after chasing or moving.
        camcenterX = resourcesManager.camera.getCenterX();
        camcenterY = resourcesManager.camera.getCenterY();
        createBackground();

        // Zero gravity, because the ball's velocity is set outright every frame. The world takes
        // 60 fixed steps per second with 8 velocity and 3 position iterations, and bodies are
        // never allowed to sleep.
        mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, 0), false, 8, 3);
        mContactListener = new WorldContact(resourcesManager.activity);
        mPhysicsWorld.setContactListener(mContactListener);

        try {
            TMXLoader tmxLoader = new TMXLoader(activity.getAssets(), engine.getTextureManager(), vbom);
            // The asset path is built from chapter and level, for example tmx/Chapter1/Level3.tmx
            // for level 3.
            mTMXTiledMap = tmxLoader.loadFromAsset("tmx/Chapter" + mChapter + "/Level" + mLevel + ".tmx");
        } catch (TMXLoadException tmxle) {

        }
        float mWidth = 0, mHeight = 0;
        // Width and height come from the first layer only and are passed to every map object. Each
        // layer is moved from the map into the scene with z-index 8.
        for (TMXLayer tmxLayer : this.mTMXTiledMap.getTMXLayers()) {
            if (mWidth == 0 && mHeight == 0) {
                mWidth = tmxLayer.getWidth();
                mHeight = tmxLayer.getHeight();
            }
            tmxLayer.detachSelf();
            this.attachChild(tmxLayer);
            tmxLayer.setZIndex(8);
        }

        // A group's first property value is the default type for its objects, and an object's own
        // "type" property overrides it. When a property name repeats, the later value replaces the
        // earlier one in the map.
        for (TMXObjectGroup group : this.mTMXTiledMap.getTMXObjectGroups()) {
            for (TMXObject object : group.getTMXObjects()) {
                String type = "";
                if (group.getTMXObjectGroupProperties().size() > 0)
                    type = group.getTMXObjectGroupProperties().get(0).getValue();
                HashMap<String, String> properties = new HashMap<String, String>();
                final int size = object.getTMXObjectProperties().size();
                for (int i = 0; i < size; i++) {
                    properties.put(object.getTMXObjectProperties().get(i).getName(),
                            object.getTMXObjectProperties().get(i).getValue());
                }
                if (properties.containsKey("type")) {
                    type = properties.get("type");
                }
                Entities.addEntity(resourcesManager.activity, this, object.getX(), object.getY(), object.getWidth(),
                        object.getHeight(), type, mWidth, mHeight, properties);
            }
        }
        // Walls are built after the map objects but before sorting, so they are in place before
        // the first physics step.
        initWall();

        // Re-sorts children by z-index inside the first and last child entities after the map
        // objects have been added.
        this.getFirstChild().sortChildren();
        this.getLastChild().sortChildren();

        createHUD();
        // Show number 3
        mNumber3 = new Sprite(240f, 400f, resourcesManager.m3Region, vbom);
        mNumber3.setVisible(false);
        this.getLastChild().attachChild(mNumber3);

        // Show number 2
        mNumber2 = new Sprite(240f, 400f, resourcesManager.m2Region, vbom);
        mNumber2.setVisible(false);
        this.getLastChild().attachChild(mNumber2);

        // Show number 1
        mNumber1 = new Sprite(240f, 400f, resourcesManager.m1Region, vbom);
        mNumber1.setVisible(false);
        this.getLastChild().attachChild(mNumber1);

        // Show Go!
        mGo = new Sprite(240f, 400f, resourcesManager.mGoRegion, vbom);
        mGo.setVisible(false);
        this.getLastChild().attachChild(mGo);

        // Show Stage n
        mStageText = new Text(0, 0, resourcesManager.font, "", 22, vbom);
        mStageText.setVisible(false);
        this.getLastChild().attachChild(mStageText);
        mStageText.setColor(0, 0, 0);

        // Starts the timed chain: banner, then 3 at 1.5 s, 2 at 2.5 s, 1 at 3.5 s, Go at 4.5 s,
        // with play starting at 5.5 s.
        playTextReady(mStage);

        this.setOnSceneTouchListener(this);
        setOnAreaTouchListener(this);

        // Registered on the scene rather than the engine, so setIgnoreUpdate(true) in the menus
        // also freezes the physics step.
        registerUpdateHandler(mPhysicsWorld);

        // When the activity's DEBUG flag is on, body outlines are drawn over the scene.
        if (resourcesManager.activity.DEBUG) {
            final DebugRenderer debugdraw = new DebugRenderer(mPhysicsWorld, vbom);
            attachChild(debugdraw);

        }
        // All three timers start at creation, so bugs begin spawning during the countdown, before
        // play starts.
        mBugTime = System.currentTimeMillis();
        mBugRemoveTime = System.currentTimeMillis();

        mTime = System.currentTimeMillis();
        GameData.getInstance().mCountTime = System.currentTimeMillis();

        registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void reset() {

            }

            @Override
            public void onUpdate(float pSecondsElapsed) {
                // Velocity is three times the gravity vector, for example (2, -1) gives (6, -3)
                // metres per second, which is 192 and 96 pixels per second at the 32-pixel scale
                // used elsewhere. A body that is still static ignores this.
                mBallBody.setLinearVelocity(resourcesManager.activity.gravity.x * 3, resourcesManager.activity.gravity.y * 3);
                mBallShadowSprite.setPosition(mBallSprite.getX() + 9, mBallSprite.getY() - 9);

                // Each check compares elapsed wall-clock time, so a long frame still yields at
                // most one spawn and one cleanup per frame.
                if (System.currentTimeMillis() - mBugTime > 500) {
                    launchBugs();
                    mBugTime = System.currentTimeMillis();
                }
                if (System.currentTimeMillis() - mBugRemoveTime > 1000) {
                    updateBugs();
                    updateBugDies();
                    mBugRemoveTime = System.currentTimeMillis();
                }

                // Remaining seconds are starttime minus whole seconds elapsed since mCountTime:
                // starttime 80 with 25.7 s elapsed gives 80 - 25 = 55. At zero or below, the round
                // is judged on score against targetscore; repeat calls on later frames stop at the
                // isover guard.
                if (!ismenushowed) {
                    if (mStageStarted) {
                        GameData.getInstance().countdown = (int) (GameData.getInstance().starttime - ((System
                                .currentTimeMillis() - GameData.getInstance().mCountTime) / 1000));
                        if (GameData.getInstance().countdown <= 0) {
                            if(GameData.getInstance().score< targetscore){
                                GameOver();
                            }else{
                                roundWon();
                            }
                           
                        }
                    }
                }
                // Refreshed on every frame, including before play starts, when it still shows the
                // last countdown value.
                mTimeText.setText(String.valueOf(GameData.getInstance().countdown));

            }

        });
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea,
                                 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        // Returning false leaves area touches unhandled by the scene; the board buttons handle
        // their own touches through the HUD.
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        // Consumes every scene touch without acting on it.
        return true;
    }

    private void createBackground() {
        // A single parallax layer with zero change rate, so the background sprite stays still at
        // the screen centre.
        this.mBackground = new ParallaxBackground2d(0f, 0f, 0f);
        this.mBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0f, 0f, new Sprite(
                240f, 400f, resourcesManager.mGameBackgroundRegion, vbom), false, false, true));
        setBackground(this.mBackground);
    }

    public void GameOver() {
        // Only the first call has any effect; it shows the fail board and saves preferences.
        if (!isover) {
            isover = true;
            showMenuFail();
            resourcesManager.activity.savePreferences();
        }
    }

    public void roundWon() {
        if (!isover) {
            isover = true;
            showMenuWon();
            // Records the level together with mTime, the moment counting last started. The empty
            // message with code 1 goes to the activity's stats handler.
            GameData.sStats.saveLevel(mLevel, 0, mTime);
            resourcesManager.activity.statsHandler.sendEmptyMessage(1);
            // Unlock the next level, unless this is the last level or not the
            // current level (which is a level replay)
            if (mLevel < GameData.MAXLEVELS / GameData.MAXWORLDS) {
                // Example: chapter 1, level 3, current level 3 gives 0 * N + 3 = 3, so the next
                // level is unlocked; replaying level 2 while current is 3 unlocks nothing.
                if ((mChapter - 1) * (GameData.MAXLEVELS / GameData.MAXWORLDS) + mLevel == GameData.getInstance()
                        .getCurrentLevel()) {
                    GameData.getInstance().unlockNextLevel();

                }
            }
        }
    }

    public void resetGame() {
        // Restart does not replay this level: it zeroes the score, sets the current level to 1 and
        // reloads the whole scene through the scene manager.
        resourcesManager.activity.savePreferences();
        GameData.getInstance().score = 0;
        GameData.getInstance().setCurrentlevel(1);
        resourcesManager.engine.clearUpdateHandlers();
        SceneManager.getInstance().loadToothScene(engine);
        resourcesManager.activity.hideBannerAds();
    }

    private void showMenuWon() {
        // Guarded so a second call leaves the board as it is. Pausing the scene stops the physics
        // and per-frame logic, while engine timers keep running.
        if (!ismenushowed) {
            ismenushowed = true;
            this.setIgnoreUpdate(true);

            mPass.setVisible(true);
            mFailed.setVisible(false);
            
            restartMenu.setVisible(false);
            // Next replaces restart as the touchable right-hand button; unregistering keeps the
            // hidden button from taking taps.
            hud.unregisterTouchArea(restartMenu);

            nextMenu.setVisible(true);
            hud.registerTouchArea(nextMenu);
            boardMenu.clearEntityModifiers();

            // Slides the board from y = -h/2 to y = h/2 over 1 s with a bounce, ending with its
            // bottom edge on the screen's bottom.
            boardMenu.registerEntityModifier(new MoveModifier(1, 240, -boardMenu.getHeight() * 0.5f, 240,
                    0.5f * boardMenu.getHeight(), EaseBounceOut.getInstance()));
            // Registered on the engine so it still fires while the scene ignores updates. After
            // 0.8 s, nextInt(10) < 3 shows an interstitial 3 times in 10, otherwise a banner; the
            // handler then removes itself, so it fires once.
            resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.8f, new ITimerCallback() {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {

                    if (mRandom.nextInt(10) < 3) {
                        resourcesManager.activity.showInterstitialAds();
                    } else {
                        resourcesManager.activity.showBannerAds();
                    }

                    resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
                }
            }));

        }

    }
    
    private void showMenuFail() {
        // Same flow as the win board, but shows mFailed and the restart button, hiding and
        // unregistering next.
        if (!ismenushowed) {
            ismenushowed = true;
            this.setIgnoreUpdate(true);
            
            mPass.setVisible(false);
            mFailed.setVisible(true);
            
            restartMenu.setVisible(true);
            hud.registerTouchArea(restartMenu);

            nextMenu.setVisible(false);
            hud.unregisterTouchArea(nextMenu);
            boardMenu.clearEntityModifiers();

            boardMenu.registerEntityModifier(new MoveModifier(1, 240, -boardMenu.getHeight() * 0.5f, 240,
                    0.5f * boardMenu.getHeight(), EaseBounceOut.getInstance()));
            resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.8f, new ITimerCallback() {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {

                    if (mRandom.nextInt(10) < 3) {
                        resourcesManager.activity.showInterstitialAds();
                    } else {
                        resourcesManager.activity.showBannerAds();
                    }

                    resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
                }
            }));

        }

    }

    private void showMenu() {
        // Unlike the win and fail boards this has no guard, and it freezes the scene so the
        // countdown stops advancing.
        ismenushowed = true;
        this.setIgnoreUpdate(true);
        
        mPass.setVisible(false);
        mFailed.setVisible(false);
        
        restartMenu.setVisible(true);
        hud.registerTouchArea(restartMenu);

        nextMenu.setVisible(false);
        hud.unregisterTouchArea(nextMenu);

        // Saves the seconds to resume from: the full starttime if the countdown hasn't reached Go,
        // else the current countdown. Pausing at 42 stores 42.
        if (!mStageStarted)
            GameData.getInstance().temstarttime = GameData.getInstance().starttime;
        else
            GameData.getInstance().temstarttime = GameData.getInstance().countdown;

        boardMenu.clearEntityModifiers();

        boardMenu.registerEntityModifier(new MoveModifier(1, 240, -boardMenu.getHeight() * 0.5f, 240,
                0.5f * boardMenu.getHeight(), EaseBounceOut.getInstance()));

    }

    private void hideMenu() {
        // Resuming sets starttime to the saved seconds and mCountTime to now, so a pause at 42
        // picks up at exactly 42 no matter how long the menu was open.
        ismenushowed = false;
        this.setIgnoreUpdate(false);
        boardMenu.clearEntityModifiers();
        // Slides the board back from resting on the bottom edge to fully below the screen.
        boardMenu.registerEntityModifier(new MoveModifier(1f, 240, boardMenu.getHeight() * 0.5f, 240,
                0.5f * (-boardMenu.getHeight()), EaseStrongOut.getInstance()));
        mTime = System.currentTimeMillis();
        GameData.getInstance().mCountTime = System.currentTimeMillis();
        GameData.getInstance().starttime = GameData.getInstance().temstarttime;

        resourcesManager.activity.hideBannerAds();
    }

    private void addOneBug(float x, float y, float speed,float rotation) {
        // The bug comes from the pool at the spawn point and gets its speed and rotation before
        // init. It joins the live list only at the next updateBugs, up to a second later.
        Bug mbug = BUG_POOL.obtainNinjaSprite(x, y);
        mbug.setSpeed(speed);
        mbug.setRotation(rotation);
        mbug.init();
        bugsBuffer.add(mbug);
    }

    private void removeBug(Bug mbug) {
        BUG_POOL.recyclePoolItem(mbug);
    }

    private void updateBugs() {
        // Merges new bugs first, so a bug spawned since the last pass can be culled in the same
        // pass.
        if (bugsBuffer.size() > 0) {
            bugs.addAll(bugsBuffer);
            bugsBuffer.clear();
        }
        if (bugs.size() > 0) {
            for (Bug f : bugs) {
                // The view is 480x800, and a bug is recycled once it is more than 100 px outside
                // it. Spawn points at -50, 530, 850 and -50 lie within that margin, so new bugs
                // aren't culled at once.
                if ((f.getX() > 580) || (f.getX() < -100) || (f.getY() > 900) || (f.getY() < -100)) {
                    bugsToRemove.add(f);
                }
            }
        }
        // Collected first and removed afterwards, because removing from bugs inside its own
        // for-each would throw a ConcurrentModificationException.
        if (bugsToRemove.size() > 0) {
            for (Bug f : bugsToRemove) {
                bugs.remove(f);
                removeBug(f);
            }
            bugsToRemove.clear();
        }
    }

    private void launchBugs() {
        // Picks one of four edges. Speed is nextInt(12) / 3 + 0.5, from 0.5 to about 4.17 in steps
        // of 1/3. Edge coordinates run from 100 to 699 vertically or 50 to 429 horizontally.
        switch (mRandom.nextInt(4)) {
            case 0:
                // Left edge: rotation from 20 to 159 degrees.
                addOneBug(-50, mRandom.nextInt(600) + 100, mRandom.nextInt(12)/3.0f+0.5f,mRandom.nextInt(140)+20);
                break;
            case 1:
                // Right edge: the left edge's range negated, -20 to -159 degrees.
                addOneBug(530, mRandom.nextInt(600) + 100, mRandom.nextInt(12)/3.0f+0.5f,-(mRandom.nextInt(140)+20));
                break;
            case 2:
                // Top edge (y grows upward): rotation from 100 to 259 degrees.
                addOneBug(mRandom.nextInt(380) + 50, 850, mRandom.nextInt(12)/3.0f+0.5f,mRandom.nextInt(160)+100);
                break;
            case 3:
                // Bottom edge: rotation from -80 to 79 degrees.
                addOneBug(mRandom.nextInt(380) + 50, -50, mRandom.nextInt(12)/3.0f+0.5f,mRandom.nextInt(160)-80);
                break;
        }
    }

    /**
     * Each call counts as one kill: one of four death sounds, an explosion queued through bombbug,
     * +1 score, and the best score and its text raised whenever the score passes it.
     */
    public void addBugDie(float x, float y,float rotation) {
        BugDie mbugdie = BUGDIE_POOL.obtainNinjaSprite(x, y);
        mbugdie.setRotation(rotation);
        mbugdie.show();
        SFXManager.playBugDieSound(mRandom.nextInt(4), 1.0f, 1.0f);
        bombbug(x,y);
        bugdiesBuffer.add(mbugdie);
        GameData.getInstance().score++;
        mScoreText.setText("Score: " + String.valueOf(GameData.getInstance().score));
        if (GameData.getInstance().score > GameData.getInstance().bestscore) {
            GameData.getInstance().bestscore = GameData.getInstance().score;
            mHighScoreText.setText("Best: " + String.valueOf(GameData.getInstance().bestscore));
        }

    }

    private void removeBugDie(BugDie mbug) {
        BUGDIE_POOL.recyclePoolItem(mbug);
    }

    private void updateBugDies() {
        if (bugdiesBuffer.size() > 0) {
            bugdies.addAll(bugdiesBuffer);
            bugdiesBuffer.clear();
        }
        if (bugdies.size() > 0) {
            for (BugDie f : bugdies) {
                // The flag is cleared before recycling, so a pooled item handed out again isn't
                // removed on the next pass before it has finished.
                if (f.canberemove) {
                    f.canberemove = false;
                    bugdiesToRemove.add(f);
                }
            }
        }
        if (bugdiesToRemove.size() > 0) {
            for (BugDie f : bugdiesToRemove) {
            	bugdies.remove(f);
                removeBugDie(f);
            }
            bugdiesToRemove.clear();
        }
    }

    private void addExplodeObjectBug(float x, float y) {
        // Six pieces form a grid around (x, y): offsets (-16, +30), (0, +30), (16, +30), (-16,
        // -30), (0, -30) and (0, 0). Each piece is removed 5 s later.
        final float dx = 16;
        final float dy = 30;

        
        final float zombiebodylifecircle = 5.0f;
        // One map is shared as user data by all six bodies, tagging them as "bodyobject".
        final HashMap<String, String> userData = new HashMap<String, String>();
        userData.put("type", "bodyobject");
        // A scale from 1.5 to 5.5 in whole steps, used only by the first piece's pop-out
        // animation.
        final float scale = 1.5f + mRandom.nextInt(5);
        final Shell face1 = BODYA1_POOL.obtainNinjaSprite(x - dx, y + dy);
        // The sprite must exist first, because createBoxBody takes the body's size and position
        // from it.
        final Body body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, face1, BodyDef.BodyType.DynamicBody,
                OBJECT_BODY_FIXTURE_DEF);
        body1.setLinearDamping(0.8f);
        body1.setAngularDamping(6.8f);
        body1.setUserData(userData);
        // Pops from 0.8 to the random scale in 0.4 s, then eases back to 1 over 0.5 s.
        face1.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.8f, scale,
                EaseStrongOut.getInstance()), new ScaleModifier(0.5f, scale, 1, EaseQuadInOut.getInstance())));
        // The connector copies the body's position and rotation onto the sprite on every physics
        // step.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face1, body1, true, true));
        // An engine timer, so it keeps running while the scene is paused. It unregisters the
        // connector before destroying the body, so no step updates a freed body, and the sprite
        // goes back to its own pool.
        resourcesManager.engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
                        .findPhysicsConnectorByShape(face1);
                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body1);
                    BODYA1_POOL.recyclePoolItem(face1);
                    resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
                }
            }
        }));
        
        final Shell face2 = BODYA2_POOL.obtainNinjaSprite(x,y + dy);
        final Body body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, face2, BodyDef.BodyType.DynamicBody,
                OBJECT_BODY_FIXTURE_DEF);
        body2.setUserData(userData);
        // Each piece gets different damping, so the burst spreads unevenly: high linear damping
        // such as 9.8 stops a piece quickly, while 0.8 lets the first piece drift.
        body2.setLinearDamping(9.8f);

        body2.setAngularDamping(2.8f);
        
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face2, body2, true, true));

        resourcesManager.engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
                        .findPhysicsConnectorByShape(face2);
                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body2);
                    BODYA2_POOL.recyclePoolItem(face2);
                    resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
                }
            }
        }));
 
        final Shell face3 = BODYA3_POOL.obtainNinjaSprite(x+dx, y + dy);
        final Body body3 = PhysicsFactory.createBoxBody(mPhysicsWorld, face3, BodyDef.BodyType.DynamicBody,
                OBJECT_BODY_FIXTURE_DEF);
        body3.setUserData(userData);
        body3.setLinearDamping(8.8f);
        body3.setAngularDamping(2.8f);

        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face3, body3, true, true));

        resourcesManager.engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
                        .findPhysicsConnectorByShape(face3);
                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body3);
                    BODYA3_POOL.recyclePoolItem(face3);
                    resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
                }
            }
        }));
        
        final Shell face4 = BODYA4_POOL.obtainNinjaSprite(x - dx, y - dy);
        final Body body4 = PhysicsFactory.createBoxBody(mPhysicsWorld, face4, BodyDef.BodyType.DynamicBody,
                OBJECT_BODY_FIXTURE_DEF);
        body4.setUserData(userData);
        body4.setLinearDamping(2.8f);
        body4.setAngularDamping(1.8f);

        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face4, body4, true, true));

        resourcesManager.engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
                        .findPhysicsConnectorByShape(face4);
                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body4);
                    BODYA4_POOL.recyclePoolItem(face4);

                    resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
                }
            }
        }));
        
        final Shell face5 = BODYA5_POOL.obtainNinjaSprite(x, y - dy);
        final Body body5 = PhysicsFactory.createBoxBody(mPhysicsWorld, face5, BodyDef.BodyType.DynamicBody,
                OBJECT_BODY_FIXTURE_DEF);
        body5.setUserData(userData);
        body5.setLinearDamping(7.8f);
        body5.setAngularDamping(2.8f);

        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face5, body5, true, true));

        resourcesManager.engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
                        .findPhysicsConnectorByShape(face5);
                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body5);
                    BODYA5_POOL.recyclePoolItem(face5);

                    resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
                }
            }
        }));
        
        final Shell face6 = BODYA6_POOL.obtainNinjaSprite(x, y);
        final Body body6 = PhysicsFactory.createBoxBody(mPhysicsWorld, face6, BodyDef.BodyType.DynamicBody,
                OBJECT_BODY_FIXTURE_DEF);
        body6.setUserData(userData);
        body6.setLinearDamping(6.8f);
        body6.setAngularDamping(2.8f);

        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face6, body6, true, true));

        resourcesManager.engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
                        .findPhysicsConnectorByShape(face6);
                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body6);
                    BODYA6_POOL.recyclePoolItem(face6);
                    resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
                }
            }
        }));
        
    }
    /**
     * Straight-line distance between the two points, in the same units as the inputs (metres
     * here).
     */
    private float getDistance(Vector2 src, Vector2 des){
    	return (float)Math.sqrt((des.x-src.x)*(des.x-src.x)+(des.y-src.y)*(des.y-src.y));
    }
    /**
     * Applies an impulse to every body in the world; static walls ignore impulses in Box2D, so
     * only dynamic bodies move.
     */
    public void launchBomb(float x, float y, float maxForce, float maxDistance) {
        boolean doSuction = true;
        Iterator<Body> allMyBodies = mPhysicsWorld.getBodies();
        while (allMyBodies.hasNext()) {
            Body b = allMyBodies.next();
            // Converts the pixel point into Box2D metres using 32 pixels per metre, matching the
            // body positions.
            Vector2 b2TouchPosition = new Vector2(x / 32, y / 32);
            Vector2 b2BodyPosition = new Vector2(b.getPosition().x, b.getPosition().y);
            if (doSuction) {
                float distance = getDistance(b2BodyPosition,b2TouchPosition);
                
                // Clamping keeps strength just above zero, so distant bodies still get a tiny push
                // instead of a pull.
                if (distance > maxDistance)
                    distance = (float) (maxDistance - 0.01);
                // With maxForce 10 and maxDistance 10, a body 2 m away gets strength 0.8 and force
                // 8; a body 30 m away is clamped to 9.99 and gets 0.01.
                float strength = (maxDistance - distance) / maxDistance;
                float force = strength * maxForce;
                // The angle points from the body toward the blast, and dividing by -1 flips it, so
                // the impulse pushes away. A body exactly at the point gets atan2(0, 0) = 0 and is
                // pushed along -x at full force.
                float angle = (float) Math.atan2(b2TouchPosition.y - b2BodyPosition.y, b2TouchPosition.x
                        - b2BodyPosition.x);
                // A random spin impulse from -20 to 19 is added to each body.
                b.applyAngularImpulse(mRandom.nextInt(40) - 20, true);
                b.applyLinearImpulse((float) Math.cos(angle) * force / -1,
                        (float) Math.sin(angle) * force / -1, b.getPosition().x, b.getPosition().y, true);
            } else {
                float distance = getDistance(b2BodyPosition,b2TouchPosition);
                if (distance > maxDistance)
                    distance = (float) (maxDistance - 0.01);
                float strength = (maxDistance - distance) / maxDistance;
                float force = strength * maxForce;
                float angle = (float) Math.atan2(b2BodyPosition.y - b2TouchPosition.y, b2BodyPosition.x
                        - b2TouchPosition.x);
                b.applyLinearImpulse((float) Math.cos(angle) * force / -1, (float) Math.sin(angle) * force,
                        b.getPosition().x, b.getPosition().y, true);
            }
        }
    }

    public void bombbug(final float x, final float y) {
        // Body creation and impulses are posted to the update thread because Box2D rejects new
        // bodies while the world is stepping, which happens if a caller runs inside a contact
        // callback.
        resourcesManager.engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                addExplodeObjectBug(x, y);
                launchBomb(x, y, 10, 10);
            }
        });
    }

    private void initWall() {
        // The top wall spans y 722 to 800, so the playfield ceiling is at 722, not the screen top.
        Rectangle top = new Rectangle(240, 761, 480, 78, vbom);
        top.setVisible(false);
        this.getFirstChild().attachChild(top);
        PhysicsFactory.createBoxBody(mPhysicsWorld, top, BodyDef.BodyType.StaticBody, STATIC_FIXTURE_DEF);

        // Ground spans y -100 to 0, just below the screen.
        final Rectangle ground = new Rectangle(240, -50, 480, 100, vbom);
        ground.setVisible(false);
        this.getFirstChild().attachChild(ground);
        PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, STATIC_FIXTURE_DEF);

        // Left wall spans x -100 to 0; the right wall below spans 480 to 580, boxing the 480
        // px-wide field.
        final Rectangle leftground = new Rectangle(-50, 400, 100, 800, vbom);
        leftground.setVisible(false);
        this.getFirstChild().attachChild(leftground);
        PhysicsFactory.createBoxBody(mPhysicsWorld, leftground, BodyDef.BodyType.StaticBody, STATIC_FIXTURE_DEF);

        final Rectangle rightground = new Rectangle(530, 400, 100, 800, vbom);
        rightground.setVisible(false);
        this.getFirstChild().attachChild(rightground);
        PhysicsFactory.createBoxBody(mPhysicsWorld, rightground, BodyDef.BodyType.StaticBody, STATIC_FIXTURE_DEF);
    }

    public void killBall(float x, float y) {

        SFXManager.playHoleSound(1.0f, 1.0f);
        // Snaps the ball into the hole (pixels divided by 32 for metres) and makes it static, so
        // the per-frame velocity no longer moves it.
        mBallBody.setTransform(x / 32, y / 32, 0);
        mBallBody.setType(BodyDef.BodyType.StaticBody);
        mBallShadowSprite.setVisible(false);
        mBallSprite.clearEntityModifiers();
        // Shrinks from 1 to 0.78 while spinning a full turn over 0.6 s; the scale modifier's
        // finish listener triggers GameOver.
        mBallSprite.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.6f, 1f, 0.78f,
                new IEntityModifier.IEntityModifierListener() {

                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        GameOver();
                    }

                }, EaseQuadInOut.getInstance()), new RotationModifier(0.6f, mBallSprite.getRotation(),
                mBallSprite.getRotation() + 360f)));

    }

    private void playTextReady(final int pStage) {
        // Sets both starttime and the pause copy, so pausing during the countdown resumes with the
        // full time.
        GameData.getInstance().starttime = times[pStage - 1];
        GameData.getInstance().temstarttime = GameData.getInstance().starttime;
        mStageStarted = false;
        // Targets add to the running score, so score carries over between stages: score 40 on
        // stage 3 gives a target of 40 + 55 = 95.
        targetscore = GameData.getInstance().score+ levelscore[pStage - 1];
        
        mStageHUDText.setText("Stage: " + String.valueOf(pStage));
        mTargetHUDText.setText("Target: " + String.valueOf(targetscore));
        mStageText.setText(" STAGE " + String.valueOf(pStage) + "\nTARGET " + String.valueOf( targetscore));
        mStageText.setVisible(true);
        mStageText.clearEntityModifiers();
        // The banner slides in from x = -70 to the centre over 2 s and stays there until
        // playTextGo moves it off.
        mStageText.registerEntityModifier(new MoveModifier(2f, -70f, 560f, 240f, 560f, EaseQuadInOut.getInstance()));

        // Each step in the chain starts the next from its own engine timer, so the countdown keeps
        // running even if the menu pauses the scene.
        final TimerHandler mTimerHandler = new TimerHandler(1.5f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                playText3();
            }
        });

        resourcesManager.engine.registerUpdateHandler(mTimerHandler);
    }

    private void playText3() {
        mNumber3.setVisible(true);
        // Each number grows from 0.3 to 1.2 and fades from full to 0.4 alpha over 1 s, then is
        // hidden when its timer fires.
        mNumber3.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(1, 0.3f, 1.2f),
                new AlphaModifier(1f, 1f, 0.4f)));

        final TimerHandler mTimerHandler = new TimerHandler(1.0f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                mNumber3.setVisible(false);
                playText2();
            }
        });

        resourcesManager.engine.registerUpdateHandler(mTimerHandler);
    }

    private void playText2() {
        mNumber2.setVisible(true);
        mNumber2.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(1, 0.3f, 1.2f),
                new AlphaModifier(1f, 1f, 0.4f)));

        final TimerHandler mTimerHandler = new TimerHandler(1.0f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                mNumber2.setVisible(false);
                playText1();
            }
        });

        resourcesManager.engine.registerUpdateHandler(mTimerHandler);
    }

    private void playText1() {
        mNumber1.setVisible(true);
        mNumber1.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(1, 0.3f, 1.2f),
                new AlphaModifier(1f, 1f, 0.4f)));
        final TimerHandler mTimerHandler = new TimerHandler(1.0f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                mNumber1.setVisible(false);
                playTextGo();
            }
        });
        resourcesManager.engine.registerUpdateHandler(mTimerHandler);
    }

    private void playTextGo() {
        mStageText.setVisible(true);
        mStageText.clearEntityModifiers();
        // Sends the banner off to x = 1200, well past the 480 px width.
        mStageText.registerEntityModifier(new MoveModifier(2f, 240f, mStageText.getY(), 1200f, mStageText.getY(),
                EaseStrongOut.getInstance()));

        mGo.setVisible(true);
        mGo.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(1, 0.6f, 1.6f), new AlphaModifier(1f,
                1f, 0.4f)));
        final TimerHandler mTimerHandler = new TimerHandler(1.0f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // Counting starts here, not at scene creation, so the countdown covers play time
                // only.
                mTime = System.currentTimeMillis();
                GameData.getInstance().mCountTime = mTime;
                mStageStarted = true;
                // Switching the ball to dynamic lets the velocity set in onUpdate move it; while
                // static it ignores that velocity.
                mBallBody.setType(BodyDef.BodyType.DynamicBody);
                mGo.setVisible(false);
            }
        });
        resourcesManager.engine.registerUpdateHandler(mTimerHandler);

    }
}
