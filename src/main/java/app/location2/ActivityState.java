/*
 * Holds process-wide static state for activity tracking: the weakly held resumed activity, a
 * foreground flag and the listeners run on each resume.
 */
package app.location2;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class ActivityState {
    public static WeakReference<Activity> topActivity = null;
    public static boolean isForeground = false;
    public static final ArrayList<kotlin.jvm.functions.Function1> resumeListeners = new ArrayList<>();
}
