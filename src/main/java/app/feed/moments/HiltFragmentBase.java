/*
 * Hilt-style base for FeedMomentsFragment that inflates FeedMomentsBinding. On attach it builds a
 * component-wrapped context once and injects once, and getContext and onGetLayoutInflater hand out
 * that wrapped context so lookups and inflated views reach the fragment's component. The component
 * manager is created lazily under a lock.
 */
package app.feed.moments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.ixrivel.core.base.BaseFragment;
import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment;
import ui.binding.FeedMomentsBinding;

import app.main.ViewWithFragmentComponentImpl;
import feedshare.FeedShareCountService;
import runtime.Checks;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragmentBase extends BaseFragment<FeedMomentsBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Created once by ensureComponentContext and kept from then on; onAttach(Activity) checks that
     * any later attach targets the same activity.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context only when the wrapper is first built, and false until then.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public HiltFragmentBase() {
        super(FeedMomentsBindingInflater.INSTANCE);
    }

    /**
     * Double-checked: once the manager exists, the volatile field lets later calls skip the lock.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before attach there is no host context unless the Hilt context fix is disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The service comes from the singleton component's provider. The casts require this
        // fragment to be a FeedMomentsFragment and the component to be a
        // ViewWithFragmentComponentImpl.
        MomentListEntry momentListEntry = (MomentListEntry) generatedComponent();
        ((FeedMomentsFragment) this).feedShareCountService = (FeedShareCountService) ((ViewWithFragmentComponentImpl) momentListEntry).singletonImpl.feedShareCountServiceProvider.get();
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set in the same step as the wrapper, so its value stays fixed from then on.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // checkState fails when a wrapper already exists for a different activity, so a fragment
        // reattached to a new activity stops here with this message.
        Checks.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses the component-wrapped context, so views inflated for this
        // fragment see that context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // Both onAttach overloads can run on the same attach. ensureComponentContext and inject
        // each do their work only once, so a second call changes nothing.
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }
}
