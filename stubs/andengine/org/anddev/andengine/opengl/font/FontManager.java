// Stand-in for AndEngine (GLES1): the font manager; fonts measure nothing, so loading them prepares nothing.
package org.anddev.andengine.opengl.font;

public class FontManager {
	public void loadFonts(final Font... pFonts) {
	}
}
