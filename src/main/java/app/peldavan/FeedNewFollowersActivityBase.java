/*
 * Adds Hilt wiring to the new-followers activity on top of BaseActivity, which is given
 * NotificationListInflater.INSTANCE to build its ContentBinding. A lazily built
 * ActivityComponentManager supplies the generated component for inject(), the saved-state holder
 * fetched in onCreate and cleared in onDestroy, and the wrapped ViewModel factory. The constructor
 * registers inject() as a context-available callback, so injection runs once a context exists.
 */
package app.peldavan;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.feed.ui.notification.follower.FeedNewFollowersActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class FeedNewFollowersActivityBase extends BaseActivity<ui.binding.ContentBinding> implements GeneratedComponentManager {
    /**
     * Read outside the lock on the fast path, so volatile is needed for a manager built by another
     * thread to be seen fully.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public FeedNewFollowersActivityBase() {
        super(NotificationListInflater.INSTANCE);
        addOnContextAvailableListener(context -> inject());
    }

    /* Constructs and caches this Activity's Hilt component manager. */
    public final ActivityComponentManager componentManager() {
        // The second null check inside the lock prevents two threads that both saw null from each
        // creating a manager.
        if (this.componentManager == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        ActivityComponentManager componentManager = this.componentManager;
        return componentManager;
    }

    /**
     * Not final, so a subclass can supply a different manager; componentManager() calls it at most
     * once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag makes later context-available callbacks do nothing; the cast requires the
        // generated component to be an AlipayPayContinuation.
        if (!this.injected) {
            this.injected = true;
            AlipayPayContinuation component = (AlipayPayContinuation) generatedComponent();
            FeedNewFollowersActivity activity =
                ((FeedNewFollowersActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Skipped when the application is not a Hilt component host, which leaves
        // savedStateHandleHolder null; an invalid holder is given this activity's default creation
        // extras.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    public GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }
}
