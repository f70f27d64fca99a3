/*
 * Base for GroupAnnouncementEditActivity that connects it to Hilt and supplies its binding
 * inflater to BaseActivity. The constructor registers a context-available callback that runs
 * inject. The default ViewModel factory is routed through Hilt. onCreate fetches a
 * SavedStateHandleHolder, and onDestroy clears it. A single ActivityComponentManager, built
 * lazily, backs generatedComponent, the holder lookup and injection.
 */
package app.im.group;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui.binding2.ActivityGroupAnnouncementEditBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.im.publicspace.group.GroupAnnouncementEditActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class GroupAnnouncementEditBase extends BaseActivity<ActivityGroupAnnouncementEditBinding> implements GeneratedComponentManager {
    /**
     * volatile so that a manager written under the lock by one thread is seen fully built by
     * threads reading it outside the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Set on the first inject call and never reset, so later calls do nothing.
     */
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public GroupAnnouncementEditBase() {
        super(GroupAnnouncementEditBindingInflater.INSTANCE);
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registered in the constructor so that injection is requested as soon as the activity has
        // a context, before any subclass code needs injected members.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory: Hilt builds the ViewModels it knows about, and the wrapped
        // factory handles any others.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the application is not a Hilt component holder. The holder field then stays
        // null, which is why onDestroy checks it.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the default creation extras, so ViewModels created later
            // can receive a SavedStateHandle.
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
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating one.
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
     * Called at most once per instance, from componentManager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // Casting the component to GroupScanEvent, or this to GroupAnnouncementEditActivity,
            // throws ClassCastException if the types do not match. The getClass call throws if the
            // component is null.
            GroupScanEvent component = (GroupScanEvent) generatedComponent();
            GroupAnnouncementEditActivity activity = (GroupAnnouncementEditActivity) this;
            component.getClass();
        }
    }
}
