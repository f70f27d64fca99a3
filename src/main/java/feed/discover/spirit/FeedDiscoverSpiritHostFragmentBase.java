/*
 * Supplies Hilt injection plumbing for the discover host fragment. On attach it wraps the
 * fragment's context in a component context and runs inject once. It creates the
 * FragmentComponentManager lazily under double-checked locking. getContext hands out the wrapped
 * context, inflaters are cloned into it, and the default ViewModel factory goes through Hilt's
 * fragment factory. This lets injected bindings reach views and view models created from this
 * fragment.
 */
package feed.discover.spirit;

import app.util3.IoUtils;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseFragment;
import com.ixrivel.feature.feed.ui.discover.FeedDiscoverSpiritHostFragment;
import ui.binding.FragmentFeedDiscoverSpiritHostBinding;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class FeedDiscoverSpiritHostFragmentBase extends BaseFragment<FragmentFeedDiscoverSpiritHostBinding> implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked first read in componentManager sees a fully built manager published
     * by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so a second onAttach does not repeat the lookup.
     */
    private boolean injected = false;

    public FeedDiscoverSpiritHostFragmentBase() {
        super(BindingInflater.INSTANCE);
    }

    /**
     * Builds the wrapper only once, from the first non-null host context; later calls keep that
     * wrapper.
     */
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: only the first caller that finds the field null creates the
            // manager, and all later calls return the same instance.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }


    /**
     * Overridable factory; componentManager calls it at most once per fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    @Override
    public Context getContext() {
        // While detached, this returns null unless the fix has been disabled. In that case the
        // wrapper is returned even without a host.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The casts throw ClassCastException if the component does not implement
        // SpiritHostFragmentInjector or if this is not a FeedDiscoverSpiritHostFragment.
        SpiritHostFragmentInjector component = (SpiritHostFragmentInjector) generatedComponent();
        FeedDiscoverSpiritHostFragment fragment = (FeedDiscoverSpiritHostFragment) this;
        component.getClass();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails the state check when an existing wrapper belongs to a different activity, which
        // happens if the fragment instance is retained and reattached.
        IoUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the component context, so views inflated by this fragment
        // see it as their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
