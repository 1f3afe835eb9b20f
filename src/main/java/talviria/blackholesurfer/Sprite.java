/*
 * Base for moving on-screen objects. It holds position, velocity, heading and image, converts
 * level coordinates to canvas pixels, and draws the image centred on its position. Subclasses
 * supply updatePhysics and skip a step while mLastTime is in the future; the constructor sets it
 * 100 ms ahead.
 */
package talviria.blackholesurfer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;

import java.util.ArrayList;

public abstract class Sprite {
	protected final GameEngineView.GameThread mGameThread;
	
	protected Drawable mSpriteImage;
	
	protected int mCanvasHeight;
	protected int mCanvasWidth;

	protected float mX, mY; // pixels
	protected float mDX, mDY; // pixels per second

	protected int mSpriteWidth;  // pixels
	protected int mSpriteHeight; // pixels

	// degrees per radian
	protected static final float DEGREES_PER_RADIAN = 57.29578f;  
	protected double mHeading; // degrees

	protected final float mScale;
	protected boolean mExists;

	protected long mLastTime; // milliseconds

	protected Vibrator mVibrator;
	
	protected boolean mAlwaysRotate;

	public Sprite(GameEngineView.GameThread gameThread, Context context, Coords coords, int height, int width, int imageId){
		mGameThread = gameThread;

		mCanvasHeight = height;
		mCanvasWidth = width;

		// A level value of 320 maps to the full canvas height; with height 480 the scale is 1.5,
		// so a level position of 100 becomes 150 pixels.
		mScale = height/320.0f;
		mX = (int)(coords.getXPos() * mScale);
		mY = (int)(coords.getYPos() * mScale);

		mDX = coords.getXVel() * mScale;
		mDY = coords.getYVel() * mScale;
		
		mSpriteImage = context.getResources().getDrawable(imageId);
		mSpriteWidth = mSpriteImage.getIntrinsicWidth();
		mSpriteHeight = mSpriteImage.getIntrinsicHeight();
		mVibrator = LevelBase.vibrator;
		
		mHeading = (int)coords.getHeading();
		mExists = true;

		mLastTime = System.currentTimeMillis() + 100;
		mAlwaysRotate = true;
	}

	public abstract void updatePhysics(ArrayList<Boolean> existBelow, ArrayList<Float> selectedObjectX, ArrayList<Float> selectedObjectY);
	
	public void doDraw(Canvas canvas) {
		if (mExists){	
			// Physics y grows upward, so the canvas y is mCanvasHeight - mY. Despite their names,
			// positionX comes from mY and positionY from mX. Example: height 480, mX 100, mY 50
			// and a 20x20 image give bounds 90, 420, 110, 440, centred on (100, 430), the point
			// the canvas rotates around.
			int positionX = (int)mY + mSpriteHeight / 2;
	        int positionY = (int)mX - mSpriteWidth / 2;
	
			// Draw the sprite with the canvas rotated around the sprite's position
	        canvas.save();
	        // Sprites with mAlwaysRotate false are drawn unrotated unless LevelBase.ALLOW_WARPING
	        // is set.
	        if (mAlwaysRotate || LevelBase.ALLOW_WARPING) canvas.rotate((float)mHeading, mX, mCanvasHeight - mY);
	        mSpriteImage.setBounds(positionY, mCanvasHeight - positionX, positionY + mSpriteWidth, mCanvasHeight - positionX + mSpriteHeight);
	        mSpriteImage.draw(canvas);
	        canvas.restore();
		}
    }
	
	public float getXPos(){
		return mX;
	}
	
	
	public float getYPos(){
		return mY;
	}

	/**
	 * The next updatePhysics measures dt from this time; a future value makes it skip steps until
	 * then.
	 */
	public void setLastTime(long now){
		mLastTime = now;
	}
}
