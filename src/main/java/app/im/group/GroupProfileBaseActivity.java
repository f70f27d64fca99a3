/*
 * Hilt base for GroupProfileActivity, giving BaseActivity an inflater for
 * ActivityGroupProfileBinding. One ActivityComponentManager is created lazily and shared by
 * generatedComponent, componentHolder and onCreate. Injection happens once, when the context
 * becomes available. onCreate takes a SavedStateHandleHolder only when the Application is a
 * generated component manager, and onDestroy clears it.
 */
package app.im.group;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import app.ui.binding2.ActivityGroupProfileBinding;
import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.im.publicspace.group.GroupProfileActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class GroupProfileBaseActivity extends BaseActivity<ActivityGroupProfileBinding> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * volatile so that a manager published under the lock is fully visible to the unlocked check.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Makes inject idempotent: only the first call runs its body.
     */
    private boolean injected = false;

    public GroupProfileBaseActivity() {
        // BaseActivity inflates ActivityGroupProfileBinding through this shared inflater.
        super(GroupProfileBindingInflater.INSTANCE);

        // Injection is triggered by the context-available event rather than done in the
        // constructor.
        addOnContextAvailableListener(context -> inject());
    }

    public dagger.hilt.internal.GeneratedComponentManager componentHolder() {
        return componentManager();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking keeps the manager to one instance while skipping the lock after
        // it exists.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Returns a new {@link ActivityComponentManager} object. */
    public ActivityComponentManager createComponentManager() {
        // A subclass may override this. componentManager calls it at most once.
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from super is wrapped by Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Each cast throws ClassCastException if the runtime type is not the named one.
            GroupProfileComponent component = (GroupProfileComponent) this.generatedComponent();
            GroupProfileActivity activity = (GroupProfileActivity) this;
            // No members to inject; only the component is null-checked.
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a Hilt application provides the holder. Otherwise the field stays null for
        // onDestroy.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // The holder receives default creation extras only when it is invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder, so the clear is skipped too.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
