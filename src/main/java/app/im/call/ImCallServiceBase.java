/*
 * Base for the ongoing-call Service. It lazily creates a Hilt ServiceComponentManager and, on the
 * first onCreate, fills in the ImCallForegroundService subclass's imCallService from the singleton
 * component before calling super.onCreate.
 */
package app.im.call;

import android.app.Service;

import app.main.CallComponentImpl;

import com.ixrivel.feature.im.shared.call.ImCallForegroundService;
import com.ixrivel.service.im.api.IImCallService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class ImCallServiceBase extends Service implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Requires this to be an ImCallForegroundService and the component to be a CallComponentImpl;
     * either cast throws ClassCastException otherwise.
     */
    @Override
    public final void onCreate() {
        // injected stops a second injection if onCreate runs again on the same instance.
        if (!injected) {
            injected = true;
            // Field injection of the call service from the generated component
            CallConfig config = (CallConfig) generatedComponent();
            ((ImCallForegroundService) this).imCallService =
                    (IImCallService) ((CallComponentImpl) config).singletonComponent.imCallServiceProvider.get();
        }
        super.onCreate();
    }
}
