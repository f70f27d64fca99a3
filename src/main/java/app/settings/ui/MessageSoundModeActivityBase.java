/*
 * Hilt base for an activity whose binding type is fixed to SettingsBinding. The no-argument
 * constructor passes the shared factory instance and registers a context-available listener.
 * generatedComponent and componentHolder go through one lazily created ActivityComponentManager,
 * and inject reads this screen's injector from it a single time. onCreate and onDestroy fetch and
 * clear the component's SavedStateHandleHolder.
 */
package app.settings.ui;

public abstract class MessageSoundModeActivityBase extends com.ixrivel.core.base.BaseActivity<app.showcase.SettingsBinding> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile, so a manager assigned under the lock is seen fully constructed by other threads.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final java.lang.Object componentManagerLock = new java.lang.Object();

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public MessageSoundModeActivityBase() {
        // The binding factory is a single shared instance; the listener runs from
        // ComponentActivity's onCreate, before the subclass's onCreate body continues.
        super(app.settings.ui.SoundModeBindingFactory.INSTANCE);
        this.addOnContextAvailableListener(new InjectionListener(this, 9));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The unlocked read avoids the lock once the manager exists, and the locked re-check means
        // only one is ever created.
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
        // Hilt's activity factory takes the view models it provides and defers the rest to the
        // default factory.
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
            // Throws ClassCastException unless the component implements this injector; the
            // following cast requires a UserMessageSoundModeActivity.
            app.settings.ui.MessageSoundModeActivity_GeneratedInjector injector =
                    (app.settings.ui.MessageSoundModeActivity_GeneratedInjector) this.generatedComponent();
            com.ixrivel.feature.user.ui.settings.UserMessageSoundModeActivity userMessageSoundModeActivity = (com.ixrivel.feature.user.ui.settings.UserMessageSoundModeActivity) this;
        }
    }

    @java.lang.Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.app.Application application = this.getApplication();
        // When the application holds no component, no holder is fetched and the field remains
        // null.
        if (application instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder gets the activity's default view-model creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @java.lang.Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when onCreate left the holder null.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
