/* Stand-in for AndEngine (GLES1): only what the game and GameView call. No drawing. */
package org.anddev.andengine.opengl.font;

public class FontManager {
	public void loadFont(Font pFont) {
		// glyphs are drawn into the font's texture on a device; nothing is drawn here
	}
}
