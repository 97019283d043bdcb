/*
 * Keeps the latest touch position and action code copied from an AndEngine TouchEvent; both
 * coordinates start at -1.
 */
package com.lantevel.ninja.ninjaturtle.tools;

import org.anddev.andengine.input.touch.TouchEvent;

public class Pointer
{
	public float x;
	public float y;
	public int type;
	public Pointer()
	{
		x = y = -1;	
	}
	public void getPosition(TouchEvent event)
	{
		x = event.getX();
		y = event.getY();
		type = event.getAction();
	}
}
