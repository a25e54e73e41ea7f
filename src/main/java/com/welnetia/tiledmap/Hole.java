/*
 * A hole sprite that reports the ball once. Each frame it tests a hidden centered rectangle, 60%
 * of the sprite's width and height, against the scene's ball probe. On the first hit it sets
 * istouched and calls killBall with its own center; a 100×100 hole reacts only within its central
 * 60×60.
 */
package com.welnetia.tiledmap;

import com.welnetia.scene.GameScene;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Hole extends Sprite {
	private GameScene mScene;
	private Rectangle touchRectangle;
	public boolean istouched;
	public Hole(float px, float py, ITextureRegion textureRegion, VertexBufferObjectManager pVertexBufferObjectManager,GameScene pScene) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
		this.setCullingEnabled(true);
		mScene = pScene;
		istouched = false;
		touchRectangle = new Rectangle(this.getWidth()*0.5f, this.getHeight()*0.5f,
				this.getWidth()*0.6f, this.getHeight()*0.6f, pVertexBufferObjectManager);
		this.attachChild(touchRectangle);
		touchRectangle.setVisible(false);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// istouched is never cleared here, so killBall is called at most once per hole.
		if (touchRectangle.collidesWith(mScene.mBallRectangle) && !istouched) {
			istouched = true;
			mScene.killBall(this.getX(), this.getY());
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
