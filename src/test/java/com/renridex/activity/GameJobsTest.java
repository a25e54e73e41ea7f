/*
 * Drives the app end to end through GameTest's helpers, with one test per player-facing job. The
 * tests check scenes, HUD texts, physics bodies, saved preferences, and logged sounds and ads.
 * Game-time steps given to play in milliseconds are mixed with real sleeps (waitReal,
 * Thread.sleep) wherever the code reads the wall clock.
 */
package com.renridex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.World;
import com.welnetia.base.GameData;
import com.welnetia.base.Stats;
import com.welnetia.manager.SFXManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;
import com.welnetia.scene.WorldContact;
import com.welnetia.tiledmap.Bug;
import com.welnetia.tiledmap.BugDie;
import com.welnetia.tiledmap.Hole;
import com.welnetia.tiledmap.Shell;
import com.welnetia.tiledmap.SpritePool;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** One test for each of the game's jobs, played from GameActivity. */
public class GameJobsTest extends GameTest {

	@Test
	public void startShowsTheSplashThenTheMenuWithTheBannerHidden() {
		// Straight after launch only the splash scene exists, and the banner starts out invisible.
		launch();
		assertTrue(scene() instanceof SplashScene);
		assertSame(scene(), resources().engine.getScene());
		assertEquals(View.INVISIBLE, GameActivity.adView.getVisibility());
		// Within 150 ms the menu replaces the splash. The null splash region shows that
		// unloadSplashScreen ran.
		play(150);
		assertTrue(scene() instanceof MainMenuScene);
		assertSame(scene(), resources().engine.getScene());
		assertEquals(null, resources().splash_region);
	}

	@Test
	public void soundButtonMutesTheGameAndShowsTheSavedSwitchAtTheNextStart() throws Exception {
		final MainMenuScene menu = launchToMenu();
		// Tile 0 is the sound-on face and tile 1 the muted face, as the preference check after the
		// tap confirms.
		assertEquals(0, menu.soundMenu.getCurrentTileIndex());
		tap(menu.soundMenu);
		assertEquals(1, menu.soundMenu.getCurrentTileIndex());
		assertFalse(preferences().getBoolean("soundswitch", true));
		// A click while muted must log nothing.
		SFXManager.playClick(1, 1);
		assertEquals(0, logged("Sound", "click"));

		// The switch is read back from preferences, so the restarted menu opens on the muted tile,
		// and a second tap unmutes it.
		restartApp();
		final MainMenuScene restarted = (MainMenuScene) scene();
		assertEquals(1, restarted.soundMenu.getCurrentTileIndex());
		tap(restarted.soundMenu);
		assertEquals(0, restarted.soundMenu.getCurrentTileIndex());
		SFXManager.playClick(1, 1);
		assertEquals(1, logged("Sound", "click"));
	}

	@Test
	public void shareButtonOffersTheBestScore() {
		final MainMenuScene menu = launchToMenu();
		// Set after the menu is built, so the share text must read the score when the button is
		// tapped.
		GameData.getInstance().bestscore = 42;
		tap(menu.sharebutton);
		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// Uses startsWith because the shared text continues after the score.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("My best score is 42 "));
	}

	@Test
	public void exitShowsTheAdBoardFirstAndEndsTheAppNext() {
		final MainMenuScene menu = launchToMenu();
		// The ad board is taken to be the HUD's first child.
		final Entity adBoard = hud().getFirstChild();
		tap(menu.exitbutton);
		// 1100 ms covers show's 1 s bounce. The centre then sits at 64, which is half of a 128 px
		// board.
		play(1100);
		assertEquals(64, adBoard.getY(), 0.01);
		assertEquals(1, logged("Ads", "shown"));
		tap(adBoard);
		// 600 ms covers the 0.5 s slide down to minus half the height.
		play(600);
		assertEquals(-64, adBoard.getY(), 0.01);
		// Once show has set isfulladshowed, back from the menu ends the process with status 0.
		assertExits(new Runnable() {
			@Override
			public void run() {
				pressBack();
			}
		});
	}

	@Test
	public void playLoadsTheLevelTheBordersAndTheHud() {
		final GameScene game = enterGame(1);
		// HUD texts in child order are stage, target, clock, best and score.
		assertEquals(Arrays.asList("Stage: 1", "Target: 30", "0", "Best: 0", "Score: 0"), texts(hud()));
		// The ball and the four borders; the hole has no body.
		assertEquals(5, bodies(game).size());
		assertEquals(1, children(game.getFirstChild(), Hole.class).size());
		// The ball starts static and is released only after the intro.
		assertEquals(BodyType.StaticBody, game.mBallBody.getType());
		assertEquals(240, game.mBallSprite.getX(), 0.01);
		assertEquals(400, game.mBallSprite.getY(), 0.01);
		assertTrue(resources().EnemyTextureAtlas.isLoadedToHardware());
	}

	@Test
	public void stageIntroCountsDownThenStartsTheClockAndTheBall() throws Exception {
		final GameScene game = enterGame(1);
		// Countdown sprites are picked out by sharing m3Region's width, with the ball excluded.
		final List<Sprite> countdown = new ArrayList<Sprite>();
		for (final Sprite sprite : children(game.getLastChild(), Sprite.class)) {
			if (sprite != game.mBallSprite && sprite.getWidth() == resources().m3Region.getWidth()) {
				countdown.add(sprite);
			}
		}
		final Text stage = children(game.getLastChild(), Text.class).get(0);
		play(100);
		assertTrue(stage.isVisible());
		assertEquals(" STAGE 1\nTARGET 30", stage.getText().toString());
		// Real time in the intro does not count against the stage.
		Thread.sleep(1100);
		// Each of the four sprites shows alone in turn, the first after 1900 ms and the rest one
		// second apart, while the ball stays static throughout.
		for (int shown = 0; shown < 4; shown++) {
			play(shown == 0 ? 1900 : 1000);
			for (int i = 0; i < 4; i++) {
				assertEquals(i == shown, countdown.get(i).isVisible());
			}
			assertEquals(BodyType.StaticBody, game.mBallBody.getType());
		}
		// One more second hides the last sprite, makes the ball dynamic and starts the clock at
		// 60.
		play(1000);
		assertFalse(countdown.get(3).isVisible());
		assertEquals(BodyType.DynamicBody, game.mBallBody.getType());
		assertEquals("60", texts(hud()).get(2));
	}

	@Test
	public void tiltRollsTheBallAndItsShadowFollows() {
		final GameScene game = startStage(1);
		// Right edge and bottom edge down.
		tilt(-3, 3);
		play(500);
		// For this tilt the velocity is 9 and -9, and the shadow keeps a fixed offset of +9 px in
		// x and -9 px in y from the ball.
		assertEquals(9, game.mBallBody.getLinearVelocity().x, 0.01);
		assertEquals(-9, game.mBallBody.getLinearVelocity().y, 0.01);
		assertTrue(game.mBallSprite.getX() > 350);
		assertTrue(game.mBallSprite.getY() < 300);
		assertEquals(game.mBallSprite.getX() + 9, game.mBallShadowSprite.getX(), 0.01);
		assertEquals(game.mBallSprite.getY() - 9, game.mBallShadowSprite.getY(), 0.01);
	}

	@Test
	public void bugsSpawnWanderAndAreRecycledOffScreen() throws Exception {
		final GameScene game = startStage(1);
		// Spawning is awaited in real time, not through play.
		waitReal(1100);
		assertFalse(game.bugs.isEmpty());
		final Bug bug = game.bugs.get(game.bugs.size() - 1);
		assertTrue(bug.isVisible());
		final float x = bug.getX(), y = bug.getY();
		play(100);
		// Folding x and y into one number checks that the bug moved along either axis.
		assertNotEquals(x + y * 1000, bug.getX() + bug.getY() * 1000, 0.1);
		// It walks off the left edge.
		bug.setPosition(-200, 400);
		// The off-screen check also runs on a real-time wait. Afterwards the bug is out of the
		// list, hidden and no longer updated.
		waitReal(1100);
		assertFalse(game.bugs.contains(bug));
		assertFalse(bug.isVisible());
		assertTrue(bug.isIgnoreUpdate());
	}

	@Test
	public void ballSquashesABugIntoACorpseAndFragments() throws Exception {
		final GameScene game = startStage(1);
		waitReal(600);
		Bug bug = null;
		// Keeps the last visible bug among the layer's children.
		for (final Bug candidate : children(game.getFirstChild(), Bug.class)) {
			bug = candidate.isVisible() ? candidate : bug;
		}
		final int bodies = bodies(game).size();
		// It has wandered into the open field, where the ball rolls over it.
		bug.setPosition(300, 300);
		// Box2D positions are in metres at 32 px each, so 300 px is 9.375 m.
		game.mBallBody.setTransform(300 / 32f, 300 / 32f, 0);
		// A single 16 ms step is enough for the contact to kill the bug, score 1 and raise the
		// best score to 1.
		play(16);
		assertTrue(bug.isDead());
		assertFalse(bug.isVisible());
		assertEquals(1, GameData.getInstance().score);
		assertTrue(texts(hud()).containsAll(Arrays.asList("Score: 1", "Best: 1")));
		assertEquals(1, logged("Sound", "hit"));
		BugDie corpse = null;
		for (final BugDie candidate : children(game.getFirstChild(), BugDie.class)) {
			corpse = candidate.isVisible() ? candidate : corpse;
		}
		assertEquals(bug.getX(), corpse.getX(), 0.01);

		// After 300 ms six fragments are visible, each with a body of its own.
		play(300);
		final List<Shell> fragments = visibleShells(game);
		assertEquals(6, fragments.size());
		assertEquals(bodies + 6, bodies(game).size());
		// They start 196 px in all from the corpse, and are blown outward.
		double spread = 0;
		for (final Shell fragment : fragments) {
			spread += Math.hypot(fragment.getX() - corpse.getX(), fragment.getY() - corpse.getY());
		}
		// Together the fragments have moved more than 260 px from the corpse, up from the 196 px
		// they started at.
		assertTrue(spread > 260);
		// Five seconds later every fragment is hidden and its body removed.
		play(5000);
		assertEquals(0, visibleShells(game).size());
		assertEquals(bodies, bodies(game).size());

		// Setting canberemove lets the corpse be hidden at the next real-time sweep.
		corpse.canberemove = true;
		waitReal(1100);
		assertFalse(corpse.isVisible());
	}

	@Test
	public void holeSwallowsTheBallAndShowsTheFailBoard() {
		final GameScene game = startStage(1);
		final Hole hole = children(game.getFirstChild(), Hole.class).get(0);
		// Dividing by 32 converts the hole's pixel centre to metres.
		game.mBallBody.setTransform(hole.getX() / 32, hole.getY() / 32, 0);
		play(50);
		assertEquals(1, logged("Sound", "hole"));
		assertEquals(BodyType.StaticBody, game.mBallBody.getType());
		assertFalse(game.mBallShadowSprite.isVisible());
		play(1800);
		// After 1800 ms the ball has shrunk to scale 0.78, and the board shows fail and restart.
		assertEquals(0.78f, game.mBallSprite.getScale(), 0.01);
		assertBoard(false, true, true, false);
	}

	@Test
	public void timeUpAtTheTargetWinsSavesStatsAndUnlocksTheNextLevel() throws Exception {
		startStage(1);
		// A score of 30 meets stage 1's target of 30 exactly, so the stage counts as passed and
		// level 2 unlocks.
		timeUp(30);
		assertBoard(true, false, false, true);
		assertEquals(2, GameData.getInstance().getCurrentLevel());
		// 0.8 s later, an interstitial or the banner.
		assertTrue(logged("Ads", "shown") == 1 || GameActivity.adView.getVisibility() == View.VISIBLE);
		// savedStats polls because StatsTask writes the file in the background.
		assertNotNull(savedStats());
	}

	@Test
	public void backInAStageFreezesTheClockUntilBackAgain() throws Exception {
		startStage(1);
		// The first back press raises the board with only restart shown.
		pressBack();
		play(1100);
		assertBoard(false, false, true, false);
		final int frozen = GameData.getInstance().countdown;
		// The countdown stays frozen across a real second while paused.
		waitReal(1100);
		assertEquals(frozen, GameData.getInstance().countdown);
		pressBack();
		play(16);
		// Right after the second press the count has not moved. One real second later it drops by
		// one, and the board slides back down to y -200.
		assertEquals(frozen, GameData.getInstance().countdown);
		waitReal(1100);
		assertEquals(frozen - 1, GameData.getInstance().countdown);
		play(1000);
		assertEquals(-200, board().getY(), 0.01);
	}

	@Test
	public void restartGoesBackToStageOneWithNoScore() {
		final GameScene game = startStage(3);
		GameData.getInstance().score = 5;
		pressBack();
		play(1100);
		// Child 3 of the board is restart. It builds a new game scene at stage 1 and clears the
		// score.
		tap(board().getChildByIndex(3));
		assertNotSame(game, scene());
		assertSame(scene(), resources().engine.getScene());
		assertEquals(0, GameData.getInstance().score);
		assertEquals(Arrays.asList("Stage: 1", "Target: 30"), texts(hud()).subList(0, 2));
	}

	@Test
	public void nextStartsTheNextStageWithTheScoreCarried() {
		startStage(1);
		// A score of 35 beats target 30. Child 4 is next, which opens stage 2 with target 85.
		timeUp(35);
		tap(board().getChildByIndex(4));
		assertTrue(scene() instanceof GameScene);
		assertEquals(Arrays.asList("Stage: 2", "Target: 85"), texts(hud()).subList(0, 2));
	}

	@Test
	public void exitFromAStageReturnsToAWorkingMenu() {
		startStage(1);
		pressBack();
		play(1100);
		// Child 2 is exit. It returns to the menu, and the enemy atlas is no longer loaded to
		// hardware.
		tap(board().getChildByIndex(2));
		assertTrue(scene() instanceof MainMenuScene);
		assertSame(scene(), resources().engine.getScene());
		assertFalse(resources().EnemyTextureAtlas.isLoadedToHardware());
		// Back from this menu raises the ad board to y 64 and logs one ad.
		pressBack();
		play(1100);
		assertEquals(64, hud().getFirstChild().getY(), 0.01);
		assertEquals(1, logged("Ads", "shown"));
	}

	@Test
	public void pausingTheActivitySavesTheBestAndFreezesTheClock() throws Exception {
		final GameScene game = startStage(1);
		GameData.getInstance().bestscore = 7;
		final SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		final int countdown = GameData.getInstance().countdown;
		// Pausing writes the best score to preferences and removes the sensor listeners, and the
		// clock holds across a real second.
		controller.pause();
		assertEquals(7, preferences().getInt("bestscore", 0));
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		waitReal(1100);
		assertEquals(countdown, GameData.getInstance().countdown);
		// Resuming re-registers the sensors. Tilt still drives the ball, with an x tilt of -3
		// giving an x velocity of 9.
		controller.resume();
		assertFalse(shadowOf(sensors).getListeners().isEmpty());
		play(16);
		assertEquals(countdown, GameData.getInstance().countdown);
		tilt(-3, 0);
		play(100);
		assertEquals(9, game.mBallBody.getLinearVelocity().x, 0.01);
	}

	@Test
	public void bestScoreAndStatsSurviveARestart() throws Exception {
		startStage(1);
		GameData.getInstance().bestscore = 12;
		// Winning saves the stats file. Both the file and the best score must still be there after
		// a restart.
		timeUp(30);
		assertNotNull(savedStats());
		restartApp();
		assertEquals(12, GameData.getInstance().bestscore);
		assertNotNull(savedStats());
		tilt(0, 0);
		tap(((MainMenuScene) scene()).playbutton);
		assertTrue(texts(hud()).contains("Best: 12"));
	}

	@Test
	public void resetRerunsSceneCreationFromTheSplash() throws Exception {
		final MainMenuScene menu = launchToMenu();
		// reset rebuilds scenes from the splash, and the menu that follows is a new instance.
		activity.reset();
		assertTrue(scene() instanceof SplashScene);
		assertSame(scene(), resources().engine.getScene());
		play(150);
		assertTrue(scene() instanceof MainMenuScene);
		assertNotSame(menu, scene());
	}

	@Test
	public void spritePoolAttachesOnceAndReusesRecycledSprites() {
		final MainMenuScene menu = launchToMenu();
		// Built on the menu with the play button's region, so obtained sprites are attached to the
		// menu.
		final SpritePool pool = new SpritePool(resources().mPlayButtonRegion, activity, menu);
		final int children = menu.getChildCount();
		final Sprite sprite = pool.ObtainSprite(10, 20);
		assertSame(menu, sprite.getParent());
		pool.recyclePoolItem(sprite);
		assertFalse(sprite.isVisible());
		assertTrue(sprite.isIgnoreUpdate());
		// Obtaining after a recycle returns the same sprite, visible, updating again and moved to
		// the new x. The menu gains only one child overall.
		assertSame(sprite, pool.ObtainSprite(30, 40));
		assertTrue(sprite.isVisible());
		assertFalse(sprite.isIgnoreUpdate());
		assertEquals(30, sprite.getX(), 0.01);
		assertEquals(children + 1, menu.getChildCount());
	}

	@Test
	public void physicsContactsReachWorldContact() throws Exception {
		final GameScene game = enterGame(1);
		// The contact listener is read from World by reflection, to check that the game's world
		// uses WorldContact.
		final Field listener = World.class.getDeclaredField("contactListener");
		listener.setAccessible(true);
		assertTrue(listener.get(game.mBallBody.getWorld()) instanceof WorldContact);
	}

	/**
	 * Collects the fragments still visible on the game's first layer, since recycled fragments are
	 * hidden.
	 */
	private static List<Shell> visibleShells(final GameScene pGame) {
		final List<Shell> shells = new ArrayList<Shell>();
		for (final Shell shell : children(pGame.getFirstChild(), Shell.class)) {
			if (shell.isVisible()) {
				shells.add(shell);
			}
		}
		return shells;
	}

	/** The board is up, with these of pass, fail, restart and next shown. */
	private static void assertBoard(final boolean pPass, final boolean pFail, final boolean pRestart,
			final boolean pNext) {
		// 200 is the board's raised y. Child 2 (exit) is not checked here.
		assertEquals(200, board().getY(), 0.01);
		assertEquals(pPass, board().getChildByIndex(0).isVisible());
		assertEquals(pFail, board().getChildByIndex(1).isVisible());
		assertEquals(pRestart, board().getChildByIndex(3).isVisible());
		assertEquals(pNext, board().getChildByIndex(4).isVisible());
	}

	/**
	 * Polls up to 250 times at 20 ms intervals, about 5 s in all, idling the main looper each
	 * time, until the stats file reads back. Returns null if it never does.
	 */
	private Stats savedStats() throws InterruptedException {
		Stats saved = null;
		for (int i = 0; i < 250 && saved == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			saved = new Stats(activity, "stats_data", "").readObject(activity);
		}
		return saved;
	}

	@SuppressWarnings("removal")
	private static void assertExits(final Runnable pAction) {
		final SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(final Permission pPermission) {
			}

			@Override
			public void checkExit(final int pStatus) {
				throw new SecurityException("exit " + pStatus);
			}
		});
		try {
			pAction.run();
			fail("the app did not end");
		} catch (final SecurityException e) {
			// Only an exit with status 0 passes.
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(previous);
		}
	}
}
