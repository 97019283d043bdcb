/* Stand-in for AndEngine (GLES1): only what the game and GameView call. No sound is played. */
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
