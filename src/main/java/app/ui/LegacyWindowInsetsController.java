package app.ui;

import android.view.Window;

import app.insets.InsetsControllerCompat;
import app.task.DecorViewWrapper;

/**
 * Before API 26 the bar icons can't be made light or dark here, so both setters do nothing.
 */
public class LegacyWindowInsetsController extends InsetsControllerCompat {
    public final Window window;
    public final DecorViewWrapper host;

    public LegacyWindowInsetsController(Window window, DecorViewWrapper host) {
        this.window = window;
        this.host = host;
    }

    @Override
    public void setLightStatusBars(boolean light) {
    }

    @Override
    public void setLightNavigationBars(boolean light) {
    }

    public final void setSystemUiFlag(int flag, boolean on) {
        android.view.View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
