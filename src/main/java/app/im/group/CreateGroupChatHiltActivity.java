/*
 * Supplies the Hilt plumbing under CreateGroupChatActivity: a lazily built
 * ActivityComponentManager, a one-time injection step, a Hilt-aware ViewModel factory and a
 * SavedStateHandleHolder tied to the activity lifecycle. The constructor registers inject to run
 * when a context becomes available, and inject reaches the component through generatedComponent,
 * which builds the manager on first use. onCreate takes the saved-state holder from that same
 * manager and onDestroy clears it, so all of these rely on componentManager handing back one
 * instance for the whole life of the activity.
 */
package app.im.group;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.GeneratedComponentManager;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature_im.databinding.ActivityCreateGroupChatBinding;
import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class CreateGroupChatHiltActivity extends BaseActivity<ActivityCreateGroupChatBinding> implements GeneratedComponentManager {
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so that the double-checked read in componentManager sees a fully built manager from
     * any thread; it stays null until something first asks for it.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Guards inject, so a second context-available callback does nothing.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public CreateGroupChatHiltActivity() {
        // Hands BaseActivity the inflater for this screen's binding.
        super(ActivityCreateGroupChatBindingInflater.INSTANCE);
        // Injection runs from the context-available callback, so it happens during activity
        // creation without any explicit call from subclasses.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked test skips the lock once the manager exists, and
        // the second test under the lock stops two racing threads from each building one.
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
     * Overridable factory for the manager; componentManager calls it at most once per activity
     * instance.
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
        // Wraps the default factory so Hilt can build its own ViewModels and pass other requests
        // to the wrapped factory.
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the casts, so if a cast throws, a later call does not try
            // again.
            injected = true;
            // Verifies the generated component and activity types
            CreateGroupChatActivityInjector injector = (CreateGroupChatActivityInjector) generatedComponent();
            CreateGroupChatActivity activity = (CreateGroupChatActivity) this;
            injector.getClass();
        }
    }

    /**
     * The saved-state holder is set up only when the Application implements GeneratedComponentManager. Otherwise
     * savedStateHandleHolder stays null and onDestroy skips clearing it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        boolean applicationHasComponent = application instanceof GeneratedComponentManager;
        if (applicationHasComponent) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Only a holder that reports itself invalid is given this activity's default ViewModel
            // creation extras; a valid one keeps what it has.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clearing comes after super.onDestroy and only when onCreate stored a holder.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Returns the same lazily built manager, typed only as GeneratedComponentManager.
     */
    public GeneratedComponentManager componentManagerAsHolder() {
        return componentManager();
    }
}
