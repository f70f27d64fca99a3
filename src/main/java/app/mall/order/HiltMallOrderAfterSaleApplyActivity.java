/*
 * Hilt base class for the after-sale apply activity, bound to MallOrderAfterSaleApplyBinding
 * through OrderAfterSaleApplyInflater. The constructor registers a context-available listener that
 * calls inject, which the injected flag allows to run only once. onCreate reads the
 * SavedStateHandleHolder from the lazily created ActivityComponentManager, but only when the
 * application implements GeneratedComponentManager, and sets default creation extras if the holder
 * is invalid. onDestroy clears any holder it obtained.
 */
package app.mall.order;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.order.MallOrderAfterSaleApplyActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltMallOrderAfterSaleApplyActivity extends BaseActivity<app.binding2.MallOrderAfterSaleApplyBinding> implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null test in componentManager sees a manager only after it is fully
     * built.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    /**
     * Remains null when onCreate saw a non-Hilt application, which onDestroy allows for.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    public HiltMallOrderAfterSaleApplyActivity() {
        super(OrderAfterSaleApplyInflater.INSTANCE);
        componentManagerLock = new Object();
        injected = false;
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops a duplicate manager.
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
     * Creation hook that is invoked at most once, inside the lock in componentManager.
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
        // The default factory is wrapped in Hilt's activity factory so injected view models can be
        // built.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Marked injected before the component lookup, so a second context-available callback
            // does nothing.
            injected = true;
            MallComponentMarker component = (MallComponentMarker) generatedComponent();
            MallOrderAfterSaleApplyActivity mallOrderAfterSaleApplyActivity = (MallOrderAfterSaleApplyActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only a Hilt application provides the holder; otherwise savedStateHandleHolder stays
        // null.
        if (getApplication() instanceof GeneratedComponentManager) {
            ActivityComponentManager componentManager = componentManager();
            SavedStateHandleHolder savedStateHandleHolder = componentManager.getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Extras are written only while the holder is invalid.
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
