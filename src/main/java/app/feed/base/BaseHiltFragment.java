/*
 * Provides Hilt injection for a fragment bound to FeedFragmentBinding. A lazily built
 * FragmentComponentManager yields the component. Both onAttach overloads wrap the host context and
 * then call inject, which fills the share-count service, the moment repository and the signed-URL
 * resolver from the singleton component. getContext and onGetLayoutInflater hand out context
 * wrappers tied to this fragment, so lookups made through them reach its component. The injected
 * flag keeps injection to one pass when both onAttach overloads run.
 */
package app.feed.base;

import feedshare.FeedShareCountService;
import app.main.ApplicationComponent;
import app.main.ViewWithFragmentComponentImpl;
import app.oss.SignedUrlResolver;
import app.util3.IoUtils;
import dagger.hilt.android.flags.FragmentGetContextFix;

import ui.binding.FeedFragmentBinding;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseFragment;
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltFragment extends BaseFragment<FeedFragmentBinding> implements GeneratedComponentManager {

    /**
     * Built once by ensureComponentContext and kept across later attaches; onAttach(Activity)
     * checks it against each new host.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean disableGetContextFix;

    private boolean injected = false;

    public BaseHiltFragment() {
        // Passes a shared inflater for the binding; the raw Function3 cast drops its generic
        // types.
        super((kotlin.jvm.functions.Function3) FeedDiscoverVideoFeedBindingInflater.INFLATER);
    }

    /**
     * Double-checked locking on the volatile field creates the manager at most once per fragment,
     * even when called from several threads.
     */
    public final FragmentComponentManager componentManager() {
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

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach, disableGetContextFix is still false. A fragment with no host
        // context therefore returns null instead of building a wrapper around null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            PhoneChangedEvent injector = (PhoneChangedEvent) generatedComponent();
            // Assumes the concrete class is a FeedDiscoverVideoBaseFragment and the component is a
            // ViewWithFragmentComponentImpl. Otherwise these casts throw ClassCastException.
            FeedDiscoverVideoBaseFragment fragment = (FeedDiscoverVideoBaseFragment) this;
            ApplicationComponent singletonImpl = ((ViewWithFragmentComponentImpl) injector).singletonImpl;
            fragment.feedShareCountService = (FeedShareCountService) singletonImpl.feedShareCountServiceProvider.get();
            fragment.momentRepository = (FeedMomentRepository) singletonImpl.feedMomentRepositoryProvider.get();
            fragment.ossMediaResolver = (SignedUrlResolver) singletonImpl.signedUrlResolverProvider.get();
        }
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read once, at the same moment the wrapper is built, and is not refreshed
            // afterwards.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // The condition passed to checkState holds on a first attach, or when the existing wrapper
        // still belongs to the same activity. A fragment reattached to a different activity makes
        // it false.
        IoUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapped context lets views inflated by this fragment reach
        // its component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public GeneratedComponentManager componentManagerAsHolder() {
        return componentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

}
