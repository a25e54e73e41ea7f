/* Stand-in for AndEngine's TMXObjectGroup: the group's properties and objects. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

import org.w3c.dom.Element;

public class TMXObjectGroup {
	private final ArrayList<TMXProperty> mTMXObjectGroupProperties;
	private final ArrayList<TMXObject> mTMXObjects = new ArrayList<TMXObject>();

	TMXObjectGroup(final Element pObjectGroup) {
		// The group's name and size are not kept, unlike AndEngine's class.
		mTMXObjectGroupProperties = TMXTiledMap.getProperties(pObjectGroup);
		for (final Element object : TMXTiledMap.getChildren(pObjectGroup, "object")) {
			mTMXObjects.add(new TMXObject(object));
		}
	}

	public ArrayList<TMXProperty> getTMXObjectGroupProperties() {
		return mTMXObjectGroupProperties;
	}

	public ArrayList<TMXObject> getTMXObjects() {
		return mTMXObjects;
	}
}
