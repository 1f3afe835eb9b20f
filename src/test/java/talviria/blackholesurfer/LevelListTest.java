/*
 * Drives the level list and practice list the way a user reaches them from the main menu. Scores
 * are seeded in shared preferences before opening, so each test controls which rows are open,
 * medalled or locked. A row's state is read back by matching its background colour against the
 * five row layouts. Started activities and returned results are checked or fed back through
 * Robolectric shadows, covering the tutorial detour, move-next chaining with wrap-around, and the
 * unlock-all toggle.
 */
package talviria.blackholesurfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelListTest {

    /**
     * Indexed by the state constants below, so a layout's index is the state it stands for;
     * state() depends on this order.
     */
    private static final int[] ROW_LAYOUTS = {R.layout.level_select_disabled_row, R.layout.level_select_row,
            R.layout.level_select_bronze_row, R.layout.level_select_silver_row, R.layout.level_select_gold_row};
    private static final int LOCKED = 0, OPEN = 1, BRONZE = 2, SILVER = 3, GOLD = 4;

    private static LevelSelectActivity openList() {
        return AppDriver.open(R.id.playButton, LevelSelectActivity.class).get();
    }

    private static void tutorialSeen() {
        AppDriver.prefs().edit().putBoolean(MainMenuActivity.VIEWED_TUTORIAL_ID, true).commit();
    }

    /** Which of the five row layouts the row at this position was built from. */
    private static int state(ListView list, int position) {
        // A fresh row with no recycled view, so its background comes only from the layout the
        // adapter chose.
        View row = list.getAdapter().getView(position, null, list);
        LayoutInflater inflater = LayoutInflater.from(list.getContext());
        // Returns the first layout whose colour equals the row's, so each of the five layouts
        // needs a distinct ColorDrawable background; any other drawable type fails the cast.
        for (int state = 0; state < ROW_LAYOUTS.length; state++) {
            View sample = inflater.inflate(ROW_LAYOUTS[state], list, false);
            if (((ColorDrawable) sample.getBackground()).getColor() == ((ColorDrawable) row.getBackground()).getColor())
                return state;
        }
        throw new AssertionError("unknown row layout");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void chooseUnlockAll(Activity list) {
        // Item id 0 on the options panel is the unlock-all toggle; the assertion fails if the
        // activity reports the item unhandled.
        assertTrue(list.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, 0, 0));
    }

    private static void assertStartsLevel(Intent intent, int id, String label) {
        assertEquals(LevelBase.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra(LevelBase.LEVEL_ID_KEY, -1));
        assertEquals(LevelBase.LEVEL_TYPE_MAIN, intent.getIntExtra(LevelBase.LEVEL_TYPE_KEY, -1));
        assertEquals(label, intent.getStringExtra(LevelBase.LEVEL_ID_STRING_KEY));
    }

    @Test
    public void rowsShowStoredScoresStatesAndTotal() {
        // Level 1 has 8 stars (bronze 1600, silver above 5800), Level 2 has 7 (silver above 5700).
        AppDriver.prefs().edit().putInt("horizontal line", 10001).putInt("slight curve", 6000)
                .putInt("quarter turn", 1600).putInt("gentle s", 100).commit();

        LevelSelectActivity levels = openList();
        ListView list = levels.getListView();

        // The list always holds 50 rows; row 49 stays locked when only the first four levels have
        // scores.
        assertEquals(50, list.getCount());
        assertFalse(list.getAdapter().isEmpty());
        // Rows 4 and 5 are open with no score stored, and row 6 onward is locked.
        int[] expected = {GOLD, SILVER, BRONZE, OPEN, OPEN, OPEN, LOCKED, LOCKED};
        for (int i = 0; i < expected.length; i++)
            assertEquals("row " + i, expected[i], state(list, i));
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("Level 4", text(row, R.id.levelId));
        assertEquals("100", text(row, R.id.score));
        assertEquals(LOCKED, state(list, 49));
        String total = ((TextView) levels.findViewById(R.id.totalScore)).getText().toString();
        // 17701 is the sum of the four stored scores, 10001 + 6000 + 1600 + 100; both strings come
        // from resources, so the check does not depend on their wording.
        assertEquals(levels.getString(R.string.your_score) + " 17701  " + levels.getString(R.string.sbg_ninja), total);
    }

    @Test
    public void openRowStartsItsLevelAfterTheFlickerAndLockedRowIsIgnored() {
        tutorialSeen();
        LevelSelectActivity levels = openList();

        // With nothing stored, row 3 is locked, so the tap starts nothing even after the looper
        // runs.
        AppDriver.tapRow(levels.getListView(), 3);
        AppDriver.idle();
        assertNull(shadowOf(levels).getNextStartedActivity());

        AppDriver.tapRow(levels.getListView(), 1);
        // An open row does not start its level at once; nothing is started until the main looper
        // runs its queued work.
        assertNull(shadowOf(levels).peekNextStartedActivity());
        AppDriver.idle();
        assertStartsLevel(shadowOf(levels).getNextStartedActivity(), 1, "Level 2");
    }

    @Test
    public void firstLevelOpensTheTutorialAndClosingItStartsLevelOne() {
        LevelSelectActivity levels = openList();

        // Without the tutorial flag, tapping row 0 starts the how-to screen for a result instead
        // of the level.
        AppDriver.tapRow(levels.getListView(), 0);
        AppDriver.idle();
        Intent tutorial = shadowOf(levels).getNextStartedActivityForResult().intent;
        assertEquals(HowToPlayActivity.class.getName(), tutorial.getComponent().getClassName());
        Activity howTo = org.robolectric.Robolectric.buildActivity(HowToPlayActivity.class, tutorial).setup().get();
        howTo.findViewById(R.id.close_totorial_button).performClick();

        // Handing the tutorial's own result code and intent back to the list is what makes it
        // start level 0, labelled "Level 1".
        shadowOf(levels).receiveResult(tutorial, shadowOf(howTo).getResultCode(), shadowOf(howTo).getResultIntent());

        assertStartsLevel(shadowOf(levels).getNextStartedActivity(), 0, "Level 1");
    }

    @Test
    public void moveNextStartsTheFollowingLevelAndWrapsAfterTheLast() {
        tutorialSeen();
        // A stored score under the last level's key is what lets row 49 start its level later in
        // this test.
        AppDriver.prefs().edit().putInt("thanks for playing", 5000).commit();
        LevelSelectActivity levels = openList();
        // Only the MOVE_NEXT_KEY extra matters; the list still acts on it with a canceled result
        // code.
        Intent moveNext = new Intent().putExtra(LevelBase.MOVE_NEXT_KEY, true);

        AppDriver.tapRow(levels.getListView(), 1);
        AppDriver.idle();
        Intent started = shadowOf(levels).getNextStartedActivity();
        shadowOf(levels).receiveResult(started, Activity.RESULT_CANCELED, moveNext);
        // Move-next from id 1 starts the next id, 2, with that row's label.
        assertStartsLevel(shadowOf(levels).getNextStartedActivity(), 2, "Level 3");

        AppDriver.tapRow(levels.getListView(), 49);
        AppDriver.idle();
        started = shadowOf(levels).getNextStartedActivity();
        assertStartsLevel(started, 49, "Level 50");
        shadowOf(levels).receiveResult(started, Activity.RESULT_CANCELED, moveNext);
        // After the last id, 49, move-next wraps to id 0.
        assertStartsLevel(shadowOf(levels).getNextStartedActivity(), 0, "Level 1");

        // a result without "move next" starts nothing
        shadowOf(levels).receiveResult(started, Activity.RESULT_OK, null);
        assertNull(shadowOf(levels).getNextStartedActivity());
    }

    @Test
    public void unlockAllOpensEveryLevelAndChoosingItAgainRestoresTheLimit() {
        LevelSelectActivity levels = openList();
        ListView list = levels.getListView();

        // The first toggle opens all 50 rows, with no medal shown because nothing is stored.
        chooseUnlockAll(levels);
        for (int i = 0; i < 50; i++)
            assertEquals("row " + i, OPEN, state(list, i));

        // The second toggle turns it off; with no scores, rows 0 to 2 are open and row 3 is locked
        // again.
        chooseUnlockAll(levels);
        assertEquals(OPEN, state(list, 2));
        assertEquals(LOCKED, state(list, 3));
    }

    @Test
    public void practiceRowStartsItsPracticeLevel() {
        PracticeLevelSelectActivity practice =
                AppDriver.open(R.id.practiceButton, PracticeLevelSelectActivity.class).get();
        assertEquals(5, practice.getListView().getCount());

        AppDriver.tapRow(practice.getListView(), 0);

        // next() asserts the started class before building it, so this also checks that the row
        // started LevelBase.
        LevelBase level = AppDriver.next(practice, LevelBase.class).get();
        // Row 0 is labelled "Free play" and builds exactly one ship and no collectables.
        assertEquals(LevelBase.LEVEL_TYPE_PRACTICE, LevelBase.mLevelType);
        assertEquals("Free play", LevelBase.mLevelIdLabel);
        assertEquals(1, level.mGameThread.mLevelBuilder.getSpaceshipCoords().size());
        assertTrue(level.mGameThread.mLevelBuilder.getCollectablesCoords().isEmpty());
    }
}
