/*
 * Wraps an AndEngine ChangeableText so its given x,y acts as an anchor chosen by the align
 * constant: left edge for ALEFT, centre for ACENTER, right edge for ARIGHT. The constructors shift
 * the text once from that anchor, and setText(String) shifts it again by the change in size so the
 * anchor stays put. draw and unDraw add and remove the text on the bottom layer of the held scene.
 */
package com.lantevel.ninja.ninjaturtle.gui;

import com.lantevel.ninja.ninjaturtle.res.CFont;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;

public class CText {
	private Scene mScene;
	private ChangeableText text;
	private int align;
	public static final int ALEFT = 0;
	public static final int ACENTER = 1;
	public static final int ARIGHT = 2;

	public CText(Scene mScene, int font, float x, float y, String string,
			int maxLen, int align) {
		this.mScene = mScene;
		text = new ChangeableText(x, y, CFont.font[font], string, maxLen);
		this.align = align;
		// For ACENTER the text moves up and left by half its size, so x,y becomes its centre; any
		// align value other than 1 or 2 leaves x,y as the top-left corner.
		switch (align) {
		case ACENTER:
			
			text.setPosition(text.getX() -text.getWidth()/2, text.getY() -text.getHeight()/2);
			break;
		case ARIGHT:
			text.setPosition(text.getX()-text.getWidth(), text.getY());
			break;

		default:
			break;
		}
		
	}
	public CText(Scene mScene, int font, float x, float y, String string,
			int maxLen, int align,boolean   isStroke) {
		this.mScene = mScene;
		if(!isStroke)
			text = new ChangeableText(x, y, CFont.font[font], string, maxLen);
		else {
			// isStroke picks the same font index from CFont.mStrokeFont instead of CFont.font.
			text = new ChangeableText(x, y, CFont.mStrokeFont[font], string, maxLen);
		}
		this.align = align;
		switch (align) {
		case ACENTER:
			
			text.setPosition(text.getX() -text.getWidth()/2, text.getY() -text.getHeight()/2);
			break;
		case ARIGHT:
			text.setPosition(text.getX()-text.getWidth(), text.getY());
			break;

		default:
			break;
		}
		
	}

	public void setText(String ctext) {
		// Size before the change, used to keep the anchor: for ACENTER with old width 100 at x 0
		// and new width 60, x moves to 0+(100-60)/2 = 20, so the centre stays at 50.
		float w = text.getWidth(), h = text.getHeight();
		getText().setText(ctext);
		switch (align) {
		case ACENTER:
			
			text.setPosition(text.getX() +(w -text.getWidth())/2, text.getY() +(h -text.getHeight())/2);
			break;
		case ARIGHT:
			text.setPosition(text.getX()+w-text.getWidth(), text.getY());
			break;

		default:
			break;
		}
	}

	public void setmScene(Scene mScene) {
		
		this.mScene = mScene;
	}
	
	public void unDraw(){
		mScene.getBottomLayer().removeEntity(text);
	}

	public void draw() {
		mScene.getBottomLayer().addEntity(text);
		// Each draw sets the z index back to 10.
		text.setZIndex(10);
	}
	
	public void setZIndex(int index){
		text.setZIndex(index);
	}
	
	public ChangeableText getText() {
		return text;
	}

	public void setText(ChangeableText text) {
		this.text = text;
	}

	public float getWidth(){
		return text.getWidth();
	}
}
