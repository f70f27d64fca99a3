/*
 * Dagger Hilt base for the saved shipping-address list screen, mirroring the add-address base. It
 * supplies the list screen's inflater and lazily creates a single ActivityComponentManager.
 * ViewModel creation is routed through Hilt, and the saved-state holder is fetched in onCreate and
 * released in onDestroy.
 */
package app.mall.address2;


import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.address.MallShippingAddressActivity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseShippingAddressActivity extends BaseActivity<app.binding2.ShippingAddressBinding>
        implements GeneratedComponentManagerHolder {
    // 在第一次調用componentManager()時，該函數會創建一個新的ActivityComponentManager實例並初始化，之後的調用直接返回這個已經存在的實例
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public BaseShippingAddressActivity() {
        super(ShippingAddressInflater.INSTANCE);
        // Registering inject on context availability makes the component resolve during creation,
        // before this class's onCreate body runs.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // 這樣可以減少多線程環境下的同步開銷，直接返回已創建好的componentManager
        if(this.componentManager == null) {
            // 同步機制，確保在多線程環境下只有一個線程能夠初始化componentManager
            Object lock = componentManagerLock;
            synchronized (lock) {
                // 如果另一個線程在當前線程之前已經創建了componentManager，則跳過創建步驟
                if(this.componentManager == null)
                    this.componentManager = createComponentManager();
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
        // Hilt's activity factory takes over ViewModel creation, keeping the superclass factory as
        // its default.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // injected guards against the component lookup running twice.
        if(!injected) {
            this.injected = true;
            // Both casts run even though nothing is assigned: a component graph or subclass of
            // another type fails here with ClassCastException.
            app.settings.ui.AlipayStateSuspendLambda component = (app.settings.ui.AlipayStateSuspendLambda) this.generatedComponent();
            MallShippingAddressActivity activity = (MallShippingAddressActivity) this;
            // nothing is injected; only the component is checked for null
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedStateHandleHolder is assigned only when the application is a component holder;
        // otherwise it stays null.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing releases the holder on destruction; the null check covers an onCreate that
        // never assigned it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerHolder() {
        // Returns the same lazily created manager as componentManager().
        return componentManager();
    }
}
