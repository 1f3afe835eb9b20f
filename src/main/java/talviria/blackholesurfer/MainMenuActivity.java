/*
 * Shows the main menu, slides its four menu buttons in on each resume, and on a tap plays a click
 * sound, flickers the button, vibrates, fades the background out and only then starts the chosen
 * screen or opens a view intent for a URI string resource. A single mPaused flag gates the
 * listeners. It is true from creation until onResume, and from the first navigating tap until the
 * next onResume, so repeated taps during the fade do nothing. onResume also reloads two saved
 * booleans into public static fields that other classes read, and keeps the preferences editor
 * that the pudding toggle uses to save the skin flag.
 */
package talviria.blackholesurfer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class MainMenuActivity extends Activity
{
	/**
	 * Preferences key for the skin flag; the pudding listener writes it and onResume reads it
	 * back.
	 */
	private static final String mChristmasSkinId       = "CHRISTMAS_SKIN";
	public  static final String VIEWED_TUTORIAL_ID     = "VIEWED_TUTORIAL";
	/**
	 * Static so other classes can read it without a reference to this activity; Planet checks it
	 * when each planet is built, so a change only affects planets built afterwards.
	 */
	public  static boolean 		CHRISTMAS_SKIN         = false;
	public  static boolean 		VIEWED_TUTORIAL        = false;

	// Sound effects
	private static SoundPool mSounds;
	/**
	 * Set in each onResume from the shared preferences file; the pudding listener only writes
	 * while it is non-null.
	 */
	private static SharedPreferences.Editor     mPrefsEditor;
	/**
	 * Sound id returned by SoundPool.load in onCreate, played by PlayButtonClickSound.
	 */
	private static int SOUND_BUTTON;

	private Animation mButtonFlickerAnimation;
	/**
	 * One animation instance is shared by every navigating listener, and each tap replaces its
	 * listener, so the fade starts the intent from the most recent tap.
	 */
	private Animation mFadeOutAnimation;
	
	private View mPuddingButton;
	private View mPuddingButtonSign;
	private View mHowToPlayButton;
	private View mPracticeButton;
	private View mPlayButton;
	private View mCreditsButton;
	private View mStoneBakesGamesButton;
	private View mBackground;
	
	/**
	 * True while the menu must ignore taps: from onCreate until onResume, after onPause, and from
	 * a navigating tap until the next onResume.
	 */
	private boolean mPaused;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Fullscreen
		Window win = getWindow();
		win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.main_menu);
		
		// Starts paused so no listener acts before onResume has run.
		mPaused = true;
		
    	// Create the SoundPool
        mSounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		// The pool allows up to 10 simultaneous streams on the music stream; the field is static,
		// so each new instance of this activity replaces the pool and sound id used by
		// PlayButtonClickSound.
		SOUND_BUTTON = mSounds.load(this, R.raw.button_50, 1);
        
        mPuddingButton      = findViewById(R.id.puddingButton);
        mPuddingButtonSign  = findViewById(R.id.puddingButtonSign);
        mHowToPlayButton    = findViewById(R.id.howToPlayButton);
        mPracticeButton     = findViewById(R.id.practiceButton);
        mPlayButton         = findViewById(R.id.playButton);
        mCreditsButton      = findViewById(R.id.creditsButton);
        mStoneBakesGamesButton = findViewById(R.id.talviRia);
        mBackground         = findViewById(R.id.mainMenuBackground);
    	
        
        // Add listeners
        if (mHowToPlayButton != null)
        	mHowToPlayButton.setOnClickListener(sHowToPlayButtonListener); 
        if (mPracticeButton != null)
        	mPracticeButton.setOnClickListener(sPracticeButtonListener);
        if (mPlayButton != null)
        	mPlayButton.setOnClickListener(sPlayButtonListener);
        if (mCreditsButton != null)
        	mCreditsButton.setOnClickListener(sCreditsButtonListener);
        if (mStoneBakesGamesButton != null)
        	mStoneBakesGamesButton.setOnClickListener(sTalviRiaListener);
        // Both pudding views share one listener, so tapping either the pudding or its sign toggles
        // the skin.
        if (mPuddingButton != null)
        	mPuddingButton.setOnClickListener(sPuddingButtonListener);
        if (mPuddingButtonSign != null)
        	mPuddingButtonSign.setOnClickListener(sPuddingButtonListener);
        
        // Loaded once here and reused for every tap, unlike the slide animations, which onResume
        // loads fresh for each button.
        mButtonFlickerAnimation = AnimationUtils.loadAnimation(this, R.anim.button_flicker);
        mFadeOutAnimation       = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        
        // Allow volume controls to change music volume
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}	
	
	/**
	 * Public and static so other screens can play the same click through the pool created here; it
	 * needs onCreate to have run first.
	 */
	public static void PlayButtonClickSound() {
		mSounds.play(SOUND_BUTTON, 1.0f, 1.0f, 1, 0, 1.0f);
	}
	
	/**
	 * Shows exactly one of the two pudding views, the pudding when the skin is on and the sign
	 * when it is off; nothing changes unless both views exist.
	 */
	private void setPuddingButtonVisibility() {
		if (mPuddingButton != null && mPuddingButtonSign != null) {
	        if (CHRISTMAS_SKIN) {
	        	mPuddingButton.setVisibility(View.VISIBLE);
	        	mPuddingButtonSign.setVisibility(View.INVISIBLE);
	        } else {
	        	mPuddingButton.setVisibility(View.INVISIBLE);
	        	mPuddingButtonSign.setVisibility(View.VISIBLE);
	        }
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// Releases the pool created in onCreate.
		mSounds.release();
		super.onDestroy();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Blocks taps while the activity is not in the foreground.
		mPaused = true;
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Re-enables taps, including after returning from a screen that a tap started, which left
		// the flag set.
		mPaused = false;

		// Set button animations
        if (mHowToPlayButton != null)
        {
        	mHowToPlayButton.setVisibility(View.VISIBLE);
        	mHowToPlayButton.clearAnimation();
        	// Each button gets its own freshly loaded slide animation so the offsets set below
        	// stay separate per button.
        	mHowToPlayButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.button_slide));
        }
        if (mPracticeButton != null)
        {
			mPracticeButton.setVisibility(View.VISIBLE);
        	mPracticeButton.clearAnimation();
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_slide);
			// Start offsets step by 200 ms (0, 200, 400, 600), so How to Play, Practice, Play and
			// Credits slide in one after another.
			anim.setStartOffset(200);
        	mPracticeButton.startAnimation(anim);
        }
        if (mPlayButton != null)
        {
			mPlayButton.setVisibility(View.VISIBLE);
        	mPlayButton.clearAnimation();
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_slide);
			anim.setStartOffset(400);
        	mPlayButton.startAnimation(anim);
        }
        if (mCreditsButton != null)
        {
			mCreditsButton.setVisibility(View.VISIBLE);
        	mCreditsButton.clearAnimation();
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_slide);
			anim.setStartOffset(600);
        	mCreditsButton.startAnimation(anim);
        }
        // Clears whatever the fade-out from the last tap left on the background so the menu shows
        // again.
        if (mBackground != null)
			mBackground.clearAnimation();
       
        // settings persist
     	SharedPreferences settings = getSharedPreferences(LevelSelectActivity.PREFS_NAME, MODE_PRIVATE);
     	// Kept for the pudding listener so toggles are saved to the same preferences file read
     	// here.
     	mPrefsEditor = settings.edit();        
        
		// Both flags default to false when nothing has been saved yet.
		CHRISTMAS_SKIN= settings.getBoolean(mChristmasSkinId, false);
     	VIEWED_TUTORIAL= settings.getBoolean(VIEWED_TUTORIAL_ID, false);
		
     	// Runs after the flag is loaded so the pudding views match the saved skin.
     	setPuddingButtonVisibility();
	}
	
	
	// Listeners for the buttons
	private View.OnClickListener sHowToPlayButtonListener = new View.OnClickListener() {
		public void onClick(View v) { 
			if (!mPaused) {
				Intent i = new Intent(getBaseContext(), HowToPlayActivity.class);
				v.startAnimation(mButtonFlickerAnimation); // button flicker
				PlayButtonClickSound();  // button sound
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY); // button vibration
				// Replacing the shared fade's listener binds this tap's intent; the activity
				// starts only when the fade ends, from StartActivityAfterAnimation.
				mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
				mBackground.startAnimation(mFadeOutAnimation);
				// Set here so no other button can start a second fade before the next onResume.
				mPaused = true;
			}
		}
	};
	private View.OnClickListener sPracticeButtonListener = new View.OnClickListener() {
		public void onClick(View v) { 
			if (!mPaused) {
				Intent i = new Intent(getBaseContext(), PracticeLevelSelectActivity.class);
				v.startAnimation(mButtonFlickerAnimation); // button flicker
				PlayButtonClickSound();  // button sound
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY); // button vibration
				mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
				mBackground.startAnimation(mFadeOutAnimation);
				mPaused = true;
			}
		}
	};
	private View.OnClickListener sPlayButtonListener = new View.OnClickListener() {
		public void onClick(View v) { 
			if (!mPaused) {
				Intent i = new Intent(getBaseContext(), LevelSelectActivity.class);
				v.startAnimation(mButtonFlickerAnimation); // button flicker
				PlayButtonClickSound();  // button sound
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY); // button vibration
				mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
				mBackground.startAnimation(mFadeOutAnimation);
				mPaused = true;
			}
		}
	};
	private View.OnClickListener sCreditsButtonListener = new View.OnClickListener() {
		public void onClick(View v) { 
			if (!mPaused) {
				Intent i = new Intent(getBaseContext(), CreditsActivity.class);
				v.startAnimation(mButtonFlickerAnimation); // button flicker
				PlayButtonClickSound();  // button sound
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY); // button vibration
				mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
				mBackground.startAnimation(mFadeOutAnimation);
				mPaused = true;
			}
		}
	};
	private View.OnClickListener sTalviRiaListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (!mPaused) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				// The URI comes from a string resource; ACTION_VIEW lets the system choose an app
				// to open it, still only after the fade.
				i.setData(Uri.parse( getString(R.string.stone_baked_games)) );
				v.startAnimation(mButtonFlickerAnimation); // button flicker
				PlayButtonClickSound();  // button sound
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY); // button vibration
				mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
				mBackground.startAnimation(mFadeOutAnimation);
				mPaused = true;				
			}
		}
	};
	private View.OnClickListener sPuddingButtonListener = new View.OnClickListener() {
		public void onClick(View v) { 
			// The editor check keeps a toggle from running before onResume has created the editor.
			if (!mPaused && mPrefsEditor != null) {
				CHRISTMAS_SKIN = !CHRISTMAS_SKIN;
				PlayButtonClickSound();  // button sound
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY); // button vibration
				mPrefsEditor.putBoolean(mChristmasSkinId, CHRISTMAS_SKIN);
				// commit writes synchronously, so the new value is stored before the views update;
				// this listener leaves mPaused unchanged, so the skin can be toggled repeatedly.
				mPrefsEditor.commit();
				setPuddingButtonVisibility();
			}
		}
	};
	
    /**
     * Animation listener that, when the background fade ends, clears the button animations and
     * starts the intent it was built with; the start and repeat callbacks do nothing.
     */
    protected class StartActivityAfterAnimation implements Animation.AnimationListener 
    {
        private Intent mIntent;
        
        StartActivityAfterAnimation(Intent intent) {
            mIntent = intent;
        } 

        public void onAnimationEnd(Animation animation) {
        	mHowToPlayButton.clearAnimation();
        	mPracticeButton.clearAnimation();
        	mPlayButton.clearAnimation();
        	mCreditsButton.clearAnimation();
        	mStoneBakesGamesButton.clearAnimation();
        	// Starting here rather than in the click handler lets the fade finish before the next
        	// screen appears.
        	startActivity(mIntent);        	
        }
        public void onAnimationRepeat(Animation animation) {
        }
        public void onAnimationStart(Animation animation) {
        }
    }
}
