/*
 * Base activity that connects the link product screen to Hilt. A context listener added in the
 * constructor runs inject(), which builds the generated component without assigning any field. The
 * lazily created component manager also supplies the saved state handle holder that onCreate()
 * sets up and onDestroy() clears.
 */
package app.feed.publish;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.feed.ui.publish.FeedPublishLinkProductActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base class of {@link FeedPublishLinkProductActivity}.
 */
public abstract class HiltFeedPublishLinkProductActivity
        extends BaseActivity<com.ixrivel.feature_feed.databinding.ActivityFeedPublishLinkProductBinding>
        implements GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public HiltFeedPublishLinkProductActivity() {
        super(LinkProductInflater.INSTANCE);
        // Registers a lambda that calls inject() directly, instead of an ActivityContextInjector
        // as the publish activity does.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking on componentManagerLock with a volatile field, so at most one
        // manager is created even when threads race.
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
     * Overridable hook; componentManager() is its caller here and invokes it once per instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        // The injected flag makes repeat calls return early, so the body runs once per instance.
        if (injected) return;
        injected = true;
        // The activity has no members to inject.
        FeedPublishLinkProductActivityInjector component =
                (FeedPublishLinkProductActivityInjector) generatedComponent();
        // This cast throws ClassCastException if the base class is extended by any activity other
        // than FeedPublishLinkProductActivity.
        FeedPublishLinkProductActivity activity = (FeedPublishLinkProductActivity) this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application app = getApplication();
        // The holder is fetched only when the Application is a Hilt GeneratedComponentManager;
        // otherwise it stays null.
        if (app instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only on an invalid holder; a valid one keeps what it already has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The local copy keeps the null check and clear() on one reference; null means onCreate()
        // never obtained a holder.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the default factory, so view model creation for this
        // screen passes through Hilt.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
