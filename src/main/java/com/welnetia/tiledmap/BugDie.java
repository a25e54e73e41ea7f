/*
 * A dead-bug sprite that flags itself as removable ten seconds after its timer starts. The pool
 * restarts the timer with resetCreationTime on reuse, and show() plays a short shrink.
 */
package com.welnetia.tiledmap;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class BugDie extends Sprite {
	private long creationTime;

	public boolean canberemove;

	public BugDie(float px, float py, ITextureRegion textureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
		this.setCullingEnabled(true);
		creationTime = System.currentTimeMillis();
		canberemove = false;
	}

	public void resetCreationTime() {
		creationTime = System.currentTimeMillis();
	}
	
	public void show() {
		// Shrinks from full size to 80% over 0.4 s, fast at first and slowing under the strong
		// ease-out.
		this.registerEntityModifier(new ScaleModifier(0.4f, 1.0f, 0.8f,EaseStrongOut.getInstance()));
	}

	public void update() {
		// Checked every frame. The flag is only ever set true here, and the sprite stays attached;
		// recyclePoolItem clears it.
		if (System.currentTimeMillis() - creationTime >= 10000) {
			canberemove = true;
		}
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		update();
		super.onManagedUpdate(pSecondsElapsed);
	}
}
