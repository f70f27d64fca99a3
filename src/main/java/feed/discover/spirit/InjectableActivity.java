/*
 * Base class for the spirit list screen that sets up Hilt wiring. It supplies the view binding
 * inflater, creates its ActivityComponentManager lazily, runs injection once a context is
 * available, and routes the default ViewModel factory through Hilt. In onCreate it fetches a
 * SavedStateHandleHolder and fills its extras when the holder is invalid. It clears that holder in
 * onDestroy.
 */
package feed.discover.spirit;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.feed.ui.discover.FeedDiscoverSpiritListActivity;
import databinding.ActivityFeedDiscoverSpiritListBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Hilt 基类：管理 ActivityComponent 与 SavedStateHandleHolder。
 */
public abstract class InjectableActivity extends BaseActivity<ActivityFeedDiscoverSpiritListBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * volatile so that the double-checked creation in componentManager publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public InjectableActivity() {
        super(ActivityFeedDiscoverSpiritListBinding::inflate);
        // Registered in the constructor so that injection runs once the activity has a context.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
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
     * componentManager calls this only under its lock and only while no manager exists yet.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so ViewModels created without an explicit factory go
        // through Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * 只执行一次注入。
     */
    public void inject() {
        // The injected flag turns every call after the first into a no-op.
        if (!injected) {
            injected = true;
            // Both casts are preconditions: the generated component must implement
            // SpiritListActivityInjector, and the concrete activity must be a
            // FeedDiscoverSpiritListActivity. Otherwise a ClassCastException is thrown.
            SpiritListActivityInjector component = (SpiritListActivityInjector) generatedComponent();

            FeedDiscoverSpiritListActivity usage = (FeedDiscoverSpiritListActivity) this;

            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holder setup runs only when the application also implements dagger.hilt.internal.GeneratedComponentManager; otherwise the field
        // stays null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the activity's default creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is null when the application is not a GeneratedComponentManager, because
        // onCreate then skips it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * 获取 Activity 对应的组件管理器。
     *
     * @return 关联的 ActivityComponentManager 实例。
     */
    public dagger.hilt.internal.GeneratedComponentManager componentManagerAsHolder() {
        return componentManager();
    }
}
