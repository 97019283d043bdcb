/*
 * A quest card: its type sets a description and a coin reward, and the constructor builds the card
 * image, a done tick, the description and reward tickers and a claim button. The texts and button
 * start hidden. update() is called each frame: it moves the card and tick to x, y, shows the tick
 * once the quest is done, and shows the texts while the card is touched. It shows the button only
 * while the quest is done and not yet claimed.
 */
package com.lantevel.ninja.ninjaturtle.object;

import com.lantevel.ninja.ninjaturtle.res.CFont;
import com.lantevel.ninja.ninjaturtle.res.CRes;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.TickerText;
import org.anddev.andengine.util.HorizontalAlign;

public class Quest {

	public static final int RUN_1000 = 0;
	public static final int RUN_3000 = 1;
	public static final int RUN_5000 = 2;

	public static final int KILL_50 = 3;
	public static final int KILL_200 = 4;
	public static final int KILL_350 = 5;

	public static final int JUMP_50 = 6;
	public static final int JUMP_200 = 7;
	public static final int JUMP_350 = 8;

	public static final int TRUOT_50 = 9;
	public static final int TRUOT_200 = 10;
	public static final int TRUOT_350 = 11;

	public static final int UP_1 = 12;
	public static final int UP_5 = 13;

	public int type;
	public TickerText txtdes;
	public TickerText txtcost;

	public AnimatedSprite button;
	/**
	 * Set when the reward has been claimed; together with isDone it decides whether the claim
	 * button shows.
	 */
	public Boolean isArchive=false;
	/**
	 * True while this card is the selected one; update() shows its texts only then.
	 */
	public Boolean isTouch=false;
	public int x;
	public int y;
	public AnimatedSprite img;
	public AnimatedSprite isdone;
	public int cost;
	public boolean isDone=false;
	private Scene mScene;

	public Quest(int x, int y, int type, int image) {
		String des = "";
		this.type = type;
		// Types without a case, such as UP_1 and UP_5, keep an empty description and a cost of 0.
		switch (type) {
		case RUN_1000:
			des = "Pass 1 scene in endless mode.";
			this.cost = 500;
			break;
		case RUN_3000:
			des = "Pass 2 scenes in endless mode.";
			this.cost = 1000;
			break;
		case RUN_5000:
			des = "Pass 4 scene in endless mode.";
			this.cost = 1500;
			break;
		case KILL_50:
			des = "Kill 50 enemies.";
			this.cost = 500;
			break;
		case KILL_200:
			des = "Kill 200 enemies.";
			this.cost = 1000;
			break;
		case KILL_350:
			des = "Kill 350 enemies.";
			this.cost = 1500;
			break;
		case JUMP_50:
			des = "Jump 50 times.";
			this.cost = 500;
			break;
		case JUMP_200:
			des = "Jump 200 times.";
			this.cost = 1000;
			break;
		case JUMP_350:
			des = "Jump 350 times.";
			this.cost = 1500;
			break;
		case TRUOT_50:
			des = "Slide 50 times.";
			this.cost = 500;
			break;
		case TRUOT_200:
			des = "Slide 200 times";
			this.cost = 1000;
			break;
		case TRUOT_350:
			des = "Slide 350 times.";
			this.cost = 1500;
			break;

		default:
			break;
		}
		
		// The ticker reveals the text 50 characters per second; ignoring updates keeps it frozen
		// until the card is touched.
		txtdes = new TickerText(150, 360,
				CFont.font[CFont.FONT_TEXT_MESS], des, HorizontalAlign.LEFT,
				50);
		txtdes.setIgnoreUpdate(true);
		txtdes.setVisible(false);

		txtcost = new TickerText(150, 410,
				CFont.font[CFont.FONT_TEXT_MESS], "Gifts: "+cost+" coins.",
				HorizontalAlign.LEFT, 50);
		txtcost.setIgnoreUpdate(true);
		txtcost.setVisible(false);

		button = new AnimatedSprite(580, 400,
				CRes.getTiledTextureRegion(CRes.IMG_QUEST_BUTTON).clone());
		button.setVisible(false);
		this.x = x;
		this.y = y;
		img = new AnimatedSprite(x, y,
				CRes.getTiledTextureRegion(image).clone());
		// The tick sits 57 pixels right of and 58 pixels below the card's corner; update() keeps
		// this offset.
		isdone = new AnimatedSprite(x + 57, y + 58,
				CRes.getTiledTextureRegion(CRes.IMG_QUEST_TICK).clone());
		isdone.setVisible(false);
	}

	public void update() {
		img.setPosition(x, y);
		isdone.setPosition(x + 57, y + 58);
		if (isDone) {
			// The tick is only ever shown here, so it stays visible once the quest is done.
			isdone.setVisible(true);
		}
		if (isTouch){
			
			if(!isArchive && isDone){
				button.setVisible(true);
			}else{
				button.setVisible(false);
			}
			
			txtdes.setIgnoreUpdate(false);
			txtdes.setVisible(true);
			txtcost.setIgnoreUpdate(false);
			txtcost.setVisible(true);
		}
		else
		{
			// Resetting the tickers makes the texts type out again from the start the next time
			// the card is touched.
			txtdes.reset();
			txtcost.reset();
			txtdes.setIgnoreUpdate(true);
			txtdes.setVisible(false);

			txtcost.setIgnoreUpdate(true);
			txtcost.setVisible(false);
			button.setVisible(false);
		}
	}
}
