package app.ui;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import app.insets.InsetsControllerCompat;
import app.task.DecorViewWrapper;

/**
 * API 30+: light bars through the platform controller; when window is set, the decor view's
 * matching system ui flag is kept in step.
 */
public final class R30WindowInsetsController extends InsetsControllerCompat {
    public final WindowInsetsController insetsController;
    public final DecorViewWrapper host;
    public Window window;

    public R30WindowInsetsController(WindowInsetsController insetsController, DecorViewWrapper host) {
        this.insetsController = insetsController;
        this.host = host;
    }

    @Override
    public void setLightStatusBars(boolean light) {
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }

    @Override
    public void hide(int types) {
        insetsController.hide(types);
    }

    @Override
    public void showTransientBarsBySwipe() {
        insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    private void setAppearance(int appearance, int uiFlag, boolean light) {
        if (window != null) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(light ? flags | uiFlag : flags & ~uiFlag);
        }
        insetsController.setSystemBarsAppearance(light ? appearance : 0, appearance);
    }
}
