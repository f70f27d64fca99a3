package app.ui;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.task.DecorViewWrapper;

/**
 * API 26 to 29: light bars through the decor view's system ui flags; a light bar draws its own
 * background instead of a translucent one.
 */
public final class OreoWindowInsetsController extends LegacyWindowInsetsController {

    public OreoWindowInsetsController(Window window, DecorViewWrapper host) {
        super(window, host);
    }

    @Override
    public void setLightStatusBars(boolean light) {
        if (light) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        if (light) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }
}
