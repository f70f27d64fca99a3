/*
 * Provides Hilt wiring for the spirit confirm-order activity, with the view binding type VB and
 * its inflater chosen by the subclass. The constructor registers a context-available listener that
 * calls inject(). ActivityInjector with index 1 also calls inject(), and the injected flag keeps
 * the body from running twice. A lazily created component manager supplies the saved-state holder,
 * which is prepared in onCreate and cleared in onDestroy.
 */
package app.mall.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import androidx.lifecycle.ViewModelProvider;

public abstract class MallSpiritConfirmOrderActivityBase<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {

    /**
     * The subclass supplies the inflater, so VB and the layout it produces are fixed there and not
     * here.
     */
    public MallSpiritConfirmOrderActivityBase(kotlin.jvm.functions.Function1<LayoutInflater, VB> inflater) {
        super(inflater);
        addOnContextAvailableListener(context -> inject());
    }

    private volatile ActivityComponentManager componentManager;

    /**
     * Double-checked locking ensures only one ActivityComponentManager is created, even if several
     * threads ask at once.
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
     * The body runs once per instance. The casts require the component to be a
     * SpiritConfirmOrderComponent and this object to be a MallSpiritConfirmOrderActivity.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            SpiritConfirmOrderComponent component = (SpiritConfirmOrderComponent) generatedComponent();
            MallSpiritConfirmOrderActivity activity = (MallSpiritConfirmOrderActivity) this;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-Hilt Application leaves the holder null, and onDestroy checks for that.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // The extras are attached only while the holder is invalid, so a valid holder keeps
            // what it already has.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when the holder setup in onCreate was skipped.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }
}
