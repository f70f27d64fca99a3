/*
 * Dagger Hilt base for the add-shipping-address screen. It binds the screen's inflater and lazily
 * builds one ActivityComponentManager. Once a context is available it injects the user profile
 * repository into the concrete activity, and ViewModel creation goes through Hilt's factory. The
 * saved-state holder is fetched in onCreate and cleared in onDestroy.
 */
package app.mall.address2;

import app.main.ViewModelComponentImpl;
import app.profile.UserProfileRepository;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.address.MallAddShippingAddressActivity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseAddShippingAddressActivity extends BaseActivity<app.binding2.AddressBinding>
        implements GeneratedComponentManagerHolder {
    /**
     * volatile so a thread that sees a non-null value in the unlocked first check also sees a
     * fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public BaseAddShippingAddressActivity() {
        super(MallAddShippingAddressInflater.INSTANCE);
        // Injection runs from the context-available callback during creation, before this class's
        // onCreate body, so the repository is set early.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once built, and the inner one
        // stops two threads from both creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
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
        // Wraps the default factory so ViewModels requested by this activity are built by Hilt,
        // with the given default as fallback.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag makes injection happen only once even if the listener fires again.
        if (!injected) {
            injected = true;
            // Casting this to MallAddShippingAddressActivity ties the base to that subclass; any
            // other subclass throws ClassCastException here.
            ViewModelComponentImpl component = (ViewModelComponentImpl) generatedComponent();
            ((MallAddShippingAddressActivity) this).userProfileRepository =
                    (UserProfileRepository) component.singletonImpl.userProfileRepositoryProvider.get();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only when the application itself is a component holder is savedStateHandleHolder
        // assigned; otherwise it stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                // An invalid holder is given this activity's default creation extras.
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }
}
