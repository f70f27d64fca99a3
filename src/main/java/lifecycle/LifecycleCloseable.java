/*
 * Closeable that also observes a lifecycle: when registered with one, close runs on its ON_DESTROY
 * event.
 */
package lifecycle;

import com.google.android.gms.common.api.OptionalModuleApi;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

public interface LifecycleCloseable extends Closeable, LifecycleObserver, OptionalModuleApi {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
