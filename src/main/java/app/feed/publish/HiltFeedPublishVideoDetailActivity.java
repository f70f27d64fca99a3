/*
 * Base activity that wires the video detail screen into Hilt. The subclass passes its own binding
 * inflater; the constructor then registers a context listener that calls inject(), which creates
 * the generated component but assigns nothing. The lazily created component manager serves
 * generatedComponent() and the saved state handle holder that onCreate() prepares and onDestroy()
 * clears.
 */
package app.feed.publish;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.feed.ui.publish.FeedPublishVideoDetailActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import kotlin.jvm.functions.Function1;
import ui.binding.DetailScreenBinding;

/**
 * Hilt base class of {@link FeedPublishVideoDetailActivity}.
 */
public abstract class HiltFeedPublishVideoDetailActivity
        extends BaseActivity<DetailScreenBinding>
        implements GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public HiltFeedPublishVideoDetailActivity(Function1<? super LayoutInflater, ? extends DetailScreenBinding> inflate) {
        // The binding inflater comes from the subclass through this constructor, unlike the other
        // publish base classes, which pass a fixed inflater.
        super(inflate);
        // Registered during construction so inject() runs as soon as the activity's context
        // becomes available.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked with a volatile field and a private lock, so concurrent callers share one
        // manager.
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
     * Overridable factory for the manager; componentManager() calls it once, under the lock.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        // The flag turns every call after the first into a no-op.
        if (injected) return;
        injected = true;
        // The activity has no members to inject.
        FeedPublishVideoDetailActivityInjector component =
                (FeedPublishVideoDetailActivityInjector) generatedComponent();
        // This cast throws ClassCastException if the class is extended by anything other than
        // FeedPublishVideoDetailActivity.
        FeedPublishVideoDetailActivity activity = (FeedPublishVideoDetailActivity) this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application app = getApplication();
        // A non-Hilt Application skips holder setup, so savedStateHandleHolder stays null.
        if (app instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are written only when the holder reports itself invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null holder means setup was skipped in onCreate(), so there is nothing to clear.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's activity factory so this screen's view models go
        // through Hilt.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
