/* Stand-in for AndEngine (GLES1): only what the game and GameView call. No drawing. */
package org.anddev.andengine.opengl.texture;

/** Keeps which textures are loaded; there is no GPU to upload them to. */
public class TextureManager {
	public void loadTexture(Texture pTexture) {
		pTexture.mLoadedToHardware = true;
	}

	public void unloadTexture(Texture pTexture) {
		pTexture.mLoadedToHardware = false;
	}
}
