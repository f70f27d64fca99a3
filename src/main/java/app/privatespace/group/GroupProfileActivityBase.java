/*
 * Provides Hilt injection support for the group profile screen; it is generic over the view
 * binding type, and the subclass supplies the inflater. The constructor forwards that inflater and
 * registers an InjectDispatcher for when a context becomes available. One
 * ActivityComponentManager, built lazily under a lock, backs generatedComponent,
 * componentManagerHolder and inject. onCreate obtains the SavedStateHandleHolder, and onDestroy
 * clears it.
 */
package app.privatespace.group;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function1;

import app.common.di.GeneratedComponentHolder;
import app.privatespace.PrivateSpaceBaseActivity;
import app.im.group.GroupProfileComponent;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupProfileActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class GroupProfileActivityBase<VB extends ViewBinding> extends PrivateSpaceBaseActivity<VB> implements GeneratedComponentHolder {
    /**
     * Volatile so that the lock-free first read in componentManager never sees a partly built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Ensures the body of inject runs once per instance.
     */
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public GroupProfileActivityBase(Function1<? super LayoutInflater, VB> inflate) {
        // VB is whatever binding type the inflater produces; the private-space base uses it to
        // create the views.
        super(inflate);
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new InjectDispatcher(this, 8));
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The repeated null test under the lock prevents a second manager when two threads
                // race on the first call.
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
        // Hilt's activity factory wraps the superclass one, so Hilt can supply view models while
        // other requests fall through to the superclass.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException if the component is not a GroupProfileComponent or this
            // object is not a PrivateSpaceGroupProfileActivity.
            GroupProfileComponent component = (GroupProfileComponent) generatedComponent();
            PrivateSpaceGroupProfileActivity activity = (PrivateSpaceGroupProfileActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-Hilt application skips the holder entirely, leaving the field null.
        if (!(getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            return;
        }
        SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolder;
        // Only an invalid holder receives the default view-model creation extras.
        if (savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Skips the clear when onCreate returned before storing a holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }
}
