/*
 * Holds one player's name, score, money, action counters, upgrade levels, per-map scores and quest
 * list as public fields, which the constructor sets to zero or fills in. Other code reads and
 * writes these fields directly, or through the name and score accessors.
 */
package com.lantevel.ninja.ninjaturtle.object;

import com.lantevel.ninja.ninjaturtle.res.CRes;

public class Player {
	public String name;
	public int score;
	public int money;
	public int countJump;
	public int countKill;
	public int countTruot;
	public int[] scoreMAP;
	
	public int heartLevel;
	public int baoveLevel;
	public int namchamLevel;
	public int bloodLevel;
	public int countRUN;
	
	public Quest[] questList;

	public Player(String name) {
		this.name = name;
		this.score = 0;
		this.money = 0;
		
		countJump=0;
		countKill=0;
		countTruot=0;
		countRUN=0;
		// Six per-map score slots, all starting at zero.
		scoreMAP = new int[]{0,0,0,0,0,0};
		
		heartLevel=0;
		baoveLevel=0;
		namchamLevel=0;
		bloodLevel=0;
		
		// Twelve quests in four groups of three, in the order run, kill, jump and truot, each
		// paired with its image from CRes. Every one starts with the same first two arguments,
		// -1000 and 0.
		questList = new Quest[12];
		questList[0] = new Quest(-1000, 0, Quest.RUN_1000, CRes.IMG_QUEST_RUN1000);
		questList[1] = new Quest(-1000, 0, Quest.RUN_3000, CRes.IMG_QUEST_RUN3000);
		questList[2] = new Quest(-1000, 0, Quest.RUN_5000, CRes.IMG_QUEST_RUN5000);
		
		questList[3] = new Quest(-1000, 0, Quest.KILL_50, CRes.IMG_QUEST_KILL50);
		questList[4] = new Quest(-1000, 0, Quest.KILL_200, CRes.IMG_QUEST_KILL200);
		questList[5] = new Quest(-1000, 0, Quest.KILL_350, CRes.IMG_QUEST_KILL350);
		
		questList[6] = new Quest(-1000, 0, Quest.JUMP_50, CRes.IMG_QUEST_JUMP50);
		questList[7] = new Quest(-1000, 0, Quest.JUMP_200, CRes.IMG_QUEST_JUMP200);
		questList[8] = new Quest(-1000, 0, Quest.JUMP_350, CRes.IMG_QUEST_JUMP350);

		questList[9] = new Quest(-1000, 0, Quest.TRUOT_50, CRes.IMG_QUEST_TRUOT50);
		questList[10] = new Quest(-1000, 0, Quest.TRUOT_200, CRes.IMG_QUEST_TRUOT200);
		questList[11] = new Quest(-1000, 0, Quest.TRUOT_350, CRes.IMG_QUEST_TRUOT350);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
