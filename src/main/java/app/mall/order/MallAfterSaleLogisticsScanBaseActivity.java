/*
 * Base activity for the logistics scan screen, which binds a camera-preview layout and wires the
 * screen into Hilt. It builds the component manager lazily, injects once when a context becomes
 * available, attaches a saved-state holder in onCreate and clears it in onDestroy.
 */
package app.mall.order;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.binding2.CameraPreviewBinding;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleLogisticsScanActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class MallAfterSaleLogisticsScanBaseActivity extends BaseActivity<CameraPreviewBinding> implements GeneratedComponentManagerHolder {
    /**
     * Together with the lock in componentManager, volatile ensures the manager is created once and
     * seen fully built by every thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public MallAfterSaleLogisticsScanBaseActivity() {
        // The binding comes from LogisticsScanInflater's shared factory, so subclasses supply no
        // inflater.
        super(LogisticsScanInflater.Companion.getFACTORY());
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Overridable hook, reached only from componentManager while the field is still null.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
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

    public void inject() {
        // Guards against running injection again if the context-available callback repeats.
        if (this.injected) {
            return;
        }
        this.injected = true;
        LogisticsScanComponent component = (LogisticsScanComponent) generatedComponent();
        // Requires this instance to be a MallAfterSaleLogisticsScanActivity; any other subclass
        // fails this cast.
        MallAfterSaleLogisticsScanActivity activity = (MallAfterSaleLogisticsScanActivity) this;
        component.getClass();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a component-holding application the holder is never fetched and stays null;
        // onDestroy checks for that.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // An invalid holder receives the activity's default view-model creation extras.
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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
