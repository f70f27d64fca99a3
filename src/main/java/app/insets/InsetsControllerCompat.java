package app.insets;

/**
 * Light or dark system bar icons for a window, by API level (see the controllers in app.ui).
 */
public abstract class InsetsControllerCompat {
    public abstract void setLightStatusBars(boolean light);

    public abstract void setLightNavigationBars(boolean light);

    /** Hides the bars of the given WindowInsetsCompat types (1 status bar, 2 navigation bar). */
    public abstract void hide(int types);

    /** Hidden bars come back for a while on a swipe from the edge. */
    public abstract void showTransientBarsBySwipe();
}
