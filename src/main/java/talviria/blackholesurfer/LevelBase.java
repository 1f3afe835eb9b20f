package talviria.blackholesurfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Activity that hosts one level. Level id, score and sound state are static so the game thread and
 * other screens can reach them without an instance.
 */
public class LevelBase extends Activity {
	
	public static final int VERSION = 1;
	
	public static final String LEVEL_ID_KEY = "mLevelId";
	public static final String LEVEL_ID_STRING_KEY = "mLevelIdLabel";
	public static final String LEVEL_TYPE_KEY = "mLevelType";
	public static final String MOVE_NEXT_KEY = "move next";
	
	public static Vibrator vibrator;
	
	public static int mLevelId;							// Stores level id.
	public static String mLevelIdLabel;					// String label for level id
	public static int mLevelType;	
	public static int SCORE;
	public static int PREVIOUS_SCORE;
	public static boolean ALLOW_WARPING;
	public static boolean HIDE_BARS;

	public static final int LEVEL_TYPE_MAIN = 0;
	public static final int LEVEL_TYPE_PRACTICE = 1;
	
    private static float mCollectSoundPitch;
	
	private static int SOUND_COLLECT;
	private static int SOUND_CRASH;
	private static int SOUND_NEW_SCORE;
	private static int SOUND_NOT_NEW_SCORE;
	private static final String mAllowWarpingId ="ALLOW_WARPING";
	private static final String mHideBarsId ="HIDE_BARS";
	
	private static final int MENU_CLEAR_SCORE = Menu.FIRST + 4;
	
	
	private static SoundPool mSounds;
	private static float mCollectSoundPitchDelta;
	
	private static String mLevelPrefsId;
	private static SharedPreferences.Editor mPrefsEditor;
	
	protected int mScreenHeight;
	protected GameEngineView.GameThread mGameThread;
	protected GameEngineView mGameView;
	private LevelBuilder mLevel;

	
	/*
	 * Add menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
	    super.onCreateOptionsMenu(menu);
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.game_menu, menu);
	    menu.add(0, MENU_CLEAR_SCORE, 0, R.string.menu_clear_score);
	    
	    return true;
	}
	
	/*
	 * Pause the game when menu is opened.
	 */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu)
	{
		// Opening the menu pauses play. The distort and bars choices unpause it again after
		// saving, and restart calls reStart.
		mGameThread.pause();
		return super.onMenuOpened(featureId, menu);
	}
	
	/*
	 * Handle menu choices.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = false;
		
		switch (item.getItemId())
		{
			case R.id.restart:
				resetLevel();
			    // Score and collect pitch are reset before the thread restarts, so the new run
			    // begins from zero.
			    mGameThread.reStart();
			    handled = true;
				break;
				
			case R.id.distort:
				mGameView.toggleDistortion();
				savePreferences();
				mGameThread.unpause();
				handled = true;
				break;
				
			case R.id.bars:
				HIDE_BARS = !HIDE_BARS;
				savePreferences();
				mGameThread.unpause();
				handled = true;
				break;
				
			case R.id.pause:
				mGameThread.pause();
				handled = true;
				break;

			case R.id.resume:
				mGameThread.unpause();
				handled = true;
				break;
				
			// Added in code by onCreateOptionsMenu, not by the menu resource.
			case MENU_CLEAR_SCORE:
				ClearScore();
				handled = true;
				break;
		}
		
	    return handled;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		 // A fresh launch reads the level from the intent extras. A recreated activity reads it
		 // from the Bundle written in onSaveInstanceState.
		 if (savedInstanceState == null)
		 {
            // Pull out level options from incoming intent
            Bundle extras = getIntent().getExtras();
            
            if(extras != null)
            {
            	mLevelId = extras.getInt(LEVEL_ID_KEY);
            	mLevelIdLabel = extras.getString(LEVEL_ID_STRING_KEY);
            	mLevelType = extras.getInt(LEVEL_TYPE_KEY);
            }

            else
            {
            	mLevelId = 0;
            	// With no extras, the first main level is used and mLevelIdLabel keeps whatever
            	// static value it already had.
            	mLevelType = LEVEL_TYPE_MAIN;
            }
            		
         }
		 
         else
         {
        	 mLevelId = savedInstanceState.getInt(LEVEL_ID_KEY);
        	 mLevelIdLabel = savedInstanceState.getString(LEVEL_ID_STRING_KEY);
        	 mLevelType = savedInstanceState.getInt(LEVEL_TYPE_KEY);
         }
		 
		// Make status bar go away.
		Window win = getWindow();
	    win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    mScreenHeight = win.getContext().getResources().getDisplayMetrics().heightPixels;
		
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);	 
		
		// Load level info
		if(mLevelType == LEVEL_TYPE_MAIN)
			mLevel = LevelManager.BuildLevel(mLevelId);
		else
			mLevel = PracticeLevelManager.BuildLevel(mLevelId);
		
		// The pitch rises by 0.5 in total over all collectables. For example, 4 collectables give
		// a step of 0.125, so the pitch goes from 1.0 to 1.5. A level with no collectables divides
		// by zero and gives Infinity, since this is float division.
		mCollectSoundPitchDelta = 0.5f/mLevel.getCollectablesCoords().size();
		
		// Must follow BuildLevel, because loadSettings reads mLevel's prefs label.
		loadSettings();
		
		/*
         * Allow Android to connect the device sounds to the app.
         */
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}
	
	/*
     * Pause the game, release sounds and stop the game thread.
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        mGameThread.pause();
        // The pool is released here and a new one is built in onResume. Sounds played between the
        // two would use a released pool.
        mSounds.release();
        boolean retry = true;
        // The thread is told to stop first, then joined. The join is retried until it succeeds, so
        // onPause does not return while the thread is still running.
        mGameThread.setRunning(false);
        while (retry) {
        	try {
        		mGameThread.join();
        		retry = false;
        	} catch (InterruptedException e) {
        		// we will try it again and again...
        	}
        }
    }
    
	/*
     * Called to retrieve per-instance state from an activity before being killed
     * so that the state can be restored in onCreate(Bundle) or onRestoreInstanceState(Bundle) 
     * (the Bundle populated by this method will be passed to both).
     * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
    	super.onSaveInstanceState(outState);
		outState.putInt(LEVEL_ID_KEY, mLevelId);
		outState.putInt(LEVEL_TYPE_KEY, mLevelType);
		outState.putString(LEVEL_ID_STRING_KEY, mLevelIdLabel);
    }
    
	/*
     * Load sounds, set up the game view and hand the level to the game thread.
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        
        // Each resume starts with score 0 and pitch 1.0.
        resetLevel();
        // Create a sound pool for sfx
        mSounds = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
        SOUND_COLLECT = mSounds.load(this, R.raw.gulp, 1);
        SOUND_CRASH = mSounds.load(this, R.raw.quick_explosion, 1);
        SOUND_NEW_SCORE = mSounds.load(this, R.raw.tada, 1);
        SOUND_NOT_NEW_SCORE = mSounds.load(this, R.raw.crowd_groan, 1);
        
        
        setContentView(R.layout.spaceship_layout);
        
        mGameView = (GameEngineView) findViewById(R.id.ship);
        mGameThread = mGameView.getThread();
        
        // The view, text views and level are all attached before mGoodToGo is set, so the thread
        // sees a fully wired view when it starts.
        mGameView.setLevel(this);
    
        mGameView.setPrefTextView((TextView)findViewById(R.id.pref));
        mGameView.setTimeTextView((TextView)findViewById(R.id.time));
        mGameView.setPowerTextView((TextView)findViewById(R.id.power));
        mGameView.setFrameTextView((TextView)findViewById(R.id.frames));
        mGameView.setRestartButtonView((ImageView)findViewById(R.id.restart_button));
        mGameView.setNextLevelButtonView((ImageView)findViewById(R.id.next_level_button));
        mGameView.setLevelSelectButtonView((ImageView)findViewById(R.id.level_select_button));
        
        mGameThread.mLevelBuilder = mLevel;
       
        mGameThread.mGoodToGo = true;
    }
    
    /*
     * Shift x coords in background and retry to center ship.
     */
    public void shiftXCoords(int viewHeight, int viewWidth)
    {
		mLevel.shiftXCoords(viewHeight, viewWidth);
	}
    
    /*
     * @see android.app.Activity#onStop()
     */
    @Override
    protected void onStop() {
	super.onStop();
    }
    
    @Override
    protected void onDestroy() {
	if (mGameThread != null) {
		try {
			// By this point onPause has normally already stopped and joined the thread, so this
			// join returns at once.
			mGameThread.join();
		} catch (InterruptedException e) {
			mGameThread.interrupt();
		}
	}
	
	mGameThread = null;
	vibrator.cancel();
	super.onDestroy();
    }

	
	/*
	 * Save score if it beats the previous high score.
	 */
	public static void saveScore()
	{
		// Only a score above the stored best is written. SCORE is cleared only in that case.
		if(mPrefsEditor != null && SCORE > PREVIOUS_SCORE)
		{
			//new high score
			PREVIOUS_SCORE = SCORE;
			mPrefsEditor.putInt(mLevelPrefsId, SCORE);
			mPrefsEditor.commit();
			LevelSelectActivity.setScore(SCORE);
			SCORE = 0;
		}
	}
	
	public void finishActivity()
	{
        Intent i = new Intent();
        i.putExtra(MOVE_NEXT_KEY,  true);
		setResult(RESULT_CANCELED, i);
		finish();
	}

	/*
	 * Reset collect sound pitch and score.
	 */
	public static void resetLevel()
	{
		SCORE = 0;
		mCollectSoundPitch = 1.0f;
	}
	
	/*
	 * Play collect sound with linearly increasing pitch.
	 */
	public static void PlayCollectSound() {
	    mSounds.play(SOUND_COLLECT, 1.0f, 1.0f, 1, 0, mCollectSoundPitch);
	    mCollectSoundPitch += mCollectSoundPitchDelta;
	}
	
	public static void PlayCrashSound() {
		mSounds.play(SOUND_CRASH, 1.0f, 1.0f, 1, 0, 1.0f);
	    // The crash sound also steps up the collect pitch, so later collects within the same run
	    // play higher.
	    mCollectSoundPitch += mCollectSoundPitchDelta;
	}
	
	public static void PlayNewScoreSound() {
	    mSounds.play(SOUND_NEW_SCORE, 0.3f, 0.3f, 1, 0, 1.0f);
	}
	
	public static void PlayNotNewScoreSound() {
	    mSounds.play(SOUND_NOT_NEW_SCORE, 0.5f, 0.5f, 1, 0, 1.2f);
	}
	
	/*
	 * Clear shared prefs for this level.
	 */
	private void ClearScore()
	{
		// Practice levels keep their stored score when this option is chosen.
		if(mPrefsEditor != null && mLevelType == LEVEL_TYPE_MAIN)
		{
			PREVIOUS_SCORE = 0;
			mPrefsEditor.putInt(mLevelPrefsId, 0);
			mPrefsEditor.commit();
			LevelSelectActivity.setScore(0);
		}	
	}
	
	/*
     * Load settings from shared prefs.
     */
    public void loadSettings() {
    	// Use the level's prefs label if it has one, otherwise the level id. 
    	if(mLevel.getPrefsLabel() != null)
    		mLevelPrefsId = mLevel.getPrefsLabel();
    	else
    		mLevelPrefsId = String.valueOf(mLevelId);
	    
	    // Preferences
	 	SharedPreferences settings = getSharedPreferences(LevelSelectActivity.PREFS_NAME, MODE_PRIVATE);
	 	mPrefsEditor = settings.edit();
	 	
	 	PREVIOUS_SCORE = settings.getInt(mLevelPrefsId, 0);
	 	SCORE = 0;
	 	
	 	// Allow warping on by default for high def screens
	 	if(mScreenHeight >= 480)
	 		ALLOW_WARPING = settings.getBoolean(mAllowWarpingId, true);
	 	else
	 		ALLOW_WARPING = settings.getBoolean(mAllowWarpingId, false);
	 	
	 	// Bars are shown by default
	 	HIDE_BARS = settings.getBoolean(mHideBarsId, false);
	 	
	 	// Marks the result OK once the level has loaded. finishActivity later replaces it with
	 	// RESULT_CANCELED.
	 	setResult(RESULT_OK);
    }
    
    /*
     * Save shared prefs.
     */
    public void savePreferences() {
 	if(mPrefsEditor != null) {
 	    mPrefsEditor.putBoolean(mAllowWarpingId, ALLOW_WARPING);
 	    mPrefsEditor.putBoolean(mHideBarsId, HIDE_BARS);
 	    mPrefsEditor.commit();
 	}
    }
}
