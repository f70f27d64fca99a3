/*
 * Gives the onboarding activity its Hilt setup. The onboard binding is inflated through the base
 * class, and a lazily created ActivityComponentManager serves generatedComponent. On context
 * availability two singletons, the repository and the entry coordinator, are copied into the
 * activity. ViewModels are created through Hilt's activity factory, and a SavedStateHandleHolder
 * is obtained in onCreate and released in onDestroy.
 */
package app.privatespace.auth;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceEntryCoordinator;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository;
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceOnboardActivity;

import app.main.ApplicationComponent;
import app.main.ViewModelComponentImpl;
import app.privatespace.PrivateSpaceBaseActivity;
import app.ui.binding2.ActivityPrivateSpaceOnboardBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class PrivateSpaceOnboardBaseActivity extends PrivateSpaceBaseActivity<ActivityPrivateSpaceOnboardBinding>
    implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile, which pairs with the locked recheck in componentManager so that a half-built
     * manager is never seen.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public PrivateSpaceOnboardBaseActivity() {
        super(ActivityPrivateSpaceOnboardBinding::inflate);
        // Runs inject as soon as a context exists, so both fields are in place before code after
        // super.onCreate can use them.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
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
        // Hilt's factory handles the ViewModels it knows and falls back to the factory from the
        // superclass.
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Once set, injected stops later calls from fetching the two singletons again.
        if (!injected) {
            injected = true;
            OnboardInjector injector = (OnboardInjector) generatedComponent();
            PrivateSpaceOnboardActivity act = (PrivateSpaceOnboardActivity) this;
            // Both fields come from the singleton component reached through this cast; a component
            // that is not a ViewModelComponentImpl throws ClassCastException.
            ApplicationComponent applicationComponent = ((ViewModelComponentImpl) injector).singletonImpl;
            act.repository = (PrivateSpaceRepository) applicationComponent.privateSpaceRepositoryProvider.get();
            act.entryCoordinator =
                (PrivateSpaceEntryCoordinator) applicationComponent.privateSpaceEntryCoordinatorProvider.get();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        // The holder is kept only when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise onDestroy
        // finds null.
        if (application instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Only an invalid holder is given the activity's default creation extras; a valid one
            // keeps what it has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing after super.onDestroy releases the holder once the activity's own teardown has
        // run.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
