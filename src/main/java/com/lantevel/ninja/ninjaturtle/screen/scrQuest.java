/*
 * Runs the quest screen: it fades in from black, slides a 4x3 grid of the player's twelve quests
 * in from the right, then lets the player select a quest by touch and claim coins for completed
 * quests. The engine calls update every frame once paint has registered the handler, and update
 * moves through the OPENING, RUNNING and CLOSING states. pointerEvent and update communicate only
 * through the stored touch point x,y and each quest's isTouch flag. Quest completion flags come
 * from the player's counters, in updateQuest, before the grid is built.
 */
package com.lantevel.ninja.ninjaturtle.screen;

import android.content.Context;
import android.view.KeyEvent;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.res.CFont;
import com.lantevel.ninja.ninjaturtle.res.CRes;
import com.lantevel.ninja.ninjaturtle.res.CSound;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.TickerText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

public class scrQuest extends BaseScreen
{
	AnimatedSprite bg;
	AnimatedSprite bgText;
	AnimatedSprite black;
	TickerText txtdes; 
	/**
	 * Last touch point outside the claim area; update hit-tests the quests against it.
	 */
	float x;
	float y;
	int state;
	public scrQuest(GameView gameView)
	{
		super(gameView);
	}
	@Override
	public void initComponents()
	{
		// Scrolling hint shown while no quest is selected; it stays hidden until RUNNING finds
		// nothing under the touch point.
		txtdes =new TickerText(150, 360, CFont.font[CFont.FONT_TEXT_MESS], "Click on the completed quest to get archive coin!", HorizontalAlign.LEFT, 50);
		txtdes.setIgnoreUpdate(true);
		txtdes.setVisible(false);
		mScene.getLayer(1).addEntity(txtdes);
		x = y = 0;
		state = OPENING;
		bg = new AnimatedSprite(0, 0, CRes.getTiledTextureRegion(CRes.IMG_BG_SELECT).clone());
		bgText = new AnimatedSprite(68, 340, CRes.getTiledTextureRegion(CRes.IMG_QUEST_BG_TEXT).clone());
		// Full-screen overlay that starts opaque; its alpha drives the fade-in and fade-out.
		black = new AnimatedSprite(0, 0, 800, 480, CRes.getTiledTextureRegion(CRes.IMG_BLACK).clone());
		black.setAlpha(1f);
		mScene.getBottomLayer().addEntity(bg);
		mScene.getBottomLayer().addEntity(bgText);
		mScene.getLayer(1).addEntity(black);
		
		updateQuest();
		for(int i = 0; i <12; ++i)
		{
			// Three rows and four columns, each placed off-screen past x=800; for example i=4
			// gives y=125, x=950.
			GameView.aPlayer.questList[i].y = (i % 3) *115 + 10;
			GameView.aPlayer.questList[i].x = (i / 3) *150 + 800;
			mScene.getBottomLayer().addEntity(GameView.aPlayer.questList[i].img);
			mScene.getBottomLayer().addEntity(GameView.aPlayer.questList[i].txtcost);
			mScene.getBottomLayer().addEntity(GameView.aPlayer.questList[i].txtdes);
			mScene.getBottomLayer().addEntity(GameView.aPlayer.questList[i].isdone);
			mScene.getBottomLayer().addEntity(GameView.aPlayer.questList[i].button);
			GameView.aPlayer.questList[i].isTouch = false;
			GameView.aPlayer.questList[i].update();
		}
		mScene.setTouchAreaBindingEnabled(true);		
	}
	
	@Override
	public void keyEvent(int keyCode, KeyEvent event) 
	{
		switch (event.getAction()) 
		{
			case KeyEvent.ACTION_DOWN:
				switch(keyCode)
				{
					case KeyEvent.KEYCODE_BACK:
						// Back is ignored during either fade, so a close can only start from the
						// settled grid.
						if(state == RUNNING)
							state = CLOSING;
					break;
				}
			break;
			case KeyEvent.ACTION_UP:
			break;
		}
	}
	

	@Override
	public void loadScreen(Context context) 
	{
		gameView.getcRes().loadArrayTexture(CRes.questArrayImages);
	}
	/**
	 * Frame counter for the slide-in speed; it is never reset, so the slide runs once per screen
	 * instance.
	 */
	int t = 0;
	@Override
	public void onPause() 
	{
		CSound.pauseSound(CSound.BG_SOUND_MENU);
	}

	@Override
	public void onResume()
	{
		CSound.resumeSound(CSound.BG_SOUND_MENU);
	}

	public void update()
	{
		boolean check;
		switch(state)
		{
			case OPENING:
				// The grid waits until the fade is finished; at 0.05 per frame that takes about 20
				// frames.
				black.setAlpha(black.getAlpha() - 0.05f);
				if(black.getAlpha() <= 0)
				{
					black.setAlpha(0);
					// Speed grows by 2 each frame, so after n moving frames the grid has moved
					// n(n-1) pixels: quest 0 at 800 first drops below 130 after 27 frames (702
					// moved, x=98).
					int v = 2*t; 
					++t;
					for(int i = 0; i < 12; ++i)
					{
						GameView.aPlayer.questList[i].x -= v;
						GameView.aPlayer.questList[i].update();
					}
					if(GameView.aPlayer.questList[0].x < 130)
					{
						// Snaps quest 0 back to 130 and moves the others by the same overshoot (32
						// in the example above), so the grid spacing is kept.
						for(int i = 1; i < 12; ++i)
						{
							GameView.aPlayer.questList[i].x += 130 - GameView.aPlayer.questList[0].x;
							GameView.aPlayer.questList[i].update();
						}
						GameView.aPlayer.questList[0].x = 130; 
						state = RUNNING;
					}
					
				}
				break;
			case RUNNING:
				check =false;
				for(int i = 0; i < 12; ++i)
				{
					// Each quest's hit box is 100x100 from its top-left corner; more than one
					// quest can be marked only if boxes overlap.
					if(x  > GameView.aPlayer.questList[i].x && x < GameView.aPlayer.questList[i].x + 100)
					{
						if(y  > GameView.aPlayer.questList[i].y && y < GameView.aPlayer.questList[i].y + 100)
						{
							GameView.aPlayer.questList[i].isTouch = true;
							check = true;
						}
						else GameView.aPlayer.questList[i].isTouch = false;
					}
					else GameView.aPlayer.questList[i].isTouch = false;
					GameView.aPlayer.questList[i].update();
				}
				
				if(!check)
				{
					// The ticker is restarted only when it goes from hidden to shown, not on every
					// frame with nothing selected.
					if(!txtdes.isVisible())
					{
						txtdes.setVisible(true);
						txtdes.reset();
					}
				}
				else txtdes.setVisible(false);
				break;
			case CLOSING:
				black.setAlpha(black.getAlpha() + 0.05f);
				if(black.getAlpha() >= 1)
				{
					black.setAlpha(1);
					// Handlers are cleared before the screen switch so that this update does not
					// run again against the new screen.
					mScene.clearUpdateHandlers();
	            	gameView.setScreen(new ChoseMap(gameView));
				}
				break;
		}				
	}
	public Scene paint() 
	{
		mScene.registerUpdateHandler(new IUpdateHandler()
		{  
			public void onUpdate(float pSecondsElapsed) 
			{  
				update();
			}  
			public void reset() 
			{  
			}  
		});
		// Runs the scene's update once straight away with 50 as the elapsed time, before the
		// engine's own ticks.
		mScene.onUpdate(50);
		return mScene;
	}
	
	public void pointerEvent(TouchEvent event) 
	{		
		// This rectangle acts as the claim button; touches here leave x,y unchanged, so the
		// current selection stays in place.
		if(event.getX() > 560 && event.getX()< 810 && event.getY() > 370 && event.getY() < 500)
		{
			for(int i = 0; i < 12; ++i)
			{
				if(GameView.aPlayer.questList[i].isTouch)
				{
					// A quest pays out only once: isArchive blocks a second claim, and a quest
					// that is not done cannot be claimed at all.
					if(GameView.aPlayer.questList[i].isDone && !GameView.aPlayer.questList[i].isArchive)
					{
						GameView.aPlayer.questList[i].isArchive = true;
						GameView.aPlayer.money += GameView.aPlayer.questList[i].cost;
					}
				}
			}
		}
		else
		{
			x = event.getX();
			y = event.getY();
		}
	}
	
	@Override
	public void unloadScreen() 
	{
		gameView.getcRes().unloadArrayTexture(CRes.questArrayImages);
	}
	
	public void updateQuest()
	{
		// Flags are only ever set, never cleared. Indices 0-2 need at least 1, 2 or 4 runs; 3-5,
		// 6-8 and 9-11 need more than 50, 200 or 350 kills, jumps or countTruot.
		if(GameView.aPlayer.countJump > 50)GameView.aPlayer.questList[6].isDone = true;
		if(GameView.aPlayer.countJump > 200)GameView.aPlayer.questList[7].isDone = true;
		if(GameView.aPlayer.countJump > 350)GameView.aPlayer.questList[8].isDone = true;
		
		if(GameView.aPlayer.countKill > 50)GameView.aPlayer.questList[3].isDone = true;
		if(GameView.aPlayer.countKill > 200)GameView.aPlayer.questList[4].isDone = true;
		if(GameView.aPlayer.countKill > 350)GameView.aPlayer.questList[5].isDone = true;
		
		if(GameView.aPlayer.countTruot > 50)GameView.aPlayer.questList[9].isDone = true;
		if(GameView.aPlayer.countTruot > 200)GameView.aPlayer.questList[10].isDone = true;
		if(GameView.aPlayer.countTruot > 350)GameView.aPlayer.questList[11].isDone = true;
		
		if(GameView.aPlayer.countRUN >= 1)GameView.aPlayer.questList[0].isDone = true;
		if(GameView.aPlayer.countRUN >= 2)GameView.aPlayer.questList[1].isDone = true;
		if(GameView.aPlayer.countRUN >= 4)GameView.aPlayer.questList[2].isDone = true;		
	}

}
