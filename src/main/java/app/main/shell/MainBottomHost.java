package app.main.shell;

import kotlin.jvm.functions.Function0;

/** Main shell contract for bottom chrome coordination. */
public interface MainBottomHost {

    void requestMainBottomInsets();

    void addMainBottomOverlayListener(Function0 listener);

    void removeMainBottomOverlayListener(Function0 listener);

    /**
     * FragmentBottomInsets treats zero or less as not measured yet and retries.
     */
    int getMainBottomNavBarHeightPx();

    /** Offset of the main FAB's top edge from the bottom, in pixels. */
    int getMainFabTopOffsetFromBottomPx();

    /** Shows or hides the main FAB. */
    void setMainFabVisible(boolean visible);
}
