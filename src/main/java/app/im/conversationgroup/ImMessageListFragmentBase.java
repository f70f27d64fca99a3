package app.im.conversationgroup;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.main.ViewWithFragmentComponentImpl;

import com.ixrivel.core.base.BaseFragment;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceEntryCoordinator;
import com.ixrivel.feature_im.databinding.FragmentImMessageListBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** Hilt base for ImMainFragment2 (the IM tab's message page), as GroupMembershipFragmentBase is for its sheet. */
public abstract class ImMessageListFragmentBase extends BaseFragment<FragmentImMessageListBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper componentContext;
    private boolean injected;

    public ImMessageListFragmentBase() {
        super(ImMessageListBindingInflater.INSTANCE::inflate);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null) return null;
        if (componentContext == null) componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!injected) {
            injected = true;
            ViewWithFragmentComponentImpl component = (ViewWithFragmentComponentImpl) generatedComponent();
            ((ImMainFragment2) this).privateSpaceEntryCoordinator = (PrivateSpaceEntryCoordinator) component.singletonImpl.privateSpaceEntryCoordinatorProvider.get();
        }
    }
}
