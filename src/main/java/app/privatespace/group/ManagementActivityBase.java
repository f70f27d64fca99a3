/*
 * Adds Hilt wiring to activities based on PrivateSpaceBaseActivity with the group management
 * binding. The caller's inflate function is forwarded to the superclass, and an InjectDispatcher
 * with index 4 triggers inject when the context becomes available. A single
 * ActivityComponentManager, created on first request, feeds injection, the saved-state holder
 * linked in onCreate, and generatedComponentManager. onDestroy clears the holder once the activity
 * is gone.
 */
package app.privatespace.group;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.ui.binding2.ActivityPrivateSpaceGroupManagementBinding;
import kotlin.jvm.functions.Function1;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupManagementActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.privatespace.PrivateSpaceBaseActivity;

public abstract class ManagementActivityBase extends PrivateSpaceBaseActivity<ActivityPrivateSpaceGroupManagementBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Lazily created; volatile so concurrent readers outside the lock see either null or a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public ManagementActivityBase(Function1<? super LayoutInflater, ActivityPrivateSpaceGroupManagementBinding> inflate) {
        super(inflate);
        this.componentManagerLock = new Object();
        this.injected = false;
        // Index 4 selects the ManagementActivityBase branch in InjectDispatcher; any other index
        // would cast this to a different base and fail.
        addOnContextAvailableListener(new InjectDispatcher(this, 4));
    }

    public final ActivityComponentManager componentManager() {
        // Unlocked test for the common case; the locked retest makes sure only the first of
        // several racing callers constructs the manager.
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
        // Hilt's activity factory handles view model requests, with the superclass factory passed
        // as its fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Once set, the flag makes every later call return immediately.
        if (!this.injected) {
            this.injected = true;
            PrivateSpaceGroupManagementActivity_GeneratedInjector injector = (PrivateSpaceGroupManagementActivity_GeneratedInjector) generatedComponent();
            // Throws ClassCastException unless the runtime class is
            // PrivateSpaceGroupManagementActivity or a subclass.
            PrivateSpaceGroupManagementActivity privateSpaceGroupManagementActivity = (PrivateSpaceGroupManagementActivity) this;
            injector.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application implements dagger.hilt.internal.GeneratedComponentManager. Extras are set only
        // while it reports invalid.
        if ((getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Only a holder fetched in onCreate is cleared; if the lookup was skipped there, the field
        // is still null.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Exposes the same manager as componentManager under the interface type.
     */
    public dagger.hilt.internal.GeneratedComponentManager generatedComponentManager() {
        return componentManager();
    }
}
