/*
 * Draws the base colour first, then each entity in turn. Each entity's onDraw offsets it by the
 * camera's minimum x and y multiplied by its parallax factors. A repeated entity is drawn as a
 * grid of translated copies that starts just before the view and continues until the camera's
 * width or height is covered.
 */
package com.welnetia.scene;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.opengl.util.GLState;

/**
 * A background that draws its entities behind the scene, in the order attached. Each entity is
 * shifted against the camera by its parallax factors (0 keeps it still, 1 moves it with the scene).
 */
public class ParallaxBackground2d extends Background {
	/**
	 * Draw order follows this list, so entities added later are drawn over earlier ones.
	 */
	private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();

	public ParallaxBackground2d(float pRed, float pGreen, float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void attachParallaxEntity(ParallaxBackground2dEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	@Override
	public void onDraw(GLState pGLState, Camera pCamera) {
		super.onDraw(pGLState, pCamera);
		for (ParallaxBackground2dEntity parallaxEntity : mParallaxEntities) {
			parallaxEntity.onDraw(pGLState, pCamera);
		}
	}

	/**
	 * An entity with its parallax factors. A repeated entity is tiled across the camera along x or y;
	 * with culling, a copy wholly outside the camera is not drawn.
	 */
	public static class ParallaxBackground2dEntity {
		private final float mParallaxFactorX, mParallaxFactorY;
		private final Entity mEntity;
		private final boolean mRepeatX, mRepeatY, mShouldCull;

		public ParallaxBackground2dEntity(float pParallaxFactorX, float pParallaxFactorY, Entity pEntity,
				boolean pRepeatX, boolean pRepeatY, boolean pShouldCull) {
			mParallaxFactorX = pParallaxFactorX;
			mParallaxFactorY = pParallaxFactorY;
			mEntity = pEntity;
			mRepeatX = pRepeatX;
			mRepeatY = pRepeatY;
			mShouldCull = pShouldCull;
		}

		public void onDraw(GLState pGLState, Camera pCamera) {
			final float width = mEntity.getWidth(), height = mEntity.getHeight();
			// Example: a camera xMin of 300 with factor 0.5 gives offsetX -150, so the entity
			// scrolls at half the scene's speed.
			float offsetX = -pCamera.getXMin() * mParallaxFactorX;
			float offsetY = -pCamera.getYMin() * mParallaxFactorY;
			// A repeated entity starts one copy before the camera's left or bottom edge.
			if (mRepeatX) {
				// Java's % keeps the dividend's sign. With width 100, an offset of -150 gives -50
				// - 100 = -150, and an offset of 30 gives 30 - 100 = -70, so the first copy always
				// starts at or before 0.
				offsetX = offsetX % width - width;
			}
			if (mRepeatY) {
				offsetY = offsetY % height - height;
			}
			// The x == offsetX test makes the first pass run even without repeat, so an unrepeated
			// entity is drawn exactly once at its offset.
			for (float x = offsetX; x == offsetX || mRepeatX && x < pCamera.getWidth(); x += width) {
				for (float y = offsetY; y == offsetY || mRepeatY && y < pCamera.getHeight(); y += height) {
					// Treats the entity's x and y as its centre when finding the copy's left and
					// bottom edges for culling.
					final float left = mEntity.getX() - width * 0.5f + x, bottom = mEntity.getY() - height * 0.5f + y;
					if (!mShouldCull || left < pCamera.getWidth() && left + width > 0 && bottom < pCamera.getHeight()
							&& bottom + height > 0) {
						// Push and pop stop each copy's translation from carrying into the next
						// copy or into later draws.
						pGLState.pushModelViewGLMatrix();
						pGLState.translateModelViewGLMatrixf(x, y, 0);
						mEntity.onDraw(pGLState, pCamera);
						pGLState.popModelViewGLMatrix();
					}
				}
			}
		}
	}
}
