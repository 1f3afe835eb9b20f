/*
 * Lists the practice level names from a string array resource and starts the game activity for the
 * tapped row. The row position goes to the game activity as the level id, along with the practice
 * level type and the row's label as extras.
 */
package talviria.blackholesurfer;

import android.app.ListActivity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Practice level picker list. Each row starts the practice level that PracticeLevelManager builds
 * for its position.
 */
public class PracticeLevelSelectActivity extends ListActivity {

    /**
     * Kept so a click can send the label its row shows; the adapter is built over this same array,
     * so a row position indexes it directly.
     */
    private String[] mMenuLabels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.practice_level_select);

        // full-screen
        Window win = getWindow();
        win.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mMenuLabels = getResources().getStringArray(R.array.practice_levels);
        setListAdapter(new ArrayAdapter<String>(this,
                R.layout.practice_level_select_row, mMenuLabels));

        // While this list is shown, the hardware volume keys adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The click sound and haptic tick come before the level activity is started.
        MainMenuActivity.PlayButtonClickSound();
        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

        Intent i = new Intent(PracticeLevelSelectActivity.this, LevelBase.class);
        i.putExtra(LevelBase.LEVEL_ID_KEY, position);
        i.putExtra(LevelBase.LEVEL_TYPE_KEY, LevelBase.LEVEL_TYPE_PRACTICE);
        i.putExtra(LevelBase.LEVEL_ID_STRING_KEY, mMenuLabels[position]);
        startActivity(i);
    }
}
