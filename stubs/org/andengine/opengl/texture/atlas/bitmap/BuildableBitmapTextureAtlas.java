/*
 * Stand-in for AndEngine's BuildableBitmapTextureAtlas: build() packs nothing, but fails as the
 * real one would when the images can't fit, each alone or all together.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	private long mSourcesArea;
	private boolean mSourceTooLarge;

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	void addSource(final int pWidth, final int pHeight) {
		mSourcesArea += (long) pWidth * pHeight;
		mSourceTooLarge |= pWidth > getWidth() || pHeight > getHeight();
	}

	public BuildableBitmapTextureAtlas build(
			final ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder)
			throws TextureAtlasBuilderException {
		// Area check only; AndEngine's packer can still fail when the total area fits, and it also
		// counts spacing and padding, which this stub ignores.
		if (mSourceTooLarge || mSourcesArea > (long) getWidth() * getHeight()) {
			throw new TextureAtlasBuilderException("The images do not fit the " + getWidth() + " x " + getHeight() + " atlas.");
		}
		return this;
	}
}
