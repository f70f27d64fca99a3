/*
 * Holds the Hilt scaffolding for the group my-nickname screen, which extends this base and passes
 * in its binding inflater. Registering an InjectDispatcher in the constructor ties injection to
 * the moment a context becomes available. componentManager creates the ActivityComponentManager
 * once, using double-checked locking, and the other accessors read the component through it. The
 * saved-state holder is fetched in onCreate and cleared in onDestroy.
 */
package app.privatespace.group;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.common.di.GeneratedComponentHolder;
import app.privatespace.PrivateSpaceBaseActivity;
import app.ui.binding2.ActivityGroupMyNickBinding2;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMyNickActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import kotlin.jvm.functions.Function1;

public abstract class GroupMyNickActivityBase extends PrivateSpaceBaseActivity<ActivityGroupMyNickBinding2> implements GeneratedComponentHolder {
    /**
     * Volatile because the double-checked read in componentManager happens without holding the
     * lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Flips to true on the first inject call, so repeated calls do nothing.
     */
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public GroupMyNickActivityBase(Function1<? super LayoutInflater, ActivityGroupMyNickBinding2> inflate) {
        // The inflater is handed straight to the private-space base, which uses it to create the
        // view binding.
        super(inflate);
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new InjectDispatcher(this, 7));
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again inside the lock so that only one thread ever creates the manager.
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
        // Routes default view-model creation through Hilt, falling back to the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException unless the component implements MyNickComponent and this
            // object is a PrivateSpaceGroupMyNickActivity.
            MyNickComponent component = (MyNickComponent) generatedComponent();
            PrivateSpaceGroupMyNickActivity activity = (PrivateSpaceGroupMyNickActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before touching the holder when the application is not Hilt-generated, so
        // savedStateHandleHolder stays null.
        if (!(getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            return;
        }
        SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolder;
        // Gives an invalid holder the default creation extras so saved state can be created for
        // this activity.
        if (savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null if onCreate skipped the holder, in which case there is nothing to clear.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }
}
