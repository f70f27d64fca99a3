/*
 * Hilt base for the bottom sheet that joins a conversation group, attaching the dependencies
 * JoinConversationGroupBottomSheet needs. The fragment's context is wrapped once in a
 * FragmentComponentManager context, and getContext and the layout inflater both hand out that
 * wrapper. Both onAttach overloads build the wrapper and then call inject. The injected flag keeps
 * the field assignments to a single run, even when the framework passes through both overloads.
 */
package app.im.conversationgroup;

import Q4.O5_2;
import Q4.r5_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseBottomSheetFragment;
import app.im.group2.ImConversationGroupRepository;
import app.main.ApplicationComponent;
import app.main.ViewWithFragmentComponentImpl;
import app.profile.UserProfileRepository;

import com.ixrivel.feature.im.data.local.ConversationGroupMembershipStore;
import com.ixrivel.feature_im.databinding.DialogJoinConversationGroupSheetBinding;
import com.ixrivel.service.im.api.IImRealtimeService;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class GroupMembershipFragmentBase extends BaseBottomSheetFragment<DialogJoinConversationGroupSheetBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Built lazily in generatedComponent under componentManagerLock; volatile so the unlocked
     * check sees a completed manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock;

    /**
     * Created once by ensureComponentContext from the host context; null until the fragment first
     * attaches or asks for its context.
     */
    public ContextWrapper componentContext;

    /**
     * Set from r5_2.f on the host context when the wrapper is made; getContext reads it to choose
     * between returning null and the wrapper.
     */
    public boolean disableGetContextFix;

    public boolean injected;

    public GroupMembershipFragmentBase() {
        super(JoinGroupSheetBindingInflater.INSTANCE::inflate);
        componentManagerLock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking so concurrent callers share one FragmentComponentManager.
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
        // Before attach, super.getContext() is null, and unless the flag is set this returns null
        // rather than building a wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            // The component is cast first to GroupEventMarker and then to
            // ViewWithFragmentComponentImpl, so it must be both for this to succeed.
            GroupEventMarker component = (GroupEventMarker) generatedComponent();
            JoinConversationGroupBottomSheet joinGroupBottomSheet =  (JoinConversationGroupBottomSheet) this;
            // All four dependencies come from the application-level component's providers, one
            // get() each.
            ApplicationComponent applicationComponent = ((ViewWithFragmentComponentImpl) component).singletonImpl;
            joinGroupBottomSheet.groupRepository = (ImConversationGroupRepository) applicationComponent.imConversationGroupRepository.get();
            joinGroupBottomSheet.userProfileRepository = (UserProfileRepository) applicationComponent.userProfileRepositoryProvider.get();
            joinGroupBottomSheet.membershipStore = (ConversationGroupMembershipStore) applicationComponent.conversationGroupMembershipStore.get();
            joinGroupBottomSheet.imService = (IImRealtimeService) applicationComponent.imRealtimeServiceProvider.get();
        }
    }

    public final void ensureComponentContext() {
        // Only the first call builds the wrapper and reads the flag; later calls keep both values.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = r5_2.f( super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // O5_2.c receives a condition that holds on first attach, or when the existing wrapper's
        // activity is the same one, so reattaching to a different activity is reported with the
        // message.
        O5_2.c(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a Hilt wrapper around it, so views inflated through it use
        // the fragment's component context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // Fragment.onAttach(Context) can itself call onAttach(Activity), so ensureComponentContext
        // and inject may run twice; the null check and injected flag make the second call do
        // nothing.
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }
}
