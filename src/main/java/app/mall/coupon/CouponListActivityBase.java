/*
 * Wires the coupon list activity into Hilt and gives it a lifecycle-bound SavedStateHandleHolder.
 * The constructor hands the binding inflater to BaseActivity and registers inject() to run once a
 * context exists, ahead of onCreate. A single ActivityComponentManager is built lazily and backs
 * both generatedComponent() and the holder lookup. The default ViewModel factory is routed through
 * Hilt's activity factory. onCreate fetches the holder and fills its extras when needed, and
 * onDestroy clears it.
 */
package app.mall.coupon;

import app.binding2.ActivityMallCouponListBinding;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.coupon.MallCouponListActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/** {@link MallCouponListActivity} 的 Hilt 基类：管理 Activity 组件与 {@link SavedStateHandleHolder}。 */
public abstract class CouponListActivityBase extends BaseActivity<ActivityMallCouponListBinding> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile so that a thread skipping the lock in componentManager() sees a fully built manager
     * rather than a partly published one.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    public CouponListActivityBase() {
        // BaseActivity receives the inflater as a function reference and uses it to create the
        // view binding.
        super(MallCouponListBindingInflater.INSTANCE::invoke);
        // Component resolution is tied to context availability, so it happens before the activity
        // body's onCreate code runs.
        addOnContextAvailableListener(context -> inject());
    }

    /**
     * Double-checked locking: the outer null test avoids locking after the first call, and the
     * inner test stops two threads that both saw null from each creating a manager.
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
     * Overridable hook that componentManager() calls at most once per instance, under the lock.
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
        // Wraps the superclass factory so that Hilt-aware ViewModels are created through the
        // activity component, with the original factory as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag makes inject() run its body once, however many times the context listener or
        // subclasses call it.
        if (!injected) {
            injected = true;
            // 仅解析组件，Activity 本身没有需要注入的成员
            CouponListComponent couponListComponent = (CouponListComponent) generatedComponent();
            MallCouponListActivity mallCouponListActivity = (MallCouponListActivity) this;
        }
    }

    private boolean injected = false;

    /**
     * Stays null unless onCreate finds that the application implements GeneratedComponentManager.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application implements dagger.hilt.internal.GeneratedComponentManager; otherwise it stays
        // null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are written only while the holder reports itself invalid, so a holder that
            // already has extras keeps them.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate never assigned a holder, so onDestroy has
        // nothing to clear.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
