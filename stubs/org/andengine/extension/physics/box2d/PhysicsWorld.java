/*
 * Stand-in for AndEngine's Box2D extension over the real gdx Box2D: a world that steps on update and
 * then moves the connected entities. Pixels / 32 = metres.
 */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

	static {
		Box2D.init();
	}

	private final World mWorld;
	private final int mVelocityIterations, mPositionIterations;
	private final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations,
			final int pPositionIterations) {
		mWorld = new World(pGravity, pAllowSleep);
		mVelocityIterations = pVelocityIterations;
		mPositionIterations = pPositionIterations;
	}

	/**
	 * Steps, then moves the connected entities; AndEngine's PhysicsWorld first runs the runnables
	 * posted to it, which this stub cannot take.
	 */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		step(pSecondsElapsed);
		mPhysicsConnectorManager.onUpdate();
	}

	protected void step(final float pSeconds) {
		mWorld.step(pSeconds, mVelocityIterations, mPositionIterations);
	}

	/**
	 * Does nothing here; AndEngine's PhysicsWorld resets its connector manager and its handler of
	 * posted runnables.
	 */
	@Override
	public void reset() {
	}

	public PhysicsConnectorManager getPhysicsConnectorManager() {
		return mPhysicsConnectorManager;
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectorManager.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectorManager.remove(pPhysicsConnector);
	}

	public void clearPhysicsConnectors() {
		mPhysicsConnectorManager.clear();
	}

	public Body createBody(final BodyDef pBodyDef) {
		return mWorld.createBody(pBodyDef);
	}

	public void destroyBody(final Body pBody) {
		mWorld.destroyBody(pBody);
	}

	public Iterator<Body> getBodies() {
		final Array<Body> bodies = new Array<Body>();
		mWorld.getBodies(bodies);
		return bodies.iterator();
	}

	public void setContactListener(final ContactListener pContactListener) {
		mWorld.setContactListener(pContactListener);
	}

	public void dispose() {
		mWorld.dispose();
	}
}
