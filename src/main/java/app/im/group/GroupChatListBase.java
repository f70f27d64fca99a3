/*
 * Connects GroupChatListActivity to Hilt. The constructor gives BaseActivity a lambda that
 * inflates through GroupChatListBindingInflater, and it registers a context-available callback
 * that calls inject. One lazily created ActivityComponentManager provides the component for
 * generatedComponent, generatedComponentHolder and inject. onCreate obtains a
 * SavedStateHandleHolder when the application supports it, and onDestroy clears it.
 */
package app.im.group;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature_im.databinding.ActivityGroupChatListBinding;
import com.ixrivel.feature.im.publicspace.group.GroupChatListActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class GroupChatListBase extends BaseActivity<ActivityGroupChatListBinding> implements GeneratedComponentManager {
    /**
     * Written once under componentManagerLock; volatile makes that write visible to unlocked
     * readers.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public GroupChatListBase() {
        // The lambda only forwards the LayoutInflater to
        // GroupChatListBindingInflater.INSTANCE.invoke.
        super(inflater -> GroupChatListBindingInflater.INSTANCE.invoke(inflater));
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory decorates the superclass factory rather than replacing it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a Hilt application no holder is fetched, and savedStateHandleHolder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Holders that are not yet valid receive the default creation extras so a later
            // ViewModel can be given a SavedStateHandle.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when onCreate skipped the holder branch, so clear is called only when one was
        // obtained.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public GeneratedComponentManager generatedComponentHolder() {
        return componentManager();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking keeps later calls lock-free while creating the manager exactly
        // once.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        // The flag guards against repeated callbacks. The casts throw ClassCastException on a type
        // mismatch, and getClass throws if the component is null.
        if (!this.injected) {
            this.injected = true;
            LocalDataSource component = (LocalDataSource) generatedComponent();
            GroupChatListActivity activity = (GroupChatListActivity) this;
            component.getClass();
        }
    }
}
