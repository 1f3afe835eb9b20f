/*
 * Collectible that spins, drifts and may also circle a point, and is picked up when any passed
 * position comes close enough. On pickup it vibrates, plays the collect sound, stops existing and
 * adds SCORE to LevelBase.SCORE. Once gone, updatePhysics returns at once and the star no longer
 * moves.
 */
package talviria.blackholesurfer;

import android.content.Context;

import java.util.ArrayList;

public class Star extends Sprite {
	public static final int SCORE = 200;
	
	private final float mRotationSpeed;
	private final float mRotationRadius;
	private double mRotationAngle;
	private final int mDirection;
	
	private final float PHYS_SPIN_SPEED;
	private final double PHYS_SQ_PICKUP_RADIUS;
	
	public Star(GameEngineView.GameThread gameThread, Context context, Coords coords, int height, int width){
		super(gameThread, context, coords, height, width, R.drawable.star);
		
		// Christmas skin
		if (MainMenuActivity.CHRISTMAS_SKIN) mSpriteImage = context.getResources().getDrawable(R.drawable.present);

		mRotationSpeed = coords.getRotationSpeed() / DEGREES_PER_RADIAN;
		mRotationRadius = coords.getRotationRadius() * mScale;
		mRotationAngle = coords.getRotationAngle() / DEGREES_PER_RADIAN;

		// Picks a random spin direction, so the star turns 20 degrees per second one way or the
		// other.
		mDirection = Math.random() > 0.5 ? 1 : -1;
		
		PHYS_SPIN_SPEED= 20.0f * mDirection;

		// Squared so it can be compared with squared distances without a square root; a
		// 30-pixel-wide image gives 600, a pickup distance of about 24.5 pixels.
		PHYS_SQ_PICKUP_RADIUS = mSpriteWidth * mSpriteWidth / 1.5;
		mAlwaysRotate = false;
	}

	public void updatePhysics(ArrayList<Boolean> existBelow, ArrayList<Float> selectedObjectX, ArrayList<Float> selectedObjectY) {
		if (!mExists) return;

		long now = System.currentTimeMillis();

		// Do nothing if mLastTime is in the future.
		if (mLastTime > now) return;

		double dt = (now - mLastTime) / 1000.0;

		mHeading += (PHYS_SPIN_SPEED) * dt;

		mX += mDX * dt;
		mY += mDY * dt;

		// Orbit calculation
		if (mRotationSpeed != 0.0f) {
			double anglePrev = mRotationAngle;
			mRotationAngle += mRotationSpeed * dt;
		
			// Adding the change in sin and cos moves the star along a circle of radius
			// mRotationRadius on top of the straight drift. Going from angle 0 to 90 degrees with
			// radius 30 adds 30 to mX and -30 to mY.
			mX += mRotationRadius * (Math.sin(mRotationAngle) - Math.sin(anglePrev)); 
			mY += mRotationRadius * (Math.cos(mRotationAngle) - Math.cos(anglePrev)); 
		}

		// Check heading rotation
		if (mHeading < 0) mHeading += 360;
		else if (mHeading >= 360) mHeading -= 360;

		// Check wrap around screen
		if (mX > mCanvasWidth) 
			mX -= mCanvasWidth;
		else if (mX < 0) 
			mX += mCanvasWidth;
		if (mY > mCanvasHeight)
			mY -= mCanvasHeight;
		else if (mY < 0) 
			mY += mCanvasHeight;

		// Check for collisions
		int len = selectedObjectX.size();
		for (int i =0; i<len; i++){
			// Calculate distance between sprite and ship
			double dX = mX - selectedObjectX.get(i);
			double dY = mY- selectedObjectY.get(i);

			// Check if we collided
			if (PHYS_SQ_PICKUP_RADIUS > dX*dX + dY*dY){
				// collided!
				mVibrator.vibrate(20);
				LevelBase.PlayCollectSound();
				mExists = false;
				LevelBase.SCORE += Star.SCORE;
			}
		}
		mLastTime = now;
	}
}
