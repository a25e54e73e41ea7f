package com.welnetia.scene;

import com.renridex.activity.GameActivity;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.HashMap;

/**
 * Box2D contact listener. Body user data is expected to be a HashMap<String, String>, as set by
 * Entities with a "type" key.
 */
public class WorldContact implements ContactListener {

	protected final GameActivity mParent;
	public WorldContact(GameActivity pParent) {
		mParent = pParent;
	}

	/**
	 * True only when the actual pair matches the expected pair in either order and the contact is
	 * touching. For example, ("hole","ball","ball","hole") matches. A null actual name gives
	 * false.
	 */
	public boolean isTouching(Contact pContact, String pActualA, String pExpectedA, String pActualB, String pExpectedB){
		return pActualA != null && pActualB != null && (
				pActualB.equals(pExpectedA) && pActualA.equals(pExpectedB) || pActualA.equals(pExpectedA) && pActualB.equals(pExpectedB))
				&& pContact.isTouching();
	}

	/**
	 * pA is checked first, so its value wins when both maps hold the key. Returns null when
	 * neither map has it. Both maps must be non-null.
	 */
	public String findUserData(HashMap<String, String> pA, HashMap<String, String> pB, String pKey){
		if (pA.containsKey(pKey)) {
			return pA.get(pKey);
		} else if (pB.containsKey(pKey)) {
			return pB.get(pKey);
		}
		return null;
	}

	
	/**
	* Called when two fixtures begin to touch.
	*/
	@Override
	@SuppressWarnings("rawtypes")
	public void beginContact(Contact contact) {
		// Any non-HashMap user data throws ClassCastException here; null user data casts to null.
		HashMap userA = (HashMap)contact.getFixtureA().getBody().getUserData();
		HashMap userB = (HashMap)contact.getFixtureB().getBody().getUserData();
	}

	/**
	* Called when two fixtures cease to touch.
	*/
	@Override
	public void endContact(Contact contact) {

	}

	/**
	* This is called after a contact is updated. This allows you to inspect a
	* contact before it goes to the solver. If you are careful, you can modify the
	* contact manifold (e.g. disable contact).
	* A copy of the old manifold is provided so that you can detect changes.
	* Note: this is called only for awake bodies.
	* Note: this is called even when the number of contact points is zero.
	* Note: this is not called for sensors.
	* Note: if you set the number of contact points to zero, you will not
	* get an EndContact callback. However, you may get a BeginContact callback
	* the next step.
	*/
	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	/**
	* This lets you inspect a contact after the solver is finished. This is useful
	* for inspecting impulses.
	* Note: the contact manifold does not include time of impact impulses, which can be
	* arbitrarily large if the sub-step is small. Hence the impulse is provided explicitly
	* in a separate data structure.
	* Note: this is only called for contacts that are touching, solid, and awake.
	*/
	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}
}
