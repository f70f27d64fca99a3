/*
 * Supplies Hilt dependency-injection setup for a bottom-sheet fragment that inflates the
 * confirm-order promo binding. One FragmentComponentManager is created lazily and shared by every
 * call to generatedComponent. getContext and both onAttach overloads go through
 * ensureContextWrapper, which builds the Hilt context wrapper once from the base context.
 * onGetLayoutInflater clones the inflater with a wrapper of its own. The two onAttach overloads
 * share the componentInjected flag, so the component lookup runs at most once per instance.
 */
package app.mall.order;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseBottomSheetFragment;
import com.ixrivel.feature_mall.databinding.DialogMallConfirmOrderPromoBinding;
import app.util3.IoUtils;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseFragment extends BaseBottomSheetFragment<DialogMallConfirmOrderPromoBinding> implements GeneratedComponentManager {
    /**
     * Set on the first call to either onAttach overload and never reset, so later attaches skip
     * the component lookup.
     */
    public boolean componentInjected;
    public ContextWrapper contextWrapper;
    /**
     * Declared volatile so that the unsynchronized null check in generatedComponent sees a fully
     * published manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean contextInitialized;

    public HiltBaseFragment() {
        super(DialogMallConfirmOrderPromoBindingInflater.INSTANCE);
        componentInjected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The outer read avoids taking the lock once the manager exists.
        // The inner read stops two threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and contextInitialized is false. Once
        // contextInitialized has been set true, the existing wrapper is returned even after the
        // base context is gone.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Built only when no wrapper exists yet, so the first base context is kept.
            // onAttach(Activity) guards against a later attach to a different activity.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stores the FragmentGetContextFix flag read from the base context. getContext uses it
            // to decide whether to return null.
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A first attach passes because the wrapper is still null. A repeat attach passes only
        // when the wrapper's activity is the same one being attached.
        IoUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.componentInjected) {
            // The flag is set before the component lookup, so a throw from the lookup still blocks
            // any retry on a later attach.
            this.componentInjected = true;
            SpiritHostFragmentRef component = (SpiritHostFragmentRef) generatedComponent();
            ConfirmOrderPromoSheet confirmOrderPromoSheet = (ConfirmOrderPromoSheet) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a Hilt wrapper, so views inflated through it get that
        // wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.componentInjected) {
            this.componentInjected = true;
            SpiritHostFragmentRef component = (SpiritHostFragmentRef) generatedComponent();
            ConfirmOrderPromoSheet confirmOrderPromoSheet = (ConfirmOrderPromoSheet) this;
            component.getClass();
        }
    }
}
