/*
 * Checks checkTouch on a partial overlap, a contained box and three misses. Two of the misses only
 * share an edge: x 170 against 100 plus 70, and y 185 against 100 plus 85.
 */
package com.lantevel.ninja.ninjaturtle.object;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BodyTest {
	@Test
	public void rectanglesTouchOnlyWhenTheyOverlap() {
		Body ninja = new Body(100, 100, 70, 85);
		assertTrue(Body.checkTouch(ninja, new Body(160, 180, 32, 32)));
		assertTrue(Body.checkTouch(new Body(110, 110, 10, 10), ninja));
		assertFalse(Body.checkTouch(ninja, new Body(170, 100, 32, 32)));
		assertFalse(Body.checkTouch(ninja, new Body(100, 185, 32, 32)));
		assertFalse(Body.checkTouch(ninja, new Body(40, 40, 32, 32)));
	}
}
