/*
 * Adds two private fields to a sprite. The creation time is stamped at construction and restamped
 * by renewTime. The dead flag starts false and resetDead clears it.
 */
package com.welnetia.tiledmap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A fragment of a squashed bug, pooled by ObjectPool, with its own timer and dead flag.
 */
public class Shell extends Sprite {
	private long creationTime;
	private boolean isdead;

	public Shell(float px, float py, ITextureRegion textureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
		creationTime = System.currentTimeMillis();
		isdead = false;
	}

	/**
	 * Pooled fragments need this, because the constructor sets creationTime only once.
	 */
	public void renewTime() {
		creationTime = System.currentTimeMillis();
	}

	/**
	 * Lets a recycled fragment start out alive again.
	 */
	public void resetDead() {
		isdead = false;
	}
}
