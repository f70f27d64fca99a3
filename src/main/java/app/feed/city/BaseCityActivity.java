/*
 * Base for the city-switch screen. It supplies a Hilt activity component, routes view-model
 * creation through that component, and keeps a saved-state holder from onCreate to onDestroy. The
 * constructor passes the binding inflater to BaseActivity and registers a context-available
 * listener, so inject runs once a context exists. componentManager builds the
 * ActivityComponentManager lazily, and generatedComponent, inject and onCreate all share that one
 * instance.
 */
package app.feed.city;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider.Factory;


import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.feed.ui.discover.city.FeedDiscoverCitySwitchActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseCityActivity extends BaseActivity<com.ixrivel.feature_feed.databinding.ActivityFeedDiscoverCitySwitchBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * volatile so that the unlocked null check in componentManager sees a fully built instance
     * published by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Guards inject so that a repeated context-available callback fetches and casts the component
     * only on its first call.
     */
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public BaseCityActivity() {
        super(CitySwitchBindingInflater.INSTANCE);
        this.componentManagerLock = new Object();
        this.injected = false;
        // Ties inject to the moment the activity first has a context, rather than to any later
        // lifecycle call.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The outer check skips the lock once the manager is set. The
        // inner check stops two threads that both saw null from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, passed in as the delegate, so that view models for this
        // activity are created through its Hilt component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // Only the casts remain; the component injects no members here.
            FeedCitySwitchComponent component = (FeedCitySwitchComponent) generatedComponent();
            FeedDiscoverCitySwitchActivity activity = (FeedDiscoverCitySwitchActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        // Only when the Application also implements dagger.hilt.internal.GeneratedComponentManager. Otherwise savedStateHandleHolder stays
        // null, and onDestroy allows for that.
        if (application instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // An invalid holder has no creation extras yet, so it is given the activity's default
            // view-model creation extras here.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            // Clears the holder set up in onCreate. The null check covers the case where onCreate
            // never assigned it.
            savedStateHandleHolder.clear();
        }
    }
}
