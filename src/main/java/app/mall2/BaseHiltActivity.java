/*
 * Hilt base for an activity whose view binding type extends ActivityMallMerchantProfileBinding.
 * The constructor arranges injection once a context exists, and the component manager is created
 * lazily and shared by generatedComponent, onCreate and injection. The saved-state holder taken in
 * onCreate is cleared in onDestroy.
 */
package app.mall2;

import app.mall.invite.CallRecordViews;
import app.binding2.ActivityMallMerchantProfileBinding;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider.Factory;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.mine.MallMerchantProfileActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseHiltActivity<VB extends ActivityMallMerchantProfileBinding> extends BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile so that the unlocked first check in componentManager sees a fully published
     * manager.
     */
    private volatile ActivityComponentManager componentManager;

    private SavedStateHandleHolder savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject so that repeated context-available callbacks inject only once.
     */
    private boolean injected = false;

    public BaseHiltActivity(kotlin.jvm.functions.Function1<android.view.LayoutInflater, VB> inflate) {
        super(inflate);
        // Runs the Hilt injection once a context is available
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the common path reads the field without locking, and the lock makes
     * concurrent first callers create just one manager.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Called at most once, under the lock; a subclass can override it to supply a different
     * manager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass default factory, so view models created
        // through it can receive Hilt bindings.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            CallRecordViews injector = (CallRecordViews) generatedComponent();
            // This cast requires the concrete activity to be a MallMerchantProfileActivity; any
            // other subclass fails here with ClassCastException.
            MallMerchantProfileActivity activity = (MallMerchantProfileActivity) this;
            injector.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is only taken when the application implements dagger.hilt.internal.GeneratedComponentManager; otherwise the field
        // stays null and onDestroy skips clearing it.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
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
