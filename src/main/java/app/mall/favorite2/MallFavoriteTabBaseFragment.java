/*
 * Supplies Hilt wiring for FavoriteShopFragment on top of BaseFragment, using the favorite shop
 * binding. A FragmentComponentManager created on demand provides the component; getContext and
 * onGetLayoutInflater return Hilt context wrappers; and injection runs once, from the first
 * onAttach overload to run. ensureContextWrapper must run before the wrapper is read, which both
 * onAttach overloads and getContext do, and onAttach(Activity) uses the wrapper from an earlier
 * attach to detect a move to a different activity.
 */
package app.mall.favorite2;

import app.util3.IoUtils;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class MallFavoriteTabBaseFragment extends BaseFragment<com.ixrivel.feature_mall.databinding.FragmentMallFavoriteShopBinding> implements GeneratedComponentManager {
    /**
     * Volatile for double-checked creation in generatedComponent; stays null until the component
     * is first requested.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Hilt wrapper around the fragment's own context, built once and reused afterwards.
     */
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the stored wrapper even after the fragment's own
     * context becomes null.
     */
    public boolean hasBaseContext;
    public boolean injected = false;

    public MallFavoriteTabBaseFragment() {
        // Passes the favorite shop binding's inflate function to BaseFragment.
        super(MallFavoriteShopBindingInflater.INSTANCE::inflate);
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked test skips locking once the manager exists; the test under the lock
        // prevents two managers from being built.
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
    public final Context getContext() {
        // Returns null only when there is no underlying context and the flag is false; otherwise
        // returns the wrapper, building it if needed.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt create its ViewModels, with the default fragment factory as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Wrapper and flag are both taken from the current context in one step, so once the
            // wrapper is non-null neither is recomputed.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // True on a first attach, when no wrapper exists yet, or when the existing wrapper's
        // activity is the one attaching now.
        boolean attachedToSameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        IoUtils.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            // Setting the flag before the casts keeps either onAttach overload from injecting a
            // second time.
            injected = true;
            // Verifies the generated component and fragment types
            ComponentEntryPoint injector = (ComponentEntryPoint) generatedComponent();
            FavoriteShopFragment fragment = (FavoriteShopFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a Hilt context wrapper so inflated views see that context.
        return layoutInflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        // This overload builds the wrapper and injects without the same-activity check done in
        // onAttach(Activity).
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ComponentEntryPoint injector = (ComponentEntryPoint) generatedComponent();
            FavoriteShopFragment fragment = (FavoriteShopFragment) this;
            injector.getClass();
        }
    }
}
