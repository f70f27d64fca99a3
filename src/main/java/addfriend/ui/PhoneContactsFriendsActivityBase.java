/*
 * Abstract base for PhoneContactsFriendsActivity that connects the activity to Hilt, with
 * ContactsFriendsBindingInflater.INSTANCE creating its binding. It lazily builds one
 * ActivityComponentManager, injects once after a context is available, and wraps the default
 * ViewModel factory with Hilt's activity factory. onCreate obtains the saved-state holder and
 * supplies the default creation extras if the holder is invalid; onDestroy clears it.
 */
package addfriend.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.feature_im.databinding.ActivityPhoneContactsFriendsBinding;
import dagger.hilt.internal.GeneratedComponentManager;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.im.publicspace.contact.PhoneContactsFriendsActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class PhoneContactsFriendsActivityBase extends BaseActivity<ActivityPhoneContactsFriendsBinding> implements GeneratedComponentManager {
    /**
     * Stays null until the first componentManager call. Being volatile makes the unlocked null
     * check reliable.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public PhoneContactsFriendsActivityBase() {
        super(ContactsFriendsBindingInflater.INSTANCE);
        this.componentManagerLock = new Object();
        this.injected = false;
        // inject runs from the context-available callback rather than in the constructor.
        addOnContextAvailableListener(context -> inject());
    }

    public GeneratedComponentManager componentHolder() {
        return componentManager();
    }

    /**
     * Locks only on first creation; the repeated null test inside the lock prevents a second
     * manager.
     */
    public final ActivityComponentManager componentManager() {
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

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Later calls see the flag already set and return.
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts only verify the component and activity types.
            PhoneContactsComponent injector = (PhoneContactsComponent) generatedComponent();
            PhoneContactsFriendsActivity activity = (PhoneContactsFriendsActivity) this;
            injector.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is set only for a GeneratedComponentManager application; elsewhere it stays
        // null, so onDestroy leaves it alone.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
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
}
