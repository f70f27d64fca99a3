/*
 * Base activity that wires the cart screen into Hilt. The component manager is created lazily
 * under double-checked locking, injection runs once as soon as a context is available, and the
 * default ViewModel factory is routed through Hilt. A saved-state holder is fetched in onCreate
 * when the application is itself a component holder, and cleared in onDestroy.
 */
package mall.cart.view;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.binding2.ActivityMallCartBinding;
import kotlin.jvm.functions.Function1;

import com.ixrivel.feature.mall.ui.cart.MallCartActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltBaseActivity extends com.ixrivel.core.base.BaseActivity<ActivityMallCartBinding> implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that a thread passing the unlocked null check in componentManager sees a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public HiltBaseActivity(Function1<LayoutInflater, ActivityMallCartBinding> inflate) {
        super(inflate);
        // The context-available callback fires during the base onCreate, so injection happens
        // before subclass code that runs after super.onCreate.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // The second check inside the lock stops two threads that both saw null from each building
        // a manager.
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
        // The flag turns any later call into a no-op.
        if (!injected) {
            injected = true;
            CallPhase injector = (CallPhase) generatedComponent();
            MallCartActivity activity = (MallCartActivity) this;
            injector.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the application is not a holder, the field stays null, which is why onDestroy
        // checks it before clearing.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Creation extras are supplied only when the holder reports itself invalid.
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
