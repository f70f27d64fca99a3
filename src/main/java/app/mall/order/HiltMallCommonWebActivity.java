/*
 * Base activity that adds Hilt component management to a view-binding activity. The binding type
 * VB and its inflate function are supplied by the subclass. The constructor registers a
 * context-available listener that calls inject, and the injected flag limits inject to one pass.
 * When the application is a Hilt GeneratedComponentManager, onCreate takes the
 * SavedStateHandleHolder from the lazily built ActivityComponentManager and seeds it with default
 * creation extras if it is invalid. onDestroy clears that holder.
 */
package app.mall.order;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.order.MallCommonWebActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.jvm.functions.Function1;

public abstract class HiltMallCommonWebActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
    /**
     * Volatile so the unsynchronized read in componentManager sees a completely constructed
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    /**
     * Stays null unless onCreate found a Hilt application, which is why onDestroy checks it for
     * null.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    public HiltMallCommonWebActivity(Function1<LayoutInflater, VB> inflate) {
        super(inflate);
        componentManagerLock = new Object();
        injected = false;
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking ensures createComponentManager runs at most once per activity,
        // even when called from several threads.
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
     * Overridable factory. componentManager calls it only while holding the lock and only when no
     * manager exists.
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
        // Wraps the default factory with Hilt's activity factory so view models can receive
        // injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Set before the component lookup, so repeated context-available callbacks do nothing
            // further.
            injected = true;
            MallCommonWebActivityComponent component = (MallCommonWebActivityComponent) generatedComponent();
            MallCommonWebActivity mallCommonWebActivity = (MallCommonWebActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Skipped when the application does not implement GeneratedComponentManager, which leaves
        // savedStateHandleHolder null.
        if (getApplication() instanceof GeneratedComponentManager) {
            ActivityComponentManager componentManager = componentManager();
            SavedStateHandleHolder savedStateHandleHolder = componentManager.getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Extras are supplied only while the holder reports itself invalid, so a holder that
            // is already valid is left untouched.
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

    public GeneratedComponentManager generatedComponentManager() {
        return componentManager();
    }
}
