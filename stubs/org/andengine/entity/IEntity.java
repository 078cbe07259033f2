// Stand-in for AndEngine's IEntity (the engine is not served by any registry): a node of the scene
// tree with position, rotation, scale, colour, children, update handlers and entity modifiers.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public interface IEntity extends IUpdateHandler {

	IEntity getParent();

	void setParent(IEntity pEntity);

	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	float getRotation();

	void setRotation(float pRotation);

	void setScale(float pScale);

	boolean isVisible();

	void setVisible(boolean pVisible);

	Color getColor();

	void setColor(Color pColor);

	void setAlpha(float pAlpha);

	int getTag();

	void setTag(int pTag);

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	IEntity getChildByTag(int pTag);

	void attachChild(IEntity pEntity) throws IllegalStateException;

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	void registerEntityModifier(IEntityModifier pEntityModifier);

	void clearEntityModifiers();

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

	float[] convertLocalToSceneCoordinates(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);
}
