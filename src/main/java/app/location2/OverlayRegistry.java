/*
 * Per-activity cache of loading overlays that keeps neither side alive: the map holds the activity
 * as a weak key and the overlay through a weak reference.
 */
package app.location2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import com.ixrivel.core.base.BaseComponent;

public abstract class OverlayRegistry {
    public static final WeakHashMap overlays = new WeakHashMap();

    public static final LoadingOverlay getOrCreate(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Reference weakReference = (WeakReference) overlays.get(activity);
        LoadingOverlay weakReference2 = null;
        if (weakReference != null) {
            weakReference2 = (LoadingOverlay) weakReference.get();
        }
        // A missing entry and a collected overlay both lead to a new overlay that replaces the old
        // entry. Repeated calls for a live activity return the same instance while it is still
        // reachable.
        if (weakReference2 != null) {
            return weakReference2;
        }
        LoadingOverlay loadingOverlay = new LoadingOverlay(activity);
        overlays.put(activity, new WeakReference(loadingOverlay));
        return loadingOverlay;
    }

    /** The overlay a screen (activity or fragment) shows while loading. */
    public static LoadingOverlay overlayFor(BaseComponent component) {
        return component.getLoadingOverlay();
    }
}
