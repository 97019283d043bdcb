/*
 * Builds the game's text fonts and registers them with the AndEngine engine held by a GameView.
 * The index constants get their values from counters at static initialization, in declaration
 * order, and the MAX_ values then size the static arrays. loadFonts must run once the engine
 * exists. It calls loadFont for plain fonts and strockText for outlined ones. Each call creates a
 * 1024x128 texture, reads a typeface from the assets, builds the font, and hands both texture and
 * font to the engine's managers. The results stay in public static arrays indexed by those
 * constants.
 */
package com.lantevel.ninja.ninjaturtle.res;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.lantevel.ninja.ninjaturtle.base.GameView;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;

/**
 * create font here!
 */
public class CFont {
	/**
	 * Both counters must be declared above the constants, because static fields initialize top to
	 * bottom. This gives FONT_BUTTON_MENU 0 through FONT_PAY 8 and MAX_FONT 9, and for stroke
	 * fonts STROKE_FONT_CHOSEMAP 0, STROKE_FONT_MAP_SCORE 1 and MAX_FONT_STROK 2.
	 */
	private static int count = 0,tcount = 0;
	public static final int FONT_BUTTON_MENU = count ++;
	public static final int FONT_PLAY_BAR = count ++;
	public static final int FONT_PLAY = count ++;
	public static final int FONT_TITLE_MESS = count ++;
	public static final int FONT_TEXT_INTRO = count ++;
	public static final int FONT_TEXT_MESS = count ++;
	public static final int FONT_TEXT_SHOP = count ++;
	public static final int FONT_PLAY_BAR_TEXT = count ++;
	public static final int FONT_PAY = count ++;
	public static final int MAX_FONT = count ++;
	
	public static final int STROKE_FONT_CHOSEMAP = tcount++;
	public static final int STROKE_FONT_MAP_SCORE = tcount++;
	public static final int MAX_FONT_STROK = tcount ++;
	/**
	 * The three plain-font arrays run in parallel with length MAX_FONT (9), and every slot is null
	 * until loadFonts fills it.
	 */
	public static Font[] font = new Font[MAX_FONT];
	public static Typeface[] typeface = new Typeface[MAX_FONT];
	public static Texture[] texture = new Texture[MAX_FONT];

	/**
	 * The stroke-font arrays run in parallel with length MAX_FONT_STROK (2), indexed by the
	 * STROKE_FONT_ constants rather than the FONT_ ones.
	 */
	public static StrokeFont[] mStrokeFont = new StrokeFont[MAX_FONT_STROK];
	public static Texture[] mTexture = new Texture[MAX_FONT_STROK];
	public static Typeface[] mTypeface = new Typeface[MAX_FONT_STROK];
	
	private GameView gameView;

	public CFont(GameView gameView) {
		this.gameView = gameView;
	}

	/**
	 * Every FONT_ and STROKE_FONT_ slot is filled here, so calling this again replaces all of them
	 * with new textures and fonts.
	 */
	public void loadFonts(Context pContext) {
		loadFont(FONT_BUTTON_MENU, "font/prison.ttf", 18, pContext, Color.YELLOW);
		loadFont(FONT_PLAY_BAR, "font/prison.ttf", 25, pContext, Color.BLACK);
		loadFont(FONT_PLAY, "font/prison.ttf", 40, pContext, Color.BLACK);
		loadFont(FONT_TITLE_MESS, "font/boss.TTF", 35, pContext, Color.WHITE);
		loadFont(FONT_TEXT_INTRO, "font/prison.ttf", 25, pContext, Color.WHITE);
		loadFont(FONT_TEXT_MESS, "font/boss.TTF", 25, pContext, Color.WHITE);
		loadFont(FONT_TEXT_SHOP, "font/boss.TTF", 20, pContext, Color.YELLOW);
		loadFont(FONT_PLAY_BAR_TEXT, "font/arial.ttf", 20, pContext, Color.WHITE);
		loadFont(FONT_PAY, "font/boss.TTF", 25, pContext, Color.WHITE);
		
		// The 1 is the border width passed to StrokeFont, and Color.rgb(25, 2, 0) is the border
		// colour drawn around the text colour.
		strockText(STROKE_FONT_CHOSEMAP,pContext, "font/boss.TTF", 35, 1, Color.YELLOW, Color.rgb(25, 2, 0));
		strockText(STROKE_FONT_MAP_SCORE,pContext, "font/boss.TTF", 30, 1, Color.WHITE, Color.rgb(25, 2, 0));
	}

	/**
	 * Index must be below MAX_FONT or the array store throws. Size is the glyph size, and pColor
	 * is the fill colour baked into the font.
	 */
	public void loadFont(int Index,String path, int size, Context pContext, int pColor) {
		texture[Index] = new Texture(1024, 128, TextureOptions.BILINEAR);
		typeface[Index] = Typeface.createFromAsset(pContext.getAssets(), path);
		// The asset typeface is wrapped with Typeface.create using NORMAL style, and true turns on
		// antialiasing.
		font[Index] = new Font(texture[Index], Typeface.create(typeface[Index],
				Typeface.NORMAL), size, true, pColor);
		// The texture must be loaded and the font registered with the engine's managers, or no
		// glyphs get drawn into the texture.
		gameView.getmEngine().getTextureManager().loadTexture(texture[Index]);
		gameView.getmEngine().getFontManager().loadFont(font[Index]);
	}
	
	public void strockText(int Index,Context mcontext, final String urlPath,final int mWidth, final int mBorderWidth, final int mTextColor, final int mBorderColor ) {
		    // Unlike loadFont, this texture uses premultiplied-alpha filtering, and the asset
		    // typeface goes to StrokeFont unwrapped.
		    mTexture[Index] = new Texture(1024, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		    mTypeface[Index] = Typeface.createFromAsset(mcontext.getAssets(), urlPath);
		    mStrokeFont[Index] = new StrokeFont(mTexture[Index], mTypeface[Index], mWidth, true,mTextColor, mBorderWidth, mBorderColor); 
		    gameView.getmEngine().getTextureManager().loadTexture(mTexture[Index]);
			gameView.getmEngine().getFontManager().loadFont(mStrokeFont[Index]);
	}

}
