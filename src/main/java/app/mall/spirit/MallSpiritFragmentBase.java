/*
 * Hilt wiring for a bottom-sheet fragment with a view binding. On attach it builds a
 * component-backed ContextWrapper once, and getContext and onGetLayoutInflater hand that wrapper
 * out, so inflation and lookups go through the fragment's component. The component manager is
 * created lazily under a lock. The one-time inject step runs from whichever onAttach overload is
 * called first, guarded by fragmentInjected.
 */
package app.mall.spirit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.BaseBottomSheetFragment;
import app.util3.IoUtils;
import dagger.hilt.android.flags.FragmentGetContextFix;
import kotlin.jvm.functions.Function3;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class MallSpiritFragmentBase<B extends ViewBinding> extends BaseBottomSheetFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Created on first need by ensureContextComponent and reused after that; onAttach(Activity)
     * checks that a later attach comes from the same activity.
     */
    public ContextWrapper componentContext;
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the base context; getContext
     * uses it to decide whether a missing base context yields null.
     */
    public boolean contextPrepared;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean fragmentInjected = false;

    public MallSpiritFragmentBase(Function3<LayoutInflater, ViewGroup, Boolean, B> inflate) {
        super(inflate);
    }

    public final void ensureContextComponent() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextPrepared = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field lets callers skip the lock once it is set,
        // and the second null check inside the lock stops two threads from each building a
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag unset, this returns null instead of building a wrapper
        // around nothing.
        if (super.getContext() == null && !this.contextPrepared) {
            return null;
        }
        ensureContextComponent();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // If a wrapper already exists, the activity it wraps must be the one now attaching;
        // otherwise checkState receives false along with this message.
        IoUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextComponent();
        if (this.fragmentInjected) {
            return;
        }
        this.fragmentInjected = true;
        // Nothing to inject; the casts only check the component and the subclass.
        GroupMembersViewModel2 component = (GroupMembersViewModel2) generatedComponent();
        SpiritCartSheet sheet = (SpiritCartSheet) this;
        component.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a component-backed wrapper so that views inflated by this
        // fragment see the Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextComponent();
        if (this.fragmentInjected) {
            return;
        }
        this.fragmentInjected = true;
        GroupMembersViewModel2 component = (GroupMembersViewModel2) generatedComponent();
        SpiritCartSheet sheet = (SpiritCartSheet) this;
        component.getClass();
    }
}
