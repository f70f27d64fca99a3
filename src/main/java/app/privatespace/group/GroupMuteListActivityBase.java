/*
 * Provides Hilt wiring for the group mute-list screen, which extends this base. The constructor
 * passes the mute-list binding inflater upward and registers an InjectDispatcher for when a
 * context becomes available. A single ActivityComponentManager is created lazily and shared by
 * generatedComponent, componentManagerHolder and inject. onCreate captures the
 * SavedStateHandleHolder, filling in creation extras when it is invalid, and onDestroy releases
 * it.
 */
package app.privatespace.group;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.common.di.GeneratedComponentHolder;
import app.privatespace.PrivateSpaceBaseActivity;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMuteListActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class GroupMuteListActivityBase extends PrivateSpaceBaseActivity<app.ui.binding2.MuteListBinding> implements GeneratedComponentHolder {
    /**
     * Read outside the lock in componentManager; volatile guarantees that readers see a fully
     * constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Set on the first call to inject so that later calls return without doing anything.
     */
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public GroupMuteListActivityBase() {
        super(MuteListBindingInflaterKt.getMUTE_LIST_INFLATER());
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new InjectDispatcher(this, 6));
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Re-checked under the lock so that concurrent first calls still end up sharing
                // one manager.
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
        // Lets Hilt build view models for this activity, with the superclass factory as the
        // delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException if the component does not implement ComponentMarker or
            // this object is not a PrivateSpaceGroupMuteListActivity.
            ComponentMarker component = (ComponentMarker) generatedComponent();
            PrivateSpaceGroupMuteListActivity activity = (PrivateSpaceGroupMuteListActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application has no Hilt-generated component, the holder is never fetched and
        // stays null for onDestroy.
        if (!(getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            return;
        }
        SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolder;
        // Extras are supplied only when the holder reports itself invalid; a valid holder is left
        // untouched.
        if (savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Guards against onCreate having returned early without setting the holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }
}
