/*
 * Hilt base class for the confirm-order activity, which always inflates MallConfirmOrderBinding
 * through ConfirmOrderBindingInflater. inject runs from a context-available listener added in the
 * constructor, and the injected flag stops it from running a second time. onCreate fetches the
 * SavedStateHandleHolder from the lazily built ActivityComponentManager when the application is a
 * Hilt GeneratedComponentManager, and gives it default creation extras if it is invalid. onDestroy
 * clears the holder when one was obtained.
 */
package app.mall.order;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.binding2.MallConfirmOrderBinding;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltMallConfirmOrderActivity extends BaseActivity<MallConfirmOrderBinding> implements GeneratedComponentManager {
    /**
     * Volatile so the first null check in componentManager does not see a partly constructed
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    /**
     * Non-null only after onCreate ran with a Hilt application, hence the null check in onDestroy.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    public HiltMallConfirmOrderActivity() {
        super(ConfirmOrderBindingInflater.INSTANCE);
        componentManagerLock = new Object();
        injected = false;
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking gives exactly one manager per activity, created on first use.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Factory hook that componentManager calls once, under the lock.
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
        // Hilt's activity factory wraps the default one so view models can be injected.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // The flag is raised before the component lookup, so later listener calls skip this
            // block.
            injected = true;
            MessageFavoriteDetailConfig component = (MessageFavoriteDetailConfig) generatedComponent();
            MallConfirmOrderActivity mallConfirmOrderActivity = (MallConfirmOrderActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With a non-Hilt application this block is skipped and savedStateHandleHolder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            ActivityComponentManager componentManager = componentManager();
            SavedStateHandleHolder savedStateHandleHolder = componentManager.getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Default creation extras are set only while the holder is invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public GeneratedComponentManager generatedComponentManager() {
        return componentManager();
    }
}
