/*
 * Hilt base for the private-space auto-lock screen, binding ActivityPrivateSpaceAutoLockBinding
 * through PrivateSpaceBaseActivity. A single ActivityComponentManager, built lazily by
 * componentManager(), backs generatedComponent, inject and the saved-state holder. onCreate
 * captures that holder and onDestroy clears it, so the two calls pair up over the activity's life.
 */
package privatespace2;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.privatespace.PrivateSpaceBaseActivity;
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceAutoLockActivity;
import com.ixrivel.feature_im.databinding.ActivityPrivateSpaceAutoLockBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import kotlin.jvm.functions.Function1;

public abstract class AutoLockHiltActivity extends PrivateSpaceBaseActivity<ActivityPrivateSpaceAutoLockBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public AutoLockHiltActivity(Function1<? super LayoutInflater, ActivityPrivateSpaceAutoLockBinding> inflate) {
        super(inflate);
        // Registers InjectDispatcher, built with this activity and the number 13, as a listener
        // the activity calls once its context is available.
        this.addOnContextAvailableListener(new app.privatespace.group.InjectDispatcher(this, 13));
    }

    /**
     * Double-checked lock. The volatile read skips the lock once the manager exists. The second
     * check inside the lock stops two threads from each building one, so only the first
     * createComponentManager result is kept.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * Not final, so a subclass can return its own manager. componentManager calls it at most once
     * per instance, inside the lock.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the framework Hilt's factory, which wraps the superclass default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag is set before the casts. A second call therefore returns at once, even if the first
     * threw ClassCastException because the component or this activity was not of the expected
     * type.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            AutoLockActivity_GeneratedInjector component = (AutoLockActivity_GeneratedInjector)this.generatedComponent();
            PrivateSpaceAutoLockActivity activity = (PrivateSpaceAutoLockActivity)this;
            // Nothing is injected; the component is only cast and null-checked.
            component.getClass();
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application also implements dagger.hilt.internal.GeneratedComponentManager. Otherwise it
        // stays null and onDestroy skips it.
        if (this.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            // setExtras runs only when the holder reports itself invalid, supplying this
            // activity's default view-model creation extras.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }

    }
}
