/*
 * Drives the main menu under Robolectric and checks what each control does. Navigation buttons
 * start their screens only after a queued fade, and the studio logo fires a view intent. The
 * pudding control flips a skin flag that is held in a static field and also stored in preferences,
 * and sprites built later read it. The skin and tutorial flags are static, so tests set or reset
 * them explicitly. One test reaches the platform's shared-preferences cache by reflection.
 */
package talviria.blackholesurfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void navigationButtonsOpenTheirScreensAfterTheFade() {
        // The two arrays pair by index, so a button added to one needs its screen at the same
        // position in the other.
        int[] buttons = {R.id.howToPlayButton, R.id.practiceButton, R.id.playButton, R.id.creditsButton};
        Class<?>[] screens = {HowToPlayActivity.class, PracticeLevelSelectActivity.class,
                LevelSelectActivity.class, CreditsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh menu on each pass keeps one button's pending start from leaking into the
            // next check.
            MainMenuActivity menu = AppDriver.launch();
            menu.findViewById(buttons[i]).performClick();
            // The second click checks that a double tap starts only one screen, which the null
            // read after the first start confirms.
            menu.findViewById(buttons[i]).performClick();
            // Nothing has started yet because the start waits for the fade, which runs only once
            // AppDriver.idle drains the queue.
            assertNull(shadowOf(menu).peekNextStartedActivity());

            AppDriver.idle();

            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(menu).getNextStartedActivity());
        }
    }

    @Test
    public void studioLogoOpensTheWebAddress() {
        MainMenuActivity menu = AppDriver.launch();
        menu.findViewById(R.id.talviRia).performClick();
        AppDriver.idle();

        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(menu.getString(R.string.stone_baked_games), intent.getDataString());
        assertTrue(intent.getData().getHost().endsWith("example.com"));
    }

    @Test
    public void puddingToggleStoresSkinAndSpritesTakeIt() {
        MainMenuActivity menu = AppDriver.launch();
        View pudding = menu.findViewById(R.id.puddingButton);
        View sign = menu.findViewById(R.id.puddingButtonSign);

        sign.performClick();

        assertTrue(MainMenuActivity.CHRISTMAS_SKIN);
        // The default passed is the opposite of the expected value, so a missing key fails the
        // check instead of passing by default.
        assertTrue(AppDriver.prefs().getBoolean("CHRISTMAS_SKIN", false));
        assertEquals(View.VISIBLE, pudding.getVisibility());
        assertEquals(View.INVISIBLE, sign.getVisibility());
        Coords at = new Coords(100, 100, 0, 0, 0);
        // Sprites built after the toggle pick the festive images, and the planet shows pudding1
        // even though planet1 is requested.
        assertSameImage(menu, R.drawable.present, new Star(null, menu, at, 320, 480).mSpriteImage);
        assertSameImage(menu, R.drawable.pudding1, new Planet(null, menu, at, 320, 480, R.drawable.planet1).mSpriteImage);

        // a restart reads the stored skin back
        MainMenuActivity.CHRISTMAS_SKIN = false;
        AppDriver.launch();
        // Only the stored preference can have set the flag back to true here, since it was just
        // cleared by hand.
        assertTrue(MainMenuActivity.CHRISTMAS_SKIN);

        // The click goes to the first menu's view and switches the skin off again.
        pudding.performClick();

        assertFalse(MainMenuActivity.CHRISTMAS_SKIN);
        assertFalse(AppDriver.prefs().getBoolean("CHRISTMAS_SKIN", true));
        assertEquals(View.VISIBLE, sign.getVisibility());
        assertSameImage(menu, R.drawable.star, new Star(null, menu, at, 320, 480).mSpriteImage);
    }

    /**
     * Drawables loaded separately are different objects, so their bitmaps are compared pixel by
     * pixel with sameAs; both must be BitmapDrawables or the casts throw ClassCastException.
     */
    private static void assertSameImage(Context context, int expectedId, Drawable actual) {
        BitmapDrawable expected = (BitmapDrawable) context.getDrawable(expectedId);
        assertTrue(expected.getBitmap().sameAs(((BitmapDrawable) actual).getBitmap()));
    }

    @Test
    public void howToPlayMarksTutorialSeenAndClosesWithMoveNext() {
        Activity howTo = AppDriver.open(R.id.howToPlayButton, HowToPlayActivity.class).get();

        // Just opening the tutorial sets the viewed flag, both in the static field and under the
        // preference key.
        assertTrue(MainMenuActivity.VIEWED_TUTORIAL);
        assertTrue(AppDriver.prefs().getBoolean(MainMenuActivity.VIEWED_TUTORIAL_ID, false));
        assertTrue(((TextView) howTo.findViewById(R.id.howToPlayVideo)).getText().length() > 0);

        howTo.findViewById(R.id.close_totorial_button).performClick();

        assertTrue(howTo.isFinishing());
        // Closing finishes the activity with a result whose move-next extra is true, read with
        // false as default so a missing extra fails.
        assertTrue(shadowOf(howTo).getResultIntent().getBooleanExtra(LevelBase.MOVE_NEXT_KEY, false));
    }

    @Test
    public void screensOpenTheirSettingsWhereThePlatformRefusesSharedFiles() throws ReflectiveOperationException {
        // Targeting Android N makes the platform throw SecurityException for world-readable or
        // world-writable preference modes.
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
        // the platform checks the mode only when a file is first opened, so each screen opens it first
        Field opened = Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache");
        opened.setAccessible(true);
        Class<?>[] screens = {MainMenuActivity.class, HowToPlayActivity.class, LevelSelectActivity.class,
                LevelBase.class};
        for (Class<?> screen : screens) {
            // Clearing the static cache makes this screen open its preference files itself rather
            // than reuse ones opened by an earlier screen.
            opened.set(null, null);
            // The test has no assertions and passes as long as setup throws nothing.
            Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
        }
    }

    @Test
    public void creditsShowTheCreditsText() {
        Activity credits = AppDriver.open(R.id.creditsButton, CreditsActivity.class).get();

        TextView text = credits.findViewById(R.id.credits);
        // The shown text must match the credits resource exactly and be visible.
        assertEquals(credits.getString(R.string.credits), text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
    }
}
