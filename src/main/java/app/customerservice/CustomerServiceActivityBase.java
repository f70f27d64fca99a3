/*
 * Gives the customer service screen its Hilt wiring on top of BaseActivity: a lazily built
 * ActivityComponentManager, a Hilt-aware default ViewModel factory and a saved-state holder tied
 * to the activity lifecycle. The constructor registers a context-available listener so inject()
 * runs once a context exists, and inject() pulls the generated component through
 * componentManager(). onCreate fetches the SavedStateHandleHolder from the same manager and
 * onDestroy clears it, so both rely on componentManager() returning one shared instance.
 */
package app.customerservice;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.user.ui.customerservice.UserCustomerServiceActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class CustomerServiceActivityBase<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
    /**
     * Volatile so that the unsynchronized first null check in componentManager() sees a manager
     * fully published by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public CustomerServiceActivityBase(kotlin.jvm.functions.Function1<? super android.view.LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        addOnContextAvailableListener(context -> inject());
    }

    /* Constructs and caches this Activity's Hilt component manager. */
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two racing threads from each building one.
        if (this.componentManager == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        ActivityComponentManager componentManager = this.componentManager;
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag makes repeated context-available callbacks a no-op, so injection happens at
        // most once per instance.
        if (!this.injected) {
            this.injected = true;
            UserCustomerServiceActivity_GeneratedInjector component = (UserCustomerServiceActivity_GeneratedInjector) generatedComponent();
            UserCustomerServiceActivity activity =
                ((UserCustomerServiceActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application itself hosts a Hilt component; otherwise
        // savedStateHandleHolder stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    public GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }
}
