/* Stand-in for AndEngine's TMXTiledMap: the map's layers and object groups. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TMXTiledMap {
	private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();
	private final ArrayList<TMXObjectGroup> mTMXObjectGroups = new ArrayList<TMXObjectGroup>();

	/**
	 * Only the layers and object groups are read; AndEngine's map also keeps its tilesets,
	 * properties and tile sizes.
	 */
	TMXTiledMap(final Element pMap) {
		final int tileWidth = getIntAttribute(pMap, "tilewidth"), tileHeight = getIntAttribute(pMap, "tileheight");
		for (final Element layer : getChildren(pMap, "layer")) {
			mTMXLayers.add(new TMXLayer(getIntAttribute(layer, "width") * tileWidth,
					getIntAttribute(layer, "height") * tileHeight));
		}
		for (final Element objectGroup : getChildren(pMap, "objectgroup")) {
			mTMXObjectGroups.add(new TMXObjectGroup(objectGroup));
		}
	}

	public ArrayList<TMXLayer> getTMXLayers() {
		return mTMXLayers;
	}

	public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
		return mTMXObjectGroups;
	}

	/** An absent attribute counts as 0. */
	static int getIntAttribute(final Element pElement, final String pName) {
		final String value = pElement.getAttribute(pName);
		return value.isEmpty() ? 0 : Integer.parseInt(value);
	}

	/** The element's own children with that tag, in order. */
	static ArrayList<Element> getChildren(final Element pElement, final String pTag) {
		final ArrayList<Element> children = new ArrayList<Element>();
		for (Node node = pElement.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && pTag.equals(node.getNodeName())) {
				children.add((Element) node);
			}
		}
		return children;
	}

	/** The properties in the element's own properties child. */
	static ArrayList<TMXProperty> getProperties(final Element pElement) {
		final ArrayList<TMXProperty> properties = new ArrayList<TMXProperty>();
		for (final Element propertiesElement : getChildren(pElement, "properties")) {
			for (final Element property : getChildren(propertiesElement, "property")) {
				properties.add(new TMXProperty(property.getAttribute("name"), property.getAttribute("value")));
			}
		}
		return properties;
	}
}
