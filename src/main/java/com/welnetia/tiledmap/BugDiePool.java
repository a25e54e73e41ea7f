/*
 * Recycles BugDie sprites through AndEngine's GenericPool, so dead-bug markers are reused rather
 * than rebuilt. New items are built once and attached to the scene's first child, where they stay.
 * Recycling only parks, hides and freezes them, and obtainNinjaSprite undoes that at a given point
 * and restarts the ten-second removal timer.
 */
package com.welnetia.tiledmap;

import com.renridex.activity.GameActivity;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class BugDiePool extends GenericPool<BugDie> {

	private GameScene mScene;
	private ITextureRegion mTextureRegion;
	protected final GameActivity mParent;

	public BugDiePool(ITextureRegion pTextureRegion, GameActivity pParent,GameScene toothscene) {
		if (pTextureRegion == null) {
			throw new IllegalArgumentException("The texture region must not be NULL");
		}
		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene = toothscene;
	}

	@Override
	public synchronized BugDie obtainPoolItem() {
		BugDie bullet = super.obtainPoolItem();
		// reset() runs on every item handed out, new or recycled, before the caller sets it up.
		bullet.reset();
		return bullet;
	}

	@Override
	public synchronized void recyclePoolItem(BugDie bullet) {
		bullet.clearEntityModifiers();
		bullet.setVisible(false);
		// Parking at (−5000, −5000) with updates ignored keeps a recycled sprite off-screen and
		// stops its timer from setting canberemove.
		bullet.setPosition(-5000, -5000);
		bullet.setIgnoreUpdate(true);
		bullet.canberemove = false;
		super.recyclePoolItem(bullet);
	}

	@Override
	protected BugDie onAllocatePoolItem() {
		BugDie bullet = new BugDie(0, -1180, mTextureRegion, ResourcesManager.getInstance().vbom);
		bullet.setCullingEnabled(true);
		mScene.getFirstChild().attachChild(bullet);
		return bullet;
	}

	public BugDie obtainNinjaSprite(float pX, float pY) {
		BugDie bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		// Without this, a reused sprite would still count from its first creation and could be
		// flagged removable at once.
		bs.resetCreationTime();
		bs.setPosition(pX, pY);
		return bs;
	}
}
