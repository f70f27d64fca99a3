/*
 * Generic base activity for the withdraw-rules screen. The subclass supplies the binding inflater,
 * which is passed straight to BaseActivity, while this class wires up dependency injection. A
 * volatile ActivityComponentManager is created lazily under double-checked locking, and injection
 * happens once from the context-available listener. The manager's SavedStateHandleHolder is stored
 * in onCreate and cleared in onDestroy.
 */
package mall.wallet.ui;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.wallet.MallWalletWithdrawRulesActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

/**
 * VB is the binding type produced by the inflate function that the subclass passes to the
 * constructor.
 */
public abstract class MallWalletWithdrawRulesComponentActivity<VB extends ViewBinding> extends BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object componentManagerLock = new Object();
    /**
     * Guard flag that makes inject() idempotent across repeated context callbacks.
     */
    private boolean injected = false;

    public MallWalletWithdrawRulesComponentActivity(Function1<LayoutInflater, VB> inflate) {
        super(inflate);
        // The inflate function is handed on unchanged before the injection listener is registered.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Fast path without locking once the manager is set; the synchronized block with a second
        // check ensures only one manager is created.
        if (componentManager == null) {
            Object componentManagerLock;
            componentManagerLock = this.componentManagerLock;
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory with Hilt's activity factory for default view-model
        // creation.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            MallWalletWithdrawRulesInjector injector = (MallWalletWithdrawRulesInjector) generatedComponent();
            // The cast restricts subclasses to MallWalletWithdrawRulesActivity; getClass() is a
            // null check on the cast component.
            MallWalletWithdrawRulesActivity activity = (MallWalletWithdrawRulesActivity) this;
            injector.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is stored only when the application is a dagger.hilt.internal.GeneratedComponentManager; an invalid holder gets the
        // default creation extras.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager
                && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            // Clears the holder obtained in onCreate; a null field means that step was skipped.
            savedStateHandleHolder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager generatedComponentManager() {
        return componentManager();
    }
}
