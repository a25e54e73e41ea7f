/* Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: nothing is packed, as nothing is drawn. */
package org.andengine.opengl.texture.atlas.buildable.builder;

public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {
	/**
	 * Spacing and padding are ignored here.
	 */
	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing,
			final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
	}
}
