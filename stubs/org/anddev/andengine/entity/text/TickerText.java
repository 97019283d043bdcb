/* Stand-in for AndEngine (GLES1): only what the game and GameView call. No drawing. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/** Text whose characters appear one after another, so many a second, from its last reset. */
public class TickerText extends Text {
	private final float mCharactersPerSecond;
	private float mSecondsElapsed;
	private int mCharactersVisible;

	public TickerText(float pX, float pY, Font pFont, String pText, HorizontalAlign pHorizontalAlign,
			float pCharactersPerSecond) {
		super(pX, pY, pFont, pText, pHorizontalAlign);
		mCharactersPerSecond = pCharactersPerSecond;
	}

	public void reset() {
		mSecondsElapsed = 0;
		mCharactersVisible = 0;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		mSecondsElapsed += pSecondsElapsed;
		mCharactersVisible = (int) Math.min(getText().length(), mSecondsElapsed * mCharactersPerSecond);
	}
}
