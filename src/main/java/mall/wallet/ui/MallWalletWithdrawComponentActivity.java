/*
 * Base activity for the withdraw screen that hands WalletWithdrawBindingInflater to BaseActivity
 * and wires up dependency injection. A single ActivityComponentManager is created lazily with
 * double-checked locking. inject() runs once, from the context-available callback registered in
 * the constructor. The manager's SavedStateHandleHolder is picked up in onCreate and cleared in
 * onDestroy.
 */
package mall.wallet.ui;

import android.os.Bundle;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature_mall.databinding.ActivityMallWalletWithdrawBinding;
import com.ixrivel.feature.mall.ui.wallet.MallWalletWithdrawActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.lifecycle.ViewModelProvider;

public abstract class MallWalletWithdrawComponentActivity extends BaseActivity<ActivityMallWalletWithdrawBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object componentManagerLock = new Object();
    /**
     * Flips to true on the first inject() call, so later calls return without touching the
     * component.
     */
    private boolean injected = false;

    public MallWalletWithdrawComponentActivity() {
        super(WalletWithdrawBindingInflater.INSTANCE);
        // Registered in the constructor, so injection is triggered by the context-available event
        // rather than by an explicit subclass call.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Reading the volatile field first skips the lock after creation; the second check inside
        // the lock prevents a duplicate manager.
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
        // Hilt's activity factory wraps the inherited default factory, which serves as its
        // delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            MallWalletWithdrawInjector injector = (MallWalletWithdrawInjector) generatedComponent();
            // Any subclass other than MallWalletWithdrawActivity fails this cast with
            // ClassCastException; getClass() null-checks the component.
            MallWalletWithdrawActivity activity = (MallWalletWithdrawActivity) this;
            injector.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is kept only when the application is a dagger.hilt.internal.GeneratedComponentManager. An invalid holder gets the
        // default creation extras before any view model needs them.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager
                && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The field is null when onCreate skipped storing the holder; otherwise clear() pairs with
        // the retrieval there.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager generatedComponentManager() {
        // Same instance as componentManager(), exposed through the generic interface type.
        return componentManager();
    }
}
