package talviria.blackholesurfer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * GameEngineView that contains the interactive aspect of Black Hole Surfer.  
 * Contains a few TextViews and ImageViews that comprise the various 
 * heads up display and user notification and user interaction venues for 
 * a particular level.  The game loop is controlled by a separate thread, 
 * class GameThread, which updates the TextViews and ImageViews through Handlers.
 * The TextViews that are associated with this class and GameThread are used for
 * displaying game-play information, such as score and status, and the ImageViews
 * are used for interacting with the activity which is hosting the GameEngineView.
 */
public class GameEngineView extends SurfaceView implements SurfaceHolder.Callback {

	//reference to the GameEngineView.GameThread that runs the game logic
	private GameThread mThread;  
	//reference to the context that created the GameThread
	private Context mContext;
	//reference to the LevelBase activity hosting this view
	private LevelBase mLevel;
	
	/**
	 * Interleaved x,y pairs for an 11 by 8 grid of mesh points, 176 floats. mOrig holds the rest
	 * positions and mVerts the displaced ones. warp always works from mOrig, so distortions never
	 * accumulate.
	 */
	private float[] mVerts = new float[(WIDTH + 1) * (HEIGHT + 1) * 2];
	private final float[] mOrig = new float[(WIDTH + 1) * (HEIGHT + 1) * 2];
	// scale factor derived from the display height
	private final float mScale;
	// set to true if the game options allow for warping
	private boolean mAllowWarping;
	private int mLastWarpX = -9999;  // don't match a touch coordinate
	private int mLastWarpY;

	//references to active TextViews that will be updated 
	//appropriately by GameEngineView.GameThread
	private TextView mPrefText, mTimeText, mPowerText;
	private TextView mFrameText;
	//references to active ImageViews that will be used for interacting 
	// with the activity that is hosting the GameEngineView
	private ImageView mRestartButton, mNextLevelButton, mLevelSelectButton;
	
	//constants for the creation of the background warping mesh.
	// this is used to create a warping effect around tapped regions
    private static final int WIDTH = 10;
    private static final int HEIGHT = 7;
    private static final int COUNT = (WIDTH + 1) * (HEIGHT + 1);
	
	/**
	 * onClickListener for the restart game ImageView.  
	 * Resets the current level, restarts the current game of Black Hole Surfer,
	 * and plays the button selection sound.
	 */	
	private View.OnClickListener sRestartClickListener = new View.OnClickListener() {
		// Clicks are ignored while the game is running, paused or crashing.
		public void onClick(View v) {
			//will only execute if game is in one of the appropriate modes
			if(mThread.getGameState() == GameThread.STATE_READY || 
				mThread.getGameState() == GameThread.STATE_LOSE || 
				mThread.getGameState() == GameThread.STATE_WIN){
				//reset the current level
				LevelBase.resetLevel();
				//play button press sound
				MainMenuActivity.PlayButtonClickSound();
				//make the device vibrate
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				//restart current level
				mThread.reStart();
			}
		}
	};
	
	/**
	 * onClickListener for the next level ImageView.  
	 * Hands control back to the level activity via finishActivity().
	 */		
	private View.OnClickListener sNextLevelClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			//only execute if level was won and is currently in a win state
			if(mThread.getGameState() == GameThread.STATE_WIN){
				// The level score is cleared before leaving so the next level starts from zero.
				LevelBase.SCORE = 0;
				//play button press sound
				MainMenuActivity.PlayButtonClickSound();
				//make the device vibrate
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				//let the level activity move on
				mLevel.finishActivity();
			}
		}
	};
	/*
	 * Create onClickListener for returning to the menu screen
	 */		
	private View.OnClickListener sLevelSelectClickListener = new View.OnClickListener() {
		public void onClick(View v) {		
			if(mThread.getGameState() == GameThread.STATE_READY || 
				mThread.getGameState() == GameThread.STATE_LOSE || 
				mThread.getGameState() == GameThread.STATE_WIN){
				LevelBase.SCORE = 0;
				MainMenuActivity.PlayButtonClickSound();
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				mLevel.finish();
			}
		}
	};
	

	
	/**
	 * Constructor for GameEngineView.
	 * @param context the activity's context
	 * @param attrs used for launching this new view
	 */
	public GameEngineView(Context context, AttributeSet attrs) {
		//gets this SurfaceView implemented
		super(context, attrs);
		
		mContext = context;
		
		mAllowWarping = LevelBase.ALLOW_WARPING;
		//initialize a SuraceHolder for this class and 
		// register a callback
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		//get scaling factor for warping
        mScale = getContext().getResources().getDisplayMetrics().heightPixels/320f;

		// create a GameThread for this class, passing it this context and 
		// an anonymous Handler object for display updates
		mThread = new GameThread(holder, context, new Handler() {
			public void handleMessage(Message m) {
				// Keys must match those written in setState. A missing int key reads as 0, which
				// is View.VISIBLE.
				mPrefText.setVisibility(m.getData().getInt("viz"));
				mPrefText.setText(m.getData().getString("pref"));
				mTimeText.setVisibility(m.getData().getInt("viz"));
				mTimeText.setText(m.getData().getString("time"));
				mPowerText.setVisibility(m.getData().getInt("viz"));
				mPowerText.setText(m.getData().getString("power"));
				mRestartButton.setVisibility(m.getData().getInt("restartViz"));
				mNextLevelButton.setVisibility(m.getData().getInt("nextViz"));
				mLevelSelectButton.setVisibility(m.getData().getInt("levelViz"));

			}
		},
		// anonymous handler for the mFrameText
		new Handler() {
			public void handleMessage(Message m) {
				mFrameText.setVisibility(m.getData().getInt("viz"));
				mFrameText.setText(m.getData().getString("text"));
			}
		});

		setFocusable(true);
	}

	/**
	 * Returns the game thread
	 */
	public GameThread getThread() {
		return mThread;
	}

	/* SurfaceView callback passes this event forward to the game thread. */
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		mThread.setSurfaceSize(width, height);
		
		if(mThread.mGoodToGo){
			// setSurfaceSize runs first so that doStart builds the level and mesh for the new
			// dimensions. Nothing is started until mGoodToGo is set. Height comes first to match
			// doStart(ch, cw).
			mThread.doStart(height, width);
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		mThread.setRunning(true);
		// A thread that has run and ended can't start again; the level's onResume builds a new view
		if(mThread.getState() == Thread.State.NEW){
			mThread.start();
		}	
	}

	/* Callback invoked when the Surface has been destroyed and must no longer be touched. 
	 * WARNING: after this method returns, the Surface/Canvas must never be touched again!
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		mThread.setRunning(false);
		// Keeps waiting through interrupts until the loop has really ended, because the surface
		// must not be drawn on once this method returns.
		while(retry){
			try {
				mThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}
	
    @Override
    public boolean onTouchEvent(MotionEvent event) {
	if (mThread != null) {
	    // Locks the same object as the game loop, so a touch never changes the gravity lists in
	    // the middle of a physics step or draw. The null checks cover touches that arrive before
	    // doStart has built the lists.
	    synchronized (mThread.mSurfaceHolder) {
		if (event != null && 
		    mThread.mGravityExists != null && mThread.mGravityXPos != null && 
		    mThread.mGravityYPos != null) {
		    if (event.getAction() == MotionEvent.ACTION_UP) {
			// Slot 0 of the gravity lists is always the blackhole. Lifting the finger only marks
			// it absent and leaves its last position in place.
			mThread.mGravityExists.set(0, false);
		    } else {
			float[] pt = { event.getX(), event.getY() };
			mThread.mGravityExists.set(0, true);
			mThread.mGravityXPos.set(0, pt[0]);
			// Gravity y is stored measured up from the bottom of the canvas, so it is canvas
			// height minus touch y. doDraw flips it back when placing the blackhole sprite.
			mThread.mGravityYPos.set(0, mThread.mCanvasHeight - pt[1]);
			int x = (int)pt[0];
			int y = (int)pt[1];
			// The mesh is recomputed only when the integer touch position changes. The -9999 start
			// value makes sure the first touch always warps.
			if (mLastWarpX != x || mLastWarpY != y) {
			    mLastWarpX = x;
			    mLastWarpY = y;
			    if (mAllowWarping) warp(pt[0], pt[1]);
			}
		    }
		}
	    }
	}
	return true;
    }
	
    private static void setXY(float[] array, int index, float x, float y) {
        array[index*2 + 0] = x;
        array[index*2 + 1] = y;
    }
    
    /**
     * Displaces the mesh vertices around the touch point,
     * used for creating the finger drag distortion effect
     * @param cx x coordinate of the touch
     * @param cy y coordinate of the touch
     */
    private void warp(float cx, float cy) {
        final float k = 40f * mScale;
        final float rad = 80.f * mScale ;
        final float[] src = mOrig;
        final float[] dst = mVerts;

        // Steps two floats at a time over all COUNT interleaved points.
        for (int i = 0; i < COUNT*2; i += 2) {
            float x = src[i+0];
            float y = src[i+1];
            float dx = cx - x;
            float dy = cy - y;
            float dd = dx*dx + dy*dy;
            float d = FloatMath.sqrt(dd);
            // Each vertex is pushed straight away from the touch point by k*exp(-d/rad) while
            // keeping its direction, since pull*d = d + k*exp(-d/rad). With mScale 1, k is 40 and
            // rad is 80: a vertex on the touch point moves 40 px, one 80 px away moves about 14.7
            // px.
            float pull = (float) (d + k * Math.exp(-d / rad));
            // The tiny constant keeps the division finite when a vertex lies exactly on the touch
            // point. There dx and dy are 0, so that vertex stays where it is.
            pull /= 0.000001f + d;

            dst[i+0] = cx - pull * dx;
            dst[i+1] = cy - pull * dy;
        }
    }
    
	
	/**
	 * Methods to set local references to TextView objects
	 */
	public void setLevel(LevelBase l) {
		mLevel = l;
	}
	public void setPrefTextView(TextView prefText) {
		mPrefText = prefText;
	}
	public void setTimeTextView(TextView timeText) {
		mTimeText = timeText;
	}
	public void setPowerTextView(TextView powerText) {
		mPowerText = powerText;
	}
	public void setFrameTextView(TextView frameText) {
		mFrameText = frameText;
	}
	
	/**
	 * Methods to set local references to ImageView objects
	 * and attaching listeners
	 */
	public void setRestartButtonView(ImageView restartButton) {
		mRestartButton = restartButton;
		mRestartButton.setOnClickListener(sRestartClickListener);
	}
	
	public void setNextLevelButtonView(ImageView nextButton) {
		mNextLevelButton = nextButton;
		mNextLevelButton.setOnClickListener(sNextLevelClickListener);
	}
	
	public void setLevelSelectButtonView(ImageView levelSelectButton) {
		mLevelSelectButton = levelSelectButton;
		mLevelSelectButton.setOnClickListener(sLevelSelectClickListener);
	}
	
	public void toggleDistortion(){
		// Keeps the view flag and the shared LevelBase setting in step, so new views start with
		// the same choice.
		mAllowWarping = !mAllowWarping;
		LevelBase.ALLOW_WARPING = mAllowWarping;
	}

	/*
	 * ***************************************************************
	 * 									
	 * The following code implements the game loop thread.  
	 * ***************************************************************
	 */
	
	/**
	 * GameThread class that is the heart and soul of the Black Hole Surfer game engine.
	 * Comprised of a GameThread constructor and the following methods:
	 * 		reStart()
	 * 		doStart()
	 * 		pause()
	 * 		unpause()
	 * 		run()
	 * 		saveState()
	 * 		restoreState()
	 * 		setRunning()
	 * 		getGameState()
	 * 		setState()
	 * 		setSurfaceSize()
	 * 		doDraw()
	 * 		updatePhysics()
	 */
	class GameThread extends Thread {
		/*
		 * State-tracking constants
		 */
		public static final int STATE_LOSE = 1;
		public static final int STATE_PAUSE = 2;
		public static final int STATE_READY = 3;
		public static final int STATE_RUNNING = 4;
		public static final int STATE_WIN = 5;
		public static final int STATE_CRASHING = 6;

	// paint screen constants
	private static final float BONUS_BAR_PAD = 3;
	private static final float BONUS_BAR_THICK = 5;

	/*
	 * Member (state) fields
	 */
	/** The drawable to use as the blackhole image.  Needed by canvas. */
	private Drawable mBlackholeImage;
	private Bitmap mBackgroundImage;
	
	private SurfaceHolder mSurfaceHolder;

	/** Handler that updates the status text views and buttons.  */
	private Handler mHandler;
	//* Pointer to the handler to display the mFrameText	*/
	private Handler mFrameHandler;
	
	/** Indicate whether the game loop should keep running */
	private boolean mRun = false;

	public boolean mGoodToGo = false;

	/** Scratch rect object, need by canvas. */
	private RectF mScratchRect;
	
	/** Used to figure out elapsed time between frames */
	private long mLastTime;
	private long mLastBatchTime;

	/** Paint to draw the progress bars.  */
	private Paint mPowerBonusPaint;
	private Paint mTimeBonusPaint;

	/** Starting score bonus from level builder, never modified */
	private int mInitialScorePowerBonus;
	private int mInitialScoreTimeBonus;
	/** Final score bonus that gets added to total */
	private int mFinalScorePowerBonus;
	private int mFinalScoreTimeBonus;
	/** Current player bonus score, changes during the game */
	private int mScorePowerBonus;
	private int mScoreTimeBonus;
	
	/** Width & height of blackhole sprite, used for drawing. */
	private int mHoleWidth;
	private int mHoleHeight;
	
	private float mBonusBarPad;
	private float mBonusBarThick;

	/** Frames-Per-Second, used for diagnostic purpose */
	private int mFramesPerSec;
	private int mCanvasHeight = 1;
	private int mCanvasWidth = 1;
	private int mMode;
	private int mFrameCount;
	public LevelBuilder mLevelBuilder;
		
	/** Array of static gravity sources, including all planets and the blackhole */
	private ArrayList<Float> mGravityXPos;
	private ArrayList<Float> mGravityYPos;
	private ArrayList<Boolean> mGravityExists;
	private ArrayList<Float> mShipXPos;
	private ArrayList<Float> mShipYPos;
	private ArrayList<Float> mGravityStrength;
	
	private ArrayList<Spaceship> mShips;
	private ArrayList<Star> mStars;
	private ArrayList<Planet> mPlanets;
	private ArrayList<Sprite> mSprites;
	
	private int mStartNumStars;
		
		/**
		 * Constructor for game thread 
		 */
		public GameThread(SurfaceHolder surfaceHolder, Context context,
				Handler handler, Handler frameHandler) {
			mSurfaceHolder = surfaceHolder;
			mContext = context;
			mHandler = handler;
			mFrameHandler = frameHandler;
			
			Resources res = context.getResources();
			
			//generate a random number which will determine the background image
			double rand = Math.floor(Math.random() * 5);
			//create a potential resource variable
			int whichResource = R.drawable.eta_carina_1;
			//choose an image to serve as the background
			if(rand == 1){
				whichResource = R.drawable.eta_carina_2;
			}
			else if(rand == 2){
				whichResource = R.drawable.eta_carina_3;
			}
			else if(rand == 3){
				whichResource = R.drawable.eta_carina_4;
			}
			else if(rand == 4){
				whichResource = R.drawable.eta_carina_5;
			}
			
			mBackgroundImage = BitmapFactory.decodeResource(res, whichResource);
			
			// load blackhole sprites	
			mBlackholeImage = context.getResources().getDrawable(R.drawable.blackhole);

			mHoleWidth = mBlackholeImage.getIntrinsicWidth();		
			mHoleHeight = mBlackholeImage.getIntrinsicHeight();
			// initialise paint objects
			mTimeBonusPaint = new Paint();
			mTimeBonusPaint.setAntiAlias(true);	
			mTimeBonusPaint.setARGB(124, 255, 0, 255);
			mPowerBonusPaint = new Paint();
			mPowerBonusPaint.setAntiAlias(true);
			mPowerBonusPaint.setARGB(124, 0, 255, 255);
			// create the scratch rect
			mScratchRect = new RectF(0, 0, 0, 0);
		}
		
		/**
		 * (Re)starts the game.
		 */
		public void reStart() {
			// Uses the last surface size recorded by setSurfaceSize.
			doStart(mCanvasHeight, mCanvasWidth);
		}
	
		public void doStart(int ch, int cw) {
			// The level is rebuilt under the lock with new lists, so the game loop and touch
			// handling never see a half-built level.
			synchronized (mSurfaceHolder) {
				LevelBase.SCORE = 0;

				// Bar sizes follow canvas height relative to 320. At 480 px the pad becomes 4.5
				// and the thickness 7.5.
				float scaleFactor = ch/320f;
				
				mBonusBarPad = BONUS_BAR_PAD * scaleFactor;
				mBonusBarThick = BONUS_BAR_THICK * scaleFactor;
				
				mInitialScoreTimeBonus = mLevelBuilder.getScoreTimeBonus();
				mInitialScorePowerBonus = mLevelBuilder.getScorePowerBonus();
				mScoreTimeBonus = mInitialScoreTimeBonus;
				mScorePowerBonus = mInitialScorePowerBonus;
				//get arraylists of level components
				ArrayList<Coords> arrayListSpaceships = mLevelBuilder.getSpaceshipCoords();
				ArrayList<Coords> arrayListStars = mLevelBuilder.getCollectablesCoords();
				ArrayList<Coords> arrayListPlanets = mLevelBuilder.getPlanetsCoords();
				
				//empty mGravity arrays
				mGravityXPos = new ArrayList<Float>();
				mGravityYPos = new ArrayList<Float>();
				mGravityExists = new ArrayList<Boolean>();
				mGravityStrength = new ArrayList<Float>();
				
				//add the blackhole as the first static gravity source to arrays
				//onscreen, the blackhole should be hidden 
				mGravityXPos.add(0.0f);
				mGravityYPos.add(0.0f);
				mGravityExists.add(false);
				mGravityStrength.add(140.0f);
				//empty non-static game components
				mShips = new ArrayList<Spaceship>();
				mStars = new ArrayList<Star>();
				mPlanets = new ArrayList<Planet>();
				
				//iterate over arraylist of stars, passing coordinate and image information 
				// into a Star object that is then stored in
				// the mStars array
				for (Coords coords : arrayListStars) {
					mStars.add(new Star(this, mContext, coords, ch, cw));
				}
				// Saved for the win check in updatePhysics.
				mStartNumStars = mStars.size();
				
				//iterate over arraylist of planets, passing coordinate and image information 
				// into a Planet object that is then stored in
				// the mPlanet array
				for (Coords coords : arrayListPlanets) {
					mPlanets.add(new Planet(this, mContext, coords, ch, cw, coords.getResource()));
				}

				//cycle through planets and,
				//  add their coordinates to gravity location arrays
				//  add their gravity strengths to gravity strength array
				for (Planet planet : mPlanets) {
					mGravityXPos.add(planet.getXPos());
					mGravityYPos.add(planet.getYPos());
					mGravityExists.add(true);
					mGravityStrength.add(planet.getGravityStrength());
				}

				//create a Spaceship for each set of spaceship coordinates
				for (Coords coords : arrayListSpaceships) {
					// Ships get the strength list only after the blackhole and every planet are in
					// it. Strength indices then line up with the position lists: 0 is the
					// blackhole and 1..n are the planets in mPlanets order.
					mShips.add(new Spaceship(this, mContext, coords, mGravityStrength, ch, cw));
				}
				
				mSprites = new ArrayList<Sprite>();
				mSprites.addAll(mShips);
				mSprites.addAll(mStars);
				mSprites.addAll(mPlanets);
				
				
				// there are TWICE AS MANY elements in verts as points
				
				int index = 0;
				for (int y = 0; y <= HEIGHT; y++) {
					// The division is integer arithmetic, so row positions are truncated. With ch
					// 480, row 1 lands at 68, not 68.57. The last row is always exactly ch.
					float fy = ch * y / HEIGHT;  //splits screen height into 7 parts
					for (int x = 0; x <= WIDTH; x++) {
						float fx = cw * x / WIDTH;  //splits screen width into 10 parts
						//sets x,y coordinates
						setXY(mVerts, index, fx, fy);
						setXY(mOrig, index, fx, fy);
						index += 1;
					}
				}

				mShipXPos = new ArrayList<Float>(mShips.size());
				mShipYPos = new ArrayList<Float>(mShips.size());
				for (Spaceship ship : mShips) {
					mShipXPos.add(ship.getXPos());
					mShipYPos.add(ship.getYPos());
				}

				// start time slightly in the future to allow re-initialisation
				mLastTime = System.currentTimeMillis() + 100;
				mLastBatchTime = System.currentTimeMillis() + 100;
				mFrameCount = 0;
				setState(STATE_RUNNING);			
				
			}
		}

		/**
		 * Pauses the physics update and animation.
		 */
		public void pause() {
			synchronized (mSurfaceHolder) {
				if (mMode == STATE_RUNNING)
					setState(STATE_PAUSE);
			}
		}

		/**
		 * Resumes from a pause.
		 */
		public void unpause() {
			// Move the real time clock up to now
			synchronized (mSurfaceHolder) {
				// Pushes the clock forward and passes it to every sprite so the time spent paused
				// is not counted as elapsed physics time.
				mLastTime = System.currentTimeMillis() + 100;
				for (Sprite sprite : mSprites)
					sprite.setLastTime(mLastTime);
			}
			// setState takes the lock itself, so the mode change is made outside the block above.
			if (mMode == STATE_PAUSE)
				setState(STATE_RUNNING);
		}

		/**
		 * Main gameplay and frame rendering coordination. 
		 */
		@Override
		public void run() {
			while (mRun) {
				Canvas c = null;
				try {
					c = mSurfaceHolder.lockCanvas(null);
					synchronized (mSurfaceHolder) {
						// Physics advances only while running or crashing. Every other state still
						// redraws each frame and still resets mLastTime.
						if (mMode == STATE_RUNNING || mMode == STATE_CRASHING)
							updatePhysics();
						doDraw(c);
						mFrameCount++;
						long now = System.currentTimeMillis();
						// Elapsed time since the previous frame. After doStart or unpause,
						// mLastTime lies 100 ms in the future, so the first frames give a negative
						// value and the subtraction below raises the bonus slightly.
						int msPerFrame = (int)(now - mLastTime);
						if (mMode == STATE_RUNNING) {
							mScoreTimeBonus -= msPerFrame;
							if (mGravityExists.get(0)) {
								// blackhole only reduces bonus when down
								mScorePowerBonus -= msPerFrame;
							}
						}
						if (mMode == STATE_RUNNING && mFrameCount % 10 == 0) {
							// Ten frames times 1000 ms over the batch time. For example, 10 frames
							// in 250 ms gives 40. Math.max keeps the divisor at 1 or more,
							// including when mLastBatchTime is still in the future.
							mFramesPerSec = (int) (10000 / Math.max(1, now - mLastBatchTime));
							mLastBatchTime = now;
							Message msg = mFrameHandler.obtainMessage();
							Bundle b = new Bundle();
							b.putString("text", String.valueOf(mFramesPerSec));
							b.putInt("viz", View.VISIBLE);
							msg.setData(b);
							mFrameHandler.sendMessage(msg);
						}
						mLastTime = now;
					}
				} catch (Exception e){	/* noop */
				} finally {
					// The canvas is posted only if one was obtained.
					if (c != null)
						mSurfaceHolder.unlockCanvasAndPost(c);
					}
				}
		}
		
		/**
		 * Returns the provided Bundle unchanged; no game state is saved.
		 * 
		 * @return the given Bundle
		 */
		public Bundle saveState(Bundle map) {
			synchronized (mSurfaceHolder) {
				return map;
			}
		}
		
		/**
		 * Puts the game into the paused state; the Bundle is not read.
		 * 
		 * @param savedState Bundle containing the game state
		 */
		public synchronized void restoreState(Bundle savedState) {
			synchronized (mSurfaceHolder) {
				setState(STATE_PAUSE);
			}
		}

		/**
		 * Sets if the game is running or paused/inactive.
		 * 
		 * @param b true to run, false to shut down
		 */
		public void setRunning(boolean b) {
			mRun = b;
		}
		
		/**
		 * Gets the current game state 
		 * 
		 * @return the current game state 
		 */
		public int getGameState() {
			return mMode;
		}
			
		/**
		 * Sets the Game mMode. That is, whether we are running, paused, in the
		 * failure state, in the victory state, etc.
		 * 
		 * @see #setState(int, CharSequence)
		 * @param mode one of the STATE_* constants
		 */
		public void setState(int mode) {
			synchronized (mSurfaceHolder) {
				setState(mode, null);
			}
		}
		
		/**
		 * Sets the Game mMode. That is, whether we are running, paused, in the
		 * failure state, in the victory state, etc.
		 * 
		 * @param mode one of the STATE_* constants
		 * @param message string to add to screen or null
		 */
		public void setState(int mode, CharSequence message) {
			synchronized (mSurfaceHolder) {
				mMode = mode;

				Resources res = mContext.getResources();
				CharSequence str = "";
				CharSequence timeStr = "";
				CharSequence powerStr = "";
				
				// Running and crashing hide the whole HUD and every button. The other states show
				// restart and level select, the pause state hides those two again, and next level
				// appears only on a win.
				if (mMode == STATE_RUNNING || mMode == STATE_CRASHING) {
					Message msg = mHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("text", "");
					b.putInt("viz", View.INVISIBLE);
					b.putInt("restartViz", View.INVISIBLE);
					b.putInt("nextViz", View.INVISIBLE);
					b.putInt("levelViz", View.INVISIBLE);
					
					msg.setData(b);
					mHandler.sendMessage(msg);
				} else {
					Message msg = mHandler.obtainMessage();
					Bundle b = new Bundle();

					b.putInt("restartViz", View.VISIBLE);
					b.putInt("nextViz", View.INVISIBLE);
					b.putInt("levelViz", View.VISIBLE);
					
					//paused
					if (mMode == STATE_PAUSE){
						str = "\n" + res.getText(R.string.mode_pause);
						b.putInt("restartViz", View.INVISIBLE);
						b.putInt("levelViz", View.INVISIBLE);
					}
					//lost
					else if (mMode == STATE_LOSE){
						str = "\n" + res.getText(R.string.mode_lose_prefix) + "\n";
					}

					
					//player won
					else if (mMode == STATE_WIN) {	
						//compute bonuses to points
						mFinalScoreTimeBonus = Math.max(0, (int)(mScoreTimeBonus  * 0.1));
						mFinalScorePowerBonus = Math.max(0, (int)(mScorePowerBonus  * 0.2));
						
						//add bonuses to the level score
						LevelBase.SCORE += mFinalScoreTimeBonus;
						LevelBase.SCORE += mFinalScorePowerBonus;
						
						str += "\n" + LevelBase.mLevelIdLabel + " ";
						str += res.getString(R.string.mode_win_prefix) + "\n";
						// The new-best check uses the score with the bonuses already added.
						// saveScore runs only after the comparison.
						if(LevelBase.SCORE > LevelBase.PREVIOUS_SCORE){
							LevelBase.PlayNewScoreSound();
							str += res.getString(R.string.mode_win_new_score) + "\n";
						}
						else{
							LevelBase.PlayNotNewScoreSound();
							str += res.getString(R.string.mode_win_not_new_score) + "\n";
						}
						str += "\n" + res.getString(R.string.current_score);
						str += " " + String.valueOf(LevelBase.SCORE) + "\n";
						str += " (" + res.getString(R.string.previous_best_score);
						str += " " + String.valueOf(LevelBase.PREVIOUS_SCORE) + ")\n";
						timeStr += res.getString(R.string.time_bonus);
						timeStr += " " + String.valueOf(mFinalScoreTimeBonus);
						powerStr += res.getString(R.string.power_bonus);
						powerStr += " " + String.valueOf(mFinalScorePowerBonus) + "\n";
						b.putInt("nextViz", View.VISIBLE);
						LevelBase.saveScore();
						
						// Zeroed after being paid out, so the bars draw empty on the win screen.
						mScorePowerBonus = 0;
						mScoreTimeBonus = 0;

					}
					
					if (message != null){
						str = message + "\n" + str;
					}
					
					b.putString("pref", str.toString());
					b.putString("time", timeStr.toString());
					b.putString("power", powerStr.toString());
					b.putInt("viz", View.VISIBLE);
					msg.setData(b);
					mHandler.sendMessage(msg);
				}
			}
		}

		/* Callback invoked when the surface dimensions change. */
		public void setSurfaceSize(int width, int height) {
			// synchronized to make sure this doesn't happen in the middle of
			// drawing
			synchronized (mSurfaceHolder) {
				mCanvasWidth = width;
				mCanvasHeight = height;
				mBackgroundImage = Bitmap.createScaledBitmap(mBackgroundImage,
						width, height, true);
				// mLevel must be set through setLevel before the surface first changes size.
				mLevel.shiftXCoords(height, width);
			}
		}

		/**
		 * Draws the background, sprites, blackhole and bonus bars to the provided
		 * Canvas.
		 */
		private void doDraw(Canvas canvas) {
			
			// Read once so that the save below and the restore at the end use the same decision
			// and stay paired.
			boolean holeExists = mGravityExists.get(0);
            if (holeExists && mAllowWarping) {
                canvas.drawBitmapMesh(mBackgroundImage, WIDTH, HEIGHT,
                                mVerts, 0, null, 0, null);
            } else {
			canvas.drawBitmap(mBackgroundImage, 0, 0, null);
            }
			for (Sprite sprite : mSprites)
				sprite.doDraw(canvas);

			if (holeExists) {
				// Converts the bottom-up gravity y back to canvas y and centres the sprite on the
				// touch point.
				int holeY = (int)(mCanvasHeight - (mGravityYPos.get(0) + mHoleHeight/2));
				int holeX = (int)(mGravityXPos.get(0) - mHoleWidth/2);
				canvas.save();
				mBlackholeImage.setBounds(holeX, holeY, holeX + mHoleWidth, holeY + mHoleHeight);
				mBlackholeImage.draw(canvas);			
			}

			if (!LevelBase.HIDE_BARS && LevelBase.mLevelType == LevelBase.LEVEL_TYPE_MAIN) {
				// The small constant avoids dividing by zero when a level has no initial bonus.
				// Math.max keeps a spent bonus from drawing a bar of negative height.
				double scaleTimeBonus = Math.max(0, (double) mScoreTimeBonus / ((double) mInitialScoreTimeBonus + 0.0001));
				double scalePowerBonus = Math.max(0, (double) mScorePowerBonus / ((double) mInitialScorePowerBonus + 0.0001));
				// Bar height scales with the remaining fraction. With a canvas height of 480 and a
				// pad of 4.5, a half-spent bonus fills 235.5 px.
				float fillTimeBonus = (float) ((mCanvasHeight - 2 * mBonusBarPad) * scaleTimeBonus);
				float fillPowerBonus = (float) ((mCanvasHeight - 2 * mBonusBarPad) * scalePowerBonus);
				
				mScratchRect.set(mBonusBarPad, mCanvasHeight - mBonusBarPad - fillTimeBonus,
						mBonusBarPad + mBonusBarThick, mCanvasHeight - mBonusBarPad);
				canvas.drawRect(mScratchRect, mTimeBonusPaint);

				mScratchRect.set(mCanvasWidth - mBonusBarPad - mBonusBarThick, mCanvasHeight
						- mBonusBarPad - fillPowerBonus, mCanvasWidth - mBonusBarPad, mCanvasHeight
						- mBonusBarPad);
				canvas.drawRect(mScratchRect, mPowerBonusPaint);			
				
			}

			
			if (holeExists) canvas.restore();

			}

		/**
		 * Figures the physics of the game.  
		 */
		private void updatePhysics() {
			int numShips = mShips.size();			
			int numStars;
			int numPlanets = mPlanets.size();

			//update spaceship dynamics
			for(int i = 0; i < numShips; i++){
				Spaceship ship = mShips.get(i);
				
				ship.updatePhysics(mGravityExists, mGravityXPos, mGravityYPos);
					
				// mShipXPos and mShipYPos use the same index as mShips. doStart sizes them to
				// match, and stars and planets read ship positions from them.
				mShipXPos.set(i, ship.getXPos());
				mShipYPos.set(i, ship.getYPos());
			}
			
			// check to see if player won
			numStars = mStartNumStars;
			for (Star star : mStars) {
				star.updatePhysics(mGravityExists, mShipXPos, mShipYPos);
				if (!star.mExists)
					--numStars;
			}
			// Win is declared only when every star has been collected. A level that starts with no
			// stars never wins here.
			if ( (numStars == 0) && (mStartNumStars != 0) ) {
				setState(STATE_WIN);
			}

			//update gravity source dynamics
			for(int i = 0; i < numPlanets; i++){
				Planet planet = mPlanets.get(i);
				// Planet gravity slots are offset by one because of the blackhole. The position is
				// recorded before the planet moves, so the ships in the next step are pulled
				// toward where the planet was at the start of this step.
				mGravityXPos.set(i+1, planet.getXPos());
				mGravityYPos.set(i+1, planet.getYPos());
				
				planet.updatePhysics(mGravityExists, mShipXPos, mShipYPos);
							
			}
		}
	}
}
