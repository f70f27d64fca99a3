/*
 * Base activity for the withdraw-result screen. The constructor passes a method reference to
 * WithdrawResultBindingInflater's inflate into BaseActivity and schedules a one-time injection for
 * when a context is available. componentManager() lazily creates a single ActivityComponentManager
 * under a lock, and generatedComponent(), inject() and onCreate all go through it. The
 * SavedStateHandleHolder taken in onCreate is released in onDestroy.
 */
package mall.wallet.ui;

import android.os.Bundle;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature_mall.databinding.ActivityMallWalletWithdrawResultBinding;
import com.ixrivel.feature.mall.ui.wallet.MallWalletWithdrawResultActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.lifecycle.ViewModelProvider;

public abstract class MallWalletWithdrawResultComponentActivity extends BaseActivity<ActivityMallWalletWithdrawResultBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object componentManagerLock = new Object();
    /**
     * Prevents double injection if the context-available callback runs more than once.
     */
    private boolean injected = false;

    public MallWalletWithdrawResultComponentActivity() {
        super(WithdrawResultBindingInflater.INSTANCE::inflate);
        // Using a listener lets injection happen on the context-available event without each
        // subclass calling inject() itself.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            Object componentManagerLock;
            componentManagerLock = this.componentManagerLock;
            synchronized (componentManagerLock) {
                // Checked again under the lock, since another thread may have created the manager
                // between the first check and acquiring the lock.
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
        // Default view-model creation goes through Hilt's activity factory, which wraps the
        // inherited factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            MallWalletWithdrawResultInjector injector = (MallWalletWithdrawResultInjector) generatedComponent();
            // Only MallWalletWithdrawResultActivity subclasses pass this cast; getClass()
            // null-checks the component.
            MallWalletWithdrawResultActivity activity = (MallWalletWithdrawResultActivity) this;
            injector.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is stored only when the application is a dagger.hilt.internal.GeneratedComponentManager; an invalid holder receives
        // the default view-model creation extras.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager
                && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The field is copied to a local before the null check, and clear() balances the fetch
        // made in onCreate.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager generatedComponentManager() {
        // Hands out the cached manager under the generic interface type.
        return componentManager();
    }
}
