// Stand-in for AndEngine's Entity (the engine is not served by any registry). Nothing is drawn;
// updates run update handlers, then entity modifiers (dropped when finished), then children.
// Coordinates are top-left based with y down; scale and rotation turn around the entity's centres.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

public class Entity implements IEntity {

	protected boolean mVisible = true;
	protected float mX;
	protected float mY;
	private float mRotation;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private int mTag;
	private boolean mIgnoreUpdate;
	private Object mUserData;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		mParent = pEntity;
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
	public void setX(final float pX) {
		mX = pX;
	}

	@Override
	public void setY(final float pY) {
		mY = pY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	@Override
	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	/** The point that rotation and scale turn around, in local coordinates. */
	protected float getCenterX() {
		return 0;
	}

	protected float getCenterY() {
		return 0;
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	/**
	 * This stub returns a new Color on each call, so changing it leaves the entity as it is;
	 * AndEngine hands back the entity's own Color.
	 */
	@Override
	public Color getColor() {
		return new Color(mRed, mGreen, mBlue, mAlpha);
	}

	@Override
	public void setColor(final Color pColor) {
		mRed = pColor.getRed();
		mGreen = pColor.getGreen();
		mBlue = pColor.getBlue();
		mAlpha = pColor.getAlpha();
	}

	@Override
	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	@Override
	public int getTag() {
		return mTag;
	}

	@Override
	public void setTag(final int pTag) {
		mTag = pTag;
	}

	public Object getUserData() {
		return mUserData;
	}

	public void setUserData(final Object pUserData) {
		mUserData = pUserData;
	}

	/** Nothing is drawn, so nothing is culled. */
	public void setCullingEnabled(final boolean pCullingEnabled) {
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	@Override
	public int getChildCount() {
		return mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	@Override
	public IEntity getChildByTag(final int pTag) {
		for (final IEntity child : mChildren) {
			if (child.getTag() == pTag) {
				return child;
			}
		}
		return null;
	}

	@Override
	public void attachChild(final IEntity pEntity) throws IllegalStateException {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("The entity already has a parent.");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (mChildren.remove(pEntity)) {
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	public void detachChildren() {
		for (final IEntity child : mChildren) {
			child.setParent(null);
		}
		mChildren.clear();
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	/** Turns updates back on and restores visibility, scale and rotation. */
	@Override
	public void reset() {
		// AndEngine's reset also restores the colour and resets the children; this stub leaves
		// both untouched.
		mIgnoreUpdate = false;
		mVisible = true;
		mScaleX = 1;
		mScaleY = 1;
		mRotation = 0;
	}

	@Override
	public final void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Works on copies, so handlers, modifiers and children may be added or removed from inside a
	 * callback; whatever is removed before its turn is skipped.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// This stub runs update handlers before entity modifiers, whereas AndEngine runs the
		// modifiers first.
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
			if (child.getParent() == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** Nothing is rendered by the stand-in; subclasses may still wrap this. */
	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
	}

	/**
	 * Each call builds a new array here; AndEngine returns one shared array that its next
	 * conversion overwrites.
	 */
	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float cx = getCenterX();
		final float cy = getCenterY();
		final float sx = (pX - cx) * mScaleX;
		final float sy = (pY - cy) * mScaleY;
		final double angle = Math.toRadians(mRotation);
		final float cos = (float) Math.cos(angle);
		final float sin = (float) Math.sin(angle);
		final float px = sx * cos - sy * sin + cx + mX;
		final float py = sx * sin + sy * cos + cy + mY;
		return mParent == null ? new float[] { px, py } : mParent.convertLocalToSceneCoordinates(px, py);
	}

	/**
	 * This also gives a new array per call, unlike AndEngine's shared one.
	 */
	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] parent = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		final float cx = getCenterX();
		final float cy = getCenterY();
		final float dx = parent[0] - mX - cx;
		final float dy = parent[1] - mY - cy;
		final double angle = Math.toRadians(mRotation);
		final float cos = (float) Math.cos(angle);
		final float sin = (float) Math.sin(angle);
		return new float[] { (dx * cos + dy * sin) / mScaleX + cx, (-dx * sin + dy * cos) / mScaleY + cy };
	}
}
