/*
 * Base activity that wires Hilt into the mall service-message screen and inflates its binding
 * through ServiceMessageBindingInflater. A component manager is created lazily on first use and
 * shared by injection, generatedComponent and the view-model factory. inject runs once, when the
 * context first becomes available. onCreate links a saved-state holder, which onDestroy clears.
 */
package app.mall.ui2;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature_mall.databinding.ActivityMallServiceMessageBinding;
import com.ixrivel.feature.mall.ui.service.MallServiceMessageActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class MallServiceMessageBaseActivity extends BaseActivity<ActivityMallServiceMessageBinding> implements GeneratedComponentManager {

    /**
     * volatile with the lock below makes the double-checked creation in componentManager publish a
     * fully built manager to every thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Guards inject so a second context-available callback does not inject again.
     */
    private boolean injected = false;

    public MallServiceMessageBaseActivity() {
        super(ServiceMessageBindingInflater.INSTANCE);
        // The listener fires when the activity's context becomes available, which comes before
        // onCreate, so injection is done before subclass setup runs.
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
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        // Wraps the default factory so Hilt-provided view models are created through it, falling
        // back to the default one.
        return DefaultViewModelFactories.getActivityFactory(this, superFactory);
    }
    public void inject() {
        if (!injected) {
            injected = true;
            // The casts fail with ClassCastException if the generated component or this activity
            // is not of the expected type.
            MallServiceMessageComponent component = (MallServiceMessageComponent) generatedComponent();
            MallServiceMessageActivity activity = (MallServiceMessageActivity) this;
            component.getClass();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        // The saved-state holder is set up only when the Application is a GeneratedComponentManager. Otherwise the field
        // stays null and onDestroy skips clearing it.
        if (application instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder =
                    componentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = holder;
            // Extras are only set on a holder that is not yet valid, so a holder that already has
            // extras keeps them.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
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

    /**
     * Returns the same lazily created manager, typed as GeneratedComponentManager.
     */
    public GeneratedComponentManager componentManagerAsHolder() {
        return componentManager();
    }
}
