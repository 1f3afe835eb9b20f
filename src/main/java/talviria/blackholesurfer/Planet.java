/*
 * Models a planet as a Sprite that spins at a fixed rate in a random direction, drifts by its
 * velocity, can move around a circle, wraps at the screen edges, and crashes the game when a ship
 * centre comes within its crash radius. The constructor picks gravity strength, crash radius and,
 * when the Christmas skin flag is on, a pudding image from the drawable resource id. updatePhysics
 * is then called each frame with parallel lists of ship positions and uses wall-clock time since
 * its previous run.
 */
package talviria.blackholesurfer;

import android.content.Context;

import java.util.ArrayList;

public class Planet extends Sprite 
{
	/**
	 * Square of the crash radius, so collisions compare squared distances without a square root.
	 */
	private final double  PHYS_SQ_CRASH_RADIUS;
	private final float   PHYS_SPIN_SPEED;
	/**
	 * +1 or -1, chosen at random per planet, giving the sign of the spin.
	 */
	private final int     mDirection; 
		
	private final float   mRotationSpeed;          // in rad/s
	private final float   mRotationRadius;         // in screen pixels
	private       double  mRotationAngle;          // in rad
	
	/**
	 * Read through getGravityStrength; it is 10 for the asteroid, 35 for the standard planet and
	 * 70 for the big one.
	 */
	private	  float	  mGravityStrength;
	
	
	public Planet(GameEngineView.GameThread gameThread, Context context, Coords coords, int canvasHeight, int canvasWidth, int planetType)
	{
		super(gameThread, context, coords, canvasHeight, canvasWidth, planetType);

		// Planet physics (degrees converted to radians)
        mRotationSpeed      = coords.getRotationSpeed() / DEGREES_PER_RADIAN;
        // Scaled like the sprite so the circle stays in proportion to the drawn size.
        mRotationRadius     = coords.getRotationRadius() * mScale;
        mRotationAngle      = coords.getRotationAngle() / DEGREES_PER_RADIAN;

        // Spin direction
        mDirection = (Math.random() > 0.5) ?
        		1 : -1;
	
	    switch (planetType)
	    {
	        case R.drawable.planet1 :
	        {
        		if (MainMenuActivity.CHRISTMAS_SKIN)
        			mSpriteImage = context.getResources().getDrawable(R.drawable.pudding1); 
	            mGravityStrength = 35f;
	            // Width squared over 4 is the squared half-width, times 1.8; for a 40 px sprite
	            // that is 40*40*1.8/4 = 720, a crash distance of about 26.8 px.
	            PHYS_SQ_CRASH_RADIUS = mSpriteWidth * mSpriteWidth * 1.8 / (4);
	
	            break;
	        }
	        case R.drawable.planet_big :
	        {
        		if (MainMenuActivity.CHRISTMAS_SKIN)
        			mSpriteImage = context.getResources().getDrawable(R.drawable.pudding_big); 
	            mGravityStrength = 70f;
	            // Factor 1.35 gives the big planet a crash radius of about 0.58 of its width,
	            // tighter than the standard planet's 0.67.
	            PHYS_SQ_CRASH_RADIUS = mSpriteWidth * mSpriteWidth * 1.35 / 4;
	            break;
	        }
	        case R.drawable.asteroid:
	        {
        		if (MainMenuActivity.CHRISTMAS_SKIN)
        			mSpriteImage = context.getResources().getDrawable(R.drawable.pudding_small); 
	            mGravityStrength = 10F;
	            // Factor 2.5 gives the asteroid the widest crash circle relative to its size,
	            // about 0.79 of its width.
	            PHYS_SQ_CRASH_RADIUS =  mSpriteWidth * mSpriteWidth * 2.5/ 4;
	            break;
	        }
	        // Any other type behaves like planet1.
	        default:
	        {
        		if (MainMenuActivity.CHRISTMAS_SKIN)
        			mSpriteImage = context.getResources().getDrawable(R.drawable.pudding1); 
	            mGravityStrength = 35f;
	            PHYS_SQ_CRASH_RADIUS =  mSpriteWidth * mSpriteWidth * 1.8/ 4;
	            break;
	        }
	    }
	    // 7 heading units per second in the chosen direction; the update keeps mHeading between 0
	    // and 360.
	    PHYS_SPIN_SPEED = 7.0F * mDirection;
	    
	    // Planets don't 'spin' with heading
	    mAlwaysRotate = false;
	}
		
	@Override
    public void updatePhysics(ArrayList<Boolean> shipExists, ArrayList<Float> shipX, ArrayList<Float> shipY)
    {
		// A removed planet neither moves nor collides, and its mLastTime is not advanced.
		if (! mExists)
			return;

		int     k;
		long    now;
        double  distXSq;
        double  distYSq;
		double  h;
		double  dt;
		double  rangeSq;
		
		
		// ***************(time effects)*************
		    
        now = System.currentTimeMillis();

        // dt = elapsed time since last physics calc
        if ( mLastTime > now )
        {
        	// If the clock reads earlier than the last update, the frame is skipped and mLastTime
        	// kept, so dt is never negative.
        	return;
        }

        // Seconds since the previous update; 40 ms gives dt = 0.04.
        dt = (now - mLastTime) / 1000.0;  
		        
        // Heading
        mHeading += PHYS_SPIN_SPEED * dt;
        
        // Velocity
        mX += mDX * dt;
        mY += mDY * dt;
        
        // Rotating motion
        if (mRotationSpeed != 0)
        {
	        // add in some sin/cos magic
	        h = mRotationAngle;
	        // Only the change in position is added, so the planet keeps its drift while moving
	        // around a circle of radius mRotationRadius; with radius 50, going from angle 0 to
	        // pi/2 moves it +50 in x and -50 in y.
	        mRotationAngle += mRotationSpeed * dt;
	        mX += mRotationRadius * (Math.sin(mRotationAngle) - Math.sin(h));
	        mY += mRotationRadius * (Math.cos(mRotationAngle) - Math.cos(h));
        }
      
		
	    // reset value to 0 -> 360
        if (mHeading < 0)
            mHeading += 360;
        else if (mHeading >= 360)
            mHeading -= 360;
        
        // Screen wrapping
        if (mX > mCanvasWidth)
            mX -= mCanvasWidth;
        else if (mX < 0)
            mX += mCanvasWidth;
        // Like x, y wraps by one canvas size, which brings the planet back on screen as long as a
        // frame moves it less than a full screen.
        if (mY > mCanvasHeight)
            mY -= mCanvasHeight;
        else if (mY < 0)
            mY += mCanvasHeight;        
            

        // Check for collisions
        k = shipX.size();
    	// shipY is read at the same index, so it must be at least as long as shipX.
    	for (int i = 0; i < k; i++)
    	{
	        // Sq. distance between planet centre and ship centre
	        // (planetX - shipX)^2 + ...
	        distXSq = mX - shipX.get(i);
	        distXSq *= distXSq;
	        distYSq = mY - shipY.get(i);
	        distYSq *= distYSq;
	        rangeSq = distXSq + distYSq;
	        
	    	// Check for collision while the game is running
	        if ((PHYS_SQ_CRASH_RADIUS > rangeSq) && (mGameThread.getGameState() == GameEngineView.GameThread.STATE_RUNNING))
	        {
	            // Only a running game switches to crashing; the crash sound and a vibration
	            // pattern of a 70 ms pause and then a 100 ms buzz, not repeated, go with it.
	            mGameThread.setState(GameEngineView.GameThread.STATE_CRASHING);
	            LevelBase.PlayCrashSound();
	            mVibrator.vibrate(new long[] {70, 100}, -1);
	        }
    	}
        
        // Update last time
        mLastTime = now;
	}
	
	public float getGravityStrength() { return mGravityStrength; }
}
