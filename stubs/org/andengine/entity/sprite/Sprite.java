/* Stand-in for AndEngine's Sprite: an entity the size of its texture region (a tiled one's tile). */
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		// The region is used only for its size.
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}
}
