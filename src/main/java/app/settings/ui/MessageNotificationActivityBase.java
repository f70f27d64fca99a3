/*
 * Gives a view-binding activity its Hilt wiring. A listener is registered at construction. A
 * single lazily built ActivityComponentManager answers generatedComponent and componentHolder.
 * inject takes this screen's injector from it once, and the component's SavedStateHandleHolder is
 * taken in onCreate and cleared in onDestroy.
 */
package app.settings.ui;

public abstract class MessageNotificationActivityBase<VB extends androidx.viewbinding.ViewBinding> extends com.ixrivel.core.base.BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile, so other threads see the manager only once it is fully built under the lock.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final java.lang.Object componentManagerLock = new java.lang.Object();

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Becomes true on the first inject call; every later call does nothing.
     */
    private boolean injected = false;

    public MessageNotificationActivityBase(kotlin.jvm.functions.Function1<? super android.view.LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        // The listener fires from ComponentActivity's onCreate, ahead of the rest of a subclass's
        // onCreate.
        this.addOnContextAvailableListener(new InjectionListener(this, 7));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked: once the manager is set no lock is taken, and the re-check inside the
        // lock keeps a second one from being built.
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
        // Hilt's factory wraps the default one and falls back to it for view models Hilt does not
        // provide.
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
            // This throws ClassCastException unless the component implements this injector, and
            // the next cast fails unless the activity is a UserMessageNotificationActivity.
            app.settings.ui.MessageNotificationActivity_GeneratedInjector injector =
                    (app.settings.ui.MessageNotificationActivity_GeneratedInjector) this.generatedComponent();
            com.ixrivel.feature.user.ui.settings.UserMessageNotificationActivity userMessageNotificationActivity = (com.ixrivel.feature.user.ui.settings.UserMessageNotificationActivity) this;
        }
    }

    @java.lang.Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.app.Application application = this.getApplication();
        // The holder is fetched only when the application exposes a component; otherwise it stays
        // null.
        if (application instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the activity's default view-model creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @java.lang.Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder, so this check avoids a NullPointerException.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
