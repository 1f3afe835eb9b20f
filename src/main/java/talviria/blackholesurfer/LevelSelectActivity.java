/*
 * Shows a full-screen list of the main levels with each level's best saved score, and launches the
 * chosen level or the tutorial. onCreate reads saved scores from shared preferences and builds
 * bronze, silver and gold thresholds for each level into static lists. The adapter's getView
 * recomputes every level's state from those lists each time a row is drawn, so a changed score or
 * the unlock toggle shows once notifyDataSetChanged runs. The static mPosition records the level
 * being played, so setScore and the move-next handling in onActivityResult act on the right row.
 */
package talviria.blackholesurfer;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class LevelSelectActivity extends ListActivity {

    /**
     * Draws the rows; notifying it is how the list picks up new scores and unlock changes.
     */
    private DisableItemArrayAdapter<String> mMenuAdapter;

    /**
     * Number of levels below bronze that stay playable; levels already at bronze or better do not
     * use up this allowance.
     */
    private static final int UNLOCKED_LEVELS = 3;

    public static final String PREFS_NAME = "Preferences";

    private static final int MENU_UNLOCK_ALL = 0;

    /**
     * Static, so the unlock-all toggle carries over to new instances of this screen while the
     * process lives.
     */
    private static boolean mLevelsUnlocked = false;

    private TextView mText;
    private TextView mScore;
    private Animation mButtonFlickerAnimation;
    /**
     * Set on a click and cleared when the row animation ends, so taps during the animation cannot
     * start a second level.
     */
    private boolean mLevelSelected;

    private static String[] mMenuLabels;
    private static int mPosition;

    /**
     * These lists are indexed by level position, in step with mMenuLabels; they are static so the
     * static setScore can update the played level's score without an instance.
     */
    private static ArrayList<Integer> mScores;
    private static ArrayList<Integer> mBronzeScores;
    private static ArrayList<Integer> mSilverScores;
    private static ArrayList<Integer> mGoldScores;

    /**
     * setLevelStates gives each level exactly one of these states, and getView picks a row layout
     * from it.
     */
    private static final int LEVEL_LOCKED = 0;
    private static final int LEVEL_UNLOCKED = 1;
    private static final int LEVEL_BRONZE = 2;
    private static final int LEVEL_SILVER = 3;
    private static final int LEVEL_GOLD = 4;

    /**
     * Recomputed on each getView call; onListItemClick reads it to reject locked rows.
     */
    private static int[] mLevelStates;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_select);

        // full-screen
        Window win = getWindow();
        win.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // restore persistent data
        SharedPreferences settings = getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);

        // The label array fixes the level count; each index i is also passed to
        // LevelManager.BuildLevel and later used as the level id.
        mMenuLabels = getResources().getStringArray(R.array.main_levels);

        int numLevels = mMenuLabels.length;
        ArrayList<String> entries = new ArrayList<String>();

        mScores = new ArrayList<Integer>();
        mBronzeScores = new ArrayList<Integer>();
        mSilverScores = new ArrayList<Integer>();
        mGoldScores = new ArrayList<Integer>();

        // Extract persistent data and build arrays for the list adapter
        for (int i = 0; i < numLevels; ++i) {
            LevelBuilder level = LevelManager.BuildLevel(i);
            String prefsLabel = level.getPrefsLabel();

            entries.add(prefsLabel);
            // A level with no stored entry reads as 0.
            int currentScore = settings.getInt(prefsLabel, 0);
            mScores.add(Integer.valueOf(currentScore));
            
            // Bronze is the score for collecting every star in the level, gold is a fixed 10000
            // and silver is the midpoint; if a level's bronze comes to 600, silver is (600 +
            // 10000) / 2 = 5300.
            int bronze = level.getCollectablesCoords().size() * Star.SCORE;
            int gold = 10000;
            int silver = (bronze + gold) / 2;
            
            mBronzeScores.add(Integer.valueOf(bronze));
            mGoldScores.add(Integer.valueOf(gold));
            mSilverScores.add(Integer.valueOf(silver));
        }

        // Five row layouts are passed, one per level state, together with the ids of the label and
        // score views inside them.
        mMenuAdapter = new DisableItemArrayAdapter<String>(this,
                R.layout.level_select_row, R.layout.level_select_disabled_row,
                R.layout.level_select_bronze_row,
                R.layout.level_select_silver_row,
                R.layout.level_select_gold_row, R.id.levelId, R.id.score,
                mMenuLabels);
        setListAdapter(mMenuAdapter);

        mButtonFlickerAnimation = AnimationUtils.loadAnimation(this,
                R.anim.button_flicker);
        mLevelSelected = false;

        // Makes the hardware volume keys adjust music volume while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(0, MENU_UNLOCK_ALL, 0, R.string.menu_unlock_all);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ok = true;

        switch (item.getItemId()) {
        case MENU_UNLOCK_ALL:
            // Choosing the entry again relocks the levels; the refresh reruns setLevelStates with
            // either all levels or only UNLOCKED_LEVELS allowed.
            mLevelsUnlocked = !mLevelsUnlocked;
            mMenuAdapter.notifyDataSetChanged();
            break;
        default:
            ok = false;
        }
        return ok;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // ignore locked levels
        if (!mLevelSelected && mLevelStates[position] != LEVEL_LOCKED) {

            super.onListItemClick(l, v, position, id);
            mLevelSelected = true;
            mPosition = position;
            Intent i;

            MainMenuActivity.PlayButtonClickSound();
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

            // The first level opens the tutorial instead when it has not been viewed; mPosition of
            // -1 makes a later move-next result advance to level 0.
            if (position == 0 && !MainMenuActivity.VIEWED_TUTORIAL) {
                i = new Intent(LevelSelectActivity.this,
                        HowToPlayActivity.class);
                mPosition = -1;
            } else {
                i = new Intent(LevelSelectActivity.this, LevelBase.class);

                i.putExtra(LevelBase.LEVEL_ID_KEY, position);
                i.putExtra(LevelBase.LEVEL_TYPE_KEY, LevelBase.LEVEL_TYPE_MAIN);
                i.putExtra(LevelBase.LEVEL_ID_STRING_KEY, mMenuLabels[position]);
            }

            // animate the row before starting, or return the intent directly
            // when the row has no label view
            mText = (TextView) v.findViewById(R.id.levelId);
            mScore = (TextView) v.findViewById(R.id.score);
            // The shared animation's listener is replaced on each click, so it starts whichever
            // intent was chosen last.
            if (mText != null) {
                mText.startAnimation(mButtonFlickerAnimation);
                mScore.startAnimation(mButtonFlickerAnimation);
                mButtonFlickerAnimation
                        .setAnimationListener(new StartActivityAfterAnimation(
                                i));
            } else {
                // Without a label view, the intent is handed back to the caller as this activity's
                // result instead of being started here.
                setResult(RESULT_OK, i);
                finish();
            }
        }
    }

    /**
     * Waits for the row flicker to finish before launching, clearing both views' animations and
     * the selection guard first so the list responds again on return.
     */
    protected class StartActivityAfterAnimation implements Animation.AnimationListener {
        private Intent mIntent;

        StartActivityAfterAnimation(Intent i) {
            mIntent = i;
        }

        public void onAnimationEnd(Animation animation) {
            mText.clearAnimation();
            mScore.clearAnimation();
            mLevelSelected = false;
            startActivityForResult(mIntent, 0);
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Redraws the rows so a score stored through setScore during play appears.
        mMenuAdapter.notifyDataSetChanged();
        // A move-next result starts the following level directly and wraps after the last; with 10
        // levels, finishing index 9 gives 10, which resets to 0.
        if (intent != null && intent.getBooleanExtra(LevelBase.MOVE_NEXT_KEY, false)) {
            mPosition++;
            if (mPosition >= mMenuLabels.length) {
                mPosition = 0;
            }
            Intent i = new Intent(LevelSelectActivity.this, LevelBase.class);

            i.putExtra(LevelBase.LEVEL_ID_KEY, mPosition);
            i.putExtra(LevelBase.LEVEL_TYPE_KEY, LevelBase.LEVEL_TYPE_MAIN);
            i.putExtra(LevelBase.LEVEL_ID_STRING_KEY, mMenuLabels[mPosition]);

            startActivityForResult(i, 0);
        }
    }

    /**
     * Decides each level's state from its score and also rewrites the total score label. Medal
     * checks come first, so a level with a medal is never locked. With UNLOCKED_LEVELS at 3,
     * bronze at 600 and scores 700, 0, 0, 0, 0, level 0 is BRONZE, levels 1 to 3 are UNLOCKED and
     * level 4 is LOCKED.
     */
    private int[] setLevelStates() {
        int[] ret = new int[mMenuLabels.length];
        int n = ret.length;
        int unlocked = 0;
        int unlockedLevels = mLevelsUnlocked ? n : UNLOCKED_LEVELS;
        int totalScore = 0;

        // set up the levels (locked or unlocked)
        for (int i = 0; i < n; ++i) {
            int score = mScores.get(i).intValue();
            totalScore += score;

            // Gold and silver need strictly more than their threshold, bronze only needs to reach
            // it; with the 600 example, a score of exactly 10000 is silver.
            if (score > mGoldScores.get(i)) {
                ret[i] = LEVEL_GOLD;
            } else if (score > mSilverScores.get(i)) {
                ret[i] = LEVEL_SILVER;
            } else if (score >= mBronzeScores.get(i)) {
                ret[i] = LEVEL_BRONZE;
            } else if (unlocked < unlockedLevels) {
                ret[i] = LEVEL_UNLOCKED;
                ++unlocked;
            } else {
                ret[i] = LEVEL_LOCKED;
            }
        }

        // The label shows the sum of all stored scores, including levels that are locked.
        TextView total = (TextView) findViewById(R.id.totalScore);
        total.setText(new StringBuilder(
                this.getText(R.string.your_score)).append(" ")
                .append(totalScore).append("  ")
                .append(this.getText(R.string.sbg_ninja)).toString());

        return ret;
    }

    /**
     * Chooses a row layout from each level's state and fills in the level label and score.
     */
    private class DisableItemArrayAdapter<T> extends ArrayAdapter<T> {

        private static final int TYPE_COUNT = 3;
        private static final int TYPE_ENABLED = 0;

        private int mTextViewResource, mScoreViewResource;
        private int mRowResource, mBronzeResource, mSilverResource, mGoldResource;
        private int mDisabledRowResource;

        private Context mContext;

        public DisableItemArrayAdapter(Context context, int resource,
                int disabledResource, int bronzeResource, int silverResource,
                int goldResource, int textViewResourceId, int scoreViewResourceId, T[] objects) {
            // The parent gets the unlocked-row layout and label id; the other layouts are kept for
            // getView.
            super(context, resource, textViewResourceId, objects);

            mRowResource = resource;
            mDisabledRowResource = disabledResource;
            mBronzeResource = bronzeResource;
            mSilverResource = silverResource;
            mGoldResource = goldResource;
            mContext = context;
            mTextViewResource = textViewResourceId;
            mScoreViewResource = scoreViewResourceId;
        }

        @Override
        public boolean isEnabled(int position) {
            // Every row reports enabled so clicks on locked rows reach onListItemClick, which
            // ignores them.
            return true;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_ENABLED;

        }

        @Override
        public int getViewTypeCount() {
            return TYPE_COUNT;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isEmpty() {
            // Emptiness follows the score list, which onCreate fills with one entry per label.
            return mScores.isEmpty();
        }

        /**
         * Recomputes all level states first, then inflates the layout for this row's state unless
         * the recycled view's id already equals that layout resource.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            // re-set the states of the levels in case a new one has been
            // unlocked
            mLevelStates = setLevelStates();

            View view = null;

            if (mLevelStates[position] == LEVEL_GOLD) {
                if (convertView == null || convertView.getId() != mGoldResource) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    view = inflater.inflate(mGoldResource, parent, false);
                } else {
                    view = convertView;
                }
            } else if (mLevelStates[position] == LEVEL_SILVER) {
                if (convertView == null || convertView.getId() != mSilverResource) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    view = inflater.inflate(mSilverResource, parent, false);
                } else {
                    view = convertView;
                }
            } else if (mLevelStates[position] == LEVEL_BRONZE) {
                if (convertView == null || convertView.getId() != mBronzeResource) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    view = inflater.inflate(mBronzeResource, parent, false);
                } else {
                    view = convertView;
                }
            } else if (mLevelStates[position] == LEVEL_UNLOCKED) {
                if (convertView == null || convertView.getId() != mRowResource) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    view = inflater.inflate(mRowResource, parent, false);
                } else {
                    view = convertView;
                }

            } else {
                if (convertView == null
                        || convertView.getId() != mDisabledRowResource) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    view = inflater.inflate(mDisabledRowResource, parent, false);
                } else {
                    view = convertView;
                }
            }

            // The label and score views are filled only when the chosen layout contains them.
            TextView textView = (TextView) view.findViewById(mTextViewResource);
            if (textView != null) {
                textView.setText(mMenuLabels[position]);
            }
            textView = (TextView) view.findViewById(mScoreViewResource);
            if (textView != null) {
                textView.setText(String.valueOf(mScores.get(position)));
            }

            return view;
        }
    }

    /**
     * Stores the score for the level at mPosition in memory only; it shows after the next adapter
     * refresh, such as the one in onActivityResult.
     */
    public static void setScore(int score) {
        mScores.set(mPosition, score);
    }

}
