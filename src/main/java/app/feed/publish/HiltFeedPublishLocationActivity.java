/*
 * Base activity that hooks the location screen into Hilt. A lambda registered in the constructor
 * calls inject() once the context is available; inject() creates the generated component but sets
 * no field on the activity. The lazily built component manager is also the source of the saved
 * state handle holder prepared in onCreate() and cleared in onDestroy().
 */
package app.feed.publish;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.feed.ui.publish.FeedPublishLocationActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base class of {@link FeedPublishLocationActivity}.
 */
public abstract class HiltFeedPublishLocationActivity
        extends BaseActivity<com.ixrivel.feature_feed.databinding.ActivityFeedPublishLocationBinding>
        implements GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public HiltFeedPublishLocationActivity() {
        super(LocationInflater.INSTANCE);
        // Added in the constructor so the listener exists before the activity's context is
        // attached.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Unlocked first check for speed, locked second check for correctness; the volatile field
        // keeps at most one manager per instance.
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
     * Can be overridden to supply another manager; it runs only inside the locked section of
     * componentManager().
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        // Once injected is true, further calls do nothing, so the component is requested a single
        // time.
        if (injected) return;
        injected = true;
        // The activity has no members to inject.
        FeedPublishLocationActivityInjector component =
                (FeedPublishLocationActivityInjector) generatedComponent();
        // Throws ClassCastException if this base class backs anything other than
        // FeedPublishLocationActivity.
        FeedPublishLocationActivity activity = (FeedPublishLocationActivity) this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application app = getApplication();
        // Skipped for a non-Hilt Application, leaving the holder null for onDestroy() to ignore.
        if (app instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Only an invalid holder is given the default view model creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null here means onCreate() never set a holder, so nothing is cleared.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory becomes the delegate of Hilt's activity factory for this screen's
        // view models.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
