/*
 * Supplies Hilt wiring for MallFavoriteProductFragment on top of BaseFragment. A lazily created
 * FragmentComponentManager provides the component; the fragment's context and layout inflater are
 * swapped for Hilt context wrappers; and injection runs once, from whichever onAttach overload
 * runs first. getContext, onAttach and onGetLayoutInflater all go through ensureContextWrapper or
 * createContextWrapper, so the wrapper must exist before callers see a context. The same-activity
 * check in onAttach(Activity) relies on the wrapper created by the first attach.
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

public abstract class MallFavoriteBaseFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Volatile for the double-checked creation in generatedComponent; null until the component is
     * first requested.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Hilt wrapper around the fragment's own context; built once and then reused.
     */
    public ContextWrapper contextWrapper;
    /**
     * Lets getContext keep returning the wrapper after the fragment's own context has gone null.
     */
    public boolean hasBaseContext;
    public boolean injected = false;

    /**
     * Hands the subclass's binding inflater on to BaseFragment.
     */
    public MallFavoriteBaseFragment(kotlin.jvm.functions.Function3<? super LayoutInflater, ? super android.view.ViewGroup, ? super Boolean, ? extends VB> inflate) {
        super(inflate);
    }

    @Override
    public final Object generatedComponent() {
        // The outer test skips the lock once the manager exists, and the inner test keeps two
        // racing threads from building two managers.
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
        // With no underlying context and the flag false, null is returned as for a detached
        // fragment; otherwise the stored or newly built wrapper is returned.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes ViewModel creation through Hilt, with the default fragment factory as the
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // The wrapper and the flag are set together from the current context, so a later call
            // with a non-null wrapper skips both.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on a first attach, when no wrapper exists yet, or when the wrapper's activity is
        // the one now attaching; it fails only when an existing wrapper belongs to a different
        // activity.
        boolean attachedToSameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        IoUtils.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            // Set before the casts so a second attach, through either overload, does not inject
            // again.
            injected = true;
            // Verifies the generated component and fragment types
            BottomSheetConfig injector = (BottomSheetConfig) generatedComponent();
            MallFavoriteProductFragment fragment = (MallFavoriteProductFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a Hilt context wrapper so views inflated for this fragment see
        // that context.
        return layoutInflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        // Unlike the Activity overload, this path does no same-activity check before building the
        // wrapper and injecting.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            BottomSheetConfig injector = (BottomSheetConfig) generatedComponent();
            MallFavoriteProductFragment fragment = (MallFavoriteProductFragment) this;
            injector.getClass();
        }
    }
}
