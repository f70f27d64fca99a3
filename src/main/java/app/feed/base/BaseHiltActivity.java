/*
 * Provides Hilt dependency injection for a view-bound activity. A lazily built
 * ActivityComponentManager yields the component, and inject uses that component to fill the
 * activity's repository field. The component's SavedStateHandleHolder is set up in onCreate and
 * cleared in onDestroy. Injection runs from a context-available listener, so it happens before
 * onCreate's body, and the injected flag limits it to one pass.
 */
package app.feed.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.feed.data.FeedDiscoverRepository;
import com.ixrivel.feature.feed.ui.discover.video.FeedDiscoverLandscapeFullscreenActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.main.ViewModelComponentImpl;

public abstract class BaseHiltActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {

    /**
     * Volatile, so that a manager created inside the lock is seen fully built by threads that read
     * it without locking.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;

    private boolean injected = false;

    /**
     * Registering the listener in the constructor makes inject run as soon as the activity gets
     * its context, before subclass code can read the injected field.
     */
    public BaseHiltActivity(kotlin.jvm.functions.Function1<android.view.LayoutInflater, VB> inflate) {
        super(inflate);
        addOnContextAvailableListener(context -> inject());
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the manager exists, and the
     * second check inside the lock stops two threads from each creating one.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            Object obj = componentManagerLock;
            synchronized (obj) {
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Assumes the concrete class is FeedDiscoverLandscapeFullscreenActivity and the
            // component is a ViewModelComponentImpl. Any other type fails these casts with
            // ClassCastException.
            PushStarter pushStarter = (PushStarter) generatedComponent();
            ((FeedDiscoverLandscapeFullscreenActivity) this).discoverRepository = (FeedDiscoverRepository) ((ViewModelComponentImpl) pushStarter).singletonImpl.feedDiscoverRepositoryProvider
                    .get();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is taken only when the application itself is a component manager. Otherwise
        // savedStateHandleHolder stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // An invalid holder gets this activity's default creation extras so that view models
            // can build their SavedStateHandle.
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
            savedStateHandleHolder.clear();
        }
    }

    public GeneratedComponentManager componentManagerAsHolder() {
        return componentManager();
    }

}
