/*
 * Connects GroupMembersActivity to Hilt and hands ActivityGroupMembersBindingInflater.INSTANCE to
 * BaseActivity. Injection is triggered from a context-available callback added at construction.
 * ViewModel creation is routed through Hilt's activity factory. onCreate sets up a
 * SavedStateHandleHolder, and onDestroy clears it. The ActivityComponentManager is built once,
 * lazily, and shared by every method that reaches the component.
 */
package app.im.group;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature_im.databinding.ActivityGroupMembersBinding;
import com.ixrivel.feature.im.publicspace.group.GroupMembersActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class GroupMembersBase extends BaseActivity<ActivityGroupMembersBinding> implements GeneratedComponentManager {
    /**
     * volatile pairs with the lock so the manager is published safely to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public GroupMembersBase() {
        super(ActivityGroupMembersBindingInflater.INSTANCE);
        this.componentManagerLock = new Object();
        this.injected = false;
        // The callback is the only caller of inject shown here; the injected flag keeps it to a
        // single run.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds the ViewModels it provides and falls back to the superclass
        // factory for the others.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only under a Hilt application. Otherwise it stays null, and
        // onDestroy skips the clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // The default creation extras make an invalid holder usable for creating a
            // SavedStateHandle.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public GeneratedComponentManager generatedComponentHolder() {
        return componentManager();
    }

    public final ActivityComponentManager componentManager() {
        // Avoids taking the lock after initialization, while the inner check prevents duplicate
        // creation under contention.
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
        if (!this.injected) {
            this.injected = true;
            // Casting to GroupMembersComponent or GroupMembersActivity throws ClassCastException
            // on a mismatch. getClass throws if the component is null.
            GroupMembersComponent component = (GroupMembersComponent) generatedComponent();
            GroupMembersActivity activity = (GroupMembersActivity) this;
            component.getClass();
        }
    }
}
