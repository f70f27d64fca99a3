package app.main.shell;

import functions.NoArgFunction;

/** Main shell contract for bottom chrome coordination. */
public interface MainBottomHost {

    void requestMainBottomInsets();

    void addMainBottomOverlayListener(NoArgFunction listener);

    void removeMainBottomOverlayListener(NoArgFunction listener);

    /**
     * FragmentBottomInsets treats zero or less as not measured yet and retries.
     */
    int getMainBottomNavBarHeightPx();

    /** Offset of the main FAB's top edge from the bottom, in pixels. */
    int getMainFabTopOffsetFromBottomPx();

    /** Shows or hides the main FAB. */
    void setMainFabVisible(boolean visible);
}
