/*
 * Shows a text message on an AndEngine scene at (400, 250). The text drifts up one unit on each
 * update and is undrawn once its countdown runs out.
 */
package com.lantevel.ninja.ninjaturtle.object;

import com.lantevel.ninja.ninjaturtle.gui.CText;
import com.lantevel.ninja.ninjaturtle.res.CFont;

import org.anddev.andengine.entity.scene.Scene;

public class Messages {
	public int time =100;
	CText messText;
	Scene mScene;

	public Messages(String mess, Scene mScene) {
		this.mScene = mScene;
		messText = new CText(mScene, CFont.FONT_PLAY_BAR, 400, 250, mess, 40,
				1);
		messText.draw();
	}

	public void add2Scene(Scene mScene) {
		this.mScene = mScene;
		messText.setmScene(mScene);
		messText.draw();
	}
	public void update() {
		// Starting at 100 and dropping 3 per call, time first goes negative on the 34th update
		// (100 - 102 = -2).
		time -= 3;
		messText.getText().setPosition(messText.getText().getX(),messText.getText().getY()-1);
		if (time < 0)
			messText.unDraw();
	}
}
