/*
 * Provides the dependency component, a wrapped context and the view model factory for a fragment
 * bound to FragmentMallSpiritNearbyBinding. A lazily built FragmentComponentManager backs
 * generatedComponent. On attach, the fragment first creates the component context wrapper and then
 * calls inject, whose flag makes later attaches skip it. getContext and onGetLayoutInflater hand
 * out contexts wrapped by the component manager, so code using them reaches this fragment's
 * component.
 */
package app.mall.spirit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.binding2.FragmentMallSpiritNearbyBinding;
import kotlin.jvm.functions.Function3;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.util3.IoUtils;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.ixrivel.core.base.BaseFragment;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragmentBase extends BaseFragment<FragmentMallSpiritNearbyBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Created once by ensureComponentContext from the base context and kept afterwards; onAttach
     * checks that any later attach belongs to the same activity.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Set together with componentContext, so a true value implies the wrapper already exists;
     * getContext then returns it even when the base context is null.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public InjectableFragmentBase(Function3<LayoutInflater, ViewGroup, Boolean, FragmentMallSpiritNearbyBinding> inflate) {
        super(inflate);
    }

    public final FragmentComponentManager componentManager() {
        Object componentManagerLock;
        // Double-checked locking: the volatile field lets callers skip the lock once the manager
        // is set, and the second check inside the lock makes racing threads share one manager.
        if (this.componentManager == null) {
            componentManagerLock = this.componentManagerLock;
            synchronized (componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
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
        // While super.getContext() is null, getContext returns null unless the fix was disabled,
        // in which case it returns the wrapper made earlier.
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
        // Both onAttach overloads call inject, so this flag limits injection to a single run.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The casts and the getClass call only check the component and the subclass type; nothing
        // is assigned from the component here.
        AnimationParams component = (AnimationParams) generatedComponent();
        MallSpiritNearbyFragment mallSpiritNearbyFragment = (MallSpiritNearbyFragment) this;
        component.getClass();
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // An existing wrapper must resolve to the same activity, otherwise the state check fails
        // with the given message; a first attach has no wrapper and passes.
        IoUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a context wrapped by the component manager, so views inflated
        // for this fragment see its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }
}
