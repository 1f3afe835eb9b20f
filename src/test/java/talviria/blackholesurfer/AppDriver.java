package talviria.blackholesurfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Drives the app as a user and the Android host would: from the launcher, screen by screen. */
final class AppDriver {

    private AppDriver() {
    }

    static SharedPreferences prefs() {
        // The app reads this preferences file, so tests write scores and flags here before opening
        // a screen.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    }

    /** Starts the activity that the launcher starts. */
    static MainMenuActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Started with the launcher's intent, so the menu gets the intent the home screen would
        // send.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return (MainMenuActivity) Robolectric.buildActivity(MainMenuActivity.class, launch).setup().get();
    }

    static void idle() {
        // Runs posted tasks due within two seconds, such as a level start that waits for a row's
        // flicker.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** Builds the activity that {@code from} started last, as the host would, after checking its class. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails here, with the class names, if the screen started a different activity.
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
        // getChildAt counts only visible children, so the first visible position is subtracted;
        // setSelection above brings the row into view first.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
    }

    /** Does the host's part for the game view: a 480x320 landscape surface. */
    static GameEngineView startSurface(LevelBase level) {
        GameEngineView view = level.findViewById(R.id.ship);
        view.surfaceCreated(view.getHolder());
        // Landscape 480x320; touch coordinates in the tests are given for this size.
        view.surfaceChanged(view.getHolder(), 0, 480, 320);
        return view;
    }

    /**
     * Does the host's part with a surface that draws: each frame is a Canvas on a 480x320 Bitmap,
     * handed out about every 16 ms as a display would, so the whole game loop runs.
     */
    static GameEngineView startDrawingSurface(LevelBase level) throws ReflectiveOperationException {
        Bitmap frame = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(AppDriver.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("lockCanvas"))
                        return null;
                    // About 60 frames a second, each drawn into the same bitmap.
                    Thread.sleep(16);
                    return new Canvas(frame);
                });
        // Set before the surface starts so the game thread locks canvases from this holder rather
        // than the view's own.
        gameField("mSurfaceHolder").set(level.mGameThread, holder);
        return startSurface(level);
    }

    /** One of GameThread's private fields, made accessible. */
    static Field gameField(String name) throws NoSuchFieldException {
        Field field = GameEngineView.GameThread.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static void touch(GameEngineView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Waits in real time, idling the main looper, until the condition holds. */
    static void waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        // Idles the main looper every 20 ms so messages from the game thread reach the views while
        // waiting.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // the game thread posts its message to the views just after it changes state
        Thread.sleep(200);
        idle();
        // Checked once more after the settle wait, so a timeout of 0 means only that wait and one
        // check.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
