package app.mall.spirit;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseMapActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritGuardLiveActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.mall.order.ActivityInjector;

/**
 * Hilt base for MallSpiritGuardLiveActivity. Unlike the sibling bases it extends BaseMapActivity,
 * and it holds the activity component and the saved-state holder.
 */
public abstract class BaseGuardLiveActivity extends BaseMapActivity implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public BaseGuardLiveActivity() {
        super(GuardLiveBindingInflater.INSTANCE);
        // Added in the constructor so injection runs from the context-available callback, before
        // onCreate and before any injected field is read.
        addOnContextAvailableListener(new ActivityInjector(this, 15));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking builds the manager once, and the volatile field makes the
        // finished reference visible to every thread.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The guard keeps injection to a single run. The cast assumes only
        // MallSpiritGuardLiveActivity extends this.
        if (!injected) {
            injected = true;
            ((GuardLiveActivityComponent) generatedComponent()).injectMallSpiritGuardLiveActivity((MallSpiritGuardLiveActivity)this);
        }
    }

    @Override
    public void onCreate(Bundle p0) {
        super.onCreate(p0);
        // The holder is taken only when the application is a Hilt component holder; otherwise it
        // remains null.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Extras are set only while the holder is invalid.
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
