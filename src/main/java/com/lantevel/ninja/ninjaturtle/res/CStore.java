/*
 * Persists player progress, three counters, an active flag and a five-row high-score table in the
 * activity's SharedPreferences, reading into and writing from static fields of GameView. The
 * constructor opens the preferences and one shared editor, then LoadData reads the counters, the
 * flag and the table. Player state lives under "state"+N keys: 1 to 17 for the fields and 18 to 29
 * for twelve quest flags. loadPlayerState and savePlayerState must keep the same numbering. Each
 * save method commits at once.
 */
package com.lantevel.ninja.ninjaturtle.res;

import android.app.Activity;
import android.content.SharedPreferences;

import com.lantevel.ninja.ninjaturtle.base.GameView;
import com.lantevel.ninja.ninjaturtle.object.Player;

import java.util.Vector;

public class CStore {

	/**
	 * This size bounds both loading and Save. PutHighScore keeps the table at this length by
	 * shifting rows down and dropping the last.
	 */
	private int highScoreTableSize = 5; // quy dinh chi luu duoc 5 hi so cao
	private static final String KEY_PLAYER = "player";
	private static final String KEY_SCORE = "score";
	private static final String KEY_LEVEL = "level";
	private static final String KEY_STATE = "state";
	SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private Vector<CHighScore> highScores;

	public CStore(Activity activity) {
		// Mode 0 is MODE_PRIVATE, and getPreferences gives a file tied to this activity.
		prefs = activity.getPreferences(0);
		// One editor is reused by every save method, so each commit also writes any puts still
		// pending from other calls.
		editor = prefs.edit();
		LoadData();
	}
	
	/**
	 * Reads the money stored under "state3" and writes it into GameView.aPlayer, which must
	 * already exist.
	 */
	public int getPlayerMoney(){
		GameView.aPlayer.money = prefs.getInt(KEY_STATE + "3", 0);
		return GameView.aPlayer.money;
	}
	
	public void loadPlayerState(){
		// Replaces GameView.aPlayer with a new Player. Every field then falls back to 0, false, or
		// the same string given to the constructor when its key is absent.
		GameView.aPlayer = new Player("111189");
		GameView.aPlayer.setName(prefs.getString(KEY_STATE+"1", "111189"));
		GameView.aPlayer.score = prefs.getInt(KEY_STATE+"2", 0);
		GameView.aPlayer.money = prefs.getInt(KEY_STATE+"3", 0);
		System.out.println("-->loadPlayerState" + GameView.aPlayer.money);
		GameView.aPlayer.countJump = prefs.getInt(KEY_STATE+"4", 0);
		GameView.aPlayer.countKill = prefs.getInt(KEY_STATE+"5", 0);
		GameView.aPlayer.countTruot = prefs.getInt(KEY_STATE+"6", 0);
		GameView.aPlayer.countRUN = prefs.getInt(KEY_STATE+"7", 0);
		GameView.aPlayer.heartLevel = prefs.getInt(KEY_STATE+"8", 0);
		GameView.aPlayer.baoveLevel = prefs.getInt(KEY_STATE+"9", 0);
		GameView.aPlayer.namchamLevel= prefs.getInt(KEY_STATE+"10", 0);
		GameView.aPlayer.bloodLevel = prefs.getInt(KEY_STATE+"11", 0);
		GameView.aPlayer.scoreMAP[0] =prefs.getInt(KEY_STATE+"12", 0);
		GameView.aPlayer.scoreMAP[1] =prefs.getInt(KEY_STATE+"13", 0);
		GameView.aPlayer.scoreMAP[2] =prefs.getInt(KEY_STATE+"14", 0);
		GameView.aPlayer.scoreMAP[3] =prefs.getInt(KEY_STATE+"15", 0);
		GameView.aPlayer.scoreMAP[4] =prefs.getInt(KEY_STATE+"16", 0);
		GameView.aPlayer.scoreMAP[5] =prefs.getInt(KEY_STATE+"17", 0);
		// Quest flags map to keys "state18" to "state29", so questList must hold at least 12
		// entries.
		for (int i = 0; i < 12; i++) {
			GameView.aPlayer.questList[i].isArchive = prefs.getBoolean(KEY_STATE+(i+18), false);
		}
	}
	
	public void savePlayerState(Player player){
		editor.putString(KEY_STATE+"1", player.getName());
		editor.putInt(KEY_STATE+"2", player.score);
		editor.putInt(KEY_STATE+"3", player.money);
		editor.putInt(KEY_STATE+"4", player.countJump);
		editor.putInt(KEY_STATE+"5", player.countKill);
		editor.putInt(KEY_STATE+"6", player.countTruot);
		editor.putInt(KEY_STATE+"7", player.countRUN);
		editor.putInt(KEY_STATE+"8", player.heartLevel);
		editor.putInt(KEY_STATE+"9", player.baoveLevel);
		editor.putInt(KEY_STATE+"10", player.namchamLevel);
		editor.putInt(KEY_STATE+"11", player.bloodLevel);
		editor.putInt(KEY_STATE+"12", player.scoreMAP[0]);
		editor.putInt(KEY_STATE+"13", player.scoreMAP[1]);
		editor.putInt(KEY_STATE+"14", player.scoreMAP[2]);
		editor.putInt(KEY_STATE+"15", player.scoreMAP[3]);
		editor.putInt(KEY_STATE+"16", player.scoreMAP[4]);
		editor.putInt(KEY_STATE+"17", player.scoreMAP[5]);
		for (int i = 0; i < 12; i++) {
			editor.putBoolean(KEY_STATE+(i+18), player.questList[i].isArchive);
		}
		editor.commit();
	}
	

	/**
	 * Stores the current static value. The matching private loader runs only from LoadData in the
	 * constructor.
	 */
	public void save5k(){
		editor.putInt("5k", GameView._5k);
		editor.commit();
	}
	private void load5k(){
		GameView._5k = prefs.getInt("5k", 0);
	}	
	
	public void save10k(){
		editor.putInt("10k", GameView._10k);
		editor.commit();
	}
	private void load10k(){
		GameView._10k = prefs.getInt("10k", 0);
	}	
	public void save15k(){
		editor.putInt("15k", GameView._15k);
		editor.commit();
	}
	private void load15k(){
		GameView._15k = prefs.getInt("15k", 0);
	}
	/**
	 * Once saved, the flag stays true; nothing here writes false.
	 */
	public void saveActive(){
		editor.putBoolean("Active", true);
		editor.commit();
	}
	/**
	 * GameView.isActive reads as false until saveActive has been committed once.
	 */
	private void LoadData(){
		load10k();
		load15k();
		load5k();
		GameView.isActive = prefs.getBoolean("Active", false);
		LoadHighScore();
	}
	
	/**
	 * When nothing is stored, row i defaults to score 3000-(i+1)*500, giving 2500, 2000, 1500,
	 * 1000 and 500, with names "Player 1" to "Player 5" and levels 10 down to 6.
	 */
	private void LoadHighScore() {
		highScores = new Vector<CHighScore>();
		for (int i = 0; i < highScoreTableSize; i++) {
			int score = prefs.getInt(KEY_SCORE + i, 3000 - (i + 1) * 500);
			String name = prefs.getString(KEY_PLAYER + i, "Player " + (i + 1));
			int level = prefs.getInt(KEY_LEVEL + i, 10 - i);
			CHighScore hs = new CHighScore(score, name, level);
			highScores.add(hs);
		}
	}

	/**
	 * Rewrites all rows under indexed keys such as "score0" and "player0" in one commit.
	 */
	private void Save() {
		for (int i = 0; i < highScoreTableSize; i++) {
			editor.putInt(KEY_SCORE + i, highScores.get(i).getScore());
			editor.putString(KEY_PLAYER + i, highScores.get(i).getName());
			editor.putInt(KEY_LEVEL + i, highScores.get(i).getLevel());
		}
		editor.commit();
	}

	/**
	 * Inserts above the first row with a strictly lower score. With scores 2500, 2000, 1500, 1000,
	 * 500, a score of 1800 lands at row 2: rows 3 and 4 take 1500 and 1000, and 500 drops out. A
	 * tie goes below the existing row, and a score beating no row saves nothing and returns false.
	 */
	public boolean PutHighScore(int score, String name, int level) {
		for (int i = 0; i < highScores.size(); i++) {
			if (highScores.get(i).getScore() < score) {
				for (int j = highScores.size() - 1; j > i; j--) {
					highScores.set(j, highScores.get(j - 1));
				}
				highScores.set(i, new CHighScore(score, name, level));
				Save();
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses the same strict test as PutHighScore, so true means PutHighScore would insert this
	 * score.
	 */
	public boolean isHighScore(int score) {
		for (int i = 0; i < highScores.size(); i++) {
			if (highScores.get(i).getScore() < score) {
				return true;
			}
		}
		return false;
	}

	public int getHighScoreCount(){
		return highScoreTableSize;
	}
	
	/**
	 * Row 0 is the highest score, and a position outside 0 to 4 throws.
	 */
	public CHighScore getHighScore(int highscorepos) {
		return highScores.get(highscorepos);
	}
	
	/**
	 * Adds a flat 1000 to the player's money and persists only the "state3" key, leaving the other
	 * player fields unsaved.
	 */
	public void saveMoney(){
		GameView.aPlayer.money += 1000;
		System.out.println("-->Save Money");
		editor.putInt(KEY_STATE+"3", GameView.aPlayer.money);
		editor.commit();
	}
}
