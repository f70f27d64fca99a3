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

    @Override
    public void hide(int types) {
        if ((types & 1) != 0) setSystemUiFlag(android.view.View.SYSTEM_UI_FLAG_FULLSCREEN, true);
        if ((types & 2) != 0) setSystemUiFlag(android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, true);
    }

    @Override
    public void showTransientBarsBySwipe() {
        setSystemUiFlag(android.view.View.SYSTEM_UI_FLAG_IMMERSIVE, false);
        setSystemUiFlag(android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, true);
    }

    public final void setSystemUiFlag(int flag, boolean on) {
        android.view.View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
