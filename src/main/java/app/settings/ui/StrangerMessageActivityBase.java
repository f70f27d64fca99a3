/*
 * Gives a view-binding activity its Hilt plumbing. A context-available listener is added at
 * construction. A single ActivityComponentManager, created on first use, answers
 * generatedComponent and componentHolder. inject takes this screen's injector from it once, while
 * onCreate gets the SavedStateHandleHolder and onDestroy clears it.
 */
package app.settings.ui;

public abstract class StrangerMessageActivityBase<VB extends androidx.viewbinding.ViewBinding> extends com.ixrivel.core.base.BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile, so the manager built under the lock is seen complete by every thread.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final java.lang.Object componentManagerLock = new java.lang.Object();

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    /**
     * The first inject call sets this, and every call after it does nothing.
     */
    private boolean injected = false;

    public StrangerMessageActivityBase(kotlin.jvm.functions.Function1<? super android.view.LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        // ComponentActivity calls this listener in its onCreate, before the subclass's onCreate
        // goes on.
        this.addOnContextAvailableListener(new InjectionListener(this, 12));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Once set, the manager is returned without locking; the re-check under the lock stops a
        // duplicate build.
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
        // The default factory given here serves any view model that Hilt's activity factory does
        // not provide.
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
            // ClassCastException results unless the component implements this injector and the
            // activity is a UserStrangerMessageActivity.
            app.settings.ui.StrangerMessageActivity_GeneratedInjector injector =
                    (app.settings.ui.StrangerMessageActivity_GeneratedInjector) this.generatedComponent();
            com.ixrivel.feature.user.ui.settings.UserStrangerMessageActivity userStrangerMessageActivity = (com.ixrivel.feature.user.ui.settings.UserStrangerMessageActivity) this;
        }
    }

    @java.lang.Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.app.Application application = this.getApplication();
        // Without a component-holding application no holder is fetched, and the field stays null.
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
        // Skips clearing when onCreate never set a holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
