/*
 * Suppresses or resumes layout on a ViewGroup. Below Android Q, the call is tried until a
 * NoSuchMethodError turns it off.
 */
package app.util3;

import android.os.Build;
import android.view.ViewGroup;
import transition.ViewGroupLayoutUtils;

public abstract class LayoutSuppressHelper {
    public static boolean useReflection = true;

    public static void setSuppressLayout(ViewGroup viewGroup, boolean suppress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ViewGroupLayoutUtils.suppressLayout(viewGroup, suppress);
        } else if (useReflection) {
            try {
                ViewGroupLayoutUtils.suppressLayout(viewGroup, suppress);
            } catch (NoSuchMethodError e) {
                // The flag is static, so one failure stops all later attempts in the process.
                useReflection = false;
            }
        }
    }
}
