/*
 * Stand-in for AndEngine's Entity (GLES2 AnchorCenter): a position is the entity's anchor (its centre
 * unless moved), measured from the parent's lower-left corner, y up. It holds children, modifiers
 * and update handlers; hit and collision tests use scene-space boxes, leaving rotation and scale
 * out. Nothing is drawn.
 */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class Entity implements IEntity, ITouchArea {
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private Entity mParent;
	private float mX, mY, mWidth, mHeight, mRotation, mScale = 1, mAlpha = 1;
	private float mAnchorCenterX = 0.5f, mAnchorCenterY = 0.5f;
	private float mRed = 1, mGreen = 1, mBlue = 1;
	private boolean mVisible = true, mIgnoreUpdate;
	private int mZIndex;

	public Entity() {
		this(0, 0, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	public void setAnchorCenterX(final float pAnchorCenterX) {
		mAnchorCenterX = pAnchorCenterX;
	}

	@Override
	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public float getScale() {
		return mScale;
	}

	@Override
	public void setScale(final float pScale) {
		mScale = pScale;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	/** Nothing is drawn, so nothing is culled. */
	public void setCullingEnabled(final boolean pCullingEnabled) {
	}

	public boolean isIgnoreUpdate() {
		return mIgnoreUpdate;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public void setZIndex(final int pZIndex) {
		mZIndex = pZIndex;
	}

	public Entity getParent() {
		return mParent;
	}

	public void attachChild(final Entity pEntity) {
		// No parent check here; AndEngine's attachChild throws IllegalStateException for an entity
		// that already has a parent, while this stub also leaves it in the old parent's list.
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachSelf() {
		if (mParent == null) {
			return false;
		}
		mParent.mChildren.remove(this);
		mParent = null;
		return true;
	}

	public void detachChildren() {
		for (final Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public Entity getFirstChild() {
		return mChildren.get(0);
	}

	public Entity getLastChild() {
		return mChildren.get(mChildren.size() - 1);
	}

	/** Orders the children by z-index; children with the same z-index keep their order. */
	public void sortChildren() {
		Collections.sort(mChildren, new Comparator<Entity>() {
			@Override
			public int compare(final Entity pA, final Entity pB) {
				return Integer.compare(pA.mZIndex, pB.mZIndex);
			}
		});
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public final void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Runs the modifiers (a finished one is dropped), the update handlers, then the children. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier entityModifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished()) {
				mEntityModifiers.remove(entityModifier);
			}
		}
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Nothing is drawn. */
	public void onDraw(final GLState pGLState, final Camera pCamera) {
	}

	public void reset() {
		// AndEngine's reset also restores the white colour and resets modifiers and children; this
		// one leaves them as they are.
		mVisible = true;
		mIgnoreUpdate = false;
		mRotation = 0;
		mScale = 1;
		mAlpha = 1;
	}

	/** There is nothing to release. */
	public void dispose() {
	}

	private float getSceneLeft() {
		return (mParent == null ? 0 : mParent.getSceneLeft()) + mX - mWidth * mAnchorCenterX;
	}

	private float getSceneBottom() {
		return (mParent == null ? 0 : mParent.getSceneBottom()) + mY - mHeight * mAnchorCenterY;
	}

	public boolean collidesWith(final Entity pOther) {
		final float left = getSceneLeft(), bottom = getSceneBottom();
		final float otherLeft = pOther.getSceneLeft(), otherBottom = pOther.getSceneBottom();
		return left < otherLeft + pOther.mWidth && otherLeft < left + mWidth
				&& bottom < otherBottom + pOther.mHeight && otherBottom < bottom + mHeight;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float left = getSceneLeft(), bottom = getSceneBottom();
		return pX >= left && pX <= left + mWidth && pY >= bottom && pY <= bottom + mHeight;
	}

	@Override
	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		return new float[] { pX - getSceneLeft(), pY - getSceneBottom() };
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
