/*
 * Hilt base activity for the shop home screen. It lazily creates a single
 * ActivityComponentManager, injects once when a context becomes available, and routes the default
 * ViewModel factory through Hilt. In onCreate it takes the SavedStateHandleHolder from the manager
 * and fills in creation extras if the holder is invalid. onDestroy clears the holder.
 */
package app.mall.shop;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider.Factory;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature_mall.databinding.ActivityMallShopHomeBinding;
import com.ixrivel.feature.mall.ui.shop.MallShopHomeActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * MallShopHomeActivity 的 Hilt 基类，负责组件管理、注入与 SavedStateHandle 支持。
 */
public abstract class MallShopBaseActivity extends BaseActivity<ActivityMallShopHomeBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, so the unlocked null check in componentManager sees a manager published by another
     * thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Guards inject, so that repeated calls do nothing after the first.
     */
    private boolean injected = false;

    public MallShopBaseActivity() {
        super(MallShopHomeBindingInflater.INSTANCE::inflate);
        // Injection runs from the context-available callback, which ComponentActivity dispatches
        // during onCreate.
        addOnContextAvailableListener(context -> inject());
    }

    /**
     * Double-checked locking: concurrent first calls create at most one manager.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            Object componentManagerLock;
            componentManagerLock = this.componentManagerLock;

            synchronized (componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * @return Returns a new instance of the ComponentManager for this Activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injection entry point.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            // Both casts throw ClassCastException if the component or the concrete activity is not
            // of the expected type.
            MallShopHomeInjector injector = (MallShopHomeInjector) generatedComponent();
            MallShopHomeActivity activity = (MallShopHomeActivity) this;
            injector.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise it stays
        // null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = holder;
            // An invalid holder receives the default creation extras, so SavedStateHandle-backed
            // ViewModels can be built.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder stays null when the application is not a GeneratedComponentManager, hence the
        // check.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
