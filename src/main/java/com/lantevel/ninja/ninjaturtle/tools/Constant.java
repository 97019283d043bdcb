/*
 * Holds shared game constants: tile flags that are distinct powers of two so one map cell can
 * combine several, cell and grid sizes, the minimap position, short codes for modes, difficulty,
 * ratings and states, and one 15 by 15 map whose cells are sums of those flags.
 */
package com.lantevel.ninja.ninjaturtle.tools;

public class Constant 
{
	/**
	 * LAND is zero, so a cell with no bits set is plain land; the flags below are 1, 2, 4, 8, 16,
	 * 32 and 64 and never overlap.
	 */
	public static final int LAND = 0;
	public static final int TREE = 8;
	public static final int SOLID = 2;
	public static final int FIRE = 1;
	public static final int WATER = 4;
	public static final int MANA = 16;
	public static final int FLAG = 32;
	public static final int GEM = 64;
	public static final int CELL_W = 35;
	public static final int CELL_H = 32;
	public static final int MATRIX_I = 15;
	public static final int MATRIX_J = 15;
	public static final int MAP_W = 525;//CELL_W * MATRIX_I
	public static final int MAP_H = 480;//CELL_H * MATRIX_J
	public static final int MINIMAP_X = 400;
	public static final int MINIMAP_Y = 100;
	
	public static final short CUT_OUT = 0;
	public static final short FRENZY = 1;
	public static final short METEOR = 2;
	
	/**
	 * Difficulty codes rise with hardness: EASY 0, NORMAL 1, HARD 2, though HARD is declared
	 * before NORMAL.
	 */
	public static final short EASY = 0;
	public static final short HARD = 2;
	public static final short NORMAL = 1;
	
	public static final short NONE = 0;
	public static final short GOOD = 1;
	public static final short EXCELLENT = 2;
	public static final short BRILLIANT = 3;
	
	public static final short ACTIVE = 1;
	public static final short INACTIVE = 0;
	public static final short FINISH = 2;
	
	public static final int totalMap = 15;
	
	/**
	 * Each value adds tile flags: 10 is TREE plus SOLID, 12 is TREE plus WATER, 9 is TREE plus
	 * FIRE, 18 is MANA plus SOLID.
	 */
	public static final int[][] Map1 =
		{
			{10, 2, 10, 10, 10, 10, 0, 0, 0, 9, 9, 9, 9, 9, 9},//0
			{10, 2, 2, 2, 10, 10, 0, 0, 0, 9, 9, 9, 9, 9, 9},//1
			{10, 2, 2, 2, 18, 0, 0, 0, 9, 9, 9, 9, 9, 9, 1},//2
			{12, 12, 2, 2, 0, 0, 0, 10, 1, 1, 9, 9, 9, 9, 4},//3
			
			{12, 12, 10, 0, 0, 0, 2, 2, 2, 0, 0, 0, 9, 4, 4},//4
			{12, 12, 12, 0, 0, 0, 2, 2, 0, 0, 0, 0, 0, 4, 4},//5
			{12, 12, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 12},//6
			{10, 4, 4, 4, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 12},//7
			
			{10, 4, 4, 4, 4, 4, 12, 12, 9, 1, 17, 0, 0, 0, 12},//8
			{2, 2, 4, 4, 12, 12, 12, 32, 12, 1, 0, 0, 0, 4, 12},//9
			{2, 2, 10, 10, 10, 12, 4, 4, 0, 0, 0, 0, 0, 4, 12},//10
			{10, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 4, 12, 12},//11
			
			{10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 2, 4, 12, 12},//12
			{10, 0, 0, 0, 0, 0, 0, 2, 2, 10, 10, 12, 4, 4, 4},//13
			{10, 10, 10, 10, 10, 10, 10, 10, 10, 12, 12, 12, 12, 4, 4}	//14	
		};
}
