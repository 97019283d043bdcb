/*
 * Holds one high-score entry, a score, a name and a level, set once in the constructor and only
 * read afterwards.
 */
package com.lantevel.ninja.ninjaturtle.res;

public class CHighScore {
	private int score;
	private String name;
	private int level;

	public CHighScore(int score, String name, int level) {
		this.score = score;
		this.name = name;
		this.level = level;
	}

	public int getScore() {
		return score;
	}

	public String getName() {
		return name;
	}

	public int getLevel() {
		return level;
	}
}
