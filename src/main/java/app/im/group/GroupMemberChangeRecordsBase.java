/*
 * Hilt wiring for GroupMemberChangeRecordsActivity, with
 * GroupMemberRecordsBindingInflater.INSTANCE as the binding inflater. A context-available callback
 * registered in the constructor calls inject. getDefaultViewModelProviderFactory puts Hilt's
 * factory in front of the inherited one. A SavedStateHandleHolder lives from onCreate until
 * onDestroy clears it. Component access goes through one ActivityComponentManager built on first
 * demand.
 */
package app.im.group;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import com.ixrivel.core.base.BaseActivity;
import app.ui.binding2.ActivityGroupMemberChangeRecordsBinding;
import com.ixrivel.feature.im.publicspace.group.GroupMemberChangeRecordsActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class GroupMemberChangeRecordsBase extends BaseActivity<ActivityGroupMemberChangeRecordsBinding> implements GeneratedComponentManager {
    /**
     * Assigned inside the synchronized block; volatile makes the assignment safe to read without
     * the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public GroupMemberChangeRecordsBase() {
        super(GroupMemberRecordsBindingInflater.INSTANCE);
        this.componentManagerLock = new Object();
        this.injected = false;
        // Requests injection as soon as a context exists; inject ignores all calls after its
        // first.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, which still serves ViewModels Hilt
        // does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-Hilt applications skip this branch, which leaves savedStateHandleHolder null.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Fills in default creation extras for a holder that is not yet valid, so ViewModels
            // can later obtain a SavedStateHandle.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Guards the case where onCreate never set the holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public GeneratedComponentManager generatedComponentHolder() {
        return componentManager();
    }

    public final ActivityComponentManager componentManager() {
        // Standard double-checked locking: a quick unlocked test, then a locked re-test before
        // creating the manager.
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
            // A mismatch in either cast throws ClassCastException. getClass throws if the
            // component is null. The injected flag ensures this runs once.
            GroupInfoEvent component = (GroupInfoEvent) generatedComponent();
            GroupMemberChangeRecordsActivity activity = (GroupMemberChangeRecordsActivity) this;
            component.getClass();
        }
    }
}
