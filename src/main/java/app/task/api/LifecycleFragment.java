/*
 * A platform Fragment that forwards its lifecycle events to every LifecycleCallback held in
 * callbacks, keyed by string. Each lifecycle method calls the superclass first and then walks the
 * callbacks. Most of them also record a numeric stage in state: 0 before onCreate, then 1 created,
 * 2 started, 3 resumed, 4 stopped and 5 destroyed. Saved state is split per key.
 * onSaveInstanceState gives each callback a fresh Bundle and stores it under that callback's key.
 * onCreate hands each callback the sub-bundle under its key, or null when the fragment starts
 * without saved state.
 */
package app.task.api;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import androidx.collection.ArrayMap;

public final class LifecycleFragment extends Fragment implements AlipayPayContinuation {
    static {
        new WeakHashMap<>();
    }

    /**
     * Each key doubles as the name of that callback's sub-bundle in saved state.
     * Collections.synchronizedMap makes single put, get and remove calls synchronized.
     */
    public final Map callbacks = Collections.synchronizedMap(new ArrayMap());
    /**
     * The Bundle passed to onCreate, kept as given; it is null on a first creation.
     */
    public Bundle savedState;
    public int state = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.state = 1;
        this.savedState = bundle;
        // Only callbacks already in the map at onCreate receive this call; callbacks added later
        // do not.
        for (Map.Entry entry : (Set<Map.Entry>) this.callbacks.entrySet()) {
            ((LifecycleCallback) entry.getValue()).c(bundle != null ? bundle.getBundle((String) entry.getKey()) : null);
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            // The request code, result code and Intent are passed unchanged to every callback;
            // state is not updated here.
            lifecycleCallback.b(i, i2, intent);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.state = 2;
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            lifecycleCallback.f();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.state = 3;
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            lifecycleCallback.d();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.state = 4;
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            lifecycleCallback.g();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // With a null bundle no callback's e() is called and nothing is saved.
        if (bundle != null) {
            for (Map.Entry entry : (Set<Map.Entry>) this.callbacks.entrySet()) {
                Bundle bundle2 = new Bundle();
                ((LifecycleCallback) entry.getValue()).e(bundle2);
                bundle.putBundle((String) entry.getKey(), bundle2);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.state = 5;
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            lifecycleCallback.getClass();
        }
    }

    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        super.dump(str, fileDescriptor, printWriter, strArr);
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            lifecycleCallback.getClass();
        }
    }

    @Override
    public final Activity getHostActivity() {
        // Fragment.getActivity returns null while the fragment is not attached.
        return getActivity();
    }
}
