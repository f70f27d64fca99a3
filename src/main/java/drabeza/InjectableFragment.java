/*
 * Supplies Hilt injection for a fragment through a lazily created FragmentComponentManager. On
 * either onAttach overload the fragment first builds a context wrapper bound to itself, then calls
 * inject once. getContext and the layout inflater hand out that wrapper, so lookups and inflated
 * views resolve through the fragment's component. The manager, the wrapper and the injected flag
 * are per-instance state that the attach path fills in that order.
 */
package drabeza;

import Q4.O5_2;
import Q4.r5_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseFragment;
import com.ixrivel.feature.feed.ui.discover.plaza.FeedDiscoverPlazaFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt 注入基类：为 FeedDiscoverPlazaFragment 提供组件上下文与依赖注入。
 */
public abstract class InjectableFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Volatile so that the double-checked locking in componentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;
    private boolean injected = false;

    public InjectableFragment(kotlin.jvm.functions.Function3<? super LayoutInflater, ? super android.view.ViewGroup, ? super Boolean, ? extends VB> inflate) {
        super(inflate);
    }

    /**
     * Yields one manager per fragment: the unlocked check skips the lock once the manager is set,
     * and the second check under the lock stops two racing threads from each creating one.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
        // Before attachment super.getContext is null and this returns null, unless
        // ensureComponentContext earlier set the flag from r5_2.f to true.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is wrapped so that view models can be created through the Hilt
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The injected flag turns repeated attach callbacks into no-ops. The cast requires this
     * instance to be a FeedDiscoverPlazaFragment, otherwise a ClassCastException is thrown.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            PlazaFragmentInjector component = (PlazaFragmentInjector) generatedComponent();
            FeedDiscoverPlazaFragment fragment = (FeedDiscoverPlazaFragment) this;
            component.getClass();
        }
    }


    /**
     * The wrapper and the flag are computed only on the first call, so later calls keep the
     * wrapper built from the first attached context.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = r5_2.f(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // The condition holds on a first attach, when no wrapper exists yet, or when the wrapper's
        // activity is the same activity being attached again.
        O5_2.c(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater result = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapper bound to this fragment lets inflated views reach the
        // fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public dagger.hilt.internal.GeneratedComponentManager componentHolder() {
        return componentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }
}
