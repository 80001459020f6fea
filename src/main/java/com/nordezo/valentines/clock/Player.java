package com.nordezo.valentines.clock;

/**
 * Player state: position, velocity, visibility and animation counters
 */
public class Player {
	public int x; // position
	public int y;
	public int vx; // velocity
	public int vy;
	public int img_No = 0; // image index
	public int isDirection = 0;
	public int anicounter = 0; // animation frame count
	public int counter = 0; // update count
	public boolean isVisible = false;

	// advances the animation frame every second update
	void update() {
		// counter is reset when it reaches 2, so it only holds 0 or 1, and anicounter grows by one
		// every second call.
		counter++;
		if (counter % 2 == 0) {
			anicounter++;
			counter = 0;
		}
	}

	/**
	 * visible sets visibility directly.
	 */
	void set(int inX, int inY, int velX, int velY, boolean visible) {
		x = inX;
		y = inY;
		vx = velX;
		vy = velY;
		isVisible = visible;
	}

}
