/*
 * Plays levels end to end: each test reaches a level through the main menu and a list, starts the
 * game view's surface by hand, then sends touches and menu choices. It waits in real time for the
 * game thread to reach a state. Private game-thread fields and doDraw are reached by reflection to
 * read or force bonuses and to draw frames into a Bitmap. Scores and settings live in LevelBase
 * statics and shared preferences, so tests reseed or reset them where a later check depends on
 * them.
 */
package talviria.blackholesurfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {

    /**
     * Game-thread state constants, aliased for short assertions.
     */
    private static final int RUNNING = GameEngineView.GameThread.STATE_RUNNING;
    private static final int LOSE = GameEngineView.GameThread.STATE_LOSE;
    private static final int PAUSE = GameEngineView.GameThread.STATE_PAUSE;

    /**
     * The list that started the level, kept so a level's result can be handed back to it.
     */
    private LevelSelectActivity levels;
    private ActivityController<LevelBase> controller;

    @After
    public void stopGameThread() {
        // A level already destroyed is skipped; any other is paused, which is how these tests stop
        // its game loop before the next test.
        if (controller != null && !controller.get().isDestroyed())
            controller.pause();
    }

    private LevelBase startMainLevel(int row) {
        // Marks the tutorial as seen so tapping row 0 starts the level directly instead of the
        // tutorial screen.
        AppDriver.prefs().edit().putBoolean(MainMenuActivity.VIEWED_TUTORIAL_ID, true).commit();
        levels = AppDriver.open(R.id.playButton, LevelSelectActivity.class).get();
        AppDriver.tapRow(levels.getListView(), row);
        // Idling lets the list's delayed start run before next() reads the started intent.
        AppDriver.idle();
        controller = AppDriver.next(levels, LevelBase.class);
        return controller.get();
    }

    /** Practice "One planet", with the black hole held on the planet until the ship has crashed. */
    private LevelBase crashIntoPlanet() throws InterruptedException {
        PracticeLevelSelectActivity practice =
                AppDriver.open(R.id.practiceButton, PracticeLevelSelectActivity.class).get();
        AppDriver.tapRow(practice.getListView(), 1);
        controller = AppDriver.next(practice, LevelBase.class);
        LevelBase level = controller.get();
        GameEngineView view = AppDriver.startSurface(level);
        // the planet sits at (213, 160), shifted right by 26.7 for a 480x320 surface
        AppDriver.touch(view, MotionEvent.ACTION_DOWN, 240, 160);
        // Waits up to 30 seconds of real time for the game thread, which runs outside the main
        // looper, to report a loss.
        AppDriver.waitFor(() -> level.mGameThread.getGameState() == LOSE, 30000);
        return level;
    }

    private static int bonus(LevelBase level, String name) throws ReflectiveOperationException {
        // The thread may still be changing the field, so two reads can differ while the level
        // runs.
        return AppDriver.gameField(name).getInt(level.mGameThread);
    }

    /** Holds the black hole on the first star still there until the level ends. */
    @SuppressWarnings("unchecked")
    private static void steerStarByStar(LevelBase level, GameEngineView view) throws Exception {
        // The game thread's live star list, rescanned on each pass so that stars with mExists
        // false are skipped.
        ArrayList<Star> stars = (ArrayList<Star>) AppDriver.gameField("mStars").get(level.mGameThread);
        long end = System.currentTimeMillis() + 30000;
        while (level.mGameThread.getGameState() == RUNNING && System.currentTimeMillis() < end) {
            for (Star star : stars) {
                if (star.mExists) {
                    // Star y counts up from the bottom of the 320-pixel-high surface while touch y
                    // counts down from the top, hence 320 minus the star's y.
                    AppDriver.touch(view, MotionEvent.ACTION_MOVE, star.getXPos(), 320 - star.getYPos());
                    break;
                }
            }
            // Moves are resent every 20 ms so the hole switches to the next star once the current
            // one is gone.
            Thread.sleep(20);
        }
        // With a zero timeout this only sleeps and idles once, so the views get the game thread's
        // end message, then asserts the level has stopped running.
        AppDriver.waitFor(() -> level.mGameThread.getGameState() != RUNNING, 0);
    }

    private static String text(LevelBase level, int id) {
        return ((TextView) level.findViewById(id)).getText().toString();
    }

    private static int visibility(LevelBase level, int id) {
        return level.findViewById(id).getVisibility();
    }

    private static void choose(LevelBase level, int itemId) {
        // Options panel actions go through the activity's menu handler by item id; idling lets
        // posted view updates land.
        assertTrue(level.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, itemId, 0));
        AppDriver.idle();
    }

    @Test
    public void levelOneIsWonWithAHeldTouchAndItsScoreStored() throws InterruptedException {
        LevelBase level = startMainLevel(0);
        GameEngineView view = AppDriver.startSurface(level);

        // A touch held at the right edge, at mid-height, wins level 1 within the 30-second wait.
        AppDriver.touch(view, MotionEvent.ACTION_DOWN, 479, 160);
        AppDriver.waitFor(() -> level.mGameThread.getGameState() == GameEngineView.GameThread.STATE_WIN, 30000);

        int best = AppDriver.prefs().getInt("horizontal line", 0);
        // Level 1 has eight collectables, so a best above 8 × Star.SCORE shows that bonuses were
        // added to the star points.
        assertTrue(best > 8 * Star.SCORE);
        assertEquals(best, LevelBase.PREVIOUS_SCORE);
        String pref = text(level, R.id.pref);
        assertTrue(pref.contains("Level 1 " + level.getString(R.string.mode_win_prefix)));
        assertTrue(pref.contains(level.getString(R.string.mode_win_new_score)));
        assertTrue(pref.contains(level.getString(R.string.current_score) + " " + best));
        // Nothing was stored for this level beforehand, so the win text shows a previous best of
        // 0.
        assertTrue(pref.contains(level.getString(R.string.previous_best_score) + " 0"));
        assertTrue(text(level, R.id.time).startsWith(level.getString(R.string.time_bonus)));
        assertTrue(text(level, R.id.power).startsWith(level.getString(R.string.power_bonus)));
        assertEquals(View.VISIBLE, visibility(level, R.id.next_level_button));

        // Next level finishes with a result; feeding that result to the list both refreshes row 0
        // with the new score and starts id 1.
        level.findViewById(R.id.next_level_button).performClick();

        assertTrue(level.isFinishing());
        shadowOf(levels).receiveResult(level.getIntent(), shadowOf(level).getResultCode(),
                shadowOf(level).getResultIntent());
        ListView list = levels.getListView();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(String.valueOf(best), ((TextView) row.findViewById(R.id.score)).getText().toString());
        assertEquals(1, shadowOf(levels).getNextStartedActivity().getIntExtra(LevelBase.LEVEL_ID_KEY, -1));
    }

    @Test
    public void crashIntoAPlanetLosesAndRestartRunsAgain() throws InterruptedException {
        LevelBase level = crashIntoPlanet();

        // A loss shows restart and level select but hides next level.
        assertTrue(text(level, R.id.pref).contains(level.getString(R.string.mode_lose_prefix)));
        assertEquals(View.VISIBLE, visibility(level, R.id.restart_button));
        assertEquals(View.VISIBLE, visibility(level, R.id.level_select_button));
        assertEquals(View.INVISIBLE, visibility(level, R.id.next_level_button));

        level.findViewById(R.id.restart_button).performClick();

        // Restart returns the state to running at once, with no wait needed.
        assertEquals(RUNNING, level.mGameThread.getGameState());
    }

    @Test
    public void nextLevelButtonNeedsAWinAndLevelSelectButtonEndsTheLevel() throws InterruptedException {
        LevelBase level = crashIntoPlanet();

        // After a loss, next level does nothing, so the activity is not finishing.
        level.findViewById(R.id.next_level_button).performClick();
        assertFalse(level.isFinishing());

        level.findViewById(R.id.level_select_button).performClick();

        assertTrue(level.isFinishing());
        // Level select finishes without a result intent, and such a result starts nothing in the
        // list.
        assertNull(shadowOf(level).getResultIntent());
    }

    @Test
    public void gameMenuItemsPauseResumeToggleRestartAndClearScore() {
        // A stored best gives the clear-score item something to reset.
        AppDriver.prefs().edit().putInt("horizontal line", 5000).commit();
        LevelBase level = startMainLevel(0);
        AppDriver.startSurface(level);
        // Saved because warping is a static that the distort item flips and that an earlier test
        // may have set.
        boolean warping = LevelBase.ALLOW_WARPING;

        // Opening the options menu alone pauses the game and shows the pause text.
        level.openOptionsMenu();
        AppDriver.idle();
        assertEquals(PAUSE, level.mGameThread.getGameState());
        assertTrue(text(level, R.id.pref).contains(level.getString(R.string.mode_pause)));
        choose(level, R.id.resume);
        assertEquals(RUNNING, level.mGameThread.getGameState());
        choose(level, R.id.pause);
        assertEquals(PAUSE, level.mGameThread.getGameState());
        choose(level, R.id.resume);

        choose(level, R.id.distort);
        choose(level, R.id.bars);
        // Both toggles are written to preferences right away.
        assertEquals(!warping, AppDriver.prefs().getBoolean("ALLOW_WARPING", warping));
        assertTrue(AppDriver.prefs().getBoolean("HIDE_BARS", false));

        // A nonzero score set by hand so that the restart's reset to 0 can be seen.
        LevelBase.SCORE = 400;
        choose(level, R.id.restart);
        assertEquals(0, LevelBase.SCORE);
        assertEquals(RUNNING, level.mGameThread.getGameState());

        // The clear-score item has no resource id and sits at Menu.FIRST + 4; it zeroes both the
        // stored best and the static previous score.
        choose(level, Menu.FIRST + 4);
        assertEquals(0, AppDriver.prefs().getInt("horizontal line", -1));
        assertEquals(0, LevelBase.PREVIOUS_SCORE);

        // the next level reads both settings back
        controller.pause();
        // Both statics are first set back to their old values, so the asserts below can pass only
        // if the new level loads them from preferences.
        LevelBase.ALLOW_WARPING = warping;
        LevelBase.HIDE_BARS = false;
        controller = Robolectric.buildActivity(LevelBase.class, level.getIntent()).setup();
        assertEquals(!warping, LevelBase.ALLOW_WARPING);
        assertTrue(LevelBase.HIDE_BARS);
    }

    @Test
    public void recreatedLevelPlaysTheSameLevel() {
        startMainLevel(2);

        // Recreating rebuilds the activity from the same intent.
        controller.recreate();

        // Id 2 is labelled "Level 3" and keeps its score under the "quarter turn" key.
        assertEquals(2, LevelBase.mLevelId);
        assertEquals("Level 3", LevelBase.mLevelIdLabel);
        assertEquals("quarter turn", controller.get().mGameThread.mLevelBuilder.getPrefsLabel());
    }

    @Test
    public void surfaceMadeAgainWhileTheLevelIsAwayKeepsItsEndedThreadAndResumePlaysOn() {
        LevelBase level = startMainLevel(0);
        GameEngineView view = AppDriver.startSurface(level);
        // The order is pause, then surface destroyed, as when the level leaves the screen.
        controller.pause();
        view.surfaceDestroyed(view.getHolder());

        // One surface is made while paused and another after resume; the game thread must survive
        // both and end up running.
        AppDriver.startSurface(level);
        controller.resume();
        AppDriver.startSurface(level);

        assertTrue(level.mGameThread.isAlive());
        assertEquals(RUNNING, level.mGameThread.getGameState());
    }

    @Test
    public void frameIsDrawnWithTheHoleUpAndWithItHeldOnAWarpedBackground() throws Exception {
        LevelBase level = startMainLevel(0);
        GameEngineView view = level.findViewById(R.id.ship);
        // surfaceCreated is not called; frames are drawn by invoking the private doDraw into a
        // Bitmap canvas on this thread.
        view.surfaceChanged(view.getHolder(), 0, 480, 320);
        Bitmap frame = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
        Method doDraw = GameEngineView.GameThread.class.getDeclaredMethod("doDraw", Canvas.class);
        doDraw.setAccessible(true);

        // This test has no result check beyond not throwing: one draw with no touch, one with the
        // hole held and warping on.
        doDraw.invoke(level.mGameThread, new Canvas(frame));

        view.toggleDistortion();
        assertTrue(LevelBase.ALLOW_WARPING);
        AppDriver.touch(view, MotionEvent.ACTION_DOWN, 240, 100);
        doDraw.invoke(level.mGameThread, new Canvas(frame));
    }

    @Test
    public void frameRateShowsWhileALevelRunsOnADrawingSurface() throws Exception {
        LevelBase level = startMainLevel(1);
        // The proxy holder returns canvases, so the whole loop runs, frame counting included.
        AppDriver.startDrawingSurface(level);

        // Waits for the frame counter text to be a positive whole number with no leading zero.
        AppDriver.waitFor(() -> text(level, R.id.frames).matches("[1-9][0-9]*"), 5000);

        assertEquals(View.VISIBLE, visibility(level, R.id.frames));
    }

    @Test
    public void bonusesCountDownByTheirRulesAndAddToAWonScore() throws Exception {
        LevelBase level = startMainLevel(1);
        GameEngineView view = AppDriver.startDrawingSurface(level);

        // running, no hole: only the time bonus counts down
        Thread.sleep(300);
        int time = bonus(level, "mScoreTimeBonus");
        // 300 ms of running takes the time bonus below 49000, while power stays at 24000.
        assertTrue(time < 49000);
        assertEquals(24000, bonus(level, "mScorePowerBonus"));

        // paused: neither counts down
        choose(level, R.id.pause);
        time = bonus(level, "mScoreTimeBonus");
        Thread.sleep(300);
        assertEquals(time, bonus(level, "mScoreTimeBonus"));
        assertEquals(24000, bonus(level, "mScorePowerBonus"));
        choose(level, R.id.resume);

        // hole held: the power bonus counts down, and stops when the hole is let go
        AppDriver.touch(view, MotionEvent.ACTION_DOWN, 176, 100);
        Thread.sleep(300);
        AppDriver.touch(view, MotionEvent.ACTION_UP, 176, 100);
        // Read just after release; the 200 ms sleep below shows the value has stopped changing.
        int power = bonus(level, "mScorePowerBonus");
        assertTrue(power < 24000);
        Thread.sleep(200);
        assertEquals(power, bonus(level, "mScorePowerBonus"));

        // Plays the level to its end by steering onto each star in turn.
        steerStarByStar(level, view);

        assertEquals(GameEngineView.GameThread.STATE_WIN, level.mGameThread.getGameState());
        int timeShown = Integer.parseInt(text(level, R.id.time).replaceAll("\\D", ""));
        int powerShown = Integer.parseInt(text(level, R.id.power).replaceAll("\\D", ""));
        // The shown bonuses are below 49000 / 10 = 4900 and 24000 / 5 = 4800, because both had
        // counted down before the win.
        assertTrue(timeShown > 0 && timeShown < 4900);
        assertTrue(powerShown > 0 && powerShown < 4800);
        // The stored score is the seven stars' points plus the two bonuses shown.
        assertEquals(7 * Star.SCORE + timeShown + powerShown, AppDriver.prefs().getInt("slight curve", 0));

        // a tenth of the time bonus left and a fifth of the power bonus left, neither below 0
        LevelBase.SCORE = 0;
        // setState is called directly with forced values: 12345 / 10 = 1234, and -20 adds 0, so
        // SCORE becomes 1234.
        AppDriver.gameField("mScoreTimeBonus").setInt(level.mGameThread, 12345);
        AppDriver.gameField("mScorePowerBonus").setInt(level.mGameThread, -20);
        level.mGameThread.setState(GameEngineView.GameThread.STATE_WIN);
        assertEquals(1234, LevelBase.SCORE);
        AppDriver.gameField("mScoreTimeBonus").setInt(level.mGameThread, -20);
        AppDriver.gameField("mScorePowerBonus").setInt(level.mGameThread, 1234);
        // The second forced win adds 0 for time and 1234 / 5 = 246 for power, on top of the 1234
        // already in SCORE.
        level.mGameThread.setState(GameEngineView.GameThread.STATE_WIN);
        assertEquals(1234 + 246, LevelBase.SCORE);
    }
}
