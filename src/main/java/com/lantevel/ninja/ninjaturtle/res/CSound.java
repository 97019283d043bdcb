/*
 * Keeps a fixed table of audio assets and loads, plays, pauses, stops, resumes and releases them
 * through the AndEngine engine of a GameView. Each entry is tagged BG_MUSIC, which keeps a Music
 * object, or EFFECT_MUSIC, which keeps a Sound. Every method branches on that tag and touches only
 * the matching field. An entry loads lazily on its first play and stays cached until releaseSound
 * clears it, after which the next play loads it again. Playback is gated by the static GameView
 * flags amthanh and hieuung.
 */
package com.lantevel.ninja.ninjaturtle.res;

import com.lantevel.ninja.ninjaturtle.base.GameView;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class CSound {
	/**
	 * These two values are type tags stored in SoundRes.type, not array indices, even though they
	 * share the numbers 0 and 1 with the first index constants.
	 */
	public static final int BG_MUSIC = 0;
	public static final int EFFECT_MUSIC = 1;
	/**
	 * The counter numbers the constants in declaration order, from BG_SOUND_MENU 0 to
	 * EFF_SOUND_HUT 12. That must match the 13 positions of soundsArray; its trailing comments
	 * count from 1, not 0.
	 */
	private static int sCount = 0;
	public static final int BG_SOUND_MENU = sCount++;
	public static final int BG_SOUND_PLAYING = sCount++;
	public static final int BG_SOUND_PLAYING2 = sCount++;
	public static final int BG_SOUND_INTRO = sCount++;
	public static final int EFF_SOUND_BUTTON = sCount++;
	public static final int EFF_SOUND_BUTTONPLAY = sCount++;
	public static final int EFF_SOUND_BONUS = sCount++;
	public static final int EFF_SOUND_SHIELD = sCount++;
	public static final int EFF_SOUND_HIT_PEOPLE = sCount++;
	public static final int EFF_SOUND_HIT_THING = sCount++;
	public static final int EFF_SOUND_NHAY = sCount++;
	public static final int EFF_SOUND_TRUOT = sCount++;
	public static final int EFF_SOUND_HUT = sCount++;
	/**
	 * An entry's position must equal its index constant, and its tag alone picks the Music or
	 * Sound path. EFF_SOUND_SHIELD and EFF_SOUND_HUT are tagged BG_MUSIC, so they load as Music
	 * and pass through the Music branch of playSound.
	 */
	public static SoundRes[] soundsArray = new SoundRes[] {
			new SoundRes("mfx/menu.ogg", BG_MUSIC),//1
			new SoundRes("mfx/play.ogg", BG_MUSIC),//2
			new SoundRes("mfx/play2.ogg", BG_MUSIC),//3
			new SoundRes("mfx/Intro1.ogg", BG_MUSIC),//4
			new SoundRes("mfx/button.mp3", EFFECT_MUSIC),//5
			new SoundRes("mfx/PlayButton.ogg", EFFECT_MUSIC),//6
			new SoundRes("mfx/bonus.mp3", EFFECT_MUSIC),//7
			new SoundRes("mfx/shield.ogg", BG_MUSIC),//8
			new SoundRes("mfx/hit_people.ogg", EFFECT_MUSIC),//9
			new SoundRes("mfx/hit_thing.ogg", EFFECT_MUSIC),//10
			new SoundRes("mfx/Nhay.ogg", EFFECT_MUSIC) ,//11
			new SoundRes("mfx/Truot.ogg", EFFECT_MUSIC) ,//12
			new SoundRes("mfx/Hut.ogg", BG_MUSIC) };//13

	/**
	 * One entry per asset: its path, its type tag, and whichever of music or sound its tag uses.
	 * Both start null until loadSound fills one.
	 */
	public static class SoundRes {
		public String path;
		public int type;
		public Music music;
		public Sound sound;

		public SoundRes(String path, int type) {
			this.path = path;
			this.type = type;
			this.sound = null;
			this.music = null;
		}
	}

	/**
	 * If a factory throws, the exception is printed and the field stays null. A tag other than the
	 * two constants loads nothing.
	 */
	public static void loadSound(GameView gameView, int index) {
		if (soundsArray[index].type == BG_MUSIC) {
			try {
				soundsArray[index].music = MusicFactory
						.createMusicFromAsset(
								gameView.getmEngine().getMusicManager(),
								gameView.getContext(),
								soundsArray[index].path);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (soundsArray[index].type == EFFECT_MUSIC) {
			try {
				soundsArray[index].sound = SoundFactory
						.createSoundFromAsset(
								gameView.getmEngine().getSoundManager(),
								gameView.getContext(),
								soundsArray[index].path);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A pLoop of -1 repeats forever for both kinds. Otherwise Music plays once whatever the value,
	 * and Sound passes pLoop on to setLoopCount.
	 */
	public static void playSound(GameView gameView, int index, int pLoop) {
		if (soundsArray[index].type == BG_MUSIC) {
			// Music entries other than EFF_SOUND_HUT and EFF_SOUND_SHIELD need only amthanh to
			// play. Those two need both hieuung and amthanh.
			if (GameView.hieuung == true
					|| (index != EFF_SOUND_HUT && index != EFF_SOUND_SHIELD)) {
				if (GameView.amthanh == true) {
					// The asset is loaded on first use, so the first play of each entry pays the
					// decode cost.
					if (soundsArray[index].music == null)
						loadSound(gameView, index);
					if (pLoop == -1)
						soundsArray[index].music.setLooping(true);
					else
						soundsArray[index].music.setLooping(false);
					soundsArray[index].music.play();
				}
			}
		} else if (soundsArray[index].type == EFFECT_MUSIC) {
			// Sound effects are gated by hieuung alone; amthanh is not checked on this branch.
			if (GameView.hieuung == true) {
				if (soundsArray[index].sound == null)
					loadSound(gameView, index);
				if (pLoop == -1)
					soundsArray[index].sound.setLooping(true);
				else
					soundsArray[index].sound.setLoopCount(pLoop);
				soundsArray[index].sound.play();
			}
		}

	}

	/**
	 * Nothing happens when the entry was never loaded or was released, so this can be called in
	 * any state.
	 */
	public static void pauseSound(int index) {
		if (soundsArray[index].type == BG_MUSIC) {
			if (soundsArray[index].music != null)
				soundsArray[index].music.pause();
		} else if (soundsArray[index].type == EFFECT_MUSIC) {
			if (soundsArray[index].sound != null)
				soundsArray[index].sound.pause();
		}
	}

	/**
	 * Stop keeps the loaded object, so a later playSound reuses it without loading again.
	 */
	public static void stopSound(int index) {
		if (soundsArray[index].type == BG_MUSIC) {
			if (soundsArray[index].music != null)
				soundsArray[index].music.stop();
		} else if (soundsArray[index].type == EFFECT_MUSIC) {
			if (soundsArray[index].sound != null)
				soundsArray[index].sound.stop();
		}
	}

	/**
	 * Resume only acts on an entry that is loaded; the flags checked by playSound are not
	 * consulted here.
	 */
	public static void resumeSound(int index) {
		if (soundsArray[index].type == BG_MUSIC) {
			if (soundsArray[index].music != null)
				soundsArray[index].music.resume();
		} else if (soundsArray[index].type == EFFECT_MUSIC) {
			if (soundsArray[index].sound != null)
				soundsArray[index].sound.resume();
		}
	}

	/**
	 * The object is stopped before release and then set to null, so a later playSound takes the
	 * lazy-load path and builds a new one.
	 */
	public static void releaseSound(int index) {
		if (soundsArray[index].type == BG_MUSIC) {
			if (soundsArray[index].music != null) {
				soundsArray[index].music.stop();
				soundsArray[index].music.release();
				soundsArray[index].music = null;
			}
		} else if (soundsArray[index].type == EFFECT_MUSIC) {
			if (soundsArray[index].sound != null) {
				soundsArray[index].sound.stop();
				soundsArray[index].sound.release();
				soundsArray[index].sound = null;
			}
		}
	}
}
