/*
 * Base activity that attaches a Hilt activity component to the received-likes screen. The
 * component manager is created lazily and only once. It then serves generatedComponent, the
 * default view model factory and the saved state holder. Injection runs when a context becomes
 * available and guards itself with a flag. onCreate takes the saved state holder only when the
 * application is itself a component manager, and onDestroy clears it if it was taken.
 */
package app.feed.like;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.feed.ui.notification.like.FeedReceivedLikesActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseInjectedActivity extends BaseActivity<ui.binding.ContentBinding> implements GeneratedComponentManager {
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    /**
     * Volatile so that the double-checked lock in componentManager hands other threads a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager = null;
    private SavedStateHandleHolder savedStateHandleHolder = null;

    public BaseInjectedActivity() {
        super(NotificationListInflaterKt.getNotificationListInflater());
        // inject runs from the context-available callback, and the injected flag turns any later
        // call into a no-op.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // This second check inside the lock matters for a thread that waited on the lock:
                // it sees the manager another thread just made and does not create a second one.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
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
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Nothing is injected; the casts only check the component and activity types.
        FeedReceivedLikesActivity_GeneratedInjector injector = (FeedReceivedLikesActivity_GeneratedInjector) generatedComponent();
        FeedReceivedLikesActivity activity = (FeedReceivedLikesActivity) this;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder saveStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = saveStateHandleHolder;
            // An invalid holder is given the activity's default view model creation extras.
            if (saveStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The holder is still null when the application was not a component manager at onCreate,
        // and clearing is then skipped.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public GeneratedComponentManager generatedComponentManager() {
        return componentManager();
    }

    /**
     * Overridable factory for the manager; componentManager calls it only while no manager is
     * stored.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
