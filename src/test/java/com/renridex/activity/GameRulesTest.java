/*
 * Checks the pieces the jobs rely on: WorldContact's pair matching and user-data lookup, and
 * Entities.addEntity's conversion from map to scene coordinates. It also covers the three pools'
 * recycle state, GameData and SFXManager persistence, and per-level outcomes. Some tests build a
 * bare Box2D world, while others go through GameTest's launch helpers.
 */
package com.renridex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;
import com.welnetia.base.GameData;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.WorldContact;
import com.welnetia.tiledmap.Bug;
import com.welnetia.tiledmap.BugDie;
import com.welnetia.tiledmap.BugDiePool;
import com.welnetia.tiledmap.BugPool;
import com.welnetia.tiledmap.Entities;
import com.welnetia.tiledmap.Hole;
import com.welnetia.tiledmap.ObjectPool;
import com.welnetia.tiledmap.Shell;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.junit.Test;

/** The rules, branches and error paths that the jobs rest on. */
public class GameRulesTest extends GameTest {

	@Test
	public void worldContactMatchesAPairInEitherOrderOnlyWhileTouching() {
		final WorldContact worldContact = new WorldContact(null);
		Box2D.init();
		final World world = new World(new Vector2(), false);
		// Overlapping circles, and circles whose boxes overlap but that do not touch.
		circle(world, 0, 0);
		circle(world, 1.5f, 0);
		circle(world, 10, 10);
		circle(world, 11.6f, 11.6f);
		world.step(1 / 60f, 8, 3);
		assertEquals(2, world.getContactList().size);
		for (final Contact contact : world.getContactList()) {
			// The touching pair is the one near the origin, picked out by an x below 5.
			final boolean touching = contact.getFixtureA().getBody().getPosition().x < 5;
			assertEquals(touching, contact.isTouching());
			// The same pair of names in either order follows isTouching. A wrong name or a null
			// first name always gives false.
			assertEquals(touching, worldContact.isTouching(contact, "ball", "ball", "hole", "hole"));
			assertEquals(touching, worldContact.isTouching(contact, "hole", "ball", "ball", "hole"));
			assertFalse(worldContact.isTouching(contact, "ball", "ball", "wall", "hole"));
			assertFalse(worldContact.isTouching(contact, null, "ball", "hole", "hole"));
		}
		world.dispose();
	}

	@Test
	public void worldContactFindsUserDataInTheFirstMapBeforeTheSecond() {
		final WorldContact worldContact = new WorldContact(null);
		final HashMap<String, String> a = new HashMap<String, String>(), b = new HashMap<String, String>();
		a.put("type", "ball");
		b.put("type", "wall");
		b.put("name", "left");
		// The first map wins when it has the key, otherwise the second is tried, and a key in
		// neither map gives null.
		assertEquals("ball", worldContact.findUserData(a, b, "type"));
		assertEquals("left", worldContact.findUserData(a, b, "name"));
		assertNull(worldContact.findUserData(a, b, "speed"));
	}

	@Test
	public void addEntityBuildsWallsHolesAndBallsAtSceneCentresAndSkipsOtherTypes() {
		final GameScene game = enterGame(1);
		final Entity layer = game.getFirstChild();
		List<Body> before = bodies(game);
		// Map coordinates are top-left with y down in a 480 by 800 map. A 480 by 64 wall at 0,0
		// therefore becomes a hidden box centred at 240 and 800 - 32 = 768.
		Entities.addEntity(activity, game, 0, 0, 480, 64, "wall", 480f, 800f, new HashMap<String, String>());
		final Body wall = added(before, bodies(game));
		final Rectangle box = (Rectangle) layer.getLastChild();
		assertEquals(Arrays.asList(240f, 768f, 480f, 64f), Arrays.asList(box.getX(), box.getY(), box.getWidth(), box.getHeight()));
		assertFalse(box.isVisible());
		assertEquals(BodyDef.BodyType.StaticBody, wall.getType());
		// Its body sits at 240/32 = 7.5 and 768/32 = 24 in metres.
		assertEquals(new Vector2(7.5f, 24f), wall.getPosition());
		assertEquals("wall", ((HashMap<?, ?>) wall.getUserData()).get("type"));

		Entities.addEntity(activity, game, 100, 200, 56, 56, "hole", 480f, 800f, new HashMap<String, String>());
		final Hole hole = (Hole) layer.getLastChild();
		// A 56 px hole at 100, 200 is centred at 100 + 28 = 128 and 800 - 228 = 572.
		assertEquals(Arrays.asList(128f, 572f), Arrays.asList(hole.getX(), hole.getY()));

		final int children = layer.getChildCount();
		before = bodies(game);
		// Empty and unknown types add neither a child nor a body.
		Entities.addEntity(activity, game, 10, 10, 20, 20, "", 480f, 800f, new HashMap<String, String>());
		Entities.addEntity(activity, game, 10, 10, 20, 20, "tree", 480f, 800f, new HashMap<String, String>());
		assertEquals(children, layer.getChildCount());
		assertEquals(before.size(), bodies(game).size());

		Entities.addEntity(activity, game, 0, 0, 48, 48, "ball", 480f, 800f, new HashMap<String, String>());
		final Body ball = added(before, bodies(game));
		assertSame(ball, game.mBallBody);
		// A 48 px ball at the origin is centred at 24, 776, becomes the scene's ball body and
		// carries no user data.
		assertEquals(Arrays.asList(24f, 776f), Arrays.asList(game.mBallSprite.getX(), game.mBallSprite.getY()));
		assertNull(ball.getUserData());
		try {
			// A null type throws NullPointerException.
			Entities.addEntity(activity, game, 0, 0, 1, 1, null, 480f, 800f, new HashMap<String, String>());
			fail("a null type");
		} catch (final NullPointerException expected) {
		}
	}

	@Test
	public void poolsHideParkAndReviveRecycledItems() {
		final GameScene game = enterGame(1);
		final BugPool bugs = new BugPool(resources().mBugRegion, activity, game);
		// Recycling parks a dead bug at -5000, -5000, hidden, not updated and alive again. The
		// next obtain returns that same bug.
		final Bug bug = bugs.obtainNinjaSprite(10, 20);
		bug.setDead(true);
		bugs.recyclePoolItem(bug);
		assertParked(bug, -5000, -5000);
		assertFalse(bug.isDead());
		assertSame(bug, bugs.obtainNinjaSprite(30, 40));
		assertTrue(bug.isVisible());
		assertFalse(bug.isIgnoreUpdate());

		final BugDiePool corpses = new BugDiePool(resources().mBugdieRegion, activity, game);
		final BugDie corpse = corpses.obtainNinjaSprite(10, 20);
		// Recycling a corpse also clears canberemove.
		corpse.canberemove = true;
		corpses.recyclePoolItem(corpse);
		assertParked(corpse, -5000, -5000);
		assertFalse(corpse.canberemove);

		final ObjectPool fragments = new ObjectPool(resources().mA1Region, activity, game);
		final Shell fragment = fragments.obtainNinjaSprite(10, 20);
		fragments.recyclePoolItem(fragment);
		// Fragments park at 0, -700 instead, and move to the requested position when obtained
		// again.
		assertParked(fragment, 0, -700);
		assertSame(fragment, fragments.obtainNinjaSprite(30, 40));
		assertEquals(Arrays.asList(30f, 40f), Arrays.asList(fragment.getX(), fragment.getY()));

		// Each pool rejects a null region with IllegalArgumentException.
		for (final Runnable pool : Arrays.<Runnable>asList(() -> new BugPool(null, activity, game),
				() -> new BugDiePool(null, activity, game), () -> new ObjectPool(null, activity, game))) {
			try {
				pool.run();
				fail("a pool without a region");
			} catch (final IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void gameDataSavesSwitchesBestScoreAndLevelButStartsAtLevelOne() throws Exception {
		launchToMenu();
		final GameData data = GameData.getInstance();
		data.setmSoundSwitch(false);
		data.setmMusicSwitch(false);
		data.bestscore = 9;
		data.saveBestScore();
		data.unlockNextLevel();
		// unlockNextLevel raises the level to 2 both in memory and in preferences.
		assertEquals(2, data.getCurrentLevel());
		assertEquals(2, preferences().getInt("currentlevel", 0));
		// A later init with the same process changes nothing.
		data.bestscore = 3;
		// A second init in the same process reloads nothing, so the in-memory value 3 stands.
		data.init(activity);
		assertEquals(3, data.bestscore);

		// In a fresh process the switches and best score come back from preferences, but the level
		// starts at 1 even though 2 is stored.
		freshProcess();
		GameData.getInstance().init(activity);
		assertFalse(GameData.getInstance().getmSoundSwitch());
		assertFalse(GameData.getInstance().getmMusicSwitch());
		assertEquals(9, GameData.getInstance().bestscore);
		assertEquals(1, GameData.getInstance().getCurrentLevel());
	}

	@Test
	public void sfxManagerPlaysNothingWhileMutedAndKeepsTheSwitch() {
		launchToMenu();
		// Muting stores soundswitch as false, silences every play call and is seen by a new
		// SFXManager too.
		SFXManager.setSoundMuted(true);
		SFXManager.playBugDieSound(2, 1, 1);
		SFXManager.playClick(1, 1);
		SFXManager.playHoleSound(1, 1);
		assertEquals(0, logged("Sound", "play"));
		assertFalse(preferences().getBoolean("soundswitch", true));
		assertTrue(new SFXManager().mSoundsMuted);

		// toggleSoundMuted returns the new muted state, false here, and stores the switch as true.
		// Playback then logs the file, rate and volume.
		assertFalse(SFXManager.toggleSoundMuted());
		assertTrue(preferences().getBoolean("soundswitch", false));
		SFXManager.playBugDieSound(2, 1.5f, 0.5f);
		assertEquals(1, logged("Sound", "play sfx/hit2.ogg rate 1.5 volume 0.5"));
	}

	@Test
	public void timeUpBelowTheTargetLosesAndUnlocksNothing() {
		startStage(1);
		// 29 is one below stage 1's target of 30, so the fail face shows and no level unlocks.
		timeUp(29);
		assertFalse(board().getChildByIndex(0).isVisible());
		assertTrue(board().getChildByIndex(1).isVisible());
		assertEquals(1, GameData.getInstance().getCurrentLevel());
	}

	@Test
	public void nextAfterTheLastStagePlaysTheLastStageAgain() {
		// After stage 14, next replays stage 14 with its target of 600.
		startStage(14);
		timeUp(500);
		tap(board().getChildByIndex(4));
		assertEquals(Arrays.asList("Stage: 14", "Target: 600"), texts(hud()).subList(0, 2));
	}

	@Test
	public void everyLevelLoadsItsBallClearOfItsHolesAndWallsFromStageTwo() {
		enterGame(1);
		// Loads every level from 1 to MAXLEVELS in turn, starting from a running game scene.
		for (int level = 1; level <= GameData.MAXLEVELS; level++) {
			SceneManager.getInstance().LoadLevel(level);
			final GameScene game = (GameScene) scene();
			play(20);
			final List<Hole> holes = children(game.getFirstChild(), Hole.class);
			assertFalse(holes.isEmpty());
			for (final Hole hole : holes) {
				// No hole starts out touched, which shows the ball is placed clear of every hole.
				assertFalse(hole.istouched);
			}
			// More than the ball and four border bodies means the map added walls, and only stages
			// 2 and up have them.
			assertEquals(level >= 2, bodies(game).size() > 5);
		}
	}

	/**
	 * Adds a dynamic unit-radius circle. The shape is disposed once its fixture exists.
	 */
	private static void circle(final World pWorld, final float pX, final float pY) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(pX, pY);
		final CircleShape shape = new CircleShape();
		shape.setRadius(1);
		pWorld.createBody(bodyDef).createFixture(shape, 1);
		shape.dispose();
	}

	/**
	 * Removes the earlier bodies in place and asserts that exactly one body is new.
	 */
	private static Body added(final List<Body> pBefore, final List<Body> pAfter) {
		pAfter.removeAll(pBefore);
		assertEquals(1, pAfter.size());
		return pAfter.get(0);
	}

	/**
	 * A parked item is hidden, not updated and moved to the given parking position.
	 */
	private static void assertParked(final Entity pItem, final float pX, final float pY) {
		assertFalse(pItem.isVisible());
		assertTrue(pItem.isIgnoreUpdate());
		assertEquals(Arrays.asList(pX, pY), Arrays.asList(pItem.getX(), pItem.getY()));
	}
}
