/*
 * Hilt integration for GroupEditFieldActivity. Its binding is inflated through
 * GroupEditFieldBindingInflater.INSTANCE.inflate. Injection is triggered by the context-available
 * callback added in the constructor, and the default ViewModel factory is Hilt's activity factory
 * wrapping the inherited one. A SavedStateHandleHolder is taken in onCreate and cleared in
 * onDestroy. The ActivityComponentManager is created once, on first use, and shared by every
 * component lookup.
 */
package app.im.group;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature_im.databinding.ActivityGroupEditFieldBinding;
import com.ixrivel.feature.im.publicspace.group.GroupEditFieldActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class GroupEditFieldBase extends BaseActivity<ActivityGroupEditFieldBinding> implements GeneratedComponentManager {
    /**
     * volatile is what makes the unlocked fast path in componentManager correct.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * One-way flag: once true, inject returns without touching the component again.
     */
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public GroupEditFieldBase() {
        super(inflater -> GroupEditFieldBindingInflater.INSTANCE.inflate(inflater));
        this.componentManagerLock = new Object();
        this.injected = false;
        // The callback means injection does not depend on subclasses remembering to call inject
        // themselves.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels Hilt provides come from its factory, and any others come from the wrapped
        // superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped for non-Hilt applications, which leaves the holder null for onDestroy to check.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // A holder that is still invalid is given the default creation extras before any
            // ViewModel asks for a SavedStateHandle.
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
        // Checked once without the lock for speed and again inside it, so only one thread ever
        // assigns the manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Invoked only from componentManager, so at most one manager exists per activity instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // Casting to GroupEditFieldComponent or GroupEditFieldActivity throws
            // ClassCastException if the types do not match. getClass throws if the component is
            // null.
            GroupEditFieldComponent component = (GroupEditFieldComponent) generatedComponent();
            GroupEditFieldActivity activity = (GroupEditFieldActivity) this;
            component.getClass();
        }
    }
}
