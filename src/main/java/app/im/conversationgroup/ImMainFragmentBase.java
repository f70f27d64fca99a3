/*
 * Hilt base for the IM main fragment, injecting the QR scan handler into ImMainFragment. The
 * FragmentComponentManager is created lazily under a lock. The host context is wrapped once, and
 * that wrapper is what getContext returns and what the layout inflater is cloned into. Both
 * onAttach overloads create the wrapper and then call inject. The injected flag keeps injection to
 * one pass even when both overloads run.
 */
package app.im.conversationgroup;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.main.ViewWithFragmentComponentImpl;
import app.qrscan.QrScanHandler;

import com.ixrivel.core.base.BaseFragment;
import com.ixrivel.feature_im.databinding.FragmentImMainBinding;
import com.ixrivel.feature.im.publicspace.home.ImMainFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ImMainFragmentBase extends BaseFragment<FragmentImMainBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile and guarded by componentManagerLock so the lazily built manager is published whole.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock;

    /**
     * Wraps the host context with the fragment's component; created on first attach or first
     * context request.
     */
    private ContextWrapper componentContext;

    /**
     * Read from Hilt's FragmentGetContextFix when the wrapper is made; while false, getContext
     * returns null whenever the fragment has no host context.
     */
    private boolean disableGetContextFix;

    private boolean injected;

    public ImMainFragmentBase() {
        super(ImMainBindingInflater.INSTANCE::inflate);
        componentManagerLock = new Object();
        injected = false;
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: one manager per fragment, with no lock taken after it exists.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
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
        // Before attach, super.getContext() is null; unless the fix is disabled this returns null
        // rather than creating a wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the lookup, so later calls from the second onAttach overload
            // do nothing.
            injected = true;
            // The component must be an ImMainFragmentComponent backed by
            // ViewWithFragmentComponentImpl, whose singletonImpl supplies the handler provider.
            ImMainFragmentComponent component = (ImMainFragmentComponent) generatedComponent();
            ((ImMainFragment) this).qrScanCoordinator = (QrScanHandler) ((ViewWithFragmentComponentImpl) component).singletonImpl.qrScanHandlerProvider.get();
        }
    }

    public final void ensureComponentContext() {
        // Only the first call creates the wrapper and reads the flag, so both stay tied to the
        // first host context.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on first attach and on reattach to the same activity; attaching to a different
        // activity fails the check with this message.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped with this fragment's component, so Hilt can inject
        // views made through this inflater.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerAsHolder() {
        return componentManager();
    }

    @Override
    public void onAttach(Context context) {
        // Fragment.onAttach(Context) may also call onAttach(Activity); the null check and injected
        // flag make the repeat do nothing.
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }
}
