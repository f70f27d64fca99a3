/*
 * Hilt base for the main settings activity, whose binding type is fixed to UserSettingsBinding.
 * The constructor passes the shared binding factory and registers a context-available listener.
 * One ActivityComponentManager is created on first use and backs generatedComponent and
 * componentHolder. inject runs once and fills eight fields of the UserSettingsActivity from the
 * application-wide component. onCreate fetches the component's SavedStateHandleHolder and
 * onDestroy clears it.
 */
package app.settings.ui;

import com.ixrivel.service.im.api.IImRealtimeService;

import account.UserAuthRepository;
import app.im.push.PresenceManager;
import app.im.push.PushRegistrar;
import app.main.ApplicationComponent;
import app.main.ViewModelComponentImpl;
import app.oss.StorageCacheManager;
import app.profile.AppVersionRepository;
import app.profile.UserProfileRepository;
import app.update.AppUpdateChecker;

public abstract class SettingsActivityBase extends com.ixrivel.core.base.BaseActivity<app.showcase.UserSettingsBinding> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile, so other threads never observe a manager that is only partly built.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final java.lang.Object componentManagerLock = new java.lang.Object();

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Set before the fields are filled, so a second inject call returns at once and the fields are
     * never assigned twice.
     */
    private boolean injected = false;

    public SettingsActivityBase() {
        super(app.settings.ui.UserSettingsBindingFactory.INSTANCE);
        // ComponentActivity invokes this listener from its own onCreate, before the subclass's
        // onCreate body runs.
        this.addOnContextAvailableListener(new InjectionListener(this, 11));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The outer check avoids locking after the first build; the inner check ensures only one
        // manager is created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @java.lang.Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory provides its view models and defers everything else to the
        // default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @java.lang.Override
    public final java.lang.Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Exposes the component manager through the holder interface type.
    public dagger.hilt.internal.GeneratedComponentManager componentHolder() {
        return componentManager();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The component is cast to this injector and then to ViewModelComponentImpl to reach
            // singletonImpl. It must be both types, or ClassCastException is thrown.
            app.settings.ui.UserSettingsActivity_GeneratedInjector injector =
                    (app.settings.ui.UserSettingsActivity_GeneratedInjector) this.generatedComponent();
            // Works only when this activity is a UserSettingsActivity; the eight fields below are
            // assigned on it directly.
            com.ixrivel.feature.user.ui.settings.UserSettingsActivity userSettingsActivity = (com.ixrivel.feature.user.ui.settings.UserSettingsActivity) this;
            ApplicationComponent singletonImpl = ((ViewModelComponentImpl) injector).singletonImpl;
            // Each field takes one get() from the matching provider on singletonImpl, cast to that
            // field's declared type.
            userSettingsActivity.userAuthRepository =
                    (UserAuthRepository) singletonImpl.userAuthRepositoryProvider.get();
            userSettingsActivity.userProfileRepository =
                    (UserProfileRepository) singletonImpl.userProfileRepositoryProvider.get();
            userSettingsActivity.imRealtimeService =
                    (IImRealtimeService) singletonImpl.imRealtimeServiceProvider.get();
            userSettingsActivity.ossSessionCoordinator =
                    (StorageCacheManager) singletonImpl.ossSessionCoordinatorProvider.get();
            userSettingsActivity.imPushRegistrationCoordinator =
                    (PushRegistrar) singletonImpl.pushRegistrarProvider.get();
            userSettingsActivity.imPushPresenceCoordinator =
                    (PresenceManager) singletonImpl.presenceManagerProvider.get();
            userSettingsActivity.appVersionUpdateCoordinator =
                    (AppUpdateChecker) singletonImpl.appVersionUpdateCoordinatorProvider.get();
            userSettingsActivity.appVersionRepository =
                    (AppVersionRepository) singletonImpl.appVersionRepositoryProvider.get();
        }
    }

    @java.lang.Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.app.Application application = this.getApplication();
        // Only an application that holds a component leads to a holder; otherwise it stays null.
        if (application instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is supplied with the activity's default view-model creation
            // extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @java.lang.Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder, so this check prevents a NullPointerException.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
