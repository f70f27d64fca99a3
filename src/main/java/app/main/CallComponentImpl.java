package app.main;

import app.im.call.CallConfig;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt service component of the call foreground service; it reads its singleton bindings from the
 * application component.
 */
public final class CallComponentImpl implements ServiceComponent, CallConfig, GeneratedComponent {

    public final ApplicationComponent singletonComponent;

    public CallComponentImpl(ApplicationComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
