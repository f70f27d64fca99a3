/*
 * Supplies the Hilt injection plumbing for the group members screen, which subclasses this base.
 * The constructor hands MembersBindingInflater to the private-space base and registers an
 * InjectDispatcher to run when a context becomes available. componentManager builds a single
 * ActivityComponentManager on first use, and generatedComponent, componentManagerHolder and inject
 * all reach the component through it. onCreate stores the SavedStateHandleHolder, and onDestroy
 * clears it.
 */
package app.privatespace.group;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.common.di.GeneratedComponentHolder;
import app.privatespace.PrivateSpaceBaseActivity;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMembersActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class GroupMembersActivityBase extends PrivateSpaceBaseActivity<com.ixrivel.feature_im.databinding.ActivityPrivateSpaceGroupMembersBinding> implements GeneratedComponentHolder {
    /**
     * Volatile, so a manager published under the lock by one thread is seen fully built by threads
     * that read it without the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Makes inject do its work at most once per activity instance, however many times it is
     * called.
     */
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public GroupMembersActivityBase() {
        super(MembersBindingInflater.INSTANCE);
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new InjectDispatcher(this, 5));
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second null check, taken under the lock, stops two threads that both saw
                // null from each creating a manager.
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

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in Hilt's activity factory, so view models requested here
        // can be built by Hilt, with the superclass factory used as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // Both casts throw ClassCastException if the generated component lacks GroupEditMarker
            // or this object is not a PrivateSpaceGroupMembersActivity.
            GroupEditMarker component = (GroupEditMarker) generatedComponent();
            PrivateSpaceGroupMembersActivity activity = (PrivateSpaceGroupMembersActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a Hilt-generated application component there is no holder to fetch, so the field
        // stays null and onDestroy skips the clear.
        if (!(getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            return;
        }
        SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolder;
        // An invalid holder is given the default view-model creation extras before any view model
        // reads saved state.
        if (savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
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

    public dagger.hilt.internal.GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }
}
