/* Stand-in for AndEngine's TMXObject: its box in map pixels (top-left origin, y down) and its properties. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

import org.w3c.dom.Element;

public class TMXObject {
	private final int mX, mY, mWidth, mHeight;
	private final ArrayList<TMXProperty> mTMXObjectProperties;

	TMXObject(final Element pObject) {
		// The name, type and gid are not read here; AndEngine's TMXObject keeps them.
		mX = TMXTiledMap.getIntAttribute(pObject, "x");
		mY = TMXTiledMap.getIntAttribute(pObject, "y");
		mWidth = TMXTiledMap.getIntAttribute(pObject, "width");
		mHeight = TMXTiledMap.getIntAttribute(pObject, "height");
		mTMXObjectProperties = TMXTiledMap.getProperties(pObject);
	}

	public int getX() {
		return mX;
	}

	public int getY() {
		return mY;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public ArrayList<TMXProperty> getTMXObjectProperties() {
		return mTMXObjectProperties;
	}
}
