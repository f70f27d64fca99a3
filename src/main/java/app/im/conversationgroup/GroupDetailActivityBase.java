/*
 * Hilt base class for the conversation group detail screen. It creates its
 * ActivityComponentManager lazily and only once, hands out that manager's generated component, and
 * routes the default ViewModel factory through Hilt. The constructor registers a context-available
 * listener that calls inject. onCreate picks up the SavedStateHandleHolder when the application is
 * a Hilt component holder, and onDestroy clears it again.
 */
package app.im.conversationgroup;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import bindings.ActivityConversationGroupDetailBinding;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.im.publicspace.home.ConversationGroupDetailActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class GroupDetailActivityBase extends BaseActivity<ActivityConversationGroupDetailBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so that a thread reading it outside the lock sees a fully built manager once
     * another thread has assigned it.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock;

    private SavedStateHandleHolder savedStateHandleHolder;

    private boolean injected;

    public GroupDetailActivityBase(kotlin.jvm.functions.Function1<? super android.view.LayoutInflater, ? extends ActivityConversationGroupDetailBinding> inflate) {
        super(inflate);
        componentManagerLock = new Object();
        injected = false;
        // The listener fires when the activity gains its context, which ComponentActivity does
        // inside super.onCreate, so injection is done before a subclass's own onCreate code runs.
        addOnContextAvailableListener(
                context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the first check skips the lock once the manager exists, and the
        // second check inside the lock stops two racing threads from each building one.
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
     * Subclasses may override this to supply another manager; componentManager() calls it at most
     * once per activity.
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
        // Wraps the default factory so ViewModels created through this activity can be built by
        // Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Setting the flag first keeps inject to one run even when called again from the
            // listener or from elsewhere.
            injected = true;
            // nothing is injected into this activity; only the component and activity types are checked
            ConversationGroupDetailActivityComponent component = (ConversationGroupDetailActivityComponent) generatedComponent();
            ConversationGroupDetailActivity activity = (ConversationGroupDetailActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application is not a Hilt component holder, savedStateHandleHolder stays null
        // and onDestroy skips the clear.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder gets this activity's default creation extras before any ViewModel
            // reads its SavedStateHandle.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null whenever the onCreate branch above was skipped, so this check keeps onDestroy from
        // throwing.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerAsHolder() {
        return componentManager();
    }
}
