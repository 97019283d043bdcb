/*
 * An axis-aligned rectangle with a float corner and a whole-pixel size, plus an overlap test used
 * for collisions.
 */
package com.lantevel.ninja.ninjaturtle.object;

public class Body {
	public float x, y;
	public int w, h;

	public Body(float x, float y, float w, float h) {
		this.x = x;
		this.y = y;
		// Width and height are truncated toward zero, so 70.9 becomes 70.
		this.w = (int) w;
		this.h = (int) h;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getW() {
		return w;
	}

	public int getH() {
		return h;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setW(int w) {
		this.w = w;
	}

	// hai hinh chu nhat chong len nhau
	public static boolean checkTouch(Body a, Body b) {
		// The strict comparisons mean rectangles that only share an edge do not touch; a box at x
		// 170 fails against 100 plus 70.
		return a.x < b.x + b.w && b.x < a.x + a.w
				&& a.y < b.y + b.h && b.y < a.y + a.h;
	}
}
