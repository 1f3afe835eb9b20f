/*
 * Shows a full-screen tutorial screen and records that the player has seen it. On creation it
 * saves the viewed flag to shared preferences, mirrors it into MainMenuActivity's static field,
 * and makes the link text tappable. It also sets a RESULT_CANCELED result carrying MOVE_NEXT_KEY
 * as true. The close button plays a click sound, gives haptic feedback and finishes.
 */
package talviria.blackholesurfer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class HowToPlayActivity extends Activity {
	 
	 private static SharedPreferences.Editor mPrefsEditor;
    
    // On create
    @Override
    public void onCreate(Bundle savedInstanceState)
    {   
        super.onCreate(savedInstanceState);
 		
        
        // The flag is committed before any layout work, so the tutorial counts as viewed even if
        // the screen is left without pressing close.
        SharedPreferences settings = getSharedPreferences(LevelSelectActivity.PREFS_NAME, MODE_PRIVATE);
 		mPrefsEditor = settings.edit();
 		mPrefsEditor.putBoolean(MainMenuActivity.VIEWED_TUTORIAL_ID, true);
 		mPrefsEditor.commit();
 		MainMenuActivity.VIEWED_TUTORIAL = true;
 		
		Window win = getWindow();
	    win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.how_to_play_window);

        TextView video = (TextView) findViewById(R.id.howToPlayVideo);
        // LinkMovementMethod makes links inside this text respond to taps.
        video.setMovementMethod(LinkMovementMethod.getInstance());
     
        /*
         * Allow Android to connect the device sounds to the app.
         */
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // The result is set up front, so the caller gets it however the screen is closed.
        Intent i = new Intent();
        i.putExtra(LevelBase.MOVE_NEXT_KEY,  true);
		setResult(RESULT_CANCELED, i);
		
	    Button button = (Button) findViewById(R.id.close_totorial_button);
	    button.setOnClickListener(mCloseListener);
    }

    /*
     * Listen for close button click event
     *
     */
    View.OnClickListener mCloseListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			MainMenuActivity.PlayButtonClickSound();
			v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
           	finish();

		}
    };
}
