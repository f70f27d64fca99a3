/*
 * Base activity for the contacts screen that connects Dagger Hilt to a BaseActivity bound to
 * ActivityContactsBinding. The constructor takes an inflater typed exactly as Function1 of
 * LayoutInflater and registers inject() to run once the context is available. inject() reads a
 * QrScanHandler from the component and stores it on the ContactsActivity subclass. The component
 * manager is created once under a lock, and the saved-state holder is prepared in onCreate and
 * cleared in onDestroy.
 */
package addfriend.ui;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.im.publicspace.contact.ContactsActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import app.main.ViewModelComponentImpl;
import dagger.hilt.internal.GeneratedComponentManager;
import app.ui.binding2.ActivityContactsBinding;
import kotlin.jvm.functions.Function1;
import app.qrscan.QrScanHandler;

public abstract class ContactsActivityBase extends BaseActivity<ActivityContactsBinding> implements GeneratedComponentManager {
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so that a thread skipping the lock in componentManager() still reads a fully built
     * manager.
     */
    private volatile ActivityComponentManager componentManager = null;
    /**
     * Flipped before the lookup, which keeps a repeated context-available callback from injecting
     * again.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public ContactsActivityBase(Function1<LayoutInflater, ActivityContactsBinding> inflate) {
        super(inflate);
        // Tying injection to context availability fills qrScanCoordinator before the activity's
        // own onCreate work needs it.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public GeneratedComponentManager componentHolder() {
        return componentManager();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking gives exactly one ActivityComponentManager per activity without
        // locking once it exists.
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-provided view models are created through the component, and the framework default
        // handles all others.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component object must also be a ViewModelComponentImpl for the next line's
            // provider lookup to succeed.
            ContactsActivityInjector injector = (ContactsActivityInjector) generatedComponent();
            ((ContactsActivity) this).qrScanCoordinator = (QrScanHandler) ((ViewModelComponentImpl) injector).singletonImpl.qrScanHandlerProvider.get();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the application is not a GeneratedComponentManager the holder is never fetched,
        // leaving the field null for onDestroy.
        if ((getApplication() instanceof GeneratedComponentManager) && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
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
}
