/*
 * Gives the recommended-video fragment the same Hilt setup as its local-video counterpart, on top
 * of FeedDiscoverVideoBaseFragment with private state of its own. Attaching builds the context
 * wrapper once via ensureComponentContext3, then runs inject. inject casts this to
 * FeedDiscoverRecommendVideoFragment and pulls the share-count service, moment repository and
 * signed-URL resolver from the singleton component. Context and inflater requests receive wrappers
 * tied to this fragment.
 */
package app.feed.base;

import feedshare.FeedShareCountService;
import app.main.ApplicationComponent;
import app.main.ViewWithFragmentComponentImpl;
import app.oss.SignedUrlResolver;
import app.util3.IoUtils;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.ixrivel.feature.feed.ui.discover.video.FeedDiscoverRecommendVideoFragment;
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltRecommendVideoFragment extends FeedDiscoverVideoBaseFragment {

    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    private boolean injected = false;

    /**
     * The null check makes this idempotent, and the fix flag is captured alongside the wrapper.
     */
    public final void ensureComponentContext3() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment whose fix is not disabled gets null here. Before the first
        // ensureComponentContext3 call, the flag is always false.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext3();
        return componentContext;
    }

    @Override
    public void inject() {
        // The flag turns repeat calls from the two onAttach overloads into no-ops.
        if (!injected) {
            injected = true;
            RecommendVideoFragmentInjector injector = (RecommendVideoFragmentInjector) generatedComponent();
            // Fails with ClassCastException unless the instance is a
            // FeedDiscoverRecommendVideoFragment.
            FeedDiscoverVideoBaseFragment fragment = (FeedDiscoverRecommendVideoFragment) this;
            ApplicationComponent singletonImpl = ((ViewWithFragmentComponentImpl) injector).singletonImpl;
            fragment.feedShareCountService = (FeedShareCountService) singletonImpl.feedShareCountServiceProvider.get();
            fragment.momentRepository = (FeedMomentRepository) singletonImpl.feedMomentRepositoryProvider.get();
            fragment.ossMediaResolver = (SignedUrlResolver) singletonImpl.signedUrlResolverProvider.get();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // True when no wrapper exists yet or when it wraps this same activity. Reattaching to
        // another activity makes the check fail.
        IoUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext3();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this clone see a context bound to this fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext3();
        inject();
    }

}
