/* Stand-in for AndEngine's Font: a typeface at a size and colour; no glyphs are rendered. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;
	private boolean mLoaded;

	public Font(final Typeface pTypeface, final float pSize, final int pColor) {
		mTypeface = pTypeface;
		mSize = pSize;
		mColor = pColor;
	}

	public void load() {
		// This only marks the font as loaded; no glyph texture is made.
		mLoaded = true;
	}
}
