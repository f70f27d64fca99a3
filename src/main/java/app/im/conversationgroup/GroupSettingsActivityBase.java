/*
 * Hilt base for the conversation group settings screen. A single ActivityComponentManager is
 * created lazily under a lock, and its generated component is handed to callers. ViewModel
 * creation goes through Hilt's activity factory. The constructor's context-available listener
 * calls inject once the activity has a context, and ContextInjectorListener's index 0 can call the
 * same inject. onCreate loads the SavedStateHandleHolder for a Hilt application, and onDestroy
 * clears it.
 */
package app.im.conversationgroup;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature_im.databinding.ActivityConversationGroupSettingsBinding;
import com.ixrivel.feature.im.publicspace.home.ConversationGroupSettingsActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class GroupSettingsActivityBase extends BaseActivity<ActivityConversationGroupSettingsBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so the unlocked read in componentManager() never sees a half-built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock;

    private SavedStateHandleHolder savedStateHandleHolder;

    private boolean injected;

    public GroupSettingsActivityBase(kotlin.jvm.functions.Function1<? super android.view.LayoutInflater, ? extends ActivityConversationGroupSettingsBinding> inflate) {
        super(inflate);
        componentManagerLock = new Object();
        injected = false;
        // Runs inject during super.onCreate, when ComponentActivity dispatches context-available
        // listeners.
        addOnContextAvailableListener(
                context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked creation: the lock is only taken while the manager is still null.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called at most once, from inside the lock; an override changes which manager every later
     * call shares.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // The injected flag makes inject run once, whether it is reached from this listener or
            // from ContextInjectorListener's index 0.
            injected = true;
            // nothing is injected into this activity; only the component and activity types are checked
            ConversationGroupSettingsActivityComponent component = (ConversationGroupSettingsActivityComponent) generatedComponent();
            ConversationGroupSettingsActivity activity = (ConversationGroupSettingsActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a Hilt application the holder is never fetched and stays null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Gives an invalid holder this activity's default creation extras so SavedStateHandle
            // lookups have arguments to read.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips the clear when the holder was never set in onCreate.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerAsHolder() {
        return componentManager();
    }
}
