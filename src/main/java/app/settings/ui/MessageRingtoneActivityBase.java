/*
 * Adds Hilt wiring to a view-binding activity. The constructor registers a context-available
 * listener. generatedComponent and componentHolder share one ActivityComponentManager that is
 * created on first use. inject pulls the screen's injector from that component only once, while
 * onCreate fetches the SavedStateHandleHolder and onDestroy clears it.
 */
package app.settings.ui;

public abstract class MessageRingtoneActivityBase<VB extends androidx.viewbinding.ViewBinding> extends com.ixrivel.core.base.BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile, so a manager written under the lock is visible, fully built, to every thread.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final java.lang.Object componentManagerLock = new java.lang.Object();

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Flipped on the first inject call, so repeat calls are no-ops.
     */
    private boolean injected = false;

    public MessageRingtoneActivityBase(kotlin.jvm.functions.Function1<? super android.view.LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        // ComponentActivity calls this listener in its own onCreate, before the subclass's
        // onCreate continues.
        this.addOnContextAvailableListener(new InjectionListener(this, 8));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // After the first build, the outer check returns without locking; the inner check prevents
        // two threads from both creating a manager.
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
        // The default factory passed here handles view models that Hilt's activity factory does
        // not supply.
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
            // ClassCastException follows if the component does not implement this injector or the
            // activity is not a UserMessageRingtoneActivity.
            app.settings.ui.MessageRingtoneActivity_GeneratedInjector injector =
                    (app.settings.ui.MessageRingtoneActivity_GeneratedInjector) this.generatedComponent();
            com.ixrivel.feature.user.ui.settings.UserMessageRingtoneActivity userMessageRingtoneActivity = (com.ixrivel.feature.user.ui.settings.UserMessageRingtoneActivity) this;
        }
    }

    @java.lang.Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.app.Application application = this.getApplication();
        // Only an application that holds a component leads to a holder; otherwise the field stays
        // null.
        if (application instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is filled with the activity's default view-model creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @java.lang.Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate never fetched a holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
