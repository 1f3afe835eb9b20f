/*
 * Shows the credits layout in a full-screen window, setting the fullscreen flag on the window
 * before setContentView attaches the layout.
 */
package talviria.blackholesurfer;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Credits screen. The credits_window layout shows the credits text.
 */
public class CreditsActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Window win = getWindow();
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.credits_window);
    }
}
