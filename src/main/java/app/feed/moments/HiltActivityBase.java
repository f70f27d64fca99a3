/*
 * Hilt-style base for an activity that uses SimpleRowBinding. It creates one
 * ActivityComponentManager lazily, injects once when a context becomes available, and ties a
 * SavedStateHandleHolder to the activity between onCreate and onDestroy. The default ViewModel
 * factory is wrapped so that view models are created through the component.
 */
package app.feed.moments;

import android.os.Bundle;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.feed.ui.moments.FeedUserYouvisionVideoActivity;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltActivityBase extends BaseActivity<ui.binding.SimpleRowBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * The field is volatile so the double-checked creation in componentManager() publishes a fully
     * built manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public HiltActivityBase(kotlin.jvm.functions.Function1 inflate) {
        super(inflate);
        // The listener fires when the context becomes available, which is before onCreate, so
        // injection is done by then.
        addOnContextAvailableListener(context -> inject());
    }

    /**
     * The field is checked without the lock and then again inside it, so at most one manager is
     * created even if several threads call at once.
     */
    public final ActivityComponentManager componentManager() {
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

    @Override // androidx.activity.ComponentActivity
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag turns every call after the first into a no-op.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The activity has no injected fields; only the component lookup remains.
        QualityListEntry qualityListEntry = (QualityListEntry) generatedComponent();
        // This cast requires the instance to be a FeedUserYouvisionVideoActivity; any other
        // subclass would get a ClassCastException here.
        FeedUserYouvisionVideoActivity activity = (FeedUserYouvisionVideoActivity) this;
        qualityListEntry.getClass();
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is set up only when the application also implements dagger.hilt.internal.GeneratedComponentManager; otherwise it
        // stays null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // An invalid holder is given the default creation extras, so a SavedStateHandle can be
            // built for this activity.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        // This is null when onCreate skipped the setup, and then nothing is cleared.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Returns the same lazily created manager as componentManager().
     */
    public dagger.hilt.internal.GeneratedComponentManager componentManagerHolder() {
        return componentManager();
    }
}
