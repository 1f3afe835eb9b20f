package talviria.blackholesurfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Drives the app as a user and the Android host would: from the launcher, screen by screen. */
final class AppDriver {

    private AppDriver() {
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    }

    /** Starts the activity that the launcher starts. */
    static MainMenuActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return (MainMenuActivity) Robolectric.buildActivity(MainMenuActivity.class, launch).setup().get();
    }

    static void idle() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** Builds the activity that {@code from} started last, as the host would, after checking its class. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps a main menu button and opens the screen it leads to. */
    static <T extends Activity> ActivityController<T> open(int buttonId, Class<T> type) {
        MainMenuActivity menu = launch();
        menu.findViewById(buttonId).performClick();
        idle();
        return next(menu, type);
    }

    /** Scrolls a list to a row and taps it. */
    static void tapRow(ListView list, int position) {
        list.setSelection(position);
        idle();
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
    }

    /** Does the host's part for the game view: a 480x320 landscape surface. */
    static GameEngineView startSurface(LevelBase level) {
        GameEngineView view = level.findViewById(R.id.ship);
        view.surfaceCreated(view.getHolder());
        view.surfaceChanged(view.getHolder(), 0, 480, 320);
        return view;
    }

    static void touch(GameEngineView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Waits in real time, idling the main looper, until the condition holds. */
    static void waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // the game thread posts its message to the views just after it changes state
        Thread.sleep(200);
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
