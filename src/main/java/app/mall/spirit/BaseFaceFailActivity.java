/*
 * Gives the face-verification failure screen its Hilt wiring over a BaseActivity that inflates
 * FaceFailBinding via FaceFailBindingInflater. Injection is triggered from a context-available
 * listener added in the constructor, so it happens before onCreate. The component comes from an
 * ActivityComponentManager created on first use. The saved-state holder is picked up and seeded in
 * onCreate and released in onDestroy, so its lifetime matches this activity's.
 */
package app.mall.spirit;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritFaceFailActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.binding2.FaceFailBinding;

public abstract class BaseFaceFailActivity extends BaseActivity<FaceFailBinding> implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Lets inject() run its body only once per instance, however many times it is called.
     */
    private boolean injected = false;

    public BaseFaceFailActivity() {
        super(FaceFailBindingInflater.INSTANCE);
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable factory that componentManager() calls at most once per instance, thanks to its
     * double-checked lock.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that view models requested from this activity are built
        // through Hilt, with the default factory passed along as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // The cast to MallSpiritFaceFailActivity fails at runtime if some other subclass
            // extends this base.
            injected = true;
            ((FaceFailActivityComponent) generatedComponent()).injectMallSpiritFaceFailActivity((MallSpiritFaceFailActivity)this);
        }
    }

    @Override
    public void onCreate(Bundle p0) {
        super.onCreate(p0);
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Extras are supplied only when the holder reports itself invalid, so a holder that
            // already carries extras keeps them.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reading the field once into a local means the null check and clear() act on the same
        // reference.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
