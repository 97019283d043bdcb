/*
 * A sprite button on layer 1 of a scene whose state follows a shared Pointer each time update is
 * called. AUTO buttons are ON_CLICK only while the pointer is inside the rectangle. CLICK buttons
 * toggle between NORMAL and ON_CLICK when pointed at, with a short countdown between toggles. The
 * state picks the sprite's tile row, and draw and undraw show or hide the sprite and any label set
 * with setText.
 */
package com.lantevel.ninja.ninjaturtle.tools;

import com.lantevel.ninja.ninjaturtle.gui.CText;
import com.lantevel.ninja.ninjaturtle.res.CRes;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class IButton 
{
	/**
	 * Number of update calls a CLICK toggle sets; it is decremented in the same call, so two later
	 * calls are ignored and the third can toggle again.
	 */
	public static final int COUNTDOWN_TIME = 3;
	private AnimatedSprite sprite;
	CText text;
	public static final int NORMAL = 0;
	public static final int ON_CLICK = 1;
	/**
	 * AUTO/CLICK are values for type, while NORMAL/ON_CLICK are values for state, even though the
	 * numbers match.
	 */
	public static final int AUTO = 0;
	public static final int CLICK = 1;
	public int type;
	float x;
	float y;
	int w;
	int h;
	Pointer aPoint;
	int state;
	private Scene mScene;
	int countdown;
	public IButton(Scene scene, float x , float y, int w, int h, Pointer point, int txid, int type)
	{
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		aPoint = point;
		state = NORMAL;
		countdown = 0;
		// The sprite starts hidden until draw is called.
		sprite = new AnimatedSprite(x, y, CRes.getTiledTextureRegion(txid).clone());
		this.type = type;
		this.mScene = scene;
		mScene.getLayer(1).addEntity(sprite);
		sprite.setVisible(false);
	}
	
	public void setText(String txt, int font)
	{
		// Label is anchored at the button's centre point and hidden until draw.
		text = new CText(mScene,font,x + w/2, y + h/2,txt,txt.length(),1);
		text.draw();
		text.getText().setVisible(false);
	}
	

	public CText getText() {
		return text;
	}


	public void update()
	{
		switch(type)
		{
			case AUTO:
				if(aPoint.x > x && aPoint.x < x +w)
				{
					if(aPoint.y > y && aPoint.y < y + h)
						state = ON_CLICK;
					else state = NORMAL;
				}
				else state = NORMAL;
			break;
			case CLICK:
				// A toggle needs aPoint.type to be 0 and the countdown to have run out; this keeps
				// a held pointer from flipping the state on every frame.
				if(aPoint.type == 0 && countdown == 0)
				{
					if(aPoint.x > x && aPoint.x < x +w && aPoint.y > y && aPoint.y < y + h)
					{
						if(state == NORMAL)
							state = ON_CLICK;
						else state = NORMAL;						
						countdown = COUNTDOWN_TIME;
					}		
				}	
		    break;	
		}
		switch(state)
		{
			case NORMAL:
				// Tile column 0, row 0 is the normal image and row 1 the pressed image.
				sprite.setCurrentTileIndex(0, 0);
		        break; 
			case ON_CLICK:
				sprite.setCurrentTileIndex(0, 1);
				break;
		}
		if(countdown > 0) countdown--;
	}
	public void draw()
	{
		sprite.setVisible(true);
		if(text!=null) text.getText().setVisible(true);
	}
	public void undraw()
	{
		sprite.setVisible(false);	 
		if(text!=null)  text.getText().setVisible(false);
	}

	public float getX() {
		return x;
	}

	/**
	 * Setters change only the hit-test rectangle; the sprite keeps the position it got in the
	 * constructor.
	 */
	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public int getW() {
		return w;
	}

	public void setW(int w) {
		this.w = w;
	}

	public int getH() {
		return h;
	}

	public void setH(int h) {
		this.h = h;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public AnimatedSprite getSprite() {
		return sprite;
	}

	public void setSprite(AnimatedSprite sprite) {
		this.sprite = sprite;
	}
}
