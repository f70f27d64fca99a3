/*
 * Provides Hilt injection for the lockout activity. The constructor supplies the lockout binding
 * inflater and hooks injection to context availability; injection sets the activity's
 * forgot-password navigator from the singleton component. A single ActivityComponentManager is
 * created on first use and backs generatedComponent. In onCreate a SavedStateHandleHolder is taken
 * and given creation extras when it is invalid, and onDestroy clears it.
 */
package app.privatespace.auth;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceForgotPasswordNavigator;
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceLockoutActivity;

import app.main.ViewModelComponentImpl;
import app.privatespace.PrivateSpaceBaseActivity;
import app.ui.binding2.ActivityPrivateSpaceLockoutBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class PrivateSpaceLockoutBaseActivity extends PrivateSpaceBaseActivity<ActivityPrivateSpaceLockoutBinding>
    implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Read without the lock on the fast path, so it is volatile to make the lazily created manager
     * visible to every thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public PrivateSpaceLockoutBaseActivity() {
        super(ActivityPrivateSpaceLockoutBinding::inflate);
        // Injection hooks in here, so forgotPasswordNavigator is set during creation, ahead of
        // anything the subclass runs after super.onCreate.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second null check under the lock keeps a racing thread from replacing a
                // manager that another thread has just created.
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
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Guarded so that the navigator provider is queried only on the first call.
        if (!injected) {
            injected = true;
            // The casts require the generated component to also be a ViewModelComponentImpl and
            // this object to be a PrivateSpaceLockoutActivity.
            LockoutInjector injector = (LockoutInjector) generatedComponent();
            ViewModelComponentImpl viewModelComponent = (ViewModelComponentImpl) injector;
            PrivateSpaceLockoutActivity act = (PrivateSpaceLockoutActivity) this;
            act.forgotPasswordNavigator =
                (PrivateSpaceForgotPasswordNavigator) viewModelComponent.singletonImpl.forgotPasswordNavigatorProvider.get();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        // A holder is taken only when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise the field stays
        // null.
        if (application instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid; a valid holder is left
            // as it is.
            if (savedStateHandleHolder.isInvalid()) {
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
}
