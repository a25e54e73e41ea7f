/*
 * Pools Shell sprites for the scene passed in. Each Shell is created once at (0, −1180) and
 * attached to the scene's first child. Recycling clears its modifiers, hides it, moves it to (0,
 * −700), stops its updates and calls resetDead. obtainNinjaSprite makes it visible and updating at
 * the requested point, then calls renewTime.
 */
package com.welnetia.tiledmap;

import com.renridex.activity.GameActivity;
import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class ObjectPool extends GenericPool<Shell> {

	private BaseScene mScene;
	private ITextureRegion mTextureRegion;
	protected final GameActivity mParent;

	public ObjectPool(ITextureRegion pTextureRegion, GameActivity pParent,GameScene toothscene) {
		if (pTextureRegion == null) {
			throw new IllegalArgumentException("The texture region must not be NULL");
		}
		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene = toothscene;
	}

	@Override
	public synchronized Shell obtainPoolItem() {
		Shell bullet = super.obtainPoolItem();
		// reset() runs on every item handed out, whether just allocated or recycled, before
		// obtainNinjaSprite sets it up.
		bullet.reset();
		return bullet;
	}

	@Override
	public synchronized void recyclePoolItem(Shell bullet) {
		bullet.clearEntityModifiers();
		bullet.setVisible(false);
		bullet.setPosition(0 , -700);
		bullet.setIgnoreUpdate(true);
		bullet.resetDead();
		super.recyclePoolItem(bullet);
	}

	@Override
	protected Shell onAllocatePoolItem() {
		Shell bullet = new Shell(0, -1180, mTextureRegion, ResourcesManager.getInstance().vbom);
		bullet.setCullingEnabled(true);
		mScene.getFirstChild().attachChild(bullet);
		return bullet;
	}

	public Shell obtainNinjaSprite(float pX, float pY) {
		Shell bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);
		bs.renewTime();
		return bs;
	}
}
