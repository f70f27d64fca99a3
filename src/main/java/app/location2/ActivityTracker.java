/*
 * Implements Application.ActivityLifecycleCallbacks to keep ActivityState.topActivity pointing at
 * the resumed activity and to notify resume listeners. onActivityResumed stores a weak reference
 * to the activity and then calls each entry of ActivityState.resumeListeners with it.
 * onActivityPaused and onActivityDestroyed clear that reference only when it still names the same
 * activity. The other callbacks only check their arguments for null. Between a pause and the next
 * resume, topActivity is null.
 */
package app.location2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import kotlin.ResultKt;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        WeakReference<Activity> weakRef = ActivityState.topActivity;
        Activity current = weakRef != null ? weakRef.get() : null;
        // The identity check means a destroy that arrives after a newer activity has resumed
        // leaves the newer reference in place; a reference whose activity was already collected
        // yields null and is also left alone.
        if (current == activity) {
            ActivityState.topActivity = null;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        WeakReference<Activity> weakRef = ActivityState.topActivity;
        Activity current = weakRef != null ? weakRef.get() : null;
        // Same identity rule as onActivityDestroyed, so only the activity that was last resumed
        // can clear topActivity here.
        if (current == activity) {
            ActivityState.topActivity = null;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        boolean wasNull = ActivityState.isForeground;
        // Only a weak reference is stored, so the static field does not keep the activity alive
        // after it finishes.
        ActivityState.topActivity = new WeakReference<Activity>(activity);
        // The listeners are iterated over a copy, so a listener that adds or removes entries of
        // resumeListeners during its call does not disturb this loop.
        List<kotlin.jvm.functions.Function1> listeners = (List<kotlin.jvm.functions.Function1>) CollectionsKt.toList(ActivityState.resumeListeners);
        for (kotlin.jvm.functions.Function1 listener : listeners) {
            // A throwing listener is passed to ResultKt.createFailure and does not stop the remaining listeners.
            try {
                listener.invoke(activity);
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
