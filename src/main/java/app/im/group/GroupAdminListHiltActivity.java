/*
 * Provides the Hilt wiring under GroupAdminListActivity. A lazily built ActivityComponentManager
 * supplies the component that inject checks and the SavedStateHandleHolder that onCreate stores
 * and onDestroy clears. The constructor queues inject on the context-available callback, and
 * getDefaultViewModelProviderFactory routes ViewModel creation through Hilt. Every path goes
 * through componentManager, which creates the manager at most once, so the holder and component
 * belong to a single manager for the activity's life.
 */
package app.im.group;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.GeneratedComponentManager;

import com.ixrivel.core.base.BaseActivity;
import app.ui.binding2.ActivityGroupAdminListBinding;
import com.ixrivel.feature.im.publicspace.group.GroupAdminListActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class GroupAdminListHiltActivity extends BaseActivity<ActivityGroupAdminListBinding> implements GeneratedComponentManager {
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so the double-checked read in componentManager never sees a half-built manager;
     * null until first requested.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Makes inject run its body only once, however often it is called.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public GroupAdminListHiltActivity() {
        // Gives BaseActivity the binding inflater for the admin list layout.
        super(GroupAdminListBindingInflater.INSTANCE);
        // Triggers injection when the activity's context becomes available, so subclasses need not
        // call inject themselves.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // The outer check avoids locking after the first build; the inner check under the lock
        // keeps two threads from creating separate managers.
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
     * Can be overridden to supply a different manager; componentManager invokes it no more than
     * once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt create its ViewModels while other requests go to the wrapped default factory.
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Setting the flag first means a cast failure below is not repeated on a later call.
            injected = true;
            // Verifies the generated component and activity types
            ClassMapValueB injector = (ClassMapValueB) generatedComponent();
            GroupAdminListActivity activity = (GroupAdminListActivity) this;
            injector.getClass();
        }
    }

    /**
     * The holder is fetched only if the Application implements GeneratedComponentManager. Without that,
     * savedStateHandleHolder stays null and onDestroy does nothing with it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        boolean applicationHasComponent = application instanceof GeneratedComponentManager;
        if (applicationHasComponent) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Extras are set only when the holder reports invalid, using this activity's default
            // ViewModel creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Runs after super.onDestroy; a null holder means onCreate skipped the setup, so there is
        // nothing to clear.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Same manager as componentManager, returned under the narrower GeneratedComponentManager
     * type.
     */
    public GeneratedComponentManager componentManagerAsHolder() {
        return componentManager();
    }
}
