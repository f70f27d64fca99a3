/*
 * Gives activities dependency injection through a lazily built ActivityComponentManager. The
 * constructor schedules inject() for when a context becomes available, and inject() pulls a
 * QrScanHandler from the generated component into UserMyQrCodeActivity. The default view-model
 * factory is wrapped by the Hilt activity factory. onCreate fetches a SavedStateHandleHolder from
 * the same manager and onDestroy clears it, so both lifecycle calls share that holder.
 */
package app.qrcode;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.main.ViewModelComponentImpl;
import app.qrscan.QrScanHandler;
import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.user.ui.qrcode.UserMyQrCodeActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltActivityBase<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Read without a lock first and written under componentManagerLock; volatile makes a manager
     * built on one thread visible to the others.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public HiltActivityBase(kotlin.jvm.functions.Function1<? super android.view.LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            Object lock = componentManagerLock;
            synchronized (lock) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable hook; componentManager() calls it at most once per activity.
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
        // The superclass factory is passed in as the delegate for the Hilt activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag turns repeat calls into no-ops, so the handler is assigned once even if
        // inject() runs again.
        if (!this.injected) {
            this.injected = true;
            // Requires the generated component to be a ViewModelComponentImpl and this activity to
            // be a UserMyQrCodeActivity; the handler comes from the singleton provider.
            UserMyQrCodeActivityInjector component = (UserMyQrCodeActivityInjector) generatedComponent();
            UserMyQrCodeActivity qrActivity = (UserMyQrCodeActivity) this;
            ViewModelComponentImpl viewModelComponentImpl = (ViewModelComponentImpl) component;
            qrActivity.qrScanCoordinator = (QrScanHandler) viewModelComponentImpl.singletonImpl.qrScanHandlerProvider.get();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application does not implement dagger.hilt.internal.GeneratedComponentManager, no holder is stored and onDestroy has
        // nothing to clear.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            ActivityComponentManager componentManager = componentManager();
            SavedStateHandleHolder savedStateHandleHolder = componentManager.getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            if (!savedStateHandleHolder.isInvalid()) {
                return;
            }
            // only an invalid holder receives the default creation extras
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because onCreate may store no holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentHolder() {
        // Returns the same lazily built manager that generatedComponent() uses.
        return componentManager();
    }
}
