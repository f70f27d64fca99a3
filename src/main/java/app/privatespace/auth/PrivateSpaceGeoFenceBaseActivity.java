/*
 * Supplies the Hilt wiring for the geo-fence activity. It inflates the geo-fence binding, lazily
 * builds one ActivityComponentManager, and fills the activity's repository field from the
 * singleton component once the context is available. It also routes default ViewModel creation
 * through Hilt's activity factory. A SavedStateHandleHolder is tied to the activity's lifetime: it
 * is set in onCreate and cleared in onDestroy.
 */
package app.privatespace.auth;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository;
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceGeoFenceActivity;

import app.main.ViewModelComponentImpl;
import app.privatespace.PrivateSpaceBaseActivity;
import com.ixrivel.feature_im.databinding.ActivityImPrivateSpaceGeoFenceBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class PrivateSpaceGeoFenceBaseActivity extends PrivateSpaceBaseActivity<ActivityImPrivateSpaceGeoFenceBinding>
    implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile so that the double-checked locking in componentManager publishes the fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public PrivateSpaceGeoFenceBaseActivity() {
        super(GeoFenceBindingInflater.INSTANCE::inflate);
        // Registered in the constructor so injection runs while the activity is being created,
        // before code after super.onCreate reads the injected field.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Checked again under the lock so that two racing callers create only one manager.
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
        // Wraps the default factory so that Hilt ViewModels can be built, with the others left to
        // the wrapped factory.
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag turns repeated calls into no-ops, so the repository is fetched from its
        // provider once per activity.
        if (!injected) {
            injected = true;
            // The component must be both the injector type and ViewModelComponentImpl, and this
            // object must be a PrivateSpaceGeoFenceActivity; otherwise the casts throw
            // ClassCastException.
            GeoFenceInjector injector = (GeoFenceInjector) generatedComponent();
            ViewModelComponentImpl viewModelComponent = (ViewModelComponentImpl) injector;
            PrivateSpaceGeoFenceActivity act = (PrivateSpaceGeoFenceActivity) this;
            act.repository =
                (PrivateSpaceRepository) viewModelComponent.singletonImpl.privateSpaceRepositoryProvider.get();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        // A holder is kept only when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise the field stays
        // null and onDestroy skips clearing.
        if (application instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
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
