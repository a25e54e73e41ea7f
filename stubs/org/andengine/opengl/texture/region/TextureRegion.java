/* Stand-in for AndEngine's TextureRegion and TiledTextureRegion: a tile's size and the tile count. */
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITiledTextureRegion {
	private final float mWidth, mHeight;
	private final int mTileCount;

	/**
	 * Holds no atlas or texture coordinates, unlike AndEngine's regions.
	 */
	public TextureRegion(final float pWidth, final float pHeight, final int pTileCount) {
		mWidth = pWidth;
		mHeight = pHeight;
		mTileCount = pTileCount;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	@Override
	public int getTileCount() {
		return mTileCount;
	}
}
