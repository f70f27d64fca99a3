/*
 * Hilt base for the private-space settings screen, built with no arguments and inflating its
 * binding through SettingsBindingInflater.INSTANCE. componentManager() lazily builds one
 * ActivityComponentManager, which generatedComponent, inject and onCreate all share. onCreate
 * keeps the saved-state holder that onDestroy clears. The view-model factory is Hilt's wrapper
 * around the superclass default.
 */
package privatespace2;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.privatespace.PrivateSpaceBaseActivity;
import app.ui.binding2.ActivityPrivateSpaceSettingsBinding;
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class SettingsHiltActivity extends PrivateSpaceBaseActivity<ActivityPrivateSpaceSettingsBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public SettingsHiltActivity() {
        super(SettingsBindingInflater.INSTANCE);
        // Registers InjectDispatcher, built with this activity and the number 15, to be called
        // once the activity's context is available.
        this.addOnContextAvailableListener(new app.privatespace.group.InjectDispatcher(this, 15));
    }

    /**
     * Lock-free after the first build. The inner null check under the lock keeps racing first
     * callers from storing two managers.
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
     * A subclass may override this; componentManager calls it at most once per instance, inside
     * the lock.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // The casts throw ClassCastException if the component or this activity is not of the
            // named type. The flag is already set, so later calls return at once.
            PrivateSpaceSettingsActivity_GeneratedInjector component = (PrivateSpaceSettingsActivity_GeneratedInjector)this.generatedComponent();
            PrivateSpaceSettingsActivity activity = (PrivateSpaceSettingsActivity)this;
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
            // Extras are set only when the holder reports itself invalid.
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
