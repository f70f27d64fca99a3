/*
 * Supplies Hilt wiring for the group QR-code screen; it is generic over its binding type, with the
 * inflater passed in by the subclass. The constructor registers an InjectDispatcher for when a
 * context becomes available. Unlike the marker-only cast used by sibling bases, inject here reads
 * a QrScanHandler from the singleton provider behind the generated component and stores it on the
 * activity. A lazily built ActivityComponentManager underlies each component lookup, and the
 * saved-state holder is set in onCreate and cleared in onDestroy.
 */
package app.privatespace.group;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function1;

import app.common.di.GeneratedComponentHolder;
import app.main.ViewModelComponentImpl;
import app.privatespace.PrivateSpaceBaseActivity;
import app.qrscan.QrScanHandler;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupQrCodeActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class GroupQrCodeActivityBase<VB extends ViewBinding> extends PrivateSpaceBaseActivity<VB> implements GeneratedComponentHolder {
    /**
     * Volatile to make the double-checked lazy initialisation in componentManager visible across
     * threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Guards the one-time assignment of qrScanCoordinator, so later inject calls leave the field
     * as it is.
     */
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public GroupQrCodeActivityBase(Function1<? super LayoutInflater, VB> inflate) {
        super(inflate);
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new InjectDispatcher(this, 9));
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Tested again under the lock so concurrent first calls share a single manager.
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
        // Routes view-model creation through Hilt, with the superclass factory as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // Assumes the generated component is a ViewModelComponentImpl; any other
            // implementation makes the cast on the next line throw ClassCastException.
            GroupStateMarker groupStateMarker = (GroupStateMarker) generatedComponent();
            PrivateSpaceGroupQrCodeActivity privateSpaceGroupQrCodeActivity = (PrivateSpaceGroupQrCodeActivity) this;
            // Each call to get on the provider supplies the handler; because of the injected flag,
            // it is fetched only once per activity instance.
            privateSpaceGroupQrCodeActivity.qrScanCoordinator = (QrScanHandler) ((ViewModelComponentImpl) groupStateMarker).singletonImpl.qrScanHandlerProvider.get();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a Hilt-generated application there is no holder, so the field stays null for
        // onDestroy.
        if (!(getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            return;
        }
        SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolder;
        // Fills an invalid holder with the default creation extras.
        if (savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when onCreate returned early, so the clear is skipped.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }
}
