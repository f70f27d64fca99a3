/*
 * Base activity for UserAccountCancelActivity that lazily creates one ActivityComponentManager,
 * exposes its generated component and routes default ViewModel factories through Hilt. The
 * constructor registers inject() as a listener that runs when the activity's context becomes
 * available. onCreate fetches a SavedStateHandleHolder only when the application is itself a
 * GeneratedComponentManager, and onDestroy clears that holder.
 */
package ui.accountcancel;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;

import com.ixrivel.feature.user.ui.accountcancel.UserAccountCancelActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AccountCancelBaseActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked first check in componentManager sees a fully constructed
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public AccountCancelBaseActivity(kotlin.jvm.functions.Function1<? super android.view.LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the lock is taken only while no manager is stored, and the
            // second check stops two threads from creating two managers.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable factory; componentManager calls it only while no manager is stored.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt can supply injected ViewModels, with the default
        // factory kept as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag makes repeated calls return without doing any work.
        if (!this.injected) {
            this.injected = true;
            // The cast requires the generated component to implement
            // AccountCancelActivityInjector, and the next line requires this to be a
            // UserAccountCancelActivity; otherwise a ClassCastException is thrown.
            AccountCancelActivityInjector accountCancelActivityInjector = (AccountCancelActivityInjector) generatedComponent();
            UserAccountCancelActivity userAccountCancelActivity = (UserAccountCancelActivity) this;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a GeneratedComponentManager application, savedStateHandleHolder stays null,
        // which onDestroy checks for.
        if ((getApplication() instanceof GeneratedComponentManager)) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // When the holder reports itself invalid, it is given this activity's default
            // ViewModel creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The holder is null when onCreate skipped it; otherwise it is cleared as the activity is
        // destroyed.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Returns the same lazily created manager as componentManager(), typed as the interface.
     */
    public GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }
}
