/*
 * Pools Bug sprites through GenericPool: each is created once, attached to the scene's first
 * child, and then only parked, hidden and frozen on recycle. obtainPoolItem resets each item, and
 * obtainNinjaSprite wakes one at a point. Speed is not touched here, and Bug.init() reads it to
 * set the animation rate.
 */
package com.welnetia.tiledmap;

import com.renridex.activity.GameActivity;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class BugPool extends GenericPool<Bug> {

	private GameScene mScene;
	private ITiledTextureRegion mTextureRegion;
	protected final GameActivity mParent;

	public BugPool(ITiledTextureRegion pTextureRegion, GameActivity pParent,GameScene toothscene) {
		if (pTextureRegion == null) {
			throw new IllegalArgumentException("The texture region must not be NULL");
		}
		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene = toothscene;
	}

	@Override
	public synchronized Bug obtainPoolItem() {
		Bug bullet = super.obtainPoolItem();
		bullet.reset();
		return bullet;
	}

	@Override
	public synchronized void recyclePoolItem(Bug bullet) {
		bullet.clearEntityModifiers();
		bullet.setVisible(false);
		bullet.setPosition(-5000, -5000);
		bullet.setIgnoreUpdate(true);
		// Clearing the dead latch lets a reused bug be killed again; otherwise its collision check
		// would never fire.
		bullet.setDead(false);
		super.recyclePoolItem(bullet);
	}

	@Override
	protected Bug onAllocatePoolItem() {
		// Spawned at (0, −1180) and moved to its real point only when obtained.
		Bug bullet = new Bug(0, -1180, mTextureRegion, ResourcesManager.getInstance().vbom,mScene);
		bullet.setCullingEnabled(true);
		mScene.getFirstChild().attachChild(bullet);
		return bullet;
	}

	public Bug obtainNinjaSprite(float pX, float pY) {
		Bug bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);
		return bs;
	}
}
