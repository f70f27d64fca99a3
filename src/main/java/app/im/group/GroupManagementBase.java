/*
 * Base for GroupManagementActivity that plugs it into Hilt and inflates its binding through
 * ActivityGroupManagementBinding::inflate. The constructor registers a context-available callback
 * that runs inject. ViewModels are created through Hilt's activity factory. onCreate obtains a
 * SavedStateHandleHolder, and onDestroy clears it. The single ActivityComponentManager is created
 * lazily and used by every method that needs the component.
 */
package app.im.group;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.im.publicspace.group.GroupManagementActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class GroupManagementBase extends BaseActivity<app.ui.binding2.ActivityGroupManagementBinding> implements GeneratedComponentManager {
    /**
     * volatile so that readers outside the lock see a fully constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public GroupManagementBase() {
        super(app.ui.binding2.ActivityGroupManagementBinding::inflate);
        this.componentManagerLock = new Object();
        this.injected = false;
        // Runs inject once the activity's context is available; the injected flag absorbs any
        // repeat calls.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt handles the ViewModels it knows about and delegates the rest to the superclass
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a Hilt application yields a holder, so on any other application the field remains
        // null.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder receives the default creation extras so that
            // SavedStateHandle-backed ViewModels can be built later.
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
        // Lock-free once initialized. The re-check inside the synchronized block prevents a second
        // manager when threads race on the first call.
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
        // Runs the body only on the first call. The casts throw ClassCastException if the
        // component or activity type differs, and getClass throws on a null component.
        if (!this.injected) {
            this.injected = true;
            GroupEventMarker component = (GroupEventMarker) generatedComponent();
            GroupManagementActivity activity = (GroupManagementActivity) this;
            component.getClass();
        }
    }
}
