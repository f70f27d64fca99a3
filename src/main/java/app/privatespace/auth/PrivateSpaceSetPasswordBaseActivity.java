/*
 * Wires the set-password activity into Hilt like the other private-space screens. The set-password
 * binding is inflated, a component manager is created on first request, and ViewModels come from
 * Hilt's activity factory. Its inject step fetches the generated component but assigns no fields.
 * A SavedStateHandleHolder follows the activity from onCreate to onDestroy.
 */
package app.privatespace.auth;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceSetPasswordActivity;

import app.privatespace.PrivateSpaceBaseActivity;
import app.ui.binding2.ActivitySetPasswordBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class PrivateSpaceSetPasswordBaseActivity extends PrivateSpaceBaseActivity<ActivitySetPasswordBinding>
    implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile, together with the synchronized recheck in componentManager, so that only one
     * manager is built and all threads see it.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public PrivateSpaceSetPasswordBaseActivity() {
        super(ActivitySetPasswordBinding::inflate);
        // inject runs when the context is ready, during the activity's creation.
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

    /**
     * Overridable hook; componentManager calls it at most once per activity.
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
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The cast still runs, so a generated component that is not a PrivateSpaceMarker
            // throws ClassCastException even though nothing is injected.
            PrivateSpaceMarker component = (PrivateSpaceMarker) generatedComponent();
            PrivateSpaceSetPasswordActivity act = (PrivateSpaceSetPasswordActivity) this;
            // Nothing to inject; only requires the component to be present.
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        // The holder is taken only when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise the field
        // stays null.
        if (application instanceof dagger.hilt.internal.GeneratedComponentManager) {
            // getSavedStateHandleHolder goes through componentManager, which creates the manager
            // here if no earlier call did.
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
            // Cleared only after the superclass teardown has finished.
            savedStateHandleHolder.clear();
        }
    }
}
