/*
 * Provides dependency injection for the sole-proprietor qualification screen, generic over the
 * view binding type that the subclass's inflate function produces. A component manager created on
 * first use is shared by generatedComponent, componentManagerHolder and onCreate. inject runs
 * once, when the context becomes available, and only checks that the component is not null. The
 * saved-state holder is taken in onCreate and cleared in onDestroy.
 */
package app.mall.merchant;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleQualificationActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseMerchantSoleQualificationActivity<VB extends ViewBinding> extends BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Read without locking on the fast path, so it must be volatile for the double-checked lock to
     * be correct.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Ensures inject does its work at most once.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public BaseMerchantSoleQualificationActivity(kotlin.jvm.functions.Function1<android.view.LayoutInflater, VB> inflate) {
        super(inflate);
        // Injection needs a context, so it is tied to the first context-available callback.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Checked before and after taking componentManagerLock, so concurrent first calls still
        // produce a single manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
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
        // The superclass factory is wrapped, so default view models are resolved from the
        // injection graph.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // getClass throws NullPointerException if the component is null. The cast to
            // MallMerchantSoleQualificationActivity below fails for any other subclass.
            FriendListState component = (FriendListState) generatedComponent();
            MallMerchantSoleQualificationActivity activity = (MallMerchantSoleQualificationActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // An application that does not implement GeneratedComponentManager leaves
        // savedStateHandleHolder null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Fills an invalid holder with this activity's default creation extras.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        // Null when onCreate did not fetch a holder.
        if (holder != null) {
            holder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }
}
