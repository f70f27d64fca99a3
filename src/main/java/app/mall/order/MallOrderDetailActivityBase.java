/*
 * Provides Hilt wiring for the order detail activity, with the same lazy component manager,
 * guarded inject() and saved-state holder lifecycle as the other activity bases in this package.
 * Unlike them, the constructor takes no inflater. It passes OrderDetailBindingInflater as a raw
 * Function1, so the compiler does not check that the inflater's result fits the type parameter B.
 */
package app.mall.order;

import android.os.Bundle;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

public abstract class MallOrderDetailActivityBase<B extends ViewBinding> extends BaseActivity<B> implements GeneratedComponentManagerHolder {

    public MallOrderDetailActivityBase() {
        super((kotlin.jvm.functions.Function1) OrderDetailBindingInflater.INSTANCE);
        // inject() runs from the context-available callback during super.onCreate, before the
        // holder setup in this class's onCreate.
        addOnContextAvailableListener(context -> inject());
    }

    private volatile ActivityComponentManager componentManager;

    /**
     * Double-checked locking on componentManagerLock creates the manager at most once, and the
     * volatile field publishes it to other threads.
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
     * The flag makes this run once per instance. The casts require the component to be a
     * DeliverTrackListener and this object to be a MallOrderDetailActivity.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            DeliverTrackListener component = (DeliverTrackListener) generatedComponent();
            MallOrderDetailActivity activity = (MallOrderDetailActivity) this;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a Hilt Application the holder field stays null, which onDestroy tolerates.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // An invalid holder receives the default creation extras before any ViewModel reads
            // its SavedStateHandle.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null if onCreate skipped the setup above.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }
}
