/*
 * Generic Hilt base for the guard-live map screen, extending BaseMapActivity with whatever
 * ViewBinding type and inflater the subclass passes up. inject() fetches the activity component
 * through a lazily created ActivityComponentManager and injects the MallSpiritGuardLiveActivity
 * instance once. onCreate takes the manager's SavedStateHandleHolder when the Application is
 * itself a Hilt holder, filling in creation extras if it lacks them. onDestroy clears that holder.
 */
package app.mall.spirit;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.core.base.BaseMapActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritGuardLiveActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseGuardLiveActivity<VB extends ViewBinding> extends BaseMapActivity<VB> implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile, because componentManager() reads it outside the lock and must see either null or a
     * completely constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Plain boolean, not volatile; it is only set and read from inject().
     */
    private boolean injected = false;

    public BaseGuardLiveActivity(kotlin.jvm.functions.Function1<LayoutInflater, VB> inflater) {
        // The inflater is forwarded unchanged to BaseMapActivity, which uses it to create the VB
        // binding.
        super(inflater);
        // Added in the constructor so injection runs from the context-available callback, before
        // onCreate and before any injected field is read (the ActivityInjector case that did this
        // stands here as a lambda).
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Fast path without locking once the manager is set; the re-check under
        // componentManagerLock keeps two threads from both calling createComponentManager().
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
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
        // Hilt's activity factory wraps the superclass's default factory, so view models are
        // created through Hilt and the wrapped factory is kept as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Marked as injected before the call, so a nested call to inject() during injection
            // returns at once; the cast demands a MallSpiritGuardLiveActivity.
            injected = true;
            ((GuardLiveActivityComponent) generatedComponent()).injectMallSpiritGuardLiveActivity((MallSpiritGuardLiveActivity)this);
        }
    }

    @Override
    public void onCreate(Bundle p0) {
        super.onCreate(p0);
        // Without a Hilt-holding Application the holder is never fetched and the field stays null.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Only an invalid holder, one lacking extras, is given the default view-model creation
            // extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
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
