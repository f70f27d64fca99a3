package app.insets;

/**
 * Light or dark system bar icons for a window, by API level (see the controllers in app.ui).
 */
public abstract class InsetsControllerCompat {
    public abstract void setLightStatusBars(boolean light);

    public abstract void setLightNavigationBars(boolean light);
}
