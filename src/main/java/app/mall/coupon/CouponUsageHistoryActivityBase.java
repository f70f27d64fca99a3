/*
 * Wires the usage-history activity into Hilt and manages a SavedStateHandleHolder for it across
 * its lifecycle. The constructor passes the binding inflater to BaseActivity and schedules
 * inject() for when a context becomes available. One lazily created ActivityComponentManager
 * supplies the component, and onCreate also gets the holder from it. ViewModels are created
 * through Hilt's activity factory around the default one. The holder's extras are filled in
 * onCreate when invalid and released in onDestroy.
 */
package app.mall.coupon;

import app.binding2.ActivityMallCouponUsageHistoryBinding;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.coupon.MallCouponUsageHistoryActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/** {@link MallCouponUsageHistoryActivity} 的 Hilt 基类：管理 Activity 组件与 {@link SavedStateHandleHolder}。 */
public abstract class CouponUsageHistoryActivityBase extends BaseActivity<ActivityMallCouponUsageHistoryBinding> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile because componentManager() reads this field outside the lock, and the write must be
     * fully visible to those readers.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    public CouponUsageHistoryActivityBase() {
        super(MallCouponUsageHistoryBindingInflater.INSTANCE::invoke);
        // Runs inject() from the context-available callback, ahead of the activity body's onCreate
        // code.
        addOnContextAvailableListener(context -> inject());
    }

    /**
     * The first caller builds the manager under the lock, and the second null check inside the
     * lock stops a racing thread from building another.
     */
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

    public dagger.hilt.internal.GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }

    /**
     * Factory method that componentManager() calls once per instance.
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
        // Hilt's factory wraps the superclass's default factory so that injected ViewModels
        // resolve through this activity's component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The guard limits the body to a single run per instance.
        if (!injected) {
            injected = true;
            // 仅解析组件，Activity 本身没有需要注入的成员
            CouponUsageHistoryComponent couponUsageHistoryComponent
                    = (CouponUsageHistoryComponent) generatedComponent();
            MallCouponUsageHistoryActivity mallCouponUsageHistoryActivity = (MallCouponUsageHistoryActivity) this;
        }
    }

    private boolean injected = false;

    /**
     * Null until onCreate runs with an application that implements GeneratedComponentManager.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is used only when the application implements dagger.hilt.internal.GeneratedComponentManager; otherwise the field
        // stays null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // A valid holder keeps its current extras; only an invalid one receives this
            // activity's default creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against calling clear() when onCreate never set the holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
