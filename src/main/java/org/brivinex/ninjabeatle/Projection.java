package org.brivinex.ninjabeatle;

public class Projection {
	public static final float maxDistance = 70;
	public static final float maxSpeed = 7.3f;
	
	float startX;
	float startY;
	long startTime;
	float endX;
	float endY;
	long endTime;
	
	public void start(float x, float y) {
		this.startX = x;
		this.startY = y;
		this.startTime = System.currentTimeMillis();
	}

	public void end(float x, float y) {
		this.endX = x;
		this.endY = y;
		this.endTime = System.currentTimeMillis();
	}

	/**
	 * Returns {vx, vy} in screen axes. A positive component over 70 is cut to 70, and the other is
	 * scaled to keep the direction. A drag of (140, 70) becomes (70, 35).
	 */
	public float[] calcXYVelocity() {
		float distanceX = endX - startX;
		float distanceY = startY - endY; //y axis is reversed
		if (distanceX > maxDistance) {
			distanceY = maxDistance * distanceY / distanceX;
			distanceX = maxDistance;
		}
		if (distanceY > maxDistance) {
			distanceX = maxDistance * distanceX / distanceY;
			distanceY = maxDistance;
		}
		return new float[] {getVelocity(distanceX), getVelocity(distanceY) * -1};
	}

	/**
	 * Time is capped at 100 ms, and a flick within the same millisecond counts as 1 ms. 35 px in
	 * 50 ms gives 7; in 400 ms it gives 3.5.
	 */
	private float getVelocity(float distance) {
		long time = endTime - startTime;
		if (time > 100) {
			time = 100;
		} else if (time < 1) {
			time = 1;
		}
		return distance / time * 10;
	}

}
