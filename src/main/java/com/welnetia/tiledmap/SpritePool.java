package com.welnetia.tiledmap;

import com.renridex.activity.GameActivity;
import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * A pool of sprites sharing one texture region, attached to a scene.
 */
public class SpritePool extends GenericPool<Sprite> {

    // ===========================================================
    // Fields
    // ===========================================================

    private ITextureRegion mTextureRegion;

    private BaseScene mScene;

    protected final GameActivity mParent;

    // ===========================================================
    // Constructors
    // ===========================================================

    public SpritePool(final ITextureRegion pTextureRegion, final GameActivity pParent, final GameScene toothscene) {
        this.mTextureRegion = pTextureRegion;
        this.mParent = pParent;
        this.mScene = toothscene;
    }

    public SpritePool(final ITextureRegion pTextureRegion, final GameActivity pParent, final MainMenuScene MainMenuScene) {
        this.mTextureRegion = pTextureRegion;
        this.mParent = pParent;
        this.mScene = MainMenuScene;
    }

    /**
     * Gets a sprite from the pool and resets it.
     */
    @Override
    public synchronized Sprite obtainPoolItem() {
        final Sprite mBullet = super.obtainPoolItem();
        mBullet.reset();
        return mBullet;
    }

    /**
     * Hides a sprite, moves it away and stops its updates before returning
     * it to the pool.
     */
    @Override
    public synchronized void recyclePoolItem(final Sprite mBullet) {
        // A pooled sprite stays attached, so hiding it and ignoring updates keeps it from being
        // drawn or updated while unused.
        mBullet.setVisible(false);
        mBullet.setPosition(0, 700);
        mBullet.setIgnoreUpdate(true);
        super.recyclePoolItem(mBullet);
    }

    /**
     * This is only called when you don't have any items left in the pool,
     * therefore extending the pool size on demand.
     */
    @Override
    protected Sprite onAllocatePoolItem() {
        // Sprites are attached to the scene once, here, and this pool never detaches them, so
        // recycled sprites stay in the scene, hidden, until obtained again.
        final Sprite mBullet = new Sprite(0, 480, mTextureRegion, ResourcesManager.getInstance().vbom);
        mScene.attachChild(mBullet);
        // The z-index only affects draw order once the scene sorts its children.
        mBullet.setZIndex(1);
        mBullet.setVisible(true);
        return mBullet;
    }

    /**
     * Takes a sprite from the pool and shows it at the given position.
     */
    public Sprite ObtainSprite(float px, float py) {
        final Sprite mBullet = obtainPoolItem();
        // Undoes the hiding and update stop from recyclePoolItem; the position is set last so the
        // caller's coordinates override any earlier state.
        mBullet.setIgnoreUpdate(false);
        mBullet.setVisible(true);
        mBullet.setPosition(px, py);
        return mBullet;
    }
}
