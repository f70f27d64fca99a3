/*
 * Hooks the alarm screen into Hilt's per-activity dependency graph, on top of a BaseActivity that
 * builds its ActivityMallSpiritAlarm110Binding through Alarm110Inflater. The constructor registers
 * a listener that calls inject(), which reaches the component through the lazily built
 * ActivityComponentManager and injects the MallSpiritAlarm110Activity instance once. onCreate then
 * takes the manager's SavedStateHandleHolder and seeds it with view-model creation extras, and
 * onDestroy clears it.
 */
package app.mall.spirit;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritAlarm110Activity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.binding2.ActivityMallSpiritAlarm110Binding;

public abstract class BaseAlarm110Activity extends BaseActivity<ActivityMallSpiritAlarm110Binding> implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that the double-checked locking in componentManager() hands other threads a
     * fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public BaseAlarm110Activity() {
        super(Alarm110Inflater.INSTANCE);
        // The listener fires once the context is available, which is before onCreate, so injected
        // fields are set before lifecycle code reads them.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The unlocked first check skips the lock once the manager exists. The second check inside
        // the lock stops two racing threads from each creating one.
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

    public void inject() {
        if (!injected) {
            // The flag is set before the injection call. The cast throws ClassCastException unless
            // the concrete instance is a MallSpiritAlarm110Activity.
            injected = true;
            ((Alarm110ActivityComponent) generatedComponent()).injectMallSpiritAlarm110Activity((MallSpiritAlarm110Activity)this);
        }
    }

    @Override
    public void onCreate(Bundle p0) {
        super.onCreate(p0);
        // If the Application holds no Hilt component, the holder field stays null and onDestroy
        // has nothing to clear.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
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
