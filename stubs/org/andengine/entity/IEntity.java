/* Stand-in for AndEngine's IEntity: what modifiers, connectors and the camera change or read. */
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	float getWidth();

	float getHeight();

	float getRotation();

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);

	void setScale(float pScale);

	void setAlpha(float pAlpha);
}
