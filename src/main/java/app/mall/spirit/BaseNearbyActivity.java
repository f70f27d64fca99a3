/*
 * Hilt base for the nearby screen on a BaseActivity that builds SpiritNearbyBinding through
 * SpiritNearbyBindingInflater.INFLATER. Its constructor schedules inject() for when the context
 * becomes available, so the MallSpiritNearbyActivity instance is injected once and before
 * onCreate. The component is reached through an ActivityComponentManager created lazily under a
 * lock. The saved-state holder is set up in onCreate and cleared in onDestroy.
 */
package app.mall.spirit;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import databinding.SpiritNearbyBinding;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseNearbyActivity extends BaseActivity<SpiritNearbyBinding> implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile, so threads reading it without the lock see a fully constructed manager or null.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps inject() to a single run per activity instance.
     */
    private boolean injected = false;

    public BaseNearbyActivity() {
        super(SpiritNearbyBindingInflater.INFLATER);
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The outer check avoids locking after the first creation; the inner check prevents
        // duplicate managers when two threads race past the outer one.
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
        // Returns Hilt's activity factory wrapping the default one, so Hilt-aware view models
        // resolve their dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting; the cast needs the runtime class to be
            // MallSpiritNearbyActivity.
            injected = true;
            ((NearbyActivityComponent) generatedComponent()).injectMallSpiritNearbyActivity((MallSpiritNearbyActivity)this);
        }
    }

    @Override
    public void onCreate(Bundle p0) {
        super.onCreate(p0);
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            // The holder is kept in a field so onDestroy can clear the same object.
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // An invalid holder has no extras yet and gets the default creation extras; a valid
            // one is left unchanged.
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
