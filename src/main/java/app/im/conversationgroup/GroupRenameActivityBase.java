/*
 * Hilt base for the conversation group rename screen, generic over its view binding type VB. It
 * holds one lazily created ActivityComponentManager and exposes its generated component. It also
 * sends ViewModel creation through Hilt's factory. Injection is triggered from a context-available
 * listener registered in the constructor, and onCreate and onDestroy set up and clear the
 * SavedStateHandleHolder when the application is a Hilt component holder.
 */
package app.im.conversationgroup;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.im.publicspace.home.ConversationGroupRenameActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class GroupRenameActivityBase<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, paired with componentManagerLock, so the lazy creation in componentManager()
     * publishes the manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock;

    private SavedStateHandleHolder savedStateHandleHolder;

    private boolean injected;

    public GroupRenameActivityBase(kotlin.jvm.functions.Function1<? super android.view.LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        componentManagerLock = new Object();
        injected = false;
        // ComponentActivity dispatches context-available listeners during super.onCreate, so
        // inject has already run when subclass onCreate code continues.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Checked outside and again inside the lock, so at most one manager is ever created even
        // under concurrent first calls.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, so ViewModels requested here can
        // receive Hilt dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the component is fetched, so repeat calls return at once.
            injected = true;
            // nothing is injected into this activity; only the component and activity types are checked
            GroupRenameActivityComponent component = (GroupRenameActivityComponent) generatedComponent();
            ConversationGroupRenameActivity activity = (ConversationGroupRenameActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holder setup only happens for a Hilt application; otherwise the field stays null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Only an invalid holder receives the activity's default creation extras; a valid one
            // is left as it is.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where onCreate never assigned the holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerAsHolder() {
        return componentManager();
    }
}
