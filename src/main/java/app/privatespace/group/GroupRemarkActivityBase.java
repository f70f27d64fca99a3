/*
 * Carries the Hilt plumbing for the group remark screen, which extends this base and supplies its
 * binding inflater. The constructor forwards the inflater and registers an InjectDispatcher for
 * when a context becomes available. componentManager creates one ActivityComponentManager on
 * demand, and generatedComponent, componentManagerHolder and inject resolve through it. onCreate
 * keeps the SavedStateHandleHolder, adding extras when it is invalid, and onDestroy clears it.
 */
package app.privatespace.group;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.common.di.GeneratedComponentHolder;
import app.privatespace.PrivateSpaceBaseActivity;
import app.ui.binding2.ActivityPrivateSpaceGroupRemarkBinding;
import kotlin.jvm.functions.Function1;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupRemarkActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class GroupRemarkActivityBase extends PrivateSpaceBaseActivity<ActivityPrivateSpaceGroupRemarkBinding> implements GeneratedComponentHolder {
    /**
     * Volatile so the unlocked read in componentManager sees either null or a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Stops inject from repeating its work after the first call.
     */
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public GroupRemarkActivityBase(Function1<? super LayoutInflater, ActivityPrivateSpaceGroupRemarkBinding> inflate) {
        // The private-space base uses this inflater to produce the remark screen's binding.
        super(inflate);
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new InjectDispatcher(this, 10));
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The null check is repeated under the lock because another thread may have built
                // the manager after the first check.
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
        // Lets Hilt create this activity's view models and delegates to the superclass factory
        // when Hilt does not handle them.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException if the component lacks GroupMemberMarker or this object is
            // not a PrivateSpaceGroupRemarkActivity.
            GroupMemberMarker component = (GroupMemberMarker) generatedComponent();
            PrivateSpaceGroupRemarkActivity activity = (PrivateSpaceGroupRemarkActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application is Hilt-generated; otherwise it stays
        // null.
        if (!(getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            return;
        }
        SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolder;
        // An invalid holder gets the default creation extras before use.
        if (savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Skips the clear when no holder was stored in onCreate.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }
}
