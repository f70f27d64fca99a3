/*
 * Base activity that lazily builds one ActivityComponentManager per instance and runs injection
 * once, when a context becomes available. componentManager() creates the manager under
 * double-checked locking on a private lock, so the volatile field is assigned at most once even
 * with concurrent callers. onCreate takes the SavedStateHandleHolder from that manager and
 * onDestroy clears it. The default view-model factory is wrapped by Hilt's activity factory.
 */
package mall.wallet.ui;

import android.os.Bundle;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature_mall.databinding.ActivityMallWalletDetailBinding;
import com.ixrivel.feature.mall.ui.wallet.MallWalletDetailActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.lifecycle.ViewModelProvider;

public abstract class MallWalletDetailComponentActivity extends BaseActivity<ActivityMallWalletDetailBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object componentManagerLock = new Object();
    /**
     * This flag is set before the component is fetched, so a second context-available callback
     * skips injection.
     */
    private boolean injected = false;

    public MallWalletDetailComponentActivity() {
        super(WalletDetailBindingInflater.INSTANCE);
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // The outer check avoids locking once the manager exists; the inner check under the lock
        // stops two threads from each creating one.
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
        // Wraps the inherited factory, so view models are created through Hilt's factory with the
        // platform default as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Casting this to MallWalletDetailActivity throws ClassCastException for any other
            // subclass; getClass() acts as a null check on the component.
            MallWalletDetailInjector injector = (MallWalletDetailInjector) generatedComponent();
            MallWalletDetailActivity activity = (MallWalletDetailActivity) this;
            injector.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is stored only when the application is a dagger.hilt.internal.GeneratedComponentManager; otherwise the field stays
        // null and onDestroy clears nothing.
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
            // clear() pairs with the holder fetch in onCreate and runs after the superclass has
            // finished its own destroy work.
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Returns the same cached manager as componentManager(), typed as the generic interface.
     */
    public dagger.hilt.internal.GeneratedComponentManager generatedComponentManager() {
        return componentManager();
    }
}
