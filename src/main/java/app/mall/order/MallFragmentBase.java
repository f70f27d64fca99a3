/*
 * Provides Hilt wiring for an order-list tab fragment whose view is inflated through
 * OrderListTabBindingInflater. It lazily builds a FragmentComponentManager and wraps the
 * fragment's context, so getContext and layout inflation both go through the Hilt context wrapper.
 * It also routes the default ViewModel factory through Hilt's fragment factory. Both onAttach
 * overloads create the wrapper and fetch the component, guarded by the injected flag. The Activity
 * overload additionally checks that a re-attach targets the same activity.
 */
package app.mall.order;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.util3.IoUtils;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.ixrivel.core.base.BaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.components.FragmentComponent;

public abstract class MallFragmentBase extends BaseFragment<com.ixrivel.feature_mall.databinding.FragmentMallOrderListTabBinding> implements GeneratedComponentManagerHolder {

    /**
     * Created at most once, under componentManagerLock with double-checked locking. volatile makes
     * the finished object visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final dagger.hilt.internal.GeneratedComponentManager componentManager() {
        // generatedComponent() builds the manager on first use.
        generatedComponent();
        return componentManager;
    }

    /**
     * The Hilt wrapper around the base context. It stays null until ensureContextWrapper first
     * runs from onAttach or getContext.
     */
    public ContextWrapper contextWrapper;

    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled, recorded together
     * with the wrapper. When true, getContext keeps returning the wrapper even after the base
     * context becomes null.
     */
    public boolean rtlChecked;

    public MallFragmentBase() {
        super(OrderListTabBindingInflater.INSTANCE::inflate);
    }

    /**
     * Lock used only for the one-time creation of componentManager.
     */
    public final Object componentManagerLock = new Object();

    @Override
    public final Context getContext() {
        // Returns null while detached unless rtlChecked was set. Otherwise it returns the wrapper
        // rather than the raw base context.
        if (super.getContext() == null && !rtlChecked) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that ViewModels requested by this fragment can be built
        // through Hilt, with the superclass factory as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Created once and kept afterwards, even if the base context later changes. This is
            // why onAttach(Activity) compares the wrapped activity before calling this method.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            rtlChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = contextWrapper;
        // Fails when an earlier attach wrapped a different activity, because the cached wrapper
        // would otherwise keep pointing at the old one.
        IoUtils.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The injected flag limits the component lookup to one run, even though onAttach(Context)
        // in the fragment library may also call the Activity overload during the same attach.
        if (!injected) {
            injected = true;
            FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent();
            // This cast requires the concrete fragment to be a MallOrderListFragment. Any other
            // subclass fails here with a ClassCastException.
            MallOrderListFragment mallOrderListFragment = (MallOrderListFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapped context, so views inflated for this fragment see the
        // Hilt context instead of the plain one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent();
            MallOrderListFragment mallOrderListFragment = (MallOrderListFragment) this;
        }
    }
}
