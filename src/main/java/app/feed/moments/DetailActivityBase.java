/*
 * Base class for the moment detail screen that connects dependency injection to the activity
 * lifecycle. A context-available listener registered in the constructor runs inject() once, which
 * pulls four dependencies from the application component into FeedMomentDetailActivity: the moment
 * repository, the signed URL resolver, the user social repository and the share count service.
 * componentManager() lazily creates the single ActivityComponentManager used by
 * generatedComponent() and by the saved-state holder that onCreate prepares and onDestroy clears.
 */
package app.feed.moments;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity;
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.main.ApplicationComponent;
import app.main.ViewModelComponentImpl;
import app.oss.SignedUrlResolver;
import app.profile.UserSocialRepository;
import databinding.ActivityFeedMomentDetailBinding;
import feedshare.FeedShareCountService;

public abstract class DetailActivityBase extends BaseActivity<ActivityFeedMomentDetailBinding> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a manager created under the lock is seen fully built by threads that skip
     * the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Non-null only after onCreate ran with an application that holds a component manager.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Keeps the four assignments in inject() from repeating if the context-available callback
     * fires more than once.
     */
    private boolean injected = false;

    public DetailActivityBase() {
        // The binding inflater is passed to BaseActivity. The injection listener is added right
        // after, so it is in place before any context becomes available.
        super(ActivityFeedMomentDetailBinding::inflate);
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer test avoids the lock once the manager exists, and the
        // inner test stops a second thread from creating another one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
        // Lets this activity's ViewModelProvider build view models with injected dependencies,
        // falling back to the factory from the superclass.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;

            // The component is cast to the entry point and then to ViewModelComponentImpl. Any
            // other component type throws ClassCastException here.
            FeedMomentDetailActivityEntryPoint entryPoint =
                    (FeedMomentDetailActivityEntryPoint)
                            generatedComponent();

            FeedMomentDetailActivity typedActivity =
                    (FeedMomentDetailActivity) this;

            ViewModelComponentImpl componentImpl =
                    (ViewModelComponentImpl)
                            entryPoint;

            ApplicationComponent appComponent =
                    componentImpl.singletonImpl;

            // Each field is filled from its own provider on the application component, in the
            // order shown. A provider that throws leaves the later fields unassigned, while
            // injected is already true.
            typedActivity.momentRepository = (FeedMomentRepository)
                    appComponent.feedMomentRepositoryProvider.get();

            typedActivity.ossMediaResolver = (SignedUrlResolver)
                    appComponent.signedUrlResolverProvider.get();

            typedActivity.userSocialRepository = (UserSocialRepository)
                    appComponent.userSocialRepositoryProvider.get();

            typedActivity.feedShareCountService = (FeedShareCountService)
                    appComponent.feedShareCountServiceProvider.get();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            ActivityComponentManager componentManager =
                    this.componentManager();

            savedStateHandleHolder = componentManager.getSavedStateHandleHolder();

            // Extras are supplied only when the holder reports itself invalid. Otherwise the
            // holder keeps what it already has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(
                        getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The holder may be null if onCreate did not set it, so it is cleared only when present.
        SavedStateHandleHolder handleHolder = this.savedStateHandleHolder;

        if (handleHolder != null) {
            handleHolder.clear();
        }
    }
}
