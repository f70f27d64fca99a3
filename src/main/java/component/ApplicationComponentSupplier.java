package component;

import app.main.ApplicationComponent;
import app.main.GeneratedComponentApplication;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Builds the application's singleton component; ApplicationComponentManager calls get() once and
 * keeps the result.
 */
public final class ApplicationComponentSupplier implements ComponentSupplier {
    public final GeneratedComponentApplication application;

    public ApplicationComponentSupplier(GeneratedComponentApplication application) {
        this.application = application;
    }

    @Override
    public Object get() {
        return new ApplicationComponent(new ApplicationContextModule(application));
    }
}
