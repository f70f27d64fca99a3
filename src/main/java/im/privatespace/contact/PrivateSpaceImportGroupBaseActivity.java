/*
 * Hilt-style base for the import-group activity. It creates its ActivityComponentManager on first
 * use, injects once when the context becomes available, and has view models built through Hilt's
 * factory. A SavedStateHandleHolder is attached in onCreate only under a component-managing
 * Application and is cleared in onDestroy.
 */
package im.privatespace.contact;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;

import app.privatespace.PrivateSpaceBaseActivity;
import app.settings.ui.AlipayStateSuspendLambda;
import app.ui.binding2.ActivityPrivateSpaceImportGroupBinding;
import kotlin.jvm.functions.Function1;

import com.ixrivel.feature.im.privatespace.ui.contact.PrivateSpaceImportGroupActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class PrivateSpaceImportGroupBaseActivity extends PrivateSpaceBaseActivity<ActivityPrivateSpaceImportGroupBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, so a manager created under the lock is fully visible to threads that read it
     * without locking.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public PrivateSpaceImportGroupBaseActivity(Function1<? super LayoutInflater, ActivityPrivateSpaceImportGroupBinding> inflate) {
        super(inflate);
        this.componentManagerLock = new Object();
        this.injected = false;
        // Added during construction so inject runs as soon as a context exists. The injected flag
        // turns any repeat call into a no-op.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // The first null check avoids locking once the manager exists. The second, inside the
        // lock, ensures that racing threads end up sharing one instance.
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
    public Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory builds the view models it knows from the component and falls
        // back to the default factory passed in.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // Both casts throw ClassCastException straight away if the component or the concrete
            // activity is not of the expected type.
            AlipayStateSuspendLambda component = (AlipayStateSuspendLambda) generatedComponent();
            PrivateSpaceImportGroupActivity privateSpaceImportGroupActivity = (PrivateSpaceImportGroupActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Application app = getApplication();
        // When the Application is not a component manager, this block is skipped and the holder
        // stays null, a case onDestroy checks for.
        if (app instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.isInvalid()) {
                // Only an invalid holder receives the default creation extras, which lets
                // saved-state handles be created for this activity's view models.
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                return;
            }
            return;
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

    public dagger.hilt.internal.GeneratedComponentManager componentManagerAsHolder() {
        return componentManager();
    }
}
