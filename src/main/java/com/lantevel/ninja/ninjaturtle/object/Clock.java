/*
 * Counts minutes and seconds up or down by wall-clock time. The first update only stamps the
 * start, and each later update at least 1000 ms after the last stamp moves one second.
 */
package com.lantevel.ninja.ninjaturtle.object;

public class Clock {
	public static final int UP = 1;
	public static final int DOWN = -1;
	public int direction;
	public int minutes;
	public int second;
	
	public long currentMin;
	boolean start;
	public Clock(int min, int sec, int direct){
		direction = direct;
		minutes = min;
		second = sec;
		start = false;
	}
	
	public void update(){
		if(!start) {
			start = true;
			currentMin = System.currentTimeMillis();
		}
		if(!start) return;
		if(currentMin <= System.currentTimeMillis() - 1000) {
			currentMin = System.currentTimeMillis();
			second += direction;
			// Counting down stops at 0:00.
			if(second < 0){
				if(minutes > 0){
					second = 59;
					minutes -= 1;
				} else {
					second = 0;
				}
			} else if(second > 59) {
				second = 0;
				minutes += 1;
			}
		}
	}
}
