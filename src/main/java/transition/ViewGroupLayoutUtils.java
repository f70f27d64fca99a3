package transition;

import android.view.ViewGroup;

/** Suppresses or resumes layout passes of a ViewGroup (ViewGroup.suppressLayout). */
public final class ViewGroupLayoutUtils {
    private ViewGroupLayoutUtils() {
    }

    public static void suppressLayout(ViewGroup viewGroup, boolean suppress) {
        viewGroup.suppressLayout(suppress);
    }
}
