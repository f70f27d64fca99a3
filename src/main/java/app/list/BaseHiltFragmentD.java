/*
 * Serves as the Hilt-managed base of MineShowcaseFragment, built on BaseFragment with a
 * FragmentMineShowcaseProductBinding. Unlike the fixed-inflater variants, it takes the binding's
 * inflate function from the subclass constructor. A lazily created, lock-guarded
 * FragmentComponentManager supplies the component, and getContext and onGetLayoutInflater return
 * Hilt context wrappers built from it. Attaching sets up the wrapper, checks that a re-attach uses
 * the same activity, and runs the FragmentComponent injection block once. ViewModels are made by
 * Hilt's fragment factory over the default.
 */
package app.list;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.components.FragmentComponent;
import com.ixrivel.feature_user.databinding.FragmentMineShowcaseProductBinding;
import app.util3.IoUtils;

import com.ixrivel.core.base.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltFragmentD extends BaseFragment<FragmentMineShowcaseProductBinding> implements GeneratedComponentManager {

  public ContextWrapper contextWrapper;
  /**
   * Copied from the Hilt flag for the fragment getContext behaviour when the wrapper is built;
   * while true, getContext returns the wrapper even with no base context.
   */
  public boolean componentInjected;
  public boolean injectedOnAttach = false;

  public BaseHiltFragmentD(
      kotlin.jvm.functions.Function3<? super LayoutInflater, ? super android.view.ViewGroup, ? super Boolean, FragmentMineShowcaseProductBinding> inflate) {
    super(inflate);
  }

  /**
   * Volatile so that the lock-free read in generatedComponent never sees a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // Double-checked: the lock is taken only until the manager exists, and the inner check stops a
    // second manager from being made by a racing thread.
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
  public final Context getContext() {
    // With no base context and the flag false, this yields null, as an unattached fragment would.
    if (super.getContext() == null && !componentInjected) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Created once; detach and re-attach keep this wrapper, so its activity must not change.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, /* fragment = */ this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    boolean z = true;
    // On the first attach this check passes; on a second attach with a different activity object,
    // the state check receives false.
    if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
      z = false;
    }
    IoUtils.checkState(
        z,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureContextWrapper();
    // Runs the casts only on the first attach; a subclass that is not MineShowcaseFragment throws
    // ClassCastException here.
    if (!injectedOnAttach) {
      injectedOnAttach = true;
      // Checks the component and this fragment's type for injection.
      FragmentComponent component = (FragmentComponent) generatedComponent();
      MineShowcaseFragment fragment = (MineShowcaseFragment) this;
      component.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injectedOnAttach) {
      injectedOnAttach = true;
      FragmentComponent component = (FragmentComponent) generatedComponent();
      MineShowcaseFragment fragment = (MineShowcaseFragment) this;
      component.getClass();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is given the superclass default, so both kinds of ViewModel can be created.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
