/*
 * Provides Hilt wiring for the delivery map activity. The constructor passes the binding inflater
 * up and registers a context-available listener that calls inject(). ComponentActivity fires that
 * listener inside super.onCreate, before the saved-state setup below it. The lazily created
 * component manager serves both generatedComponent and the saved-state holder. That holder is set
 * up in onCreate and cleared in onDestroy.
 */
package app.mall.order;

import android.os.Bundle;

import android.view.LayoutInflater;
import app.binding2.ActivityMallOrderDeliverMapBinding;
import kotlin.jvm.functions.Function1;
import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.order.MallOrderDeliverMapActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import androidx.lifecycle.ViewModelProvider;

public abstract class MallOrderDeliverMapActivityBase extends BaseActivity<ActivityMallOrderDeliverMapBinding> implements GeneratedComponentManagerHolder {

    public MallOrderDeliverMapActivityBase(Function1<LayoutInflater, ActivityMallOrderDeliverMapBinding> inflate) {
        super(inflate);
        addOnContextAvailableListener(context -> inject());
    }

    /**
     * volatile lets the double-checked creation in componentManager() publish the finished manager
     * to other threads.
     */
    private volatile ActivityComponentManager componentManager;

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
     * Subclasses may override this to supply a different manager. componentManager() calls it at
     * most once per instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private boolean injected = false;

    /**
     * The flag turns repeat calls into no-ops. The casts require the component to be a
     * DeliverMapComponent and this object to be a MallOrderDeliverMapActivity.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            DeliverMapComponent component = (DeliverMapComponent) generatedComponent();
            MallOrderDeliverMapActivity activity = (MallOrderDeliverMapActivity) this;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is set up only when the Application is itself a Hilt component holder.
        // Otherwise the field stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // An invalid holder receives the default ViewModel creation extras, so later
            // SavedStateHandle requests can use them.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when onCreate skipped the holder setup.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Returns the same lazily created manager as componentManager().
     */
    public dagger.hilt.internal.GeneratedComponentManager<?> componentManagerHolder() {
        return componentManager();
    }
}
