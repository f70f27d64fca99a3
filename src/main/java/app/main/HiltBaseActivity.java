/*
 * Connects MainActivity to Hilt. It creates one ActivityComponentManager on first use, injects two
 * fields when a context becomes available, and sends default ViewModel creation through Hilt's
 * activity factory. A SavedStateHandleHolder is fetched in onCreate and cleared in onDestroy.
 */
package app.main;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.app.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltBaseActivity extends com.ixrivel.core.base.BaseActivity<app.databinding.ActivityMainBinding> implements dagger.hilt.internal.GeneratedComponentManager {

    public HiltBaseActivity() {
        super(MainBindingInflater.INSTANCE);
        // Context-available listeners fire at the start of ComponentActivity.onCreate, so the
        // injected fields are set before any code that follows super.onCreate runs.
        addOnContextAvailableListener(context -> inject());
    }

    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check stops two threads from each creating a manager.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application owns a generated component; otherwise it
        // stays null, which is why onDestroy checks for null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }

    // Injects MainActivity's fields from the application component, once.
    public void inject() {
        if (!injected) {
            injected = true;
            // These casts throw ClassCastException if the component or activity has another type;
            // injected is set first, so a failed cast is not retried.
            MainActivityInjector injector = (MainActivityInjector) generatedComponent();
            MainActivity activity = (MainActivity) this;
            ApplicationComponent singletonComponent = ((ViewModelComponentImpl) injector).singletonImpl;
            activity.imPublicMainUnreadObserver = (app.im.notification.ImNotificationDependencies) singletonComponent.imPublicMainUnreadObserverProvider.get();
            activity.appVersionUpdateCoordinator = (app.update.AppUpdateChecker) singletonComponent.appVersionUpdateCoordinatorProvider.get();
        }
    }

    private boolean injected = false;
}
