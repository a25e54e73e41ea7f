/* Stand-in for AndEngine's TMX extension: reads a Tiled map from the assets; tiles are not drawn. */
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TMXLoader {
	private final AssetManager mAssetManager;

	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		// The texture and buffer managers are ignored, and tilesets are not loaded.
		mAssetManager = pAssetManager;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try (InputStream in = mAssetManager.open(pAssetPath)) {
			return new TMXTiledMap(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
		} catch (final Exception e) {
			throw new TMXLoadException(e);
		}
	}
}
