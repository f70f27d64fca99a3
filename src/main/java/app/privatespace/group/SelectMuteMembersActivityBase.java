/*
 * Provides Hilt injection plumbing for the screen that selects members to mute, which extends this
 * base. The constructor gives SelectMuteMembersBindingInflater to the private-space base and
 * registers an InjectDispatcher for when a context becomes available. A single
 * ActivityComponentManager, created on first use, serves generatedComponent,
 * componentManagerHolder and inject. onCreate stores the SavedStateHandleHolder, and onDestroy
 * clears it.
 */
package app.privatespace.group;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.common.di.GeneratedComponentHolder;
import app.privatespace.PrivateSpaceBaseActivity;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceSelectMuteMembersActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class SelectMuteMembersActivityBase extends PrivateSpaceBaseActivity<app.ui.binding2.ActivitySelectMuteMembersBinding> implements GeneratedComponentHolder {
    /**
     * Volatile so that threads reading it without the lock see only a fully constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Limits inject to a single effective run per activity instance.
     */
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public SelectMuteMembersActivityBase() {
        super(SelectMuteMembersBindingInflater.INSTANCE);
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new InjectDispatcher(this, 11));
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked a second time under the lock so that racing first calls cannot create
                // two managers.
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
        // Wraps the superclass factory so Hilt can supply view models, delegating to the
        // superclass otherwise.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException if the component lacks SelectMuteMembersComponent or this
            // object is not a PrivateSpaceSelectMuteMembersActivity.
            SelectMuteMembersComponent component = (SelectMuteMembersComponent) generatedComponent();
            PrivateSpaceSelectMuteMembersActivity activity = (PrivateSpaceSelectMuteMembersActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In an application without a Hilt-generated component the holder is never fetched and
        // stays null.
        if (!(getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            return;
        }
        SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolder;
        // Extras are added only when the holder reports itself invalid.
        if (savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null if onCreate returned early, in which case nothing is cleared.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }
}
