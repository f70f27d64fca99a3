/*
 * Hilt base for the inventory screen over a BaseActivity typed to
 * ActivityMallSpiritInventoryBinding, with the subclass passing the inflater in. A
 * constructor-registered context listener calls inject(), which resolves the activity component
 * through a lazily built ActivityComponentManager and injects the MallSpiritInventoryActivity
 * instance at most once. onCreate stores the saved-state holder and seeds it when invalid, and
 * onDestroy clears it.
 */
package app.mall.spirit;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritInventoryActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import android.view.LayoutInflater;
import app.binding2.ActivityMallSpiritInventoryBinding;

public abstract class BaseInventoryActivity extends BaseActivity<ActivityMallSpiritInventoryBinding> implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile pairs with the synchronized block so that an unlocked read never sees a half-built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Blocks repeat injection if inject() runs more than once.
     */
    private boolean injected = false;

    public BaseInventoryActivity(kotlin.jvm.functions.Function1<LayoutInflater, ActivityMallSpiritInventoryBinding> inflater) {
        super(inflater);
        // The listener fires before onCreate, which is why injection happens here rather than in
        // onCreate.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: skip the lock when the manager is set, then check again under
        // the lock before creating it, so only one is ever made.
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
        // Subclasses may override this to supply another manager; it is only invoked from inside
        // the lock.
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
            // Flag first, then injection; the cast to MallSpiritInventoryActivity fails for any
            // other concrete subclass.
            injected = true;
            ((InventoryActivityComponent) generatedComponent()).injectMallSpiritInventoryActivity((MallSpiritInventoryActivity)this);
        }
    }

    @Override
    public void onCreate(Bundle p0) {
        super.onCreate(p0);
        // The holder is only used when the Application also holds a Hilt component; otherwise the
        // field stays null.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.isInvalid()) {
                // Supplies the default creation extras only to a holder that reports itself
                // invalid.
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
