/* Stand-in for AndEngine's AnimatedSprite: a sprite showing one tile of its region at a time. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private int mCurrentTileIndex;
	private long mFrameDurationEach;
	private boolean mLoop;
	private float mAnimationSeconds;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	/** Shows each tile in turn for the given milliseconds, from the first, once or in a loop. */
	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		mFrameDurationEach = pFrameDurationEach;
		mLoop = pLoop;
		mAnimationSeconds = 0;
		mCurrentTileIndex = 0;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mFrameDurationEach > 0) {
			mAnimationSeconds += pSecondsElapsed;
			final long frame = (long) (mAnimationSeconds * 1000 / mFrameDurationEach);
			mCurrentTileIndex = (int) (mLoop ? frame % mTileCount : Math.min(frame, mTileCount - 1));
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
