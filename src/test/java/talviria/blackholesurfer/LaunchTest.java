/*
 * Launches the app as the launcher would, after storing the skin preference. Checks that the main
 * menu shows its four navigation buttons and, with that preference on, a visible pudding button
 * whose sign stays invisible.
 */
package talviria.blackholesurfer;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensMainMenuWithStoredSkin() {
        // The preference is committed before launch so the menu finds it when it starts.
        AppDriver.prefs().edit().putBoolean("CHRISTMAS_SKIN", true).commit();

        MainMenuActivity menu = AppDriver.launch();

        for (int id : new int[] {R.id.howToPlayButton, R.id.practiceButton, R.id.playButton, R.id.creditsButton})
            assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.puddingButton).getVisibility());
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.puddingButtonSign).getVisibility());
    }
}
