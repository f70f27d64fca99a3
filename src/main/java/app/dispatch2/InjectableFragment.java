/*
 * Sets up a Hilt-managed fragment that inflates FragmentFriendProfileFeedBinding. A
 * FragmentComponentManager is created lazily under a lock and serves generatedComponent(), and a
 * ContextWrapper over the fragment's base context is created once and returned from getContext().
 * Both onAttach overloads build that wrapper and resolve the generated component once, guarded by
 * the injected flag. onGetLayoutInflater clones the inflater into a component-aware context so
 * inflated views resolve through it.
 */
package app.dispatch2;

import app.util3.IoUtils;
import app.showcase.FragmentFriendProfileFeedBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableFragment extends BaseFragment<FragmentFriendProfileFeedBinding> implements GeneratedComponentManager<Object> {

    /**
     * volatile for the double-checked creation in generatedComponent(); componentLock serialises
     * the first build.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean disableContextFix;

    public ContextWrapper contextWrapper;

    public boolean injected = false;

    public InjectableFragment() {
        super(FriendProfileFeedBindingInflater.INSTANCE::inflate);
    }

    @Override
    public final Object generatedComponent() {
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
        // Before attachment the base context is null, and null is returned unless the context fix
        // was already read as disabled, in which case the wrapper is still built and returned.
        if (super.getContext() == null && !disableContextFix) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The wrapper and the fix flag are set together on the first call and kept afterwards, so a
     * later base context never replaces them.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // Throws if a wrapper from an earlier attach belongs to a different activity; a first
        // attach, with no wrapper yet, always passes.
        IoUtils.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        // The injected flag lets this block run once across both onAttach overloads; the casts
        // require this to be a FriendUserProfileFragment whose component is a
        // FriendUserProfileFragmentInjector.
        if (!injected) {
            injected = true;
            FriendUserProfileFragmentInjector injector = (FriendUserProfileFragmentInjector) generatedComponent();
            FriendUserProfileFragment fragment = (FriendUserProfileFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            FriendUserProfileFragmentInjector injector = (FriendUserProfileFragmentInjector) generatedComponent();
            FriendUserProfileFragment fragment = (FriendUserProfileFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the inflater's settings but resolves through a component-aware wrapper
        // built around it.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
