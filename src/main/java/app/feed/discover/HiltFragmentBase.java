/*
 * Hilt base for the feed discover fragment. It lazily builds a FragmentComponentManager and wraps
 * the fragment's context and layout inflater so that lookups go through the fragment component.
 * Injection runs when the fragment attaches, and BaseFragment gets the binding inflater at
 * construction. getContext returns a wrapped context only after attach has created it.
 */
package app.feed.discover;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import ui.binding.FeedDiscoverBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseFragment;
import com.ixrivel.feature.feed.ui.FeedDiscoverFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragmentBase extends BaseFragment<FeedDiscoverBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean disableGetContextFix;
    private boolean injected;

    public HiltFragmentBase() {
        super(FeedDiscoverBindingInflater.INSTANCE::inflate);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    public final FragmentComponentManager componentManager() {
        // Checked both outside and inside the lock, with a volatile field, so only one manager is
        // created and later calls skip synchronizing.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With a null base context, the result is null unless the fix was disabled. In that case
        // the wrapper made earlier is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The injected flag makes repeated attaches run this body only once.
        if (!this.injected) {
            this.injected = true;
            FeedDiscoverFragment_GeneratedInjector injector = (FeedDiscoverFragment_GeneratedInjector) generatedComponent();
            FeedDiscoverFragment feedDiscoverFragment = (FeedDiscoverFragment) this;
            injector.getClass();
        }
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // Created once, and later attaches reuse the same wrapper. The fix flag is read from
            // the base context at the same moment.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A retained fragment reattaching to another activity would keep a wrapper bound to the
        // old one, so the check fails with IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapped context so views inflated for this fragment can reach
        // the fragment component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public dagger.hilt.internal.GeneratedComponentManager componentHolder() {
        return componentManager();
    }

    /**
     * Called once, from componentManager under the lock, and a subclass override changes which
     * manager is used.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same order as the Activity overload: the wrapper comes first, then injection, which
        // needs the component.
        ensureComponentContext();
        inject();
    }
}
