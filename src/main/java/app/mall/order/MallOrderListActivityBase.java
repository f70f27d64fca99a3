/*
 * Provides Hilt wiring for the order list activity, which inflates a TabPagerBinding through
 * MallOrderListBindingInflater. The constructor registers a context-available listener that calls
 * inject(). ActivityInjector with index 0 also calls inject(), and the injected flag makes the
 * second call harmless. The lazy component manager also supplies the saved-state holder that
 * onCreate prepares and onDestroy clears.
 */
package app.mall.order;

import android.os.Bundle;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.order.MallOrderListActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import androidx.lifecycle.ViewModelProvider;

public abstract class MallOrderListActivityBase extends BaseActivity<app.binding2.TabPagerBinding> implements GeneratedComponentManagerHolder {

    public MallOrderListActivityBase() {
        super(MallOrderListBindingInflater.INSTANCE);
        addOnContextAvailableListener(context -> inject());
    }

    /**
     * Created lazily by componentManager(). volatile makes the published reference visible across
     * threads.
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
     * Runs its body once per instance. The casts require the component to be an
     * AfterSaleApplyListener and this object to be a MallOrderListActivity.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            AfterSaleApplyListener component = (AfterSaleApplyListener) generatedComponent();
            MallOrderListActivity activity = (MallOrderListActivity) this;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is obtained only when the Application is a Hilt component holder, so the
        // field can stay null.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Supplies the default ViewModel creation extras when the holder reports itself
            // invalid.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Skips clearing when onCreate never stored a holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }
}
