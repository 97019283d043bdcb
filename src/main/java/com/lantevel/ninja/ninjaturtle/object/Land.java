/*
 * A platform segment the character can stand on, with an optional sprite on layer 1 of the scene.
 * update() moves the sprite with the camera each frame and drops it once the segment has scrolled
 * fully off the left edge, and Enemy2Land classifies where the character stands against the
 * segment's top edge.
 */
package com.lantevel.ninja.ninjaturtle.object;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.res.CRes;
import com.lantevel.ninja.ninjaturtle.screen.Game;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class Land {
    public static final int OUT_LAND = 0;
    public static final int ON_LAND = 1;
    public static final int UNDER_LAND = 2;

    public static final int BREAKABLE = 1;
    public static final int UNBREAKABLE = 2;

    public static final int NORMAL = 0;
    public static final int BREAK = 1;
    public AnimatedSprite spr = null;
    private Scene mScene;

    //unBreak,breakable
    public Body aBody;
    public int type;
    public int state;
    public int x_draw;

    /**
     * A negative image id makes a segment with a body and no sprite; x_draw lifts the sprite that
     * many pixels above the body.
     */
    public Land(int x, int y, int w, int h, int image, int type, int x_draw, Scene mScene) {
        aBody = new Body(x, y, w, h);
        this.type = type;
        this.state = NORMAL;
        this.mScene = mScene;
        if (image >= 0) {

            spr = new AnimatedSprite(x, y, CRes.getTiledTextureRegion(image).clone());
            mScene.getLayer(1).addEntity(spr);
        }

        this.x_draw = x_draw;
    }

    public Land(int x, int y, int w, int h, int image, int type, Scene mScene) {
        aBody = new Body(x, y, w, h);
        this.type = type;
        this.state = NORMAL;
        this.mScene = mScene;
        if (image >= 0) {
            spr = new AnimatedSprite(x, y, CRes.getTiledTextureRegion(image).clone());
            mScene.getLayer(1).addEntity(spr);
        }
        this.x_draw = 0;
    }

    public void unDraw() {
        if (spr != null) {
            mScene.getLayer(1).removeEntity(spr);
            GameView.unloadTextureBufferSprite(spr);
            // Clearing spr makes later update(), unDraw() and release() calls skip the sprite.
            spr = null;
        }
    }

    public void update() {
        if (spr != null)
            spr.setPosition(aBody.x - Game.x_view, aBody.y - Game.y_view - x_draw);
        // The right edge has passed screen x 0; for example, x = 100, w = 50 and x_view = 151 give
        // -1, so the sprite is dropped.
        if (aBody.x - Game.x_view + aBody.w < 0) {
            unDraw();
        }
    }

    /**
     * Here aBody.y is the top surface: ON_LAND for character y from y - 15 (exclusive) to y + 10,
     * UNDER_LAND below that, when the two overlap horizontally.
     */
    public int Enemy2Land(Characters aChar) {
        int kq = 0;
        if (aChar.x + Characters.WIDTH > aBody.x && aChar.x < aBody.x + aBody.w) {
            if (aChar.y > aBody.y - 15 && aChar.y <= aBody.y + 10)
                kq = ON_LAND;
            else if (aChar.y > aBody.y + 10)
                kq = UNDER_LAND;
        }
        return kq;
    }

    /**
     * Unloads the sprite buffer without taking the sprite out of the layer.
     */
    public void release() {
        if (spr != null)
            GameView.unloadTextureBufferSprite(spr);
    }
}
