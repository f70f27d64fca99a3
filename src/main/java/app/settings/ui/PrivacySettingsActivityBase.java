/*
 * Hilt base for an activity whose binding type is fixed to PrivacySettingsBinding. Its no-argument
 * constructor hands the shared factory instance to the parent and registers a context-available
 * listener. One ActivityComponentManager, built on first use, serves generatedComponent and
 * componentHolder. inject reads the injector once, and the component's SavedStateHandleHolder is
 * taken in onCreate and cleared in onDestroy.
 */
package app.settings.ui;

public abstract class PrivacySettingsActivityBase extends com.ixrivel.core.base.BaseActivity<app.showcase.PrivacySettingsBinding> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile, so a manager built inside the lock is published fully built to every thread.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final java.lang.Object componentManagerLock = new java.lang.Object();

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public PrivacySettingsActivityBase() {
        // The listener is invoked from ComponentActivity's onCreate, before the rest of the
        // subclass's onCreate.
        super(app.settings.ui.PrivacySettingsBindingFactory.INSTANCE);
        this.addOnContextAvailableListener(new InjectionListener(this, 10));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // No lock is taken once the manager exists; the check inside the lock keeps concurrent
        // first calls from creating two.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @java.lang.Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory supplies the view models it knows and falls back to the default factory
        // for the others.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @java.lang.Override
    public final java.lang.Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Exposes the component manager through the holder interface type.
    public dagger.hilt.internal.GeneratedComponentManager componentHolder() {
        return componentManager();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Fails with ClassCastException unless the component implements this injector and the
            // activity is a UserPrivacySettingsActivity.
            app.settings.ui.PrivacySettingsActivity_GeneratedInjector injector =
                    (app.settings.ui.PrivacySettingsActivity_GeneratedInjector) this.generatedComponent();
            com.ixrivel.feature.user.ui.settings.UserPrivacySettingsActivity userPrivacySettingsActivity = (com.ixrivel.feature.user.ui.settings.UserPrivacySettingsActivity) this;
        }
    }

    @java.lang.Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.app.Application application = this.getApplication();
        // The holder is fetched only when the application exposes a component, so it may stay
        // null.
        if (application instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder receives the activity's default view-model creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @java.lang.Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against the null left when onCreate fetched no holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
