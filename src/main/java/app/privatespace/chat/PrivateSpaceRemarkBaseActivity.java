/*
 * Hilt base for the private-space remark screen. Unlike the sibling bases, it receives its binding
 * inflater from the subclass constructor and forwards it unchanged to the base activity. It
 * creates the activity component lazily under a lock, injects once on context availability and
 * routes the default view model factory through Hilt. onCreate keeps a SavedStateHandleHolder only
 * for an application that is a generated component manager, and fills an invalid holder with
 * creation extras. onDestroy clears the holder if one was kept.
 */
package app.privatespace.chat;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.privatespace.PrivateSpaceBaseActivity;
import databinding.ActivityRemarkBinding;
import kotlin.jvm.functions.Function1;
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceRemarkActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class PrivateSpaceRemarkBaseActivity extends PrivateSpaceBaseActivity<ActivityRemarkBinding> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public PrivateSpaceRemarkBaseActivity(Function1<? super LayoutInflater, ActivityRemarkBinding> inflate) {
        // The inflate function is passed straight to the base activity, which uses it to build the
        // remark binding.
        super(inflate);
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking on a volatile field: after the first creation, callers return the
        // same manager without taking the lock.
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
        // Wraps the inherited factory in Hilt's activity factory, so view models resolved from
        // this activity are created through it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // the activity has no members to inject; only the component lookup remains
            PrivateSpaceRemarkActivity_GeneratedInjector component = (PrivateSpaceRemarkActivity_GeneratedInjector) generatedComponent();
            PrivateSpaceRemarkActivity activity = (PrivateSpaceRemarkActivity) this;
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Extras are attached only when the holder reports itself invalid; a valid holder is
            // left as it is.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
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
