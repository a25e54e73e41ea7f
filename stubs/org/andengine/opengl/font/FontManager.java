/* Stand-in for AndEngine's FontManager: fonts need no glyph upkeep here. */
package org.andengine.opengl.font;

public class FontManager {
}
