/*
 * Base for GroupAnnouncementActivity that inflates its binding through
 * GroupAnnouncementBindingInflater and connects the activity to a Hilt component. The component
 * manager is created lazily and only once, and inject runs once when a context is available.
 * onCreate fetches the saved-state holder from the manager and onDestroy clears it, so the holder
 * is in use only between those two callbacks.
 */
package app.im.group;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import app.ui.binding2.ActivityGroupAnnouncementBinding;
import com.ixrivel.feature.im.publicspace.group.GroupAnnouncementActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltGroupActivityBase extends BaseActivity<ActivityGroupAnnouncementBinding>
      implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Lock for the double-checked creation in componentManager; because the field is volatile, the
     * unlocked first check sees a manager that another thread has published.
     */
    private final Object componentManagerLock = new Object();
    private volatile ActivityComponentManager componentManager = null;
    /**
     * Set on the first inject call, so later calls do nothing.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public HiltGroupActivityBase() {
        super(GroupAnnouncementBindingInflater.INSTANCE);
        // Registers inject to run as soon as the activity has a context.
        this.addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * componentManager calls this at most once per activity; a subclass may override it to supply
     * a different manager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models are created through the Hilt component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // nothing is injected here; the casts only verify the component and activity types
            GroupAnnouncementComponent component = (GroupAnnouncementComponent)this.generatedComponent();
            GroupAnnouncementActivity activity = (GroupAnnouncementActivity)this;
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application is a GeneratedComponentManager;
        // otherwise the field stays null and onDestroy skips clearing it.
        if (this.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // An invalid holder is given the activity's default view model creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }

        return;
    }
}
