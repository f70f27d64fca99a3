package app.list;

import dagger.hilt.internal.GeneratedComponentManager;
import app.util3.IoUtils;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.components.FragmentComponent;
import app.showcase.FragmentMineMomentBinding;

import com.ixrivel.core.base.BaseFragment;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for MineMomentFragment (the mine tab's moments page). It builds the component lazily and wraps the fragment context so
 * that injection and inflation go through this fragment.
 */
public abstract class MineMomentFragmentBase extends BaseFragment<FragmentMineMomentBinding> implements GeneratedComponentManager {
    public boolean componentInjected;
    public ContextWrapper contextWrapper;
    public boolean injectedOnAttach = false;

    public MineMomentFragmentBase(
            kotlin.jvm.functions.Function3<? super android.view.LayoutInflater, ? super android.view.ViewGroup, ? super Boolean, FragmentMineMomentBinding> inflate) {
        super(inflate);
    }

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates the component manager at most once,
        // even when threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final android.content.Context getContext() {
        // Before attach, with no context and the flag unset, this returns null rather than
        // wrapping a null context.
        if (super.getContext() == null && !componentInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        // The wrapper is built once. componentInjected is read from the same context at that
        // moment and is not updated later.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final android.view.LayoutInflater onGetLayoutInflater(
            android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater layoutInflater =
                super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned into a wrapped context so that views inflated for this fragment
        // resolve through it.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, /* fragment = */ this));
    }

    @Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = contextWrapper;
        boolean z = true;
        // Attaching to an activity other than the one already wrapped fails the state check.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            z = false;
        }
        IoUtils.checkState(
                z,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        // injectedOnAttach keeps injection to a single run even though both onAttach overloads
        // perform it.
        if (!injectedOnAttach) {
            injectedOnAttach = true;
            // Checks the component and this fragment's type for injection.
            FragmentComponent component = (FragmentComponent) generatedComponent();
            MineMomentFragment fragment = (MineMomentFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injectedOnAttach) {
            injectedOnAttach = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            // This throws ClassCastException unless the instance is a MineMomentFragment.
            MineMomentFragment fragment = (MineMomentFragment) this;
            component.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so that Hilt can supply this fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
