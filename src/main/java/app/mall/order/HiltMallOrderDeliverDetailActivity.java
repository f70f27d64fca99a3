/*
 * Hilt base class for the delivery-detail activity, bound to RefreshableListBinding through an
 * inflate function passed in by the subclass. A context-available listener added in the
 * constructor calls inject, and the injected flag keeps inject to a single pass. When the
 * application is a Hilt GeneratedComponentManager, onCreate obtains the SavedStateHandleHolder
 * from the lazily built ActivityComponentManager and fills in default creation extras if the
 * holder is invalid. onDestroy clears that holder if one was set.
 */
package app.mall.order;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import android.view.LayoutInflater;
import app.binding2.RefreshableListBinding;
import kotlin.jvm.functions.Function1;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.order.MallOrderDeliverDetailActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltMallOrderDeliverDetailActivity extends BaseActivity<RefreshableListBinding> implements GeneratedComponentManager {
    /**
     * Volatile so the lock-free first read in componentManager never observes a half-constructed
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    /**
     * Assigned only in onCreate when the application is Hilt-enabled; otherwise null, and
     * onDestroy checks for that.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    public HiltMallOrderDeliverDetailActivity(Function1<LayoutInflater, RefreshableListBinding> inflate) {
        super(inflate);
        componentManagerLock = new Object();
        injected = false;
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking creates one manager per activity on first demand, even if several
        // threads race to that first call.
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
     * Overridable creation hook, called once by componentManager while it holds the lock.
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
        // Hilt's activity factory wraps the default one, so view models with injected dependencies
        // can be created.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // The flag is set ahead of the component lookup, so later callbacks do not repeat it.
            injected = true;
            ServiceCore component = (ServiceCore) generatedComponent();
            MallOrderDeliverDetailActivity mallOrderDeliverDetailActivity = (MallOrderDeliverDetailActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-Hilt application skips this block and leaves savedStateHandleHolder null.
        if (getApplication() instanceof GeneratedComponentManager) {
            ActivityComponentManager componentManager = componentManager();
            SavedStateHandleHolder savedStateHandleHolder = componentManager.getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // The holder gets default creation extras only while it reports itself invalid.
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
