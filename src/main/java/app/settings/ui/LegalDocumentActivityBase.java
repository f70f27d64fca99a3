/*
 * Hooks Hilt injection into a view-binding activity. The constructor registers a context-available
 * listener. One ActivityComponentManager is built on first use and backs generatedComponent and
 * componentHolder. inject reads the injector from that component a single time, onCreate takes the
 * component's SavedStateHandleHolder, and onDestroy clears it.
 */
package app.settings.ui;

public abstract class LegalDocumentActivityBase<VB extends androidx.viewbinding.ViewBinding> extends com.ixrivel.core.base.BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile, so a manager built under the lock by one thread is seen fully built by the others.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final java.lang.Object componentManagerLock = new java.lang.Object();

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Set by the first inject call, so later calls return at once.
     */
    private boolean injected = false;

    public LegalDocumentActivityBase(kotlin.jvm.functions.Function1<? super android.view.LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        // ComponentActivity runs these listeners from its own onCreate, before a subclass's
        // onCreate body goes on.
        this.addOnContextAvailableListener(new InjectionListener(this, 6));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The unlocked read skips the lock once the manager is set. The locked re-check stops two
        // threads from each building one.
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
        // Hilt's activity factory serves the view models it knows and passes the rest to the
        // default factory given here.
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
            // Both casts throw ClassCastException unless the component implements this injector
            // and the activity is a UserLegalDocumentActivity.
            app.settings.ui.LegalDocumentActivity_GeneratedInjector injector =
                    (app.settings.ui.LegalDocumentActivity_GeneratedInjector) this.generatedComponent();
            com.ixrivel.feature.user.ui.settings.UserLegalDocumentActivity userLegalDocumentActivity = (com.ixrivel.feature.user.ui.settings.UserLegalDocumentActivity) this;
        }
    }

    @java.lang.Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.app.Application application = this.getApplication();
        // If the application holds no component, the holder stays null and onDestroy has nothing
        // to clear.
        if (application instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder receives this activity's default view-model creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @java.lang.Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
