/*
 * Turns objects read from a tmx map into scene content: invisible static wall bodies, holes, and
 * the ball with its shadow, collision probe and physics body. addEntity dispatches on the object's
 * type string and ignores an empty type or one that matches none of the three. The static fields
 * body and userData are scratch state reset on each call. Only addWall assigns body, so walls are
 * the only entities that get a user-data map holding their type.
 */
package com.welnetia.tiledmap;

import com.renridex.activity.GameActivity;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

/**
 * Dung de tao cac entity tu file tmx
 * */
public class Entities {
	/**
	 * Scratch result of the current addEntity call; only addWall sets it.
	 */
	private static Body body;
	private static float mapW, mapH;

	// Level Types
	public static final Object LEVEL_TYPE_WALL = "wall";
	public static final Object LEVEL_TYPE_BALL = "ball";
	public static final Object LEVEL_TYPE_HOLE = "hole";
	
	//temp user_data
	private static HashMap<String, String>  userData;
	/**
	 * Pthuc them cac doi tuong g/cho vao game tu file tmx
	 * */
	public static void addEntity(GameActivity pParent, GameScene pScene, int pX, int pY, int pWidth, int pHeight , String pType,Float mapWidth,Float mapHeight,HashMap<String, String> pProperties) {
		if (!pType.equals(""))	{
			Entities.mapH = mapHeight;
			Entities.mapW = mapWidth;
			// Cleared first so a body left from an earlier wall is not tagged again with this
			// call's type.
			body = null;
			userData = new HashMap<String, String>();

			if (pType.equals(LEVEL_TYPE_WALL))	{
				addWall(pScene, pX, pY, pWidth, pHeight,pProperties);
			} else if (pType.equals(LEVEL_TYPE_BALL)) {
				addBall(pScene, pX, pY, pWidth, pHeight,pProperties);
			} else if (pType.equals(LEVEL_TYPE_HOLE)) {
				addHole(pScene, pX, pY, pWidth, pHeight,pProperties);
			}
			
			if (body != null) {
				userData.put( "type" , pType);
				body.setUserData(userData);
			}
		}
	}

	// Converts tmx top-left coordinates to centered, bottom-up scene coordinates
	private static void TransferPosition(Entity entity)
	{
		// Example: a 100×50 tmx rectangle at (0, 0) moves to (50, CAMERA_HEIGHT − 25).
		entity.setPosition(entity.getX() + entity.getWidth()*0.5f,  ResourcesManager.CAMERA_HEIGHT - entity.getY() - entity.getHeight()*0.5f);
	}

	private static void addWall(GameScene pScene, int pX, int pY, int pWidth, int pHeight,HashMap<String, String> properties) {
		Rectangle wall = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);
		// Converted before the body is made, so createBoxBody reads the centered position.
		TransferPosition(wall);
		wall.setVisible(false);
		// A static body never moves; the hidden rectangle only supplies the body's size and place.
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, wall, BodyDef.BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF);
		pScene.getFirstChild().attachChild(wall);
	}

	private static void addBall(GameScene pScene, int pX, int pY, int pWidth, int pHeight,HashMap<String, String> properties) {
		pScene.mBallSprite = new Sprite(pX, pY, ResourcesManager.getInstance().mBallRegion, ResourcesManager.getInstance().vbom);
		TransferPosition(pScene.mBallSprite);
		// The ball goes on the last child layer and its shadow on the first, so the shadow is
		// drawn beneath the ball.
		pScene.getLastChild().attachChild(pScene.mBallSprite);
		pScene.mBallShadowSprite = new Sprite(pScene.mBallSprite.getX(), pScene.mBallSprite.getY(), ResourcesManager.getInstance().mShadowRegion, ResourcesManager.getInstance().vbom);
		pScene.getFirstChild().attachChild(pScene.mBallShadowSprite);
			
		// A 10×10 probe at the sprite's center, in the sprite's own coordinates. Bug and Hole test
		// collisions against this rectangle rather than the whole ball.
		pScene.mBallRectangle = new Rectangle(
				pScene.mBallSprite.getWidth()*0.5f,
				pScene.mBallSprite.getHeight()*0.5f, 10.0f, 10.0f, ResourcesManager.getInstance().vbom);
		pScene.mBallSprite.attachChild(pScene.mBallRectangle);
		pScene.mBallRectangle.setVisible(false);		
		pScene.mBallBody = PhysicsFactory.createCircleBody(pScene.mPhysicsWorld, pScene.mBallSprite, BodyDef.BodyType.StaticBody, GameScene.BALL_FIXTURE_DEF);
		// The connector copies the body's position and rotation onto the ball sprite on each
		// physics step; the shadow sprite has no connector.
		pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pScene.mBallSprite, pScene.mBallBody, true, true));
		
		pScene.mBallBody.setAngularDamping(0.8f);
		pScene.mBallBody.setLinearDamping(0.6f);
	}

	private static void addHole(GameScene pScene, int pX, int pY, int pWidth, int pHeight,HashMap<String, String> properties) {
		Hole hole = new Hole(pX, pY, ResourcesManager.getInstance().mHoleRegion, ResourcesManager.getInstance().vbom, pScene);
		TransferPosition(hole);
		// Holes get no body; each Hole checks for the ball probe in its own update.
		pScene.getFirstChild().attachChild(hole);
	}
}
