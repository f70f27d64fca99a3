/*
 * Base activity that wires the feed publish screen into Hilt. A context-available listener added
 * in the constructor calls inject(), which pulls the video meta reader from the singleton graph
 * into the subclass field. The activity component manager is created lazily and shared by
 * generatedComponent() and onCreate(), where the saved state handle holder is fetched; onDestroy()
 * clears that holder.
 */
package app.feed.publish;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.feed.data.FeedPublishVideoMetaReader;
import com.ixrivel.feature.feed.ui.publish.FeedPublishActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.main.ViewModelComponentImpl;
import com.ixrivel.feature_feed.databinding.ActivityFeedPublishBinding;

/**
 * Hilt base class of {@link FeedPublishActivity}.
 */
public abstract class HiltFeedPublishActivity
        extends BaseActivity<ActivityFeedPublishBinding>
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the double-checked creation in componentManager() publishes the fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set on the first inject() call; later calls return at once, so injection happens at most
     * once per instance.
     */
    private boolean injected = false;
    /**
     * Stays null when the Application is not a Hilt component manager, which is why onDestroy()
     * checks it before clearing.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    public HiltFeedPublishActivity() {
        super(FeedPublishActivityInflater.INSTANCE);
        // Registered in the constructor so it is in place before the activity receives its
        // context; the injector casts this back to HiltFeedPublishActivity and calls inject().
        addOnContextAvailableListener(new ActivityContextInjector(
                this, ActivityContextInjector.KIND_HILT_FEED_PUBLISH_ACTIVITY));
    }

    /** Returns (and lazily creates) the Hilt activity component manager. */
    public final ActivityComponentManager componentManager() {
        // Checked once without the lock as a fast path and again inside it, so two threads racing
        // here still create only one manager.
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
     * Public and non-final, so a subclass can supply a different manager; componentManager() calls
     * it at most once per instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Injects the video meta reader into {@link FeedPublishActivity}. */
    public void inject() {
        if (injected) return;
        injected = true;
        // The component is cast to FeedPublishActivityInjector and then to ViewModelComponentImpl
        // to reach the singleton provider; either cast throws ClassCastException if the generated
        // component is another type.
        FeedPublishActivityInjector injector =
                (FeedPublishActivityInjector) generatedComponent();
        ((FeedPublishActivity) this).videoMetaReader =
                (FeedPublishVideoMetaReader) ((ViewModelComponentImpl) injector)
                        .singletonImpl.videoMetaReaderProvider.get();
    }

    // ---- lifecycle ----------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application app = getApplication();
        // Only a Hilt application provides the holder; otherwise the field stays null and no
        // extras are set.
        if (app instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder receives this activity's default view model creation extras; a
            // valid one is left as it is.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read once into a local so the null check and clear() act on the same reference.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    // ---- ViewModel provider ------------------------------------------

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the framework's default factory to Hilt's activity factory as its delegate, so
        // view models requested from this activity go through Hilt.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
