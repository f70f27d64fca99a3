/*
 * Base activity for the private-space text edit screen that wires Hilt injection by hand. The
 * constructor hands the binding inflater to the superclass and registers a context-available
 * listener. The activity component manager is created lazily on first use and shared by
 * generatedComponent, componentManagerHolder and onCreate. onCreate takes the
 * SavedStateHandleHolder from that manager when the application hosts a generated component, and
 * onDestroy clears it. The default view-model factory is wrapped so Hilt's factories take part.
 */
package privatespace2;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.privatespace.PrivateSpaceBaseActivity;
import com.ixrivel.feature_im.databinding.ActivityPrivateSpaceSettingsTextEditBinding;
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsTextEditActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltBaseActivity extends PrivateSpaceBaseActivity<ActivityPrivateSpaceSettingsTextEditBinding> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * volatile so that the double-checked locking in componentManager hands other threads a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public HiltBaseActivity() {
        super(TextEditBindingInflater.INSTANCE);
        addOnContextAvailableListener(new app.privatespace.group.InjectDispatcher(this, 16));
    }

    public final ActivityComponentManager componentManager() {
        // The first null check skips the lock on the common path. The second check, inside the
        // lock, stops two racing callers from each creating a manager.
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
     * Overridable factory for the manager; componentManager calls it under the lock, at most once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory through Hilt's DefaultViewModelFactories so view models can
        // be supplied by the activity's component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The injected flag turns repeat calls into no-ops.
        if (!injected) {
            injected = true;
            // The component injects nothing into this activity
            ActivityComponent component = (ActivityComponent) generatedComponent();
            PrivateSpaceSettingsTextEditActivity activity = (PrivateSpaceSettingsTextEditActivity) this;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The holder is only set up when the application implements dagger.hilt.internal.GeneratedComponentManager; otherwise the field
        // stays null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = holder;
            if (holder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null when onCreate skipped the holder setup, so this check avoids a
        // NullPointerException.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
