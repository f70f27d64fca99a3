/*
 * Base activity that resolves a dependency component for its subclass, injects a QR scan handler
 * into it once the activity has a context, and ties Hilt's saved-state holder to the activity
 * lifecycle. The component manager is built lazily under a lock and is shared by injection,
 * generatedComponent() and onCreate. onCreate fetches the holder and fills in its extras only when
 * the application itself is a GeneratedComponentManager, and onDestroy clears whatever holder
 * onCreate stored.
 */
package app.base2;

import app.im.scan.ImQrScanActivityComponent;
import app.main.ViewModelComponentImpl;
import app.qrscan.QrScanHandler;
import com.ixrivel.feature.im.publicspace.scan.ImQrScanActivity;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Activity 基类
 */
public abstract class BaseHiltActivity<VB extends androidx.viewbinding.ViewBinding>
        extends BaseActivity<VB>
        implements GeneratedComponentManager {
    /**
     * Built on first use by componentManager(); volatile so that the unlocked read in
     * double-checked locking sees a fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Stays null unless onCreate found a GeneratedComponentManager application, and onDestroy
     * relies on that null.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public BaseHiltActivity(kotlin.jvm.functions.Function1<? super android.view.LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        // Injection runs from the context-available callback rather than in the constructor, so
        // generatedComponent() is first reached once the activity has a context.
        this.addOnContextAvailableListener(context -> inject());
    }

    /**
     * Runs once, when the context becomes available. The target must be an ImQrScanActivity and
     * its component an activity component, or these casts throw.
     */
    public void inject() {
        // The flag is set first, so a second callback leaves the existing qrScanCoordinator as it is.
        if (!this.injected) {
            this.injected = true;
            // generatedComponent() goes through componentManager(), so this may be the call that
            // creates the manager.
            ImQrScanActivityComponent component = (ImQrScanActivityComponent) generatedComponent();
            ((ImQrScanActivity) this).qrScanCoordinator = (QrScanHandler) ((ViewModelComponentImpl) component).singletonImpl.qrScanHandlerProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * The unlocked null check skips the lock once the manager exists; the second check inside the
     * lock stops two threads that both saw null from each building a manager.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, which is passed in as the
        // delegate.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Application application = getApplication();
        boolean is_hilt_app = application instanceof GeneratedComponentManager;

        if (is_hilt_app) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = holder;
            // Extras are written only while the holder reports itself invalid; a valid holder
            // keeps what it already has.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHandleHolder;
        // The null check covers apps that are not GeneratedComponentManagers, where onCreate never
        // stored a holder.
        if (holder != null) holder.clear();
    }
}
