package com.nordezo.valentines.clock;

/**
 * Background state: position and horizontal velocity
 */
public class BG {
	int x;
	int y;
	int vx;

	/**
	 * Replaces position and horizontal velocity together; this state has no vertical velocity.
	 */
	void set(int inX, int inY, int velX) {
		x = inX;
		y = inY;
		vx = velX;
	}
}
