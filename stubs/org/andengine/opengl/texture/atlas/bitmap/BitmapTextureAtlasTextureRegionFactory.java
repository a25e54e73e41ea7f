/*
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: a region takes the size of its PNG
 * asset, read from the image's bounds; a tiled one the size of one tile. A missing asset fails.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas,
			final Context pContext, final String pAssetPath) {
		return createTiledFromAsset(pBuildableBitmapTextureAtlas, pContext, pAssetPath, 1, 1);
	}

	public static TextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final BitmapFactory.Options bounds = readBounds(pContext, pAssetPath);
		pBuildableBitmapTextureAtlas.addSource(bounds.outWidth, bounds.outHeight);
		// Size only, with no place in the atlas; AndEngine's region gets that place when build()
		// packs the atlas.
		return new TextureRegion(bounds.outWidth / pTileColumns, bounds.outHeight / pTileRows, pTileColumns * pTileRows);
	}

	/** Places the image at (pTextureX, pTextureY); it must lie within the atlas. */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTextureX, final int pTextureY) {
		final BitmapFactory.Options bounds = readBounds(pContext, pAssetPath);
		if (pTextureX + bounds.outWidth > pBitmapTextureAtlas.getWidth()
				|| pTextureY + bounds.outHeight > pBitmapTextureAtlas.getHeight()) {
			throw new IllegalArgumentException(pAssetPath + " exceeds the bounds of its atlas.");
		}
		// Nothing is added to the atlas here, unlike AndEngine, which records the image at this
		// position.
		return new TextureRegion(bounds.outWidth, bounds.outHeight, 1);
	}

	private static BitmapFactory.Options readBounds(final Context pContext, final String pAssetPath) {
		final BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset " + sAssetBasePath + pAssetPath, e);
		}
		return bounds;
	}
}
