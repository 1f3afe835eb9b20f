/*
 * Moves the player ship under the pull of several gravity sources, and plays its explosion once
 * the game thread reports a crash. The constructor scales gravity and speed limits to the canvas
 * and loads one of two sets of explosion frames. updatePhysics is then called repeatedly with
 * three parallel lists: an existence flag, an x and a y for each object. While flying, each call
 * updates velocity and position from the time since the last step and wraps the ship around the
 * screen; while crashing, each call shows the next explosion frame.
 */
package talviria.blackholesurfer;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class Spaceship extends Sprite {
	/**
	 * Multiplied by mScale in the constructor; because the field is an int, the compound multiply
	 * truncates, so a scale of 1.5 gives 112 rather than 112.5.
	 */
	private int PHYS_SPEED_MAX = 75;
	private float PHYS_SPEED_MIN = 0.5f;
	/**
	 * Eighteen slots hold nine images, each twice, so every image stays on screen for two
	 * updatePhysics calls during a crash.
	 */
	private Drawable[] mExplosion = new Drawable[18];

	private int PHYS_HEADING_INIT;
	/**
	 * One strength per gravity source, in the same order as the lists passed to updatePhysics.
	 */
	private ArrayList<Float> PHYS_GRAVITY; 

	private int mExplosionIndex;

	public Spaceship(GameEngineView.GameThread gameThread, Context context, Coords coords, ArrayList<Float> gravityStrength, int height, int width){
		super(gameThread, context, coords, height, width, R.drawable.ship);

		PHYS_HEADING_INIT = (int)coords.getHeading();

		// Scale the gravity strength of each celestial object to the screen size
		PHYS_GRAVITY = new ArrayList<Float>();
		int len = gravityStrength.size();
		for (int i=0; i<len; i++){
			// The pull below works out as strength over distance, and distances grow by mScale.
			// Multiplying the strength by mScale squared therefore makes acceleration grow by
			// mScale, as velocities do; with scale 1.5 a strength of 100 becomes 225.
			float gravity = gravityStrength.get(i) * mScale * mScale; 
			PHYS_GRAVITY.add((gravity));
		}

		// SCALED:
		PHYS_SPEED_MAX *= mScale;
		PHYS_SPEED_MIN *= mScale;

		mExplosionIndex = 0;
		if (!MainMenuActivity.CHRISTMAS_SKIN){
			mExplosion[0] = context.getResources().getDrawable(R.drawable.effect_explosion_big01);
			mExplosion[1] = context.getResources().getDrawable(R.drawable.effect_explosion_big01);
			mExplosion[2] = context.getResources().getDrawable(R.drawable.effect_explosion_big02);
			mExplosion[3] = context.getResources().getDrawable(R.drawable.effect_explosion_big02);
			mExplosion[4] = context.getResources().getDrawable(R.drawable.effect_explosion_big03);
			mExplosion[5] = context.getResources().getDrawable(R.drawable.effect_explosion_big03);
			mExplosion[6] = context.getResources().getDrawable(R.drawable.effect_explosion_big04);
			mExplosion[7] = context.getResources().getDrawable(R.drawable.effect_explosion_big04);
			mExplosion[8] = context.getResources().getDrawable(R.drawable.effect_explosion_big05);
			mExplosion[9] = context.getResources().getDrawable(R.drawable.effect_explosion_big05);
			mExplosion[10] = context.getResources().getDrawable(R.drawable.effect_explosion_big06);
			mExplosion[11] = context.getResources().getDrawable(R.drawable.effect_explosion_big06);
			mExplosion[12] = context.getResources().getDrawable(R.drawable.effect_explosion_big07);
			mExplosion[13] = context.getResources().getDrawable(R.drawable.effect_explosion_big07);
			mExplosion[14] = context.getResources().getDrawable(R.drawable.effect_explosion_big08);
			mExplosion[15] = context.getResources().getDrawable(R.drawable.effect_explosion_big08);
			mExplosion[16] = context.getResources().getDrawable(R.drawable.effect_explosion_big09);
			mExplosion[17] = context.getResources().getDrawable(R.drawable.effect_explosion_big09);
		}
		else{
			// The snowman replaces the ship image but keeps the width and height the Sprite
			// constructor measured from the ship image.
			mSpriteImage = context.getResources().getDrawable(R.drawable.snowman);

			mExplosion[0] = context.getResources().getDrawable(R.drawable.effect_explosion_snow01);
			mExplosion[1] = context.getResources().getDrawable(R.drawable.effect_explosion_snow01);
			mExplosion[2] = context.getResources().getDrawable(R.drawable.effect_explosion_snow02);
			mExplosion[3] = context.getResources().getDrawable(R.drawable.effect_explosion_snow02);
			mExplosion[4] = context.getResources().getDrawable(R.drawable.effect_explosion_snow03);
			mExplosion[5] = context.getResources().getDrawable(R.drawable.effect_explosion_snow03);
			mExplosion[6] = context.getResources().getDrawable(R.drawable.effect_explosion_snow04);
			mExplosion[7] = context.getResources().getDrawable(R.drawable.effect_explosion_snow04);
			mExplosion[8] = context.getResources().getDrawable(R.drawable.effect_explosion_snow05);
			mExplosion[9] = context.getResources().getDrawable(R.drawable.effect_explosion_snow05);
			mExplosion[10] = context.getResources().getDrawable(R.drawable.effect_explosion_snow06);
			mExplosion[11] = context.getResources().getDrawable(R.drawable.effect_explosion_snow06);
			mExplosion[12] = context.getResources().getDrawable(R.drawable.effect_explosion_snow07);
			mExplosion[13] = context.getResources().getDrawable(R.drawable.effect_explosion_snow07);
			mExplosion[14] = context.getResources().getDrawable(R.drawable.effect_explosion_snow08);
			mExplosion[15] = context.getResources().getDrawable(R.drawable.effect_explosion_snow08);
			mExplosion[16] = context.getResources().getDrawable(R.drawable.effect_explosion_snow09);
			mExplosion[17] = context.getResources().getDrawable(R.drawable.effect_explosion_snow09);
		}
	}

	public void updatePhysics(ArrayList<Boolean> existBelow, ArrayList<Float> selectedObjectX, ArrayList<Float> selectedObjectY) {
		// The Sprite constructor sets mLastTime 100 ms ahead, so the ship holds still for its
		// first 100 ms.
		long now = System.currentTimeMillis();
		
		// Do nothing if mLastTime is in the future.
		if (mLastTime > now) return;

		// If we are crashing, display the explosion sprites
		if (mGameThread.getGameState() == GameEngineView.GameThread.STATE_CRASHING){
			// After the last frame the ship is hidden and the thread is sent to STATE_LOSE. The index
			// is never reset here, so a later crash skips straight to that branch.
			if (mExplosionIndex >= mExplosion.length){
				mGameThread.setState(GameEngineView.GameThread.STATE_LOSE);
				mExists = false;
			}
			else {
				// Frames advance one per call, not by elapsed time. The size is refreshed so
				// doDraw centres each frame by its own dimensions.
				mSpriteImage = mExplosion[mExplosionIndex];
				mSpriteWidth = mSpriteImage.getIntrinsicWidth();
				mSpriteHeight = mSpriteImage.getIntrinsicHeight();
				mExplosionIndex++;
			}
		}
		else {
			// Calculates acceleration
			double dt = (now - mLastTime) / 1000.0;
			// Each object pulls the ship toward itself by the offset times strength over squared
			// distance. Example: strength 100 with the object 10 pixels to the left gives ddx =
			// -10.
			double ddx = 0, ddy = 0;

			// Sum the gravity of every object that exists
			int len = existBelow.size();
			for (int i=0; i<len;i++){
				// The index i also selects the PHYS_GRAVITY strength, so every list must share one
				// order and be at least as long as existBelow.
				if (existBelow.get(i) == true){
					float objectX = selectedObjectX.get(i);
					float objectY = selectedObjectY.get(i);

					float gravity = PHYS_GRAVITY.get(i);

					double dsq = (mX - objectX) * (mX - objectX) + (mY - objectY) * (mY - objectY);
					ddx -= (mX - objectX) * gravity / dsq;
					ddy -= (mY - objectY) * gravity / dsq;
				}
			}

			// Move using the average of the old and the new velocity
			double oldDX = mDX;
			double oldDY = mDY;
		
			mDX += ddx;
			mDY += ddy;
			double speed = Math.sqrt(mDX*mDX + mDY*mDY);
			// Below the minimum speed, the heading falls back to the starting heading instead of
			// following the velocity.
			if (speed < PHYS_SPEED_MIN){
				mHeading = PHYS_HEADING_INIT;
			}
			else {
				// The heading is measured clockwise from +y: moving right gives 90, moving left
				// gives 180 + 90 = 270, and moving down gives 180. Moving straight up with mDX 0
				// gives 360, which is wrapped to 0 below.
				if (mDX > 0)
					mHeading = DEGREES_PER_RADIAN * Math.acos(mDY / speed);
				else
					mHeading = 180 + DEGREES_PER_RADIAN * Math.acos(-mDY / speed);
			}

			// Sanity check
			if (speed > PHYS_SPEED_MAX){
				// Both components shrink by the same factor, so the heading computed above still
				// holds. Example: a maximum of 112 and a speed of 224 halve mDX and mDY.
				mDX *= (PHYS_SPEED_MAX / speed);
				mDY *= (PHYS_SPEED_MAX / speed);
			}

			if (mHeading < 0) mHeading += 360;
			else if (mHeading >= 360) mHeading -= 360;

			// Position uses the average of the old and new velocity; with oldDX 10, mDX 20 and dt
			// 0.5 the ship moves 7.5 pixels in x.
			mX += dt * (mDX + oldDX) / 2;
			mY += dt * (mDY + oldDY) / 2;

			// Check wrap around screen
			if (mX > mCanvasWidth) 
				mX -= mCanvasWidth;
			else if (mX < 0) 
				mX += mCanvasWidth;
			if (mY > mCanvasHeight)
				mY -= mCanvasHeight;
			else if (mY < 0) 
				mY += mCanvasHeight;

			// Stored only after a flying step; crash frames leave it untouched.
			mLastTime = now;
		}
	}
}
