/*
 * Keeps a static table of every bitmap the game uses, and loads or frees those bitmaps in groups,
 * one group per screen. Each IMG_ constant is a position in resImage, handed out by a shared
 * counter in declaration order. Each screen has an int array that lists the positions it needs.
 * loadImg does the per-image step: Image.load builds the texture and its tiled region from the
 * asset if they are missing, and the engine's texture manager is then given that texture.
 * loadAllImages and the one-argument loadArrayTexture finish in a single pass, while the
 * two-argument loadArrayTexture spreads the work over scene updates; unloadImg frees GPU resources
 * but keeps the Image objects for reuse.
 */
package com.lantevel.ninja.ninjaturtle.res;

import android.content.Context;

import com.lantevel.ninja.ninjaturtle.base.GameView;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The table, the constants and the screen arrays are static and shared by all instances. An
 * instance adds the GameView, which reaches the engine, scene and context, and the progress
 * counter of an incremental load.
 */
public class CRes {

    /**
     * Supplies the engine's texture manager, the scene that runs incremental loads, and the
     * Context used to open asset files; every non-static loading method dereferences it.
     */
    private GameView gameView;

    /**
     * The reference is stored as given, so a null argument shows up only later, as a
     * NullPointerException in the first loading call.
     */
    public CRes(GameView gameView){
        this.gameView = gameView;
    }

    /**
     * One table entry: an asset path, the size of the texture it goes into, and its frame grid,
     * plus the GL objects that load fills in. Instances live in the static array for the whole
     * process, so a texture built once is kept and reused across unloads.
     */
    public static class Image
    {
        /**
         * Asset path passed unchanged to TextureRegionFactory and printed by loadImg on each
         * request.
         */
        public String imgName;
        /**
         * Width and height of the texture created for this image; every pair in the table is a
         * power of two. The asset is placed at the texture's top-left corner, so the pair has to
         * cover the image file's size.
         */
        public int wT;
        public int hT;
        /**
         * Frame grid of the tiled region; 1 and 1 makes the whole image a single frame. For
         * example, the run sheet has 8 columns and 1 row, so its region holds 8 frames side by
         * side, each one eighth of the image's width.
         */
        public int numColumn;
        public int numRow;
        /**
         * Created by load when null; nothing in this class replaces it afterwards, and neither
         * unload path clears it, so it stays the same object after the first load.
         */
        public Texture texture;
        /**
         * Plain region slot; this class only ever assigns it null, while load fills tiledTTRegion
         * instead.
         */
        public TextureRegion ttRegion;
        /**
         * Region that load builds from the asset; unloadImg reads its buffer, so it must be
         * non-null there. Image.unload clears it, which makes the next load build a fresh region
         * on the retained texture.
         */
        public TiledTextureRegion tiledTTRegion;
        Context context;

        /**
         * Only records the description; no GL or asset work happens until load, which lets the
         * static table be built during class initialisation without a Context.
         */
        public Image(String imgName, int wT, int hT, int numColumn, int numRow)
        {
            this.imgName = imgName;
            this.wT = wT;
            this.hT = hT;
            this.numColumn = numColumn;
            this.numRow = numRow;
            texture = null;
            ttRegion = null;
            tiledTTRegion = null;
        }

        public void load(Context context){
            // This guard keeps a repeated load from allocating a second texture, so anything
            // already holding this Texture object still refers to the live one.
            if (texture == null){
                texture = new Texture(wT, hT, TextureOptions.DEFAULT);
            }
            // Cut from the asset at offset 0,0 of the texture; skipped when a region is already
            // present, so reloading after unloadImg reuses the old region.
            if (tiledTTRegion == null){
                tiledTTRegion = TextureRegionFactory.createTiledFromAsset(
                        texture, context, imgName, 0, 0, numColumn , numRow);
            }
        }

        /**
         * Drops both regions but keeps the texture, and does not touch the texture manager or the
         * buffer manager; freeing GPU memory is done by unloadImg.
         */
        public void unload() {
            ttRegion = null;
            tiledTTRegion = null;
        }
    }
    
    /**
     * Running index for the IMG_ constants. Java runs static initialisers in textual order, so the
     * counter is 0 when the first constant reads it, each count++ hands out the next value, and it
     * ends equal to the number of constants.
     */
    private static int count = 0;

    /**
     * Each constant is the position of its entry in resImage, so these declarations must stay in
     * the same order as the table. IMG_BLACK is 0, and IMG_SPLASH, declared fourth, is 3 and
     * selects the fourth table entry. Adding a constant means inserting its Image at the same
     * position. Because the values come from count++, they are not constant expressions and cannot
     * be switch case labels.
     */
    public static final int IMG_BLACK = count++ ;
    public static final int IMG_BG_LOAD = count++ ;
    public static final int IMG_LOAD = count++ ;
   
    public static final int IMG_SPLASH = count++ ;
    public static final int IMG_SWICH = count++ ;
    public static final int IMG_BG_MENU = count++ ;
    public static final int IMG_BG_SUB_MENU = count++ ;
    public static final int IMG_MENU_TEXT = count++ ;
    public static final int IMG_BT_CHOIGAME = count++ ;
    public static final int IMG_BT_SHOP = count++;
    public static final int IMG_BT_DAUTRUONG = count++ ;
    public static final int IMG_BT_SETIING = count++ ;
    public static final int IMG_BT_THOAT = count++ ;
    public static final int IMG_BT_QUEST = count++ ;
    public static final int IMG_BT_KYLUC = count++ ;
    public static final int IMG_BT_ABOUT = count++ ;
    public static final int IMG_BT_HUONGDAN = count++ ;
    
    public static final int IMG_BG_MENU1 = count++ ;
    public static final int IMG_DEN1 = count++ ;
    public static final int IMG_DEN2 = count++ ;
    public static final int IMG_SPL = count++ ;
    public static final int IMG_BUTTON = count++ ;
    public static final int IMG_TEXT_CHOSEMAP = count++ ;
    public static final int IMG_BG_SELECT = count++ ;
    public static final int IMG_BG_HUONGDAN = count++;
    public static final int IMG_INTRO = count++;

    public static final int IMG_SHOP_BG = count++ ;
    public static final int IMG_SHOP_BAOVE = count++ ;
    public static final int IMG_SHOP_NAMCHAM = count++ ;
    public static final int IMG_SHOP_MAU = count++ ;
    public static final int IMG_SHOP_MANG = count++ ;
    public static final int IMG_SHOP_LEVEL = count++ ;
    public static final int IMG_SHOP_BUTTON = count++ ;
    public static final int IMG_SHOP_BGCOST = count++ ;
    public static final int IMG_SHOP_ICON_MONEY = count++ ;
    public static final int IMG_SHOP_BT_NAPTIEN = count++ ;
    public static final int IMG_SHOP_BG_POPUP = count++ ;
    public static final int IMG_SHOP_5 = count++ ;
    public static final int IMG_SHOP_10 = count++ ;
    public static final int IMG_SHOP_15 = count++ ;

    public static final int IMG_QUEST_RUN1000 = count++ ;
    public static final int IMG_QUEST_RUN3000 = count++ ;
    public static final int IMG_QUEST_RUN5000 = count++ ;
    public static final int IMG_QUEST_KILL50 = count++ ;
    public static final int IMG_QUEST_KILL200 = count++ ;
    public static final int IMG_QUEST_KILL350 = count++ ;
    public static final int IMG_QUEST_JUMP50 = count++ ;
    public static final int IMG_QUEST_JUMP200 = count++ ;
    public static final int IMG_QUEST_JUMP350 = count++ ;
    public static final int IMG_QUEST_TRUOT50 = count++ ;
    public static final int IMG_QUEST_TRUOT200 = count++ ;
    public static final int IMG_QUEST_TRUOT350 = count++ ;
    public static final int IMG_QUEST_UP = count++ ;
    public static final int IMG_QUEST_LIFE = count++ ;
    public static final int IMG_QUEST_HEART = count++ ;
    public static final int IMG_QUEST_BG_TEXT = count++ ;
    public static final int IMG_QUEST_TICK = count++ ;
    public static final int IMG_QUEST_BUTTON = count++ ;

    public static final int IMG_CHAR_RUN = count++ ;
    public static final int IMG_CHAR_JUMP = count++ ;
    public static final int IMG_CHAR_JUMP1 = count++ ;
    public static final int IMG_CHAR_HIT = count++ ;
    public static final int IMG_CHAR_TRUOT = count++ ;
    public static final int IMG_CHAR_VAP = count++ ;
    public static final int IMG_CHAR_STAND = count++ ;

    public static final int IMG_POLICE_NORMAL = count++ ;
    public static final int IMG_POLICE_BREAK = count++ ;
    public static final int IMG_MAFIA_NORMAL = count++ ;
    public static final int IMG_MAFIA_BREAK = count++ ;
    public static final int IMG_BAO = count++ ;
    public static final int IMG_RUNTIME = count++ ;
    public static final int IMG_BLOOD = count++ ;
    public static final int IMG_ICON_RUN = count++ ;
    public static final int IMG_PLAY_BAR = count++ ;
    public static final int IMG_ITEM_COIN = count++ ;
    public static final int IMG_ITEM_HEART = count++ ;
    public static final int IMG_ITEM_SHELD = count++ ;
    public static final int IMG_ITEM_NAMCHAM = count++ ;
    public static final int IMG_EATEN = count++ ;
    public static final int IMG_EFF_SHEILD = count++ ;
    public static final int IMG_NEXT_LV = count++ ;
    public static final int IMG_NEXT_LV_BG = count++ ;
    public static final int IMG_GAME_OVER = count++ ;
    public static final int IMG_GAME_OVER_BG = count++ ;
    public static final int IMG_EFF_NAMCHAM = count++ ;
    public static final int IMG_BTN_LEN = count++ ;
    public static final int IMG_BTN_XUONG = count++ ;

    public static final int IMG_MAP_LOCK = count++ ;
    public static final int IMG_MAP_NHATU = count++ ;
    public static final int IMG_MAP_NOCNHA = count++ ;
    public static final int IMG_MAP_STAR = count++ ;
    public static final int IMG_MAP_TAU = count++ ;
    public static final int IMG_MAP_BIEN = count++ ;
    public static final int IMG_MAP_THANHPHO = count++ ;
    public static final int IMG_MAP_BATTAN = count++ ;
    public static final int IMG_MAP_BATTAN_LOCK = count++ ;

    public static final int IMG_BG_MAP1 = count++ ;
    public static final int IMG_BG_MAP1_2 = count++ ;
    public static final int IMG_LIGHT = count++ ;
    public static final int IMG_EYE = count++ ;

    public static final int IMG_BG_MAP2 = count++;
    public static final int IMG_BG_MAP2_LAYER1 = count++;
    public static final int IMG_BG_MAP2_LAYER2 = count++;
    public static final int IMG_NHA1 = count++;
    public static final int IMG_NHA2 = count++;
    public static final int IMG_NHA3 = count++;
    public static final int IMG_NHA4 = count++;
    public static final int IMG_ANGTEN = count++;
    public static final int IMG_ANGTEN_VO = count++;
    public static final int IMG_BINHNUOC = count++;
    public static final int IMG_BINHNUOC_VO = count++;
    public static final int IMG_QUATGIO = count++;
    public static final int IMG_QUATGIO_VO = count++;

    public static final int IMG_MAP3_BG = count++;
    public static final int IMG_MAP3_BG_LAYER1 = count++;
    public static final int IMG_TAU1 = count++;
    public static final int IMG_TAU2 = count++;
    public static final int IMG_MAP3_QUANGCAO_LAYER2 = count++;
    public static final int IMG_MAP3_QUANGCAO_LAYER2_1 = count++;
    public static final int IMG_MAP3_CAY1_LAYER3 = count++;
    public static final int IMG_MAP3_CAY2_LAYER3 = count++;
    public static final int IMG_MAP3_DEN =count++;
    public static final int IMG_MAP3_DUONGRAY_LAYER3 = count++;
    public static final int IMG_MAP3_MUA = count++;
    public static final int IMG_MAP3_CANCAU = count++;

    public static final int IMG_MAP4_BG = count++;
    public static final int IMG_MAP4_BIEN_LAYER1 = count++;
    public static final int IMG_MAP4_BAIBIEN_LAYER4 = count++;
    public static final int IMG_MAP4_DUA1_LAYER3 = count++;
    public static final int IMG_MAP4_DUA2_LAYER3 = count++;
    public static final int IMG_MAP4_HAIDANG_LAYER3 = count++;
    public static final int IMG_MAP4_TAU1_LAYER2 = count++;
    public static final int IMG_MAP4_TAU2_LAYER2 = count++;
    public static final int IMG_MAP4_HAIDANG1_LAYER3 = count++;
    public static final int IMG_MAP4_HAIDANG2_LAYER3 = count++;
    public static final int IMG_MAP4_HAIDANG3_LAYER3 = count++;

    public static final int IMG_THUNGGO = count++;
    public static final int IMG_THUNGGO_BREAK = count++;
    public static final int IMG_CONGTRUONG = count++;
    public static final int IMG_CONGTRUONG_BREAK = count++;

    public static final int IMG_MAP5_CAY = count++ ;
    public static final int IMG_MAP5_DEN = count++ ;
    public static final int IMG_MAP5_DENGIAOTHONG = count++ ;
    public static final int IMG_MAP5_DUONG = count++ ;
    public static final int IMG_MAP5_H1 = count++ ;
    public static final int IMG_MAP5_H2 = count++ ;
    public static final int IMG_MAP5_H3 = count++ ;
    public static final int IMG_MAP5_H4 = count++ ;
    public static final int IMG_MAP5_H5 = count++ ;

    public static final int IMG_CHUYEN_CANH = count++ ;
    public static final int IMG_WHITE = count++ ;

    /**
     * Indexed by the IMG_ constants, one entry per constant in the same order, grouped like the
     * constants above. Being static, the table and the GL objects its entries hold outlive any
     * CRes instance.
     */
    public static Image resImage[] =
    {
        new Image("gfx/menu/blackScreen.png", 128, 64, 1, 1),
        new Image("gfx/menu/bg-load.jpg", 1024, 512, 1, 1),
        new Image("gfx/menu/load.png", 1024, 64, 1, 1),
        
        new Image("gfx/menu/splash.jpg", 1024, 512, 1, 1),
        new Image("gfx/menu/switch.png", 128, 64, 1, 2),
        new Image("gfx/menu/bg_menu.jpg", 1024, 512, 1, 1),
        new Image("gfx/menu/bg_submenu.png", 1024, 512, 1, 1),
        new Image("gfx/menu/text.png", 256, 256, 1, 4),
        new Image("gfx/menu/btchoigame.png", 128, 128, 1, 2),
        new Image("gfx/menu/btshop.png", 128, 128, 1, 2),
        new Image("gfx/menu/btdautruong.png", 128, 128, 1, 2),
        new Image("gfx/menu/btsetting.png", 128, 128, 1, 2),
        new Image("gfx/menu/btthoat.png", 128, 128, 1, 2),
        new Image("gfx/menu/btquest.png", 128, 128, 1, 2),
        new Image("gfx/menu/btkyluc.png", 128, 128, 1, 2),
        new Image("gfx/menu/btabout.png", 128, 128, 1, 2),
        new Image("gfx/menu/bthuongdan.png", 128, 128, 1, 2),

        new Image("gfx/menu/nv.png", 1024, 512, 1, 1),
        new Image("gfx/menu/den1.png", 512, 512, 1, 1),
        new Image("gfx/menu/den2.png", 1024, 512, 1, 1),
        new Image("gfx/menu/spl.png", 1024, 512, 1, 1),
        new Image("gfx/menu/button.png", 256, 256, 1, 2),
        new Image("gfx/menu/text-chosemap.png", 128, 64, 1, 2),
        new Image("gfx/menu/bgSelect.png", 1024, 512, 1, 1),
        new Image("gfx/menu/hd.jpg", 1024, 512, 1, 1),
        new Image("gfx/menu/intro.jpg", 1024, 2048, 1, 1),

        new Image("gfx/menu/shop/shop-bg.png", 1024, 512, 1, 1),
        new Image("gfx/menu/shop/item1.png", 64, 64, 1, 1),
        new Image("gfx/menu/shop/item2.png", 64, 64, 1, 1),
        new Image("gfx/menu/shop/item3.png", 64, 64, 1, 1),
        new Image("gfx/menu/shop/item4.png", 64, 64, 1, 1),
        new Image("gfx/menu/shop/level.png", 32, 16, 1, 1),
        new Image("gfx/menu/shop/mua.png", 128, 32, 1, 1),
        new Image("gfx/menu/shop/bgcost.png", 128, 64, 1, 1),
        new Image("gfx/menu/shop/charmoney.png", 64, 64, 1, 1),
        new Image("gfx/menu/shop/naptien.png", 128, 64, 1, 2),
        new Image("gfx/menu/shop/popup-tien.png", 512, 512, 1, 1),
        new Image("gfx/menu/shop/5.png", 128, 256, 1, 2),
        new Image("gfx/menu/shop/10.png", 128, 256, 1, 2),
        new Image("gfx/menu/shop/15.png", 128, 256, 1, 2),


        new Image("gfx/menu/quest/run1000.png", 128, 128,1 ,1),
        new Image("gfx/menu/quest/run3000.png", 128, 128,1 ,1),
        new Image("gfx/menu/quest/run5000.png", 128, 128,1 ,1),
        new Image("gfx/menu/quest/kill50.png", 128, 128,1 ,1),
        new Image("gfx/menu/quest/kill200.png", 128, 128,1 ,1),
        new Image("gfx/menu/quest/kill350.png", 128, 128,1 ,1),
        new Image("gfx/menu/quest/jump50.png", 128, 128,1 ,1),
        new Image("gfx/menu/quest/jump200.png", 128, 128,1 ,1),
        new Image("gfx/menu/quest/jump350.png", 128, 128,1 ,1),
        new Image("gfx/menu/quest/truot50.png", 128, 128,1 ,1),
        new Image("gfx/menu/quest/truot200.png", 128, 128,1 ,1),
        new Image("gfx/menu/quest/truot350.png", 128, 128,1 ,1),
        new Image("gfx/menu/quest/up.png", 128, 128,1 ,1),
        new Image("gfx/menu/quest/mang.png", 128, 128,1 ,1),
        new Image("gfx/menu/quest/mau.png", 128, 128,1 ,1),
        new Image("gfx/menu/quest/bg-text.png", 1024, 128,1 ,1),
        new Image("gfx/menu/quest/tick.png", 1024, 128,1 ,1),
        new Image("gfx/menu/quest/nhanthuong.png", 128, 128,1 ,2),
        
        new Image("gfx/play/chay.png", 1024, 128, 8, 1),
        new Image("gfx/play/nhay.png", 512, 128, 4, 1),
        new Image("gfx/play/loon.png", 1024, 128, 12, 1),
        new Image("gfx/play/dam.png", 512, 256, 3, 1),
        new Image("gfx/play/truot.png", 512, 128, 4, 1),
        new Image("gfx/play/vap.png", 512, 128, 4, 1),
        new Image("gfx/play/stand.png", 1024, 128, 12, 1),
        new Image("gfx/play/congan_normal.png", 512, 128, 4, 1),
        new Image("gfx/play/congan_break.png", 2048, 128, 13, 1),
        new Image("gfx/play/mafia.png", 512, 128, 4, 1),
        new Image("gfx/play/mafia_break.png", 2048, 128, 13, 1),
        new Image("gfx/play/item-bao.png", 128, 128, 1, 1),
        new Image("gfx/play/runtime.png", 256, 2, 1, 1),
        new Image("gfx/play/blood.png", 256, 16, 1, 1),
        new Image("gfx/play/icon_run.png", 32, 32, 1, 1),
        new Image("gfx/play/play_bar.png", 1024, 64, 1, 1),
        new Image("gfx/play/coin.png", 128, 32, 3, 1),
        new Image("gfx/play/heart.png", 32, 32, 1, 1),
        new Image("gfx/play/sheild.png", 128, 32, 3, 1),
        new Image("gfx/play/namcham.png", 128, 64, 3, 1),
        new Image("gfx/play/eaten.png", 256, 128, 3, 1),
        new Image("gfx/play/vongbv.png", 512, 256, 3, 1),
        new Image("gfx/play/qua-man.png", 1024, 256, 1, 1),
        new Image("gfx/play/qua-man-bg.png", 1024, 256, 1, 1),
        new Image("gfx/play/thua-1.png", 512, 128, 1, 1),
        new Image("gfx/play/thua-2.png", 512, 128, 1, 1),
        new Image("gfx/play/eff_namcham.png", 1024, 256, 3, 1),
        new Image("gfx/play/bt_len.png", 128, 256,1 , 2),
        new Image("gfx/play/bt_xuong.png", 128, 256,1 , 2),

        new Image("gfx/menu/map/khoa.png", 256, 256, 1, 1),
        new Image("gfx/menu/map/nhatu.png", 256, 256, 1, 1),
        new Image("gfx/menu/map/nocnha.png", 256, 256, 1, 1),
        new Image("gfx/menu/map/sao.png", 64, 32, 2, 1),
        new Image("gfx/menu/map/tau.png", 256, 256, 1, 1),
        new Image("gfx/menu/map/bien.png", 256, 256, 1, 1),
        new Image("gfx/menu/map/thanhpho.png", 256, 256, 1, 1),
        new Image("gfx/menu/map/battan.png", 512, 256, 1, 1),
        new Image("gfx/menu/map/battanlock.png", 512, 256, 1, 1),

        new Image("gfx/play/map1/bg-map1.jpg", 1024, 1024, 1, 1),
        new Image("gfx/play/map1/cua.png", 1024, 512, 1, 1),
        new Image("gfx/play/map1/bongden.png", 128, 128, 1, 1),
        new Image("gfx/play/map1/mat.png", 64, 8, 3, 1),

        new Image("gfx/play/map2/bg.png", 1024, 1024, 1, 1),
        new Image("gfx/play/map2/h1.png", 1024, 512, 1, 1),
        new Image("gfx/play/map2/h2.png", 1024, 512, 1, 1),
        new Image("gfx/play/map2/nha1.png", 512, 256, 1, 1),
        new Image("gfx/play/map2/nha2.png", 512, 256, 1, 1),
        new Image("gfx/play/map2/nha3.png", 512, 256, 1, 1),
        new Image("gfx/play/map2/nha4.png", 512, 256, 1, 1),
        new Image("gfx/play/map2/angten.png", 32, 64, 1, 1),
        new Image("gfx/play/map2/angten_vo.png", 32, 64, 1, 2),
        new Image("gfx/play/map2/binh_nuoc.png", 64, 128, 1, 1),
        new Image("gfx/play/map2/binh_nuoc_vo.png", 64, 128, 1, 2),
        new Image("gfx/play/map2/quatgio.png", 64, 32, 1, 1),
        new Image("gfx/play/map2/quatgio_vo.png", 64, 64, 1, 2),

        new Image("gfx/play/map3/bg.png", 1024, 1024, 1, 1),
        new Image("gfx/play/map3/city.png", 1024, 512, 1, 1),
        new Image("gfx/play/map3/tau1.png", 1024, 256, 1, 1),
        new Image("gfx/play/map3/tau2.png", 1024, 256, 1, 1),
        new Image("gfx/play/map3/bienquangcao.png", 512, 512, 1, 1),
        new Image("gfx/play/map3/bienquangcao2.png", 256, 512, 1, 1),
        new Image("gfx/play/map3/cay1.png", 512, 256, 1, 1),
        new Image("gfx/play/map3/cay2.png", 512, 256, 1, 1),
        new Image("gfx/play/map3/den.png", 64, 256, 1, 2),
        new Image("gfx/play/map3/duongray.png", 1024, 128, 1, 1),
        new Image("gfx/play/map3/mua.png", 1024, 512, 3, 1),
        new Image("gfx/play/map3/cancau.png", 256, 512, 1, 1),

        new Image("gfx/play/map4/bg.png", 1024, 1024, 1, 1),
        new Image("gfx/play/map4/bien.png", 1024, 128, 1, 1),
        new Image("gfx/play/map4/baibien.png", 1024, 128, 1, 1),
        new Image("gfx/play/map4/dua1.png", 256, 256, 1, 1),
        new Image("gfx/play/map4/dua2.png", 256, 256, 1, 1),
        new Image("gfx/play/map4/haidang.png", 256, 512, 1, 1),
        new Image("gfx/play/map4/tau1.png", 512, 512 ,1, 1),
        new Image("gfx/play/map4/tau2.png", 512, 256, 1, 1),
        new Image("gfx/play/map4/haidang1.png", 256, 512, 1, 1),
        new Image("gfx/play/map4/haidang2.png", 128, 512, 1, 1),
        new Image("gfx/play/map4/haidang3.png", 512, 512, 1, 1),
        new Image("gfx/play/map4/thunggo.png", 32, 64, 1, 1),
        new Image("gfx/play/map4/thunggo_vo.png", 32, 64, 1, 1),

        new Image("gfx/play/map5/congtruong.png",64,64, 1, 1),
        new Image("gfx/play/map5/congtruong_vo.png",64,128, 1, 2),

        new Image("gfx/play/map5/cay.png",128,128,1,1),
        new Image("gfx/play/map5/den.png",128,256,1,1),
        new Image("gfx/play/map5/dengiaothong.png",32,128,1,1),
        new Image("gfx/play/map5/duong.png",1024,128,1,1),
        new Image("gfx/play/map5/h1.png",128,256,1,1),
        new Image("gfx/play/map5/h2.png",256,256,1,1),
        new Image("gfx/play/map5/h3.png",256,512,1,1),
        new Image("gfx/play/map5/h4.png",128,256,1,1),
        new Image("gfx/play/map5/h5.png",128,512,1,1),

        new Image("gfx/play/chuyencanh.png", 1024, 512, 1, 2),
        new Image("gfx/menu/whiteScreen.png", 128, 64, 1, 1),

    };
    
    /**
     * Screen groups: each array lists the table positions one screen passes to the loaders and
     * unloaders. Positions may repeat across arrays; the quest icons, for example, appear in the
     * menu, quest, choose-play and loading groups, so unloading one group also frees entries that
     * another group still lists.
     */
    public static int[] splashArrayImages = new int[] { IMG_SPLASH , IMG_WHITE};
    public static int[] EXITArrayImages = new int[] {IMG_SPL};
    public static int[] menuArrayImages = new int[] {
        IMG_BG_MENU, IMG_BT_CHOIGAME, IMG_BT_DAUTRUONG, IMG_BT_SETIING,
        IMG_BT_THOAT, IMG_TEXT_CHOSEMAP, IMG_BT_ABOUT,
        IMG_QUEST_HEART, IMG_QUEST_LIFE, IMG_QUEST_UP,
        IMG_QUEST_JUMP200, IMG_QUEST_JUMP350, IMG_QUEST_JUMP50,
        IMG_QUEST_KILL200, IMG_QUEST_KILL350, IMG_QUEST_KILL50,
        IMG_QUEST_RUN1000, IMG_QUEST_RUN3000, IMG_QUEST_RUN5000,
        IMG_QUEST_TRUOT50, IMG_QUEST_TRUOT350, IMG_QUEST_TRUOT200,
        IMG_QUEST_TICK, IMG_QUEST_BUTTON
    };
    public static int[] choseMapArrayImages = new int[] {
        IMG_BG_SELECT, IMG_MAP_LOCK, IMG_MAP_NHATU, IMG_MAP_NOCNHA,
        IMG_MAP_STAR, IMG_MAP_TAU, IMG_MAP_BIEN, IMG_MAP_THANHPHO,
        IMG_MAP_BATTAN_LOCK, IMG_MAP_BATTAN, IMG_BT_QUEST,IMG_BT_SHOP
    };
    /**
     * aboutArrayImages and highscoreArrayImages list the same two entries; settingArrayImages adds
     * the two-frame switch image.
     */
    public static int[] aboutArrayImages = new int[] {IMG_BG_SUB_MENU,
        IMG_MENU_TEXT};
    public static int[] questArrayImages = new int[] {
        IMG_BG_SELECT, IMG_QUEST_HEART, IMG_QUEST_LIFE, IMG_QUEST_UP, IMG_QUEST_BG_TEXT,
        IMG_QUEST_JUMP200, IMG_QUEST_JUMP350, IMG_QUEST_JUMP50,
        IMG_QUEST_KILL200, IMG_QUEST_KILL350, IMG_QUEST_KILL50,
        IMG_QUEST_RUN1000, IMG_QUEST_RUN3000, IMG_QUEST_RUN5000,
        IMG_QUEST_TRUOT50, IMG_QUEST_TRUOT350, IMG_QUEST_TRUOT200,
        IMG_QUEST_TICK, IMG_QUEST_BUTTON
    };
    public static int[] chosePlayArrayImages = new int[] {
        IMG_BG_HUONGDAN, IMG_BUTTON, IMG_TEXT_CHOSEMAP, IMG_QUEST_HEART, IMG_QUEST_LIFE, IMG_QUEST_UP,
        IMG_QUEST_JUMP200, IMG_QUEST_JUMP350, IMG_QUEST_JUMP50,
        IMG_QUEST_KILL200, IMG_QUEST_KILL350, IMG_QUEST_KILL50,
        IMG_QUEST_RUN1000, IMG_QUEST_RUN3000, IMG_QUEST_RUN5000,
        IMG_QUEST_TRUOT50, IMG_QUEST_TRUOT350, IMG_QUEST_TRUOT200,
        IMG_QUEST_TICK, IMG_QUEST_BUTTON
    };
    public static int[] map1ArrayImages = new int[] {
        IMG_BG_MAP1, IMG_BG_MAP1_2, IMG_LIGHT, IMG_EYE
    };
    public static int[] map2ArrayImages = new int[] {
        IMG_BG_MAP2, IMG_BG_MAP2_LAYER1, IMG_BG_MAP2_LAYER2,
        IMG_NHA1, IMG_NHA2, IMG_NHA3, IMG_NHA4,
        IMG_ANGTEN, IMG_ANGTEN_VO,
        IMG_BINHNUOC, IMG_BINHNUOC_VO,
        IMG_QUATGIO, IMG_QUATGIO_VO
    };
    /**
     * Besides its own entries, this group reuses the map2 background and its first layer, so
     * unloading the map2 group after loading this one frees those two textures as well.
     */
    public static int[] map5ArrayImages = new int[] {
        IMG_MAP5_CAY,IMG_MAP5_DEN,IMG_MAP5_DENGIAOTHONG,IMG_MAP5_DUONG,IMG_MAP5_H1,
                IMG_MAP5_H2,IMG_MAP5_H3,IMG_MAP5_H4,IMG_MAP5_H5,IMG_BG_MAP2,IMG_BG_MAP2_LAYER1
    };
    /**
     * Union of the map1 to map5 groups: every index from those five arrays appears here, and
     * nothing else.
     */
    public static int[] map6ArrayImages = new int[] {
        IMG_BG_MAP1, IMG_BG_MAP1_2, IMG_LIGHT, IMG_EYE,
        IMG_BG_MAP2, IMG_BG_MAP2_LAYER1, IMG_BG_MAP2_LAYER2,
        IMG_NHA1, IMG_NHA2, IMG_NHA3, IMG_NHA4,
        IMG_ANGTEN, IMG_ANGTEN_VO,
        IMG_BINHNUOC, IMG_BINHNUOC_VO,
        IMG_QUATGIO, IMG_QUATGIO_VO,
        IMG_MAP3_BG, IMG_MAP3_BG_LAYER1,
        IMG_TAU1, IMG_TAU2,
        IMG_MAP3_QUANGCAO_LAYER2,IMG_MAP3_QUANGCAO_LAYER2_1,
        IMG_MAP3_CAY1_LAYER3,IMG_MAP3_CAY2_LAYER3,
        IMG_MAP3_DUONGRAY_LAYER3,
        IMG_MAP3_MUA,
        IMG_MAP3_CANCAU,
        IMG_MAP4_BG,
        IMG_MAP4_BIEN_LAYER1,
        IMG_MAP4_BAIBIEN_LAYER4,
        IMG_MAP4_DUA1_LAYER3,
        IMG_MAP4_DUA2_LAYER3,
        IMG_MAP4_HAIDANG_LAYER3,
        IMG_MAP4_TAU1_LAYER2,
        IMG_MAP4_TAU2_LAYER2,
        IMG_MAP4_HAIDANG1_LAYER3,
        IMG_MAP4_HAIDANG2_LAYER3,
        IMG_MAP4_HAIDANG3_LAYER3,
        IMG_MAP5_CAY,IMG_MAP5_DEN,IMG_MAP5_DENGIAOTHONG,IMG_MAP5_DUONG,IMG_MAP5_H1,IMG_MAP5_H2,
                IMG_MAP5_H3,IMG_MAP5_H4,IMG_MAP5_H5
    };
    public static int[] map3ArrayImages = new int[] {
        IMG_MAP3_BG,IMG_MAP3_BG_LAYER1,
        IMG_TAU1, IMG_TAU2,
        IMG_MAP3_QUANGCAO_LAYER2,IMG_MAP3_QUANGCAO_LAYER2_1,
        IMG_MAP3_CAY1_LAYER3,IMG_MAP3_CAY2_LAYER3,
        IMG_MAP3_DUONGRAY_LAYER3,
        IMG_MAP3_MUA,
        IMG_MAP3_CANCAU
    };
    public static int[] map4ArrayImages = new int[] {
        IMG_MAP4_BG,
        IMG_MAP4_BIEN_LAYER1,
        IMG_MAP4_BAIBIEN_LAYER4,
        IMG_MAP4_DUA1_LAYER3,
        IMG_MAP4_DUA2_LAYER3,
        IMG_MAP4_HAIDANG_LAYER3,
        IMG_MAP4_TAU1_LAYER2,
        IMG_MAP4_TAU2_LAYER2,
        IMG_MAP4_HAIDANG1_LAYER3,
        IMG_MAP4_HAIDANG2_LAYER3,
        IMG_MAP4_HAIDANG3_LAYER3
    };
    public static int[] tutorialArrayImages = new int[] {IMG_BG_HUONGDAN};
    public static int[] highscoreArrayImages = new int[] {IMG_BG_SUB_MENU,
        IMG_MENU_TEXT};
    public static int[] settingArrayImages = new int[] {IMG_BG_SUB_MENU, 
        IMG_MENU_TEXT, IMG_SWICH};
    public static int[] introArrayImages = new int[] {IMG_INTRO};
    /**
     * The largest group: the IMG_CHAR_ sheets, the police and mafia sheets, the breakable
     * obstacles with their break images, the item and effect images, the up and down buttons, the
     * quest icons again, and IMG_MAP3_DEN, which no map group lists.
     */
    public static int[] loadingArrayImages = new int[] {
        IMG_CHAR_HIT, IMG_CHAR_JUMP1, IMG_CHAR_JUMP, IMG_CHAR_RUN, IMG_CHAR_TRUOT, IMG_CHAR_VAP,
        IMG_CHAR_STAND, IMG_POLICE_BREAK, IMG_POLICE_NORMAL, IMG_MAFIA_NORMAL, IMG_MAFIA_BREAK, 
        IMG_CONGTRUONG, IMG_CONGTRUONG_BREAK, IMG_THUNGGO, IMG_THUNGGO_BREAK,
        IMG_RUNTIME, IMG_BLOOD, IMG_ICON_RUN, IMG_PLAY_BAR,IMG_ITEM_COIN, IMG_ITEM_HEART, IMG_ITEM_NAMCHAM,
                IMG_ITEM_SHELD,  IMG_EATEN,IMG_EFF_SHEILD, IMG_NEXT_LV_BG, IMG_NEXT_LV, IMG_GAME_OVER, IMG_GAME_OVER_BG,
                IMG_EFF_NAMCHAM, IMG_BAO,IMG_MAP3_DEN,IMG_CHUYEN_CANH,
                IMG_QUEST_JUMP200, IMG_QUEST_JUMP350, IMG_QUEST_JUMP50,
                IMG_QUEST_KILL200, IMG_QUEST_KILL350, IMG_QUEST_KILL50,
                IMG_QUEST_RUN1000, IMG_QUEST_RUN3000, IMG_QUEST_RUN5000,
                IMG_QUEST_TRUOT50, IMG_QUEST_TRUOT350, IMG_QUEST_TRUOT200,
                IMG_BTN_LEN,IMG_BTN_XUONG
    };
    /**
     * Empty. The one-argument loader and the unloader do nothing with it, but handing it to the
     * incremental loader registers a handler that stays registered, because unregistering happens
     * only after an image has loaded.
     */
    public static int[] gameArrayImages = new int[] {};
    public static int[] SHOPArrayImages = new int[] {IMG_SHOP_BG, IMG_SHOP_BAOVE,
        IMG_SHOP_LEVEL, IMG_SHOP_MANG, IMG_SHOP_MAU, IMG_SHOP_NAMCHAM, IMG_SHOP_BUTTON,
        IMG_SHOP_BGCOST, IMG_SHOP_ICON_MONEY, IMG_SHOP_BT_NAPTIEN,IMG_SHOP_10, IMG_SHOP_15,IMG_SHOP_5, IMG_SHOP_BG_POPUP
    };
    
    /**
     * Equal to the table length, 151, because it is read after resImage is built; it matches the
     * constant count only while the table and the constants stay in step.
     */
    public static final int MAX_IMG_MENU = resImage.length;
    
    /**
     * Position within the current incremental batch; every handler this instance registers shares
     * it.
     */
    int imageCount;

    /**
     * Loads the whole table synchronously, doing inline what loadImg does for each entry but
     * without the log line. Entries already loaded keep their texture and region and are only
     * handed to the texture manager again.
     */
    public void loadAllImages(Context context){
        for (int i = 0; i < resImage.length; i++){
            resImage[i].load(context);
            // The incremental loader polls isLoadedToHardware instead of assuming this call has
            // already put the texture on the GPU.
            gameView.getmEngine().getTextureManager().loadTexture(resImage[i].texture);
        }
    }

    // Loads one image of the array per frame through an update handler on the scene.
    public void loadArrayTexture(final int[] arr, Scene mScene){
        // Reset before registering so the new batch starts at its first index. Because the field
        // is shared, starting a batch while an earlier handler is still registered makes both
        // handlers advance the same counter.
        imageCount = 0;
        // The handler runs once per scene update, so the images of a batch are spread over frames
        // instead of being loaded in one blocking call.
        gameView.getmScene().registerUpdateHandler(new IUpdateHandler(){
            public void reset() {}
            public void onUpdate(float pSecondsElapsed) {
                // Once the batch has finished, or when the array is empty, this check fails and
                // the update does nothing.
                if(imageCount < arr.length){
                    // Called on every update until the current texture reports that it is on the
                    // hardware, so one image may be requested and logged several times.
                    // Image.load's null checks stop those repeats from building new objects.
                    loadImg(arr[imageCount]);
                    // The index advances only once the texture has been uploaded. Example with two
                    // entries: update 1 requests arr[0], which is not yet uploaded, so imageCount
                    // stays 0; update 2 requests it again, finds it uploaded and moves to 1; once
                    // arr[1] is uploaded the handler unregisters and imageCount becomes 2.
                    if(resImage[arr[imageCount]].texture.isLoadedToHardware()){
                        if(imageCount == arr.length-1){
                            // Unregistering inside onUpdate removes this handler after the last
                            // image is on the hardware; the increment below still runs, leaving
                            // imageCount equal to arr.length.
                            gameView.getmScene().unregisterUpdateHandler(this);
                        }
                        imageCount++;
                    }
                }
            }
        });
    }

    /**
     * Synchronous variant: requests every listed image in one pass and returns without waiting for
     * uploads; duplicates in arr simply repeat the request.
     */
    public void loadArrayTexture(final int[] arr) {
        for(int i = 0; i < arr.length; i++){
            loadImg(arr[i]);
        }
    }

    /**
     * Loads one table entry: builds its texture and tiled region if missing, using the GameView's
     * Context to open the asset, then hands the texture to the engine's texture manager. An index
     * outside 0 to MAX_IMG_MENU - 1 throws ArrayIndexOutOfBoundsException.
     */
    public void loadImg(int idx){
        // Prints the asset path to standard output on every call, including the repeated requests
        // made by the incremental loader.
        System.out.println("Load Image "+resImage[idx].imgName);
        resImage[idx].load(gameView.getContext());
        gameView.getmEngine().getTextureManager().loadTexture(resImage[idx].texture);
    }

    /**
     * Frees each listed entry in order; entries that other groups also list are freed with them.
     */
    public void unloadArrayTexture(int[] array) {
        for(int i=0;i<array.length;i++){
            unloadImg(array[i]);
        }
    }

    /**
     * Frees the entry's texture and its region's texture buffer but leaves both objects in the
     * Image, so a later loadImg hands the same texture back to the manager. The entry must have
     * been loaded before; otherwise tiledTTRegion is null and the buffer call throws
     * NullPointerException.
     */
    public void unloadImg(int idx){
        gameView.getmEngine().getTextureManager().unloadTexture(resImage[idx].texture);
        BufferObjectManager.getActiveInstance().unloadBufferObject(
                resImage[idx].tiledTTRegion.getTextureBuffer());
    }

    /**
     * Returns the entry's Texture, which is null until that entry has been loaded once; the
     * getters do no loading themselves and need no CRes instance.
     */
    public static Texture getTexture(int idx){
        return resImage[idx].texture;
    }

    /**
     * Returns the plain region field, which load does not fill; the region built by load is
     * reached through getTiledTextureRegion.
     */
    public static TextureRegion getTextureRegion(int idx){
        return resImage[idx].ttRegion;
    }

    /**
     * Returns the region that load builds for this entry: null before its first load and again
     * after Image.unload, but still set after unloadImg.
     */
    public static TiledTextureRegion getTiledTextureRegion(int idx){
        return resImage[idx].tiledTTRegion;
    }

}
